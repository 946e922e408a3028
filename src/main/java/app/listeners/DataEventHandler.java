package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;

/**
 * Ignores the activity it is given, and both callbacks do nothing.
 */
public class DataEventHandler extends com.kakao.network.callback.ResponseCallback {

    public DataEventHandler(TempActivity mainMapActivity) {
    }

    @Override
    public void d(Object obj) {
        com.kakao.kakaolink.v2.KakaoLinkResponse dataEventBuffer = (com.kakao.kakaolink.v2.KakaoLinkResponse) obj;
    }

    @Override
    public void c(com.kakao.network.ErrorResult dataEvent) {

    }
}
