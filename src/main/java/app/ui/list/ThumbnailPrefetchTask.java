package app.ui.list;

import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ThumbnailPrefetchTask implements Runnable {
	@Override
	public final void run() {
		// Fallback load with the "0.jpg" suffix; items.get(position - 1) assumes position counts a
		// header row at 0.
		RequestManager requestManager = Glide.with(owner.adapter.context);

		// The order of the position shift must match the owning adapter, or the wrong listing's
		// image loads.
		// A row that is gone is skipped, as MapThumbnailTask does.
		try {
			StringUtils.loadImage(new StringBuilder(), owner.adapter.items.get(position - 1).imagePath,
							"0.jpg", requestManager)
					.apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
							.diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH)).into(holder.thumbnailView);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	public final TmpImageListener owner;
	public final int position;
	public final ApartmentAdapter.HeaderViewHolder holder;

	public ThumbnailPrefetchTask(TmpImageListener owner, int position, ApartmentAdapter.HeaderViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}
}
