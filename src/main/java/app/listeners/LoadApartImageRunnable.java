/*
 * Loads one listing's image into a row thumbnail with Glide. The listing is taken from owner's
 * holder item list at index, but the image goes into the separately passed holder's thumbnail.
 * RGB_565 halves per-pixel memory, the source data is cached on disk, and the request runs at high
 * priority.
 */
package app.listeners;

import app.util.StringUtils;

public final class LoadApartImageRunnable implements Runnable {

    public final ImageLoadListener owner;
    public final int index;
    public final ReportFragment.ApartmentAdapter.ApartmentViewHolder holder;

    public final void run() {
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(owner.holder.reportFragment.hostContext);

        StringUtils.loadImage(new StringBuilder(), owner.holder.apartmentItems.get(index).imagePath, "1.jpg", requestManager)
                .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .priority(com.bumptech.glide.Priority.HIGH))
                .into(holder.thumbnail);
    }

    public LoadApartImageRunnable(ImageLoadListener owner, int index, ReportFragment.ApartmentAdapter.ApartmentViewHolder holder) {
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }
}
