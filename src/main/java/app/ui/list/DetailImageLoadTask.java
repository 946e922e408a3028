/*
 * Runnable that loads a thumbnail into an AuctionAdapter holder's thumbnailView. The path is the
 * item's tradeType followed by "1.jpg". It reaches the adapter's context and items through the
 * AuctionImageListener it is given.
 */
package app.ui.list;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

public final class DetailImageLoadTask implements Runnable {

    public final AuctionImageListener adapter;

	public final int position;

	public final AuctionAdapter.AuctionViewHolder holder;

    @Override public final void run() {
        // Throws NullPointerException at once if the task was built with a null listener.
        Objects.requireNonNull(adapter);
        try {

            // Same decode format, disk-cache strategy and priority as the adapters' first
            // thumbnail loads.
            RequestOptions opt = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .priority(Priority.HIGH);

            // position indexes items without any shift. If the list has shrunk since the task was
            // made, get throws IndexOutOfBoundsException; the catch below only logs it and the
            // image stays unchanged.
            Glide.with(adapter.adapter.context)
            .load(adapter.adapter.items.get(position).tradeType + "1.jpg")
            .apply(opt)
            .into(holder.thumbnailView);

        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    public DetailImageLoadTask(AuctionImageListener adapter, int position, AuctionAdapter.AuctionViewHolder holder) {

        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }

}
