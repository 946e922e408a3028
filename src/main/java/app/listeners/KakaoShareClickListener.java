package app.listeners;

import android.content.DialogInterface;

import java.util.HashMap;

public final class KakaoShareClickListener implements DialogInterface.OnClickListener {

    public final ReportFragment.ShareOwner owner;

    public final void onClick(DialogInterface dialog, int which) {
        String image = owner.reportFragment.selectedListing.tradeType + "1.jpg";
        StringBuilder title = new StringBuilder()
                .append(owner.reportFragment.selectedListing.name)
                .append(" (")
                .append(owner.reportFragment.selectedListing.year)
                .append(")");
        String description = owner.reportFragment.selectedListing.address + "\n실거래가: " + owner.reportFragment.selectedListing.getPriceUnit();

        String webUrl = "https://developers.kakao.com";
        com.kakao.message.template.LinkObject.Builder contentLinkBuilder = new com.kakao.message.template.LinkObject.Builder();
        contentLinkBuilder.a = webUrl;
        contentLinkBuilder.b = webUrl;
        com.kakao.message.template.LinkObject contentLink = new com.kakao.message.template.LinkObject(contentLinkBuilder);
        com.kakao.message.template.ContentObject.Builder contentBuilder = new com.kakao.message.template.ContentObject.Builder(String.valueOf(title), image, contentLink);
        contentBuilder.c = description;
        com.kakao.message.template.ContentObject content = contentBuilder.a();
        com.kakao.message.template.FeedTemplate.Builder templateBuilder = new com.kakao.message.template.FeedTemplate.Builder(content);

        String buttonUrl = "https://developers.kakao.com";
        com.kakao.message.template.LinkObject.Builder buttonLinkBuilder = new com.kakao.message.template.LinkObject.Builder();
        buttonLinkBuilder.a = buttonUrl;
        buttonLinkBuilder.b = buttonUrl;
        buttonLinkBuilder.c = "kakao_link_extra=" + owner.reportFragment.selectedListing.state;
        com.kakao.message.template.LinkObject buttonLink = new com.kakao.message.template.LinkObject(buttonLinkBuilder);

        templateBuilder.a(new com.kakao.message.template.ButtonObject("앱에서 보기", buttonLink));
        com.kakao.message.template.FeedTemplate template = new com.kakao.message.template.FeedTemplate(templateBuilder);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "${current_user_id}");
        params.put("product_id", "${shared_product_id}");

        com.kakao.kakaolink.v2.KakaoLinkService.a.c(owner.reportFragment.hostContext, template, new ShareCallback(owner));
    }

    public KakaoShareClickListener(ReportFragment.ShareOwner owner) {
        this.owner = owner;
    }
}
