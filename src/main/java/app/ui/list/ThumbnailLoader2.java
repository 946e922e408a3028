package app.ui.list;

import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Reloads a MixedAdapter thumbnail, posted after the first load failed.
 */
public final class ThumbnailLoader2 implements Runnable {

    public final MixedImageRequestListener owner;

    public final int position;

    public final MixedAdapter.MixedViewHolder holder;

    public ThumbnailLoader2(MixedImageRequestListener mixedImageRequestListener, int position, MixedAdapter.MixedViewHolder mixedViewHolder) {
        this.owner = mixedImageRequestListener;
        this.position = position;
        this.holder = mixedViewHolder;
    }

    @Override
    public final void run() {
        RequestManager manager = Glide.with(owner.owner.context);
        // Loads imagePath + "0.jpg"; position - 1 skips the header row. A shorter list may have
        // come in since the retry was posted; a row that is gone is skipped, as MapThumbnailTask does.
        try {
            StringUtils.loadImage(new StringBuilder(), owner.owner.items.get(position - 1).imagePath, "0.jpg", manager).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)).into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
