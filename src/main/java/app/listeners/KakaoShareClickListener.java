/*
 * On a dialog click, shares the report fragment's selected listing through KakaoLink as a feed
 * message. The message has one content card with the listing's image, title and price, and one
 * button. All listing data is read from owner at click time, so it reflects whatever listing is
 * selected then.
 */
package app.listeners;

import android.content.DialogInterface;

import java.util.HashMap;

public final class KakaoShareClickListener implements DialogInterface.OnClickListener {

    public final ReportFragment.ApartmentAdapter owner;

    public final void onClick(DialogInterface dialog, int which) {
        // The image path is imagePath with "1.jpg" appended, the same suffix the thumbnail loader
        // passes.
        String image = owner.reportFragment.selectedListing.imagePath + "1.jpg";
        // The title is the name with the year in parentheses; a name X and year 2005 give "X
        // (2005)".
        StringBuilder title = new StringBuilder()
                .append(owner.reportFragment.selectedListing.name)
                .append(" (")
                .append(owner.reportFragment.selectedListing.year)
                .append(")");
        // The description is the address, a line break, a fixed label and the listing's price
        // text.
        String description = owner.reportFragment.selectedListing.address + "\n실거래가: " + owner.reportFragment.selectedListing.getPriceText();

        String webUrl = "https://developers.kakao.com";
        com.kakao.message.template.LinkObject contentLink = com.kakao.message.template.LinkObject.newBuilder()
                .setWebUrl(webUrl)
                .setMobileWebUrl(webUrl)
                .build();
        com.kakao.message.template.ContentObject content = com.kakao.message.template.ContentObject.newBuilder(String.valueOf(title), image, contentLink)
                .setDescrption(description)
                .build();

        String buttonUrl = "https://developers.kakao.com";
        // Unlike the content link, the button link adds execution params of "kakao_link_extra="
        // plus the listing's state, so opening the app from the button carries that state.
        com.kakao.message.template.LinkObject buttonLink = com.kakao.message.template.LinkObject.newBuilder()
                .setWebUrl(buttonUrl)
                .setMobileWebUrl(buttonUrl)
                .setAndroidExecutionParams("kakao_link_extra=" + owner.reportFragment.selectedListing.state)
                .build();

        com.kakao.message.template.FeedTemplate template = com.kakao.message.template.FeedTemplate.newBuilder(content)
                .addButton(new com.kakao.message.template.ButtonObject("앱에서 보기", buttonLink))
                .build();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "${current_user_id}");
        params.put("product_id", "${shared_product_id}");

        // ShareCallback gets the same owner and receives the send result.
        com.kakao.kakaolink.v2.KakaoLinkService.getInstance().sendDefault(owner.reportFragment.hostContext, template, new ShareCallback(owner));
    }

    public KakaoShareClickListener(ReportFragment.ApartmentAdapter owner) {
        this.owner = owner;
    }
}
