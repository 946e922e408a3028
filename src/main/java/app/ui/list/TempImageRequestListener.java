/*
 * Glide callback for AuctionAdapter4 thumbnails. When a load fails, it posts a ThumbnailLoader to
 * the adapter's handler, built from this listener, the bind-time position and the holder, unless
 * the host TempActivity is destroyed.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.TempActivity;

public class TempImageRequestListener implements RequestListener<Drawable> {
	public final AuctionAdapter4 owner;
	public final int position;
	public final AuctionAdapter4.AuctionViewHolder holder;

	public TempImageRequestListener(AuctionAdapter4 adapter, int position, AuctionAdapter4.AuctionViewHolder holder) {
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
		// Unlike the other image listeners here, this one expects a TempActivity as the adapter's
		// context; any other context throws ClassCastException.
		TempActivity activity = ((TempActivity) owner.context);

		// Nothing is posted once the activity is destroyed.
		if (activity.isDestroyed()) {
			return false;
		}

		final int pos = position;
		final AuctionAdapter4.AuctionViewHolder itemHolder = holder;
		owner.handler.post(new ThumbnailLoader(this, pos, itemHolder));
		// Returning false lets Glide still run its normal failure handling.
		return false;
	}
}
