/*
 * Callback for the result of a KakaoLink send; the success and failure handlers both return
 * without any action.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;

public class DataEventHandler extends com.kakao.network.callback.ResponseCallback<com.kakao.kakaolink.v2.KakaoLinkResponse> {

    public DataEventHandler(TempActivity mainMapActivity) {
    }

    @Override
    public void onSuccess(com.kakao.kakaolink.v2.KakaoLinkResponse dataEventBuffer) {
    }

    @Override
    public void onFailure(com.kakao.network.ErrorResult dataEvent) {

    }
}
