/*
 * Glide listener for AuctionListAdapter thumbnails: on a failed load, it posts a ThumbnailTask
 * carrying the row position and holder to the adapter's handler, unless the DetailActivity is
 * already destroyed.
 */
package app.ui.list;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ThumbnailLoadListener implements RequestListener {
	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target target,
	                            boolean isFirstResource) {

		// The adapter's context must be a DetailActivity, or this cast throws when a load fails.
		if (((DetailActivity) owner.context).isDestroyed())
		{
			return false;
		}

		owner.handler.post(new ThumbnailTask(this, position, holder));

		return false;
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target,
	                               DataSource dataSource, boolean isFirstResource) {

		// Returning false leaves Glide to put the loaded image on the target itself.
		return false;
	}



	public ThumbnailLoadListener(AuctionListAdapter owner, int position, AuctionListAdapter.AuctionItemHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}
	public final AuctionListAdapter owner;
	public final int position;
	public final AuctionListAdapter.AuctionItemHolder holder;

}
