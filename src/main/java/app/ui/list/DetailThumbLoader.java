package app.ui.list;

/**
 * Retry task for the single detail thumbnail; it loads the item that its row was bound to when
 * the failed load started.
 */
public final class DetailThumbLoader implements Runnable {
    public final FlatAptImageListener owner;
    public final FlatAptAdapter.FlatAptViewHolder holder;

    @Override
    public final void run() {
        com.bumptech.glide.Glide.with(owner.adapter.context).load(owner.item.imagePath + "0.jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH)).into(holder.thumbnailView);
    }

    public DetailThumbLoader(FlatAptImageListener flatAptImageListener, FlatAptAdapter.FlatAptViewHolder flatAptViewHolder) {
        this.owner = flatAptImageListener;
        this.holder = flatAptViewHolder;
    }
}
