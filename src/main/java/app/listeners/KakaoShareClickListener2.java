/*
 * Dialog button handler that shares a listing through KakaoLink as a feed message. The message is
 * a content card with the listing's image, name, year, address and price, plus one button carrying
 * the listing code. Success or failure of the send is reported to DataEventHandler, which is bound
 * to the activity.
 */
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
		// The image is imagePath followed by 1.jpg, and the title reads as name (year).
		final String imageurl = StringUtils.appendAndFinish(new StringBuilder(), item.imagePath, "1.jpg");
		final String title = StringUtils.appendAndFinish(new StringBuilder().append(item.name).append(" ("), item.year, ")");
		// The description spans two lines: the address, then a price label followed by
		// getPriceText.
		final String desc = item.address + "\n실거래가: " + item.getPriceText();
		final com.kakao.message.template.LinkObject link = com.kakao.message.template.LinkObject.newBuilder()
				.setWebUrl("https://developers.kakao.com")
				.setMobileWebUrl("https://developers.kakao.com")
				.build();
		final com.kakao.message.template.ContentObject params = com.kakao.message.template.ContentObject.newBuilder(title, imageurl, link)
				.setDescrption(desc)
				.build();
		// Opening the app from this button passes kakao_link_extra set to the listing's code as
		// Android execution parameters.
		final com.kakao.message.template.LinkObject buttonLink = com.kakao.message.template.LinkObject.newBuilder()
				.setWebUrl("'https://developers.kakao.com")
				.setMobileWebUrl("'https://developers.kakao.com")
				.setAndroidExecutionParams(StringUtils.newBuilder("kakao_link_extra=").append(item.code).toString())
				.build();
		// The feed has a single button, labelled 앱에서 보기, that uses buttonLink.
		final com.kakao.message.template.FeedTemplate sendParams = com.kakao.message.template.FeedTemplate.newBuilder(params)
				.addButton(new com.kakao.message.template.ButtonObject("앱에서 보기", buttonLink))
				.build();
		final Map<String, String> serverCallbackArgs = new HashMap<String, String>();
		serverCallbackArgs.put("user_id", "${current_user_id}");
		serverCallbackArgs.put("product_id", "${shared_product_id}");
		com.kakao.kakaolink.v2.KakaoLinkService.getInstance().sendDefault(activity, sendParams, new DataEventHandler(activity));
	}
}
