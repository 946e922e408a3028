/*
 * Loads one auction row's thumbnail with Glide when run. The URL is the row item's tradeType with
 * "1.jpg" appended. The image is decoded as RGB_565 at high priority, the original data is kept in
 * the disk cache, and the result goes into the holder's thumbnail view.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoadRunnable3 implements Runnable {

    public final ImageLoadListener2 owner;
    public final int position;
    public final ReportFragment.AuctionAdapter.AuctionViewHolder holder;

    public ImageLoadRunnable3(final ImageLoadListener2 owner, int position, final ReportFragment.AuctionAdapter.AuctionViewHolder holder) {
        this.owner = owner;
        // position is fixed at construction; the item at that index is read only when run
        // executes.
        this.position = position;
        this.holder = holder;
    }


    @Override
    public final void run() {

        RequestManager glide = Glide.with(owner.holder.reportFragment.hostContext);

        glide.load(owner.holder.auctionItems.get(position).tradeType + "1.jpg")
                .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH))
                .into(holder.thumbnail);
    }
}
