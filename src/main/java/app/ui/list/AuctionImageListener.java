/*
 * Glide listener attached to an AuctionAdapter thumbnail load. On failure, if the host activity is
 * still alive, it posts a DetailImageLoadTask with the captured position and holder to the
 * adapter's handler. Both callbacks return false, so Glide still applies its default handling to
 * the target.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;


public class AuctionImageListener implements com.bumptech.glide.request.RequestListener {

    public final AuctionAdapter adapter;
    public final int position;
    public final AuctionAdapter.AuctionViewHolder holder;

    public AuctionImageListener(AuctionAdapter adapter, int position, AuctionAdapter.AuctionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // Skips the follow-up once the activity (TempActivity or MainActivity) is destroyed.
        if (((android.app.Activity) adapter.context).isDestroyed()) {
            return false;
        }
        // Going through the handler runs the task later from its queue, outside Glide's failure
        // callback.
        adapter.handler.post(new DetailImageLoadTask(this, position, holder));
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable thumbnail = (Drawable) resource;
        // Returning false lets Glide put the resource into the target itself.
        return false;
    }
}
