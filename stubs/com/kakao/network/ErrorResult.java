/* Stand-in for the Kakao Link SDK, which no registry here serves: templates keep their texts and KakaoLinkService hands them to the system share sheet. */
package com.kakao.network;

/** Why a share failed. */
public class ErrorResult {
    public final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }
}
