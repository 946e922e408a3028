/*
 * Loads the thumbnail again, as a Runnable, for a position fixed when the task was created. It
 * reads that item's tradeType with "1.jpg" appended and loads it with Glide into the holder's
 * thumbnail view.
 */
package app.ui.list;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

// 요청한 위치의 썸네일을 다시 불러오는 Runnable
public final class ThumbnailTask implements Runnable {

    public final ThumbnailLoadListener owner;

    /**
     * Unlike a lookup through the holder, this position does not follow later moves of the row.
     */
    public final int position;

    public final AuctionListAdapter.AuctionItemHolder holder;

    @Override
    public final void run() {
        // A position that no longer exists in the list throws IndexOutOfBoundsException, which is
        // logged and skips the load.
        try {
            Glide.with(owner.owner.context).load(owner.owner.items.get(position).tradeType + "1.jpg")
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH))
                    .into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public ThumbnailTask(ThumbnailLoadListener owner, int position, AuctionListAdapter.AuctionItemHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
