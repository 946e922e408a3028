/*
 * Watches Glide loads for ApartmentAdapter header thumbnails. Both callbacks return false, so
 * Glide still handles its result normally. On a failure it posts a ThumbnailPrefetchTask to the
 * adapter's handler, unless the TmpActivity is already destroyed.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

public class TmpImageListener implements RequestListener {

    public final ApartmentAdapter adapter;

    /**
     * This is the position captured when the listener was built.
     */
    public final int position;

    public final ApartmentAdapter.HeaderViewHolder holder;

    public TmpImageListener(ApartmentAdapter adapter, int position, ApartmentAdapter.HeaderViewHolder holder) {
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
        // The adapter's context must be a TmpActivity, or this cast throws.
        final TmpActivity activity = (TmpActivity) adapter.context;

        // No retry is posted once the activity is destroyed.
        if (activity.isDestroyed()) {
            return false;
        }

        adapter.handler.post(new ThumbnailPrefetchTask(this, position, holder));

        return false;
    }
}
