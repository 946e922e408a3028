/* Stand-in for the Kakao Link SDK, which no registry here serves: templates keep their texts and KakaoLinkService hands them to the system share sheet. */
package com.kakao.message.template;

public class LinkObject {
    String webUrl, mobileWebUrl, androidExecutionParams;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final LinkObject link = new LinkObject();

        public Builder setWebUrl(String url) {
            link.webUrl = url;
            return this;
        }

        public Builder setMobileWebUrl(String url) {
            link.mobileWebUrl = url;
            return this;
        }

        public Builder setAndroidExecutionParams(String params) {
            link.androidExecutionParams = params;
            return this;
        }

        public LinkObject build() {
            return link;
        }
    }
}
