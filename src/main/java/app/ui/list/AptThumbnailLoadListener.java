/*
 * Glide listener for thumbnails bound through ListingAdapter. Success is left to Glide; on failure
 * it posts a SecondImageThumbLoader with the same position and holder onto the adapter's handler,
 * unless the hosting TempActivity is already destroyed.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.TempActivity;

public class AptThumbnailLoadListener implements RequestListener {
    public final ListingAdapter adapter;
    public final int position;
    public final ListingAdapter.ListingViewHolder holder;
    public AptThumbnailLoadListener(ListingAdapter _adapter, int _position, ListingAdapter.ListingViewHolder _holder) {
        this.adapter = _adapter;
        this.position = _position;
        this.holder = _holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable ddd = (Drawable)resource;
        // Returning false lets Glide put the drawable into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // The adapter context must be a TempActivity, or this cast throws.
        TempActivity activity = (TempActivity)this.adapter.context;
        // Skips the follow-up once the activity is gone, so no posted work runs against its views.
        if (activity.isDestroyed()) {
            return false;
        }
        adapter.handler.post(new SecondImageThumbLoader(this, this.position, this.holder));
        // Returning false still lets Glide apply its own failure handling to the target.
        return false;
    }
}
