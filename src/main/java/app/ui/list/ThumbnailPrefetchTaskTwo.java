/*
 * Runnable that loads a thumbnail into an AuctionAdapter3 holder. The address is built by
 * StringUtils.loadImage from the listing's tradeType and a 1.jpg suffix, and the request uses
 * RGB_565 decoding, source-data disk caching and high priority.
 */
package app.ui.list;

import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ThumbnailPrefetchTaskTwo implements Runnable {
	@Override
	public final void run() {
		// Returns without loading when position is past the end of the list, where get would throw
		// IndexOutOfBoundsException; for example, a list of 3 skips position 3.
		if (position >= owner.owner.items.size()) {
			return;
		}
		RequestManager requestManager = Glide.with(owner.owner.context);

		StringUtils.loadImage(new StringBuilder(),
						owner.owner.items.get(position).tradeType, "1.jpg", requestManager)
				.apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.priority(Priority.HIGH))
				.into(holder.thumbnail);
	}

	public final AuctionImageRequestListener owner;
	public final int position;
	public final AuctionAdapter3.AuctionViewHolder holder;

	public ThumbnailPrefetchTaskTwo(AuctionImageRequestListener owner, int position, AuctionAdapter3.AuctionViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}
}
