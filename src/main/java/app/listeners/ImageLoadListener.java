/*
 * Glide request listener for an apartment image: success is left to Glide, and a failed load posts
 * LoadApartImageRunnable to the fragment's UI handler with the row position and view holder,
 * unless the host activity has been destroyed.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final ReportFragment.ApartmentAdapter holder;
    public final int position;
    public final ReportFragment.ApartmentAdapter.ApartmentViewHolder callback;

    /**
     * Captures the adapter, row position and view holder at bind time so the runnable posted on
     * failure receives the same row.
     */
    public ImageLoadListener(ReportFragment.ApartmentAdapter holder, int pos, ReportFragment.ApartmentAdapter.ApartmentViewHolder callback) {
        this.holder = holder;
        this.position = pos;
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(Object model, Object data, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the resource to the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // hostContext must be a ReportActivity or the cast throws; once that activity is destroyed
        // nothing is posted.
        if (((ReportActivity) holder.reportFragment.hostContext).isDestroyed()) {
            return false;
        }
        holder.reportFragment.uiHandler.post(new LoadApartImageRunnable(this, position, callback));
        // Returning false also lets Glide apply its own failure handling to the target.
        return false;
    }
}
