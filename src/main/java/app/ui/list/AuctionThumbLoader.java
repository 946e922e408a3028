package app.ui.list;

/**
 * Retry task that loads the first image of an auction row into its thumbnail; the path is the
 * item's tradeType with "0.jpg" appended.
 */
public final class AuctionThumbLoader implements Runnable {
    public final ApartImageListener owner;
    public final int position;
    public final SimpleApartmentAdapter.SimpleApartmentViewHolder holder;

    @Override
    public final void run() {
        // Uses the position captured when the task was created, not the holder's current position,
        // so a recycled holder can receive an image for another row.
        // A newer search may have emptied the list since the retry was posted; that row is skipped,
        // as MapThumbnailTask does.
        try {
            com.bumptech.glide.Glide.with(owner.adapter.context).load(owner.adapter.items.get(position).imagePath + "0.jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH)).into(holder.thumbnailView);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public AuctionThumbLoader(ApartImageListener apartImageListener, int i, SimpleApartmentAdapter.SimpleApartmentViewHolder simpleApartmentViewHolder) {
        this.owner = apartImageListener;
        this.position = i;
        this.holder = simpleApartmentViewHolder;
    }
}
