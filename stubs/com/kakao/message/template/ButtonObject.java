/* Stand-in for the Kakao Link SDK, which no registry here serves: templates keep their texts and KakaoLinkService hands them to the system share sheet. */
package com.kakao.message.template;

public class ButtonObject {
    final String title;
    final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }
}
