/*
 * Loads the thumbnail again for the holder's current position, as a Runnable. The image address is
 * the item's tradeType with "1.jpg" appended, loaded with Glide into the holder's thumbnail view.
 */
package app.ui.list;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

// holder 위치의 썸네일을 다시 불러오는 Runnable
public final class MapThumbnailTask implements Runnable {

    public final MapImageLoadListener owner;

    public final AuctionListAdapter2.AuctionViewHolder holder;

    @Override
    public final void run() {
        // A tradeType of "p/" would load "p/1.jpg". If the holder's position is -1 or past the
        // list end, the IndexOutOfBoundsException is logged and no load happens.
        try {
            Glide.with(owner.owner.context).load(owner.owner.items.get(holder.getAdapterPosition()).tradeType + "1.jpg")
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH))
                    .into(holder.thumbnailView);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public MapThumbnailTask(MapImageLoadListener owner, AuctionListAdapter2.AuctionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
