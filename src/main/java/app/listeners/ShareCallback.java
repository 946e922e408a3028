package app.listeners;

import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

/**
 * A share callback that ignores both its events.
 */
public class ShareCallback extends ResponseCallback<KakaoLinkResponse> {

    /**
     * The adapter argument is accepted but not kept.
     */
    public ShareCallback(ReportFragment.ApartmentAdapter apartViewHolder) {
        // nothing to initialize
    }

    @Override
    public void onFailure(ErrorResult errorResult) {}

    @Override
    public void onSuccess(KakaoLinkResponse result) {}
}
