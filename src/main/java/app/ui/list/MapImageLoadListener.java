/*
 * Glide request listener that handles a failed thumbnail load by posting a MapThumbnailTask for
 * the same holder to the owning adapter's handler, unless the MapActivity is already destroyed.
 */
package app.ui.list;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MapImageLoadListener implements RequestListener {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        // The owner's context must be a MapActivity, or this cast throws when a load fails.
        if (((MapActivity) owner.context).isDestroyed())
        {
            return false;
        }

        owner.handler.post(new MapThumbnailTask(this, holder));
        // Both callbacks return false, so Glide still runs its own failure and success handling on
        // the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        return false;
    }

    public MapImageLoadListener(AuctionListAdapter2 owner, AuctionListAdapter2.AuctionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public final AuctionListAdapter2 owner;
    public final AuctionListAdapter2.AuctionViewHolder holder;

}
