package app.ui.list;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

// 이전 위치 항목의 썸네일을 불러오는 Runnable
public final class SchoolThumbnailTask implements Runnable {

    public final AuctionThumbnailLoadListener owner;

    public final int position;

    public final ApartmentAdapter3.ApartmentViewHolder holder;

    /**
     * Loads image 0.jpg of the item before the stored position; a row that is gone is skipped,
     * as MapThumbnailTask does.
     */
    @Override
    public final void run() {
        try {
            Glide.with(owner.adapter.context).load(owner.adapter.items.get(position - 1).imagePath + "0.jpg")
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH))
                    .into(holder.thumbnail);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public SchoolThumbnailTask(AuctionThumbnailLoadListener owner, int position, ApartmentAdapter3.ApartmentViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
