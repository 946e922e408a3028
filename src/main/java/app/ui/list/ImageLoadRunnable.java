/*
 * Reloads a row thumbnail with Glide. It reads the item at the captured position from the adapter
 * reached through ImageLoadListener2, appends "1.jpg" to that item's imagePath, and loads the
 * result into the holder's thumbnail view. The load uses RGB_565 decoding, data-only disk caching
 * and high priority.
 */
package app.ui.list;

public final class ImageLoadRunnable implements Runnable {

    public final ImageLoadListener2 adapter;
    public final int position;
    public final AptAdapter.AptViewHolder holder;

    public ImageLoadRunnable(ImageLoadListener2 adapter, int position, AptAdapter.AptViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // position is the one captured at load time; a row removed since then is skipped, as its
        // sibling tasks do.
        try {
            // Glide.with on the adapter's context ties this request to that context's lifecycle.
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(adapter.adapter.context);
            // No separator is added: an imagePath of "a/b/" yields "a/b/1.jpg", so the path must
            // already end the way the file name needs.
            String image = adapter.adapter.items.get(position).imagePath + "1.jpg";
            requestManager.load(image)
                    .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                            .priority(com.bumptech.glide.Priority.HIGH))
                    .into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            // Only the stack trace is printed, and the holder keeps whatever it was showing.
            e.printStackTrace();
        }
    }
}
