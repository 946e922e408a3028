/*
 * Glide request listener for a SimpleApartmentAdapter row thumbnail. When a load fails and the
 * hosting MapActivity is still alive, it posts an AuctionThumbLoader onto the adapter's handler,
 * carrying the row position and holder captured at bind time. Both callbacks return false, so
 * Glide still finishes the request its own way.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public class ApartImageListener implements com.bumptech.glide.request.RequestListener {

    public final SimpleApartmentAdapter adapter;
    public final int position;
    public final SimpleApartmentAdapter.SimpleApartmentViewHolder holder;

    public ApartImageListener(SimpleApartmentAdapter adapter, int position, SimpleApartmentAdapter.SimpleApartmentViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // The cast needs the adapter's context to be a MapActivity. Once that activity is
        // destroyed, no follow-up work is queued.
        if (((MapActivity) adapter.context).isDestroyed()) {
            return false;
        }
        // Posting runs the follow-up later from the adapter's handler queue, not inside Glide's
        // failure callback.
        adapter.handler.post(new AuctionThumbLoader(this, position, holder));
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable thumbnail = (Drawable) resource;
        // Returning false lets Glide put the resource into the target as usual.
        return false;
    }
}
