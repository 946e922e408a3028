/*
 * Runnable that loads one ApartAdapter row's image into that row's thumbnail, reaching the adapter
 * through its DetailImageListener owner. The address is built by StringUtils.loadImage from the
 * listing's imagePath and a 0.jpg suffix.
 */
package app.ui.list;

import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ThumbnailPreloadTask implements Runnable {
	@Override
	public final void run() {
		ApartAdapter adapter = this.owner.adapter;
		RequestManager requestManager = Glide.with(adapter.context);
		
		// A position outside the list, whether past the end or negative, makes get throw
		// IndexOutOfBoundsException. The catch logs it and skips the load, leaving the thumbnail
		// unchanged.
		try {
			StringUtils.loadImage(new StringBuilder(), adapter.items.get(this.position).imagePath,
							"0.jpg", requestManager)
					.apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.priority(Priority.HIGH))
					.into(this.holder.thumbnail);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	public final DetailImageListener owner;
	public final int position;
	public final ApartAdapter.ApartViewHolder holder;

	public ThumbnailPreloadTask(DetailImageListener owner, int position, ApartAdapter.ApartViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}
}
