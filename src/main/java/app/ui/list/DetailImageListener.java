/*
 * Watches Glide loads of ApartAdapter thumbnails. Both callbacks return false, so Glide still
 * applies its own result or error handling. On a failure it posts a ThumbnailPreloadTask to the
 * adapter's handler, unless the DetailActivity is already destroyed.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

public class DetailImageListener implements RequestListener {

    public final ApartAdapter adapter;

    /**
     * This is the position captured at bind time, not looked up again later.
     */
    public final int position;

    public final ApartAdapter.ApartViewHolder holder;

    public DetailImageListener(ApartAdapter adapter, int position, ApartAdapter.ApartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The adapter's context must be a DetailActivity, or this cast throws.
        final DetailActivity activity = (DetailActivity) adapter.context;

        // No retry is posted once the activity is destroyed.
        if (activity.isDestroyed()) {
            return false;
        }

        adapter.handler.post(new ThumbnailPreloadTask(this, position, holder));

        return false;
    }
}
