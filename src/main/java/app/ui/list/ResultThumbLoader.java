/*
 * Loads, through Glide, the image at imagePath plus "0.jpg" for one apartment of the adapter
 * behind a SearchImageListener, into the held row's thumbnail. It maps the captured adapter
 * position onto the apartments list.
 */
package app.ui.list;

public final class ResultThumbLoader implements Runnable {
    public final SearchImageListener owner;
    public final int position;
    public final ApartmentAdapter2.ApartmentViewHolder holder;

    @Override
    public final void run() {
        // adapter positions are one ahead of the apartment list; a row that is gone is skipped,
        // as MapThumbnailTask does.
        try {
            // Position 1 loads apartments.get(0). Position 0 asks for index -1, which a standard
            // list rejects with IndexOutOfBoundsException, and so ends in the catch below.
            com.bumptech.glide.Glide.with(owner.adapter.context).load(owner.adapter.apartments.get(position - 1).imagePath + "0.jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH)).into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public ResultThumbLoader(SearchImageListener searchImageListener, int i, ApartmentAdapter2.ApartmentViewHolder apartmentViewHolder) {
        this.owner = searchImageListener;
        this.position = i;
        this.holder = apartmentViewHolder;
    }
}
