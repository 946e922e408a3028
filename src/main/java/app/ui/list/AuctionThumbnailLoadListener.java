/*
 * Glide listener for thumbnails bound through ApartmentAdapter3. Success is left to Glide; on
 * failure it posts a SchoolThumbnailTask with the same position and holder to the adapter's
 * handler, unless the hosting TmpActivity is destroyed. The stored position is the adapter
 * position, which counts the header at 0.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import java.util.Objects;

public class AuctionThumbnailLoadListener implements RequestListener {
    public final ApartmentAdapter3 adapter;
    public final int position;
    public final ApartmentAdapter3.ApartmentViewHolder holder;
    public AuctionThumbnailLoadListener(ApartmentAdapter3 _adapter, int _position, ApartmentAdapter3.ApartmentViewHolder _holder) {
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
        // The adapter context must be a TmpActivity or this cast throws, and requireNonNull then
        // throws if it is null.
        TmpActivity activity = (TmpActivity)this.adapter.context;
        Objects.requireNonNull(activity);
        // Skips the follow-up once the activity is destroyed, so no posted work runs against its
        // views.
        if (((TmpActivity)activity).isDestroyed()) {
            return false;
        }
        adapter.handler.post(new SchoolThumbnailTask(this, this.position, this.holder));
        // Returning false still lets Glide apply its own failure handling to the target.
        return false;
    }
}
