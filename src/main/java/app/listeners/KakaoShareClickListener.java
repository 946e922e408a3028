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
        d.k.b.a.d_2.a_2 contentLinkBuilder = new d.k.b.a.d_2.a_2();
        contentLinkBuilder.a = webUrl;
        contentLinkBuilder.b = webUrl;
        d.k.b.a.d_2 contentLink = new d.k.b.a.d_2(contentLinkBuilder);
        d.k.b.a.b_2.b_3 contentBuilder = new d.k.b.a.b_2.b_3(String.valueOf(title), image, contentLink);
        contentBuilder.c = description;
        d.k.b.a.b_2 content = contentBuilder.a();
        d.k.b.a.c_2.a_2 templateBuilder = new d.k.b.a.c_2.a_2(content);

        String buttonUrl = "https://developers.kakao.com";
        d.k.b.a.d_2.a_2 buttonLinkBuilder = new d.k.b.a.d_2.a_2();
        buttonLinkBuilder.a = buttonUrl;
        buttonLinkBuilder.b = buttonUrl;
        buttonLinkBuilder.c = "kakao_link_extra=" + owner.reportFragment.selectedListing.state;
        d.k.b.a.d_2 buttonLink = new d.k.b.a.d_2(buttonLinkBuilder);

        templateBuilder.a(new d.k.b.a.a_2("앱에서 보기", buttonLink));
        d.k.b.a.c_2 template = new d.k.b.a.c_2(templateBuilder);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "${current_user_id}");
        params.put("product_id", "${shared_product_id}");

        d.k.a.b.c_2.a.c(owner.reportFragment.hostContext, template, new ShareCallback(owner));
    }

    public KakaoShareClickListener(ReportFragment.ShareOwner owner) {
        this.owner = owner;
    }
}
