/*
 * Loads the selected item's first image into the detail activity's image view with Glide when run.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class ImageLoadRunnable implements Runnable {
    public final DetailActivity.DetailImageLoader loader;

    public ImageLoadRunnable(DetailActivity.DetailImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The URL is imagePath with "1.jpg" appended. RGB_565 uses two bytes per pixel instead of
        // four, DATA caches the original downloaded bytes on disk, and HIGH priority puts this
        // load ahead of lower-priority requests.
        Glide.with(loader.detailActivity)
                .load(loader.detailActivity.selectedInfo.imagePath + "1.jpg")
                .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH))
                .into(loader.detailActivity.imageView);
    }
}
