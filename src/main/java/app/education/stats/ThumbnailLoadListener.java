/*
 * Glide listener for list thumbnails. A successful load passes through unchanged. On failure,
 * unless the host activity is destroyed, it posts a ThumbnailLoader for the same position and
 * holder onto the adapter's handler. Both callbacks return false, so Glide still updates the
 * target itself.
 */
package app.education.stats;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

public class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final NearbyMapFragment.ApartmentAdapter adapter;
    public final int position;
    public final NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder;

    public ThumbnailLoadListener(NearbyMapFragment.ApartmentAdapter adapter, int position,
                                 NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        holder = viewHolder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        // adapter.context must be a DetailActivity. No retry is posted once the activity is
        // destroyed.
        if (((DetailActivity) adapter.context).isDestroyed())
            return false;
        // Posting runs the retry later on the handler's looper, after this callback has returned.
        adapter.handler.post(new ThumbnailLoader(this, position, holder));
        return false;
    }
}
