/*
 * Watches a Glide thumbnail request for a TabPagerAdapter row. When the load fails while the
 * activity is still alive, it posts an ImageLoadTask with the same position and holder to the
 * adapter's handler.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final TabPagerAdapter owner;
    public final int position;
    public final TabPagerAdapter.AuctionViewHolder holder;

    public ImageLoadListener(TabPagerAdapter owner, int position, TabPagerAdapter.AuctionViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A destroyed TmpActivity gets no retry, so nothing is queued for a screen that is gone.
        if (((TmpActivity)owner.context).isDestroyed()) {
            return false;
        } else {
            owner.handler.post(new ImageLoadTask(this, this.position,holder));
            return false;
        }
    }

    /**
     * Returning false here, as on failure, lets Glide handle the target as it normally would.
     */
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
