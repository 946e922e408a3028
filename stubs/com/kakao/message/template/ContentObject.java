/* Stand-in for the Kakao Link SDK, which no registry here serves: templates keep their texts and KakaoLinkService hands them to the system share sheet. */
package com.kakao.message.template;

public class ContentObject {
    final String title, imageUrl;
    final LinkObject link;
    String description = "";

    ContentObject(String title, String imageUrl, LinkObject link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(new ContentObject(title, imageUrl, link));
    }

    public static class Builder {
        private final ContentObject content;

        Builder(ContentObject content) {
            this.content = content;
        }

        public Builder setDescrption(String description) {
            content.description = description;
            return this;
        }

        public ContentObject build() {
            return content;
        }
    }
}
