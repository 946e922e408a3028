/*
 * Runnable that loads a listing's first image into a FlatViewHolder's thumbnail with Glide. The
 * request is tied to the activity held by the MarkerLoadListener's owner.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

public final class ImageLoadRunnable2 implements Runnable {

    public final MarkerLoadListener holder;
    public final MapsActivity.FlatListAdapter.FlatViewHolder viewHolder;

    public ImageLoadRunnable2 (MarkerLoadListener holder, MapsActivity.FlatListAdapter.FlatViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {


        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(holder.owner.activity);
        // StringUtils.loadImage combines the image path with "0.jpg". The options ask Glide for
        // RGB_565 decoding (2 bytes per pixel instead of 4), cache the original data on disk, and
        // give the request high priority.
        app.util.StringUtils.loadImage(new StringBuilder(), holder.owner.house.imagePath, "0.jpg", glide)
                .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH))
                .into(viewHolder.thumbnailView);
    }
}
