/*
 * Dialog button handler that clears Glide's memory cache, then starts FinishActivityRunnable on a
 * new thread.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.TempActivity;

/**
 * 캐시 초기화 클릭 리스너
 */
public final class ClearCacheClickListener implements DialogInterface.OnClickListener {
	public final TempActivity activity;
	public ClearCacheClickListener(TempActivity activity) {
		this.activity = activity;
	}
	@Override public final void onClick(final DialogInterface d, final int i) {
		// Glide requires clearMemory on the main thread, so it runs here before the new thread.
		com.bumptech.glide.Glide.get(activity).clearMemory();
		new Thread(new FinishActivityRunnable(activity)).start();
	}
}
