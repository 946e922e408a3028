package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.model.Listing2;

import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 카카오톡 공유 클릭 리스너
 */
public final class KakaoShareClickListener2 implements DialogInterface.OnClickListener {
	public final TempActivity activity;
	public final Listing2 item;
	public KakaoShareClickListener2(TempActivity activity, Listing2 item) {
		this.activity = activity;
		this.item = item;
	}
	@Override public final void onClick(final DialogInterface d, final int i) {
		final TempActivity activity = this.activity;
		final Listing2 item = this.item;
		// The image URL is the item's image path with "1.jpg" appended.
		final String imageurl = StringUtils.appendAndFinish(new StringBuilder(), item.imagePath, "1.jpg");
		// The title reads like "name (year)", e.g. "Name (2010)".
		final String title = StringUtils.appendAndFinish(new StringBuilder().append(item.name).append(" ("), item.year, ")");
		// The description puts the address on the first line and the price on the second.
		final String desc = item.address + "\n실거래가: " + item.getPriceText();
		final com.kakao.message.template.LinkObject.Builder linkBuilder = new com.kakao.message.template.LinkObject.Builder();
		linkBuilder.a = "https://developers.kakao.com";
		linkBuilder.b = "https://developers.kakao.com";
		final com.kakao.message.template.LinkObject link = new com.kakao.message.template.LinkObject(linkBuilder);
		final com.kakao.message.template.ContentObject.Builder contentBuilder = new com.kakao.message.template.ContentObject.Builder(title, imageurl, link);
		contentBuilder.c = desc;
		final com.kakao.message.template.ContentObject params = contentBuilder.a();
		final com.kakao.message.template.FeedTemplate.Builder templateBuilder = new com.kakao.message.template.FeedTemplate.Builder(params);
		final com.kakao.message.template.LinkObject.Builder buttonLinkBuilder = new com.kakao.message.template.LinkObject.Builder();
		buttonLinkBuilder.a = "'https://developers.kakao.com";
		buttonLinkBuilder.b = "'https://developers.kakao.com";
		// The button link carries the item code as kakao_link_extra, so opening the app can select
		// this item.
		buttonLinkBuilder.c = StringUtils.newBuilder("kakao_link_extra=").append(item.code).toString();
		final com.kakao.message.template.LinkObject buttonLink = new com.kakao.message.template.LinkObject(buttonLinkBuilder);
		// Adds a single button labelled "앱에서 보기" that uses the extra-carrying link.
		templateBuilder.a(new com.kakao.message.template.ButtonObject("앱에서 보기", buttonLink));
		final com.kakao.message.template.FeedTemplate sendParams = new com.kakao.message.template.FeedTemplate(templateBuilder);
		final Map<String, String> serverCallbackArgs = new HashMap<String, String>();
		serverCallbackArgs.put("user_id", "${current_user_id}");
		serverCallbackArgs.put("product_id", "${shared_product_id}");
		// Sends the built template. Results are handled by DataEventHandler.
		com.kakao.kakaolink.v2.KakaoLinkService.a.c(activity, sendParams, new DataEventHandler(activity));
	}
}
