package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.util.StringUtils;

/**
 * 스토어로 리다이렉트 클릭 리스너
 */
public final class MarketRedirectClickListener implements DialogInterface.OnClickListener {
	public final TempActivity activity;
	public MarketRedirectClickListener(TempActivity activity) {
		this.activity = activity;
	}
	@Override public final void onClick(final DialogInterface d, final int i) {
		final Activity a = activity;
		try {
			a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.newBuilder("market://details?id=").append(a.getPackageName()).toString())));
		} catch (ActivityNotFoundException e) {
			// No app on this device can open store links.
		}
		// finish runs even when no app can open the link, because that exception is caught and
		// ignored.
		a.finish();
	}
}
