/*
 * Loads, through Glide, the image at imagePath plus "0.jpg" for the item at a fixed position of
 * the adapter behind a SearchImageRequestListener. It draws into the held row's thumbnail using
 * RGB_565 decoding, disk caching of the data and high priority.
 */
package app.ui.list;

public final class MainThumbLoader implements Runnable {
    public final SearchImageRequestListener owner;
    public final int position;
    public final AptAdapter2.AptViewHolder holder;

    @Override
    public final void run() {
        // The captured position is read at run time; one that is no longer inside items is
        // skipped.
        try {
            com.bumptech.glide.Glide.with(owner.owner.context).load(owner.owner.items.get(position).imagePath + "0.jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH)).into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is captured here and never refreshed, so a holder recycled for another row
     * before run() executes can receive this item's image.
     */
    public MainThumbLoader(SearchImageRequestListener searchImageRequestListener, int i, AptAdapter2.AptViewHolder aptViewHolder) {
        this.owner = searchImageRequestListener;
        this.position = i;
        this.holder = aptViewHolder;
    }
}
