/*
 * Glide callback for AuctionAdapter3 thumbnails. When a load fails, it posts a
 * ThumbnailPrefetchTaskTwo to the adapter's handler, built from this listener, the bind-time
 * position and the holder. Successful loads are left entirely to Glide.
 */
package app.ui.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class AuctionImageRequestListener implements RequestListener<Drawable> {
	public final AuctionAdapter3 owner;
	public final int position;
	/**
	 * Position and holder are fixed when the listener is made, so the posted task sees them as
	 * they were at bind time, even if rows moved since.
	 */
	public final AuctionAdapter3.AuctionViewHolder holder;

	public AuctionImageRequestListener(AuctionAdapter3 adapter, int position, AuctionAdapter3.AuctionViewHolder holder) {
		super();
		this.owner = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		// Returning false lets Glide put the resource into the target as usual.
		return false;
	}

	@Override
	public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
		// The adapter's context must be a MainActivity; any other context throws
		// ClassCastException.
		Activity activity = ((MainActivity) owner.context);

		// Once the activity is destroyed, nothing is posted.
		if(activity.isDestroyed()) {
			return false;
		}

		final int pos = position;
		final AuctionAdapter3.AuctionViewHolder itemHolder = holder;
		owner.handler.post(new ThumbnailPrefetchTaskTwo(this, pos, itemHolder));
		// Returning false lets Glide still run its normal failure handling on the target.
		return false;
	}
}
