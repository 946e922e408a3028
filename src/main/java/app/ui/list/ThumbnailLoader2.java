package app.ui.list;

import app.util.text.StringUtils;

import d.d.a.Glide;
import d.d.a.Priority;
import d.d.a.RequestManager;
import d.d.a.n.DecodeFormat;
import d.d.a.n.s.DiskCacheStrategy;
import d.d.a.r.RequestOptions;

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
        MixedImageRequestListener mixedImageRequestListener = this.owner;
        int position = this.position;
        MixedAdapter.MixedViewHolder mixedViewHolder = this.holder;
        RequestManager manager = Glide.with(mixedImageRequestListener.owner.context);
        // Loads imagePath + "0.jpg"; position - 1 skips the header row.
        StringUtils.loadAppended(new StringBuilder(), mixedImageRequestListener.owner.items.get(position - 1).imagePath, "0.jpg", manager).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.c).priority(Priority.HIGH)).into(mixedViewHolder.thumbnail);
    }
}
