/*
 * Glide listener for a FlatAptAdapter thumbnail. It captures the adapter's current item when
 * created. On a failed load, if the MainActivity host is still alive, it posts a DetailThumbLoader
 * for the holder on the adapter's handler. Both callbacks return false, so Glide keeps its own
 * handling.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.cyletia.homefinder_direct.Ui.MainActivity;

import app.model.Listing2;

public class FlatAptImageListener implements com.bumptech.glide.request.RequestListener {

    public final FlatAptAdapter adapter;
    public final FlatAptAdapter.FlatAptViewHolder holder;
    // The row's item, taken while it is bound, before currentItem moves on to other rows.
    public final Listing2 item;

    public FlatAptImageListener(FlatAptAdapter adapter, FlatAptAdapter.FlatAptViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = adapter.currentItem;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // The cast needs the adapter's context to be a MainActivity, or it throws.
        if (((MainActivity) adapter.context).isDestroyed()) {
            return false;
        }
        // No position is passed. The task receives this listener, which carries the captured item,
        // together with the holder.
        adapter.handler.post(new DetailThumbLoader(this, holder));
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable thumbnail = (Drawable) resource;
        return false;
    }
}
