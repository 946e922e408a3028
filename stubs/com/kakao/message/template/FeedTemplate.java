/* Stand-in for the Kakao Link SDK, which no registry here serves: templates keep their texts and KakaoLinkService hands them to the system share sheet. */
package com.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

public class FeedTemplate extends TemplateParams {
    final ContentObject content;
    final List<ButtonObject> buttons = new ArrayList<>();

    FeedTemplate(ContentObject content) {
        this.content = content;
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(new FeedTemplate(content));
    }

    /** The text a share shows: title, description and link. */
    @Override
    public String toString() {
        // Buttons and the image are left out, unlike a Kakao feed message; a missing web URL
        // prints null.
        return content.title + "\n" + content.description + "\n" + content.link.webUrl;
    }

    public static class Builder {
        private final FeedTemplate template;

        Builder(FeedTemplate template) {
            this.template = template;
        }

        public Builder addButton(ButtonObject button) {
            template.buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return template;
        }
    }
}
