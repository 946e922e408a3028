/*
 * Glide listener for an ApartmentAdapter2 thumbnail. On a failed load, unless the SearchActivity
 * host is destroyed, it posts a ResultThumbLoader with the captured position and holder to the
 * adapter's handler. Both callbacks return false, leaving Glide's default target handling in
 * place.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;

import com.cyletia.homefinder_direct.Ui.SearchActivity;

public class SearchImageListener implements com.bumptech.glide.request.RequestListener {

    public final ApartmentAdapter2 adapter;
    public final int position;
    public final ApartmentAdapter2.ApartmentViewHolder holder;

    public SearchImageListener(ApartmentAdapter2 adapter, int position, ApartmentAdapter2.ApartmentViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // The adapter's context must be a SearchActivity, or this cast throws.
        if (((SearchActivity) adapter.context).isDestroyed()) {
            return false;
        }
        adapter.handler.post(new ResultThumbLoader(this, position, holder));
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable thumbnail = (Drawable) resource;
        // Returning false lets Glide place the resource in the target as usual.
        return false;
    }
}
