package app.listeners;

import app.util.StringUtils;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

public final class ImageLoadTask implements Runnable {
    public final ReportFragment holder;

    public ImageLoadTask(ReportFragment holder) {
        this.holder = holder;
    }

    /**
     * Loads "1.jpg" under the report's imagePath into the fragment's photoView at high priority,
     * decoding to RGB_565. Expects holder.hostContext to be a ReportActivity; the cast throws
     * otherwise.
     */
    @Override
    public final void run() {
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(holder.hostContext);
        StringUtils.loadImage(new StringBuilder(), ((ReportActivity) holder.hostContext).apartment.imagePath, "1.jpg", requestManager).apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH)).into(holder.photoView);
    }
}
