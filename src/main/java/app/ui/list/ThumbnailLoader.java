package app.ui.list;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

// 요청한 위치의 썸네일을 다시 불러오는 Runnable
public final class ThumbnailLoader implements Runnable {
    public final TempImageRequestListener adapter;
    public final int position;
    public final AuctionAdapter4.AuctionViewHolder holder;
    /**
     * Loads the first image for the stored position. A stale position that no longer exists in the
     * list is skipped.
     */
    @Override
    public final void run() {
        try {
            Glide.with(adapter.owner.context).load(adapter.owner.items.get(position).tradeType + "1.jpg")
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH))
                    .into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public ThumbnailLoader(TempImageRequestListener adapter, int position, AuctionAdapter4.AuctionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
