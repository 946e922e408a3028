/*
 * Glide listener for images in the flat-list rows. A successful load is left entirely to Glide. A
 * failed load posts an ImageLoadRunnable2, built from this listener and the row's holder, on the
 * activity's handler, unless the activity has already been destroyed.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyletia.homefinder_direct.Ui.MapsActivity;

public class MarkerLoadListener implements RequestListener<Drawable> {

    public final MapsActivity.FlatListAdapter owner;
    public final MapsActivity.FlatListAdapter.FlatViewHolder holder;

    public MarkerLoadListener(MapsActivity.FlatListAdapter owner, MapsActivity.FlatListAdapter.FlatViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        // Returning false lets Glide put the resource into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        // Once the activity is destroyed nothing is posted, so no work is queued for views that
        // are gone.
        if(owner.activity.isDestroyed()) {
            return false;
        }

        owner.activity.handler.post(new ImageLoadRunnable2(this, holder));

        // Returning false here too leaves Glide's own failure handling for the target in place
        // alongside the posted runnable.
        return false;
    }
}
