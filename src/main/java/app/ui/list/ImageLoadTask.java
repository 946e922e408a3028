/*
 * Runnable that loads a thumbnail into a TabPagerAdapter holder. The path is the item's tradeType
 * followed by "1.jpg", and the context and items are reached through the owner of the
 * ImageLoadListener it is given.
 */
package app.ui.list;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

public final class ImageLoadTask implements Runnable {

    public final ImageLoadListener host;

	public final int position;

	public final TabPagerAdapter.AuctionViewHolder holder;

    @Override public final void run() {
        // Throws NullPointerException right away if the task was given a null listener.
        Objects.requireNonNull(host);
        try {

            RequestOptions opt = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .priority(Priority.HIGH);

            // Items are read at position - 1, so adapter position 1 maps to index 0. Position 0
            // gives index -1, which throws IndexOutOfBoundsException; the catch below only logs
            // it, as it does for an index past the end.
            Glide.with(host.owner.context)
            .load(host.owner.items.get(position - 1).tradeType + "1.jpg")
            .apply(opt)
            .into(holder.thumbnail);

        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    public ImageLoadTask(ImageLoadListener host, int position, TabPagerAdapter.AuctionViewHolder holder) {

        super();
        this.host = host;
        this.position = position;
        this.holder = holder;

    }

}
