/*
 * A Glide listener for AptAdapter thumbnails. On a failed load it posts an ImageLoadRunnable,
 * built from the row's position and holder, to the adapter's handler, unless the hosting
 * TempActivity is already destroyed.
 */
package app.ui.list;

import com.cyletia.homefinder_direct.Ui.TempActivity;

public class ImageLoadListener2 implements com.bumptech.glide.request.RequestListener {
    public final AptAdapter adapter;
    public final int position;
    public final AptAdapter.AptViewHolder holder;

    public ImageLoadListener2(AptAdapter adapter, int position, AptAdapter.AptViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // The adapter's context must be a TempActivity or the cast throws; once it is destroyed
        // nothing is posted, so no new work is queued for a dead activity.
        if (((TempActivity) adapter.context).isDestroyed()) {
            return false;
        }
        // hand the failed load over to the adapter's handler
        adapter.handler.post(new ImageLoadRunnable(this, position, holder));
        // Returning false lets Glide go on with its usual failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

        // Returning false lets Glide deliver the image to the target as usual.
        return false;
    }
}
