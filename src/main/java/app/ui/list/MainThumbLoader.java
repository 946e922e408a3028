package app.ui.list;

/**
 * Retry task that loads the first image of a main-list row; the path is the item's tradeType with
 * "0.jpg" appended.
 */
public final class MainThumbLoader implements Runnable {
    public final SearchImageRequestListener owner;
    public final int position;
    public final AptAdapter2.AptViewHolder holder;

    @Override
    public final void run() {
        SearchImageRequestListener searchImageRequestListener = this.owner;
        int i = this.position;
        AptAdapter2.AptViewHolder aptViewHolder = this.holder;
        // The captured position is read at run time, so it must still be inside items or get
        // throws.
        com.bumptech.glide.Glide.f(searchImageRequestListener.adapter.context).j(searchImageRequestListener.adapter.items.get(i).tradeType + "0.jpg").a(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)).priority(com.bumptech.glide.Priority.HIGH)).x(aptViewHolder.thumbnail);
    }

    public MainThumbLoader(SearchImageRequestListener searchImageRequestListener, int i, AptAdapter2.AptViewHolder aptViewHolder) {
        this.owner = searchImageRequestListener;
        this.position = i;
        this.holder = aptViewHolder;
    }
}
