package app.ui.list;

/**
 * Retry task that loads a listing's second image, named with "1.jpg", into the thumbnail.
 */
public final class SecondImageThumbLoader implements Runnable {
    public final AptThumbnailLoadListener owner;
    public final int position;
    public final ListingAdapter.ListingViewHolder holder;

    @Override
    public final void run() {
        AptThumbnailLoadListener aptThumbnailLoadListener = this.owner;
        int i = this.position;
        ListingAdapter.ListingViewHolder listingViewHolder = this.holder;
        // The captured position must still be inside listings when this runs.
        d.d.a.b_2.f(aptThumbnailLoadListener.adapter.context).j(aptThumbnailLoadListener.adapter.listings.get(i).imagePath + "1.jpg").a(((d.d.a.r.f_2) d.d.a.r.f_2.q(d.d.a.n.b_2.PREFER_RGB_565).d(d.d.a.n.s.k_2.c)).i(d.d.a.f_2.HIGH)).x(listingViewHolder.thumbnail);
    }

    public SecondImageThumbLoader(AptThumbnailLoadListener aptThumbnailLoadListener, int i, ListingAdapter.ListingViewHolder listingViewHolder) {
        this.owner = aptThumbnailLoadListener;
        this.position = i;
        this.holder = listingViewHolder;
    }
}
