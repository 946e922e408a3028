package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

/**
 * Loads the first image of the owner's house into the row thumbnail.
 */
public final class ImageLoadRunnable2 implements Runnable {

    public final MarkerLoadListener holder;
    public final MapsActivity.FlatListAdapter.FlatViewHolder viewHolder;

    public ImageLoadRunnable2 (MarkerLoadListener holder, MapsActivity.FlatListAdapter.FlatViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {

        MarkerLoadListener holder = this.holder;
        MapsActivity.FlatListAdapter.FlatViewHolder viewHolder = this.viewHolder;

        d.d.a.j_2 glide = d.d.a.b_2.g(holder.owner.activity);
        // The URL is imagePath plus "0.jpg", so with imagePath "a/b/" it becomes "a/b/0.jpg";
        // RGB_565 decoding halves memory per pixel and the load gets high priority.
        d.b.a.a.a_2.c(new StringBuilder(), holder.owner.house.imagePath, "0.jpg", glide)
                .a(((d.d.a.r.f_2) d.d.a.r.f_2.q(d.d.a.n.b_2.PREFER_RGB_565).d(d.d.a.n.s.k_2.c)).i(d.d.a.f_2.HIGH))
                .x(viewHolder.thumbnailView);
    }
}
