package app.listeners;

import app.util.StringUtils;

public final class LoadApartImageRunnable implements Runnable {

    public final ImageSlideshow owner;
    public final int index;
    public final ReportFragment.ShareOwner.ImageViewHolder holder;

    public final void run() {
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.f(owner.holder.reportFragment.hostContext);

        StringUtils.loadImage(new StringBuilder(), owner.holder.apartmentItems.get(index).tradeType, "1.jpg", requestManager)
                .a(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .priority(com.bumptech.glide.Priority.HIGH))
                .x(holder.thumbnail);
    }

    public LoadApartImageRunnable(ImageSlideshow owner, int index, ReportFragment.ShareOwner.ImageViewHolder holder) {
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }
}
