/*
 * Loads, through Glide, the image at imagePath plus "1.jpg" for the listing at a fixed position of
 * the adapter behind an AptThumbnailLoadListener, into the held row's thumbnail.
 */
package app.ui.list;

public final class SecondImageThumbLoader implements Runnable {
    public final AptThumbnailLoadListener owner;
    public final int position;
    public final ListingAdapter.ListingViewHolder holder;

    @Override
    public final void run() {
        // A position that is no longer inside listings when this runs is skipped.
        try {
            com.bumptech.glide.Glide.with(owner.adapter.context).load(owner.adapter.listings.get(position).imagePath + "1.jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH)).into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is captured here, so a holder recycled before run() executes can receive this
     * listing's image.
     */
    public SecondImageThumbLoader(AptThumbnailLoadListener aptThumbnailLoadListener, int i, ListingAdapter.ListingViewHolder listingViewHolder) {
        this.owner = aptThumbnailLoadListener;
        this.position = i;
        this.holder = listingViewHolder;
    }
}
