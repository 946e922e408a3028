/*
 * Glide callback for AptAdapter2 thumbnails. When a load fails, it posts a MainThumbLoader to the
 * adapter's handler, built from this listener, the bind-time position and the holder. Successful
 * loads are left to Glide.
 */
package app.ui.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class SearchImageRequestListener implements RequestListener<Drawable> {
	public final AptAdapter2 owner;
	public final int position;
	public final AptAdapter2.AptViewHolder holder;

	public SearchImageRequestListener(AptAdapter2 adapter, int position, AptAdapter2.AptViewHolder holder) {
		super();
		this.owner = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		// Returning false lets Glide put the resource into the target as usual.
		return false;
	}

	@Override
	public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
		// The adapter's context must be a MainActivity; any other context throws
		// ClassCastException.
		Activity activity = ((MainActivity) owner.context);

		// Nothing is posted once the activity is destroyed.
		if (activity.isDestroyed()) {
			return false;
		}

		final int pos = position;
		final AptAdapter2.AptViewHolder itemHolder = holder;
		// The task runs later on the handler's thread, and it receives the position captured at
		// bind time.
		owner.handler.post(new MainThumbLoader(this, pos, itemHolder));
		return false;
	}
}
