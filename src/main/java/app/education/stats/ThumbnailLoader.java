/*
 * Runnable that loads the first thumbnail of one apartment row into the holder's image view with
 * Glide. It reads the apartment at position from the owning ThumbnailLoadListener's adapter,
 * builds the path from imagePath and requests the image with fixed decode, cache and priority
 * options.
 */
package app.education.stats;

public final class ThumbnailLoader implements Runnable {
    public final ThumbnailLoadListener owner;
    public final int position;
    public final NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder;

    public ThumbnailLoader(ThumbnailLoadListener owner, int position, NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        var owner = this.owner;
        var position = this.position;
        var holder = this.holder;
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(owner.adapter.context);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(owner.adapter.apartments.get(position).imagePath);
        // The file name is appended directly, so imagePath "a/b/" gives "a/b/0.jpg"; imagePath
        // must already end with any separator it needs.
        stringBuilder.append("0.jpg");
        String path = stringBuilder.toString();
        com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(path);
        // RGB_565 uses half the pixel memory of ARGB_8888 but drops alpha. DATA caching keeps the
        // fetched source bytes on disk rather than decoded copies, and HIGH priority moves this
        // request ahead of normal ones.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH);
        requestBuilder.apply(options).into(holder.thumbnail);
    }
}
