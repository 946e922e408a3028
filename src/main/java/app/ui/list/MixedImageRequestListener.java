/*
 * Glide callback for MixedAdapter card thumbnails. When a load fails, it posts a ThumbnailLoader2
 * to the adapter's handler, built from this listener, the position and the holder, unless the host
 * MainActivity is already destroyed.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class MixedImageRequestListener implements RequestListener<Drawable> {
	public final MixedAdapter owner;
	/**
	 * This is the adapter position, which is one more than the items index because the header
	 * takes position 0.
	 */
	public final int position;
	public final MixedAdapter.MixedViewHolder holder;

	public MixedImageRequestListener(MixedAdapter adapter, int position, MixedAdapter.MixedViewHolder holder) {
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
		// ClassCastException. Nothing is posted once the activity is destroyed.
		if(((MainActivity) owner.context).isDestroyed()) {
			return false;
		}

		final int pos = position;
		final MixedAdapter.MixedViewHolder itemHolder = holder;
		owner.handler.post(new ThumbnailLoader2(this, pos, itemHolder));
		// Returning false lets Glide still run its own failure handling on the target.
		return false;
	}
}
