package app.ui.list;

/**
 * Main-thread task that loads an item's image from imagePath plus "1.jpg" into the row thumbnail.
 */
public final class ImageLoadRunnable implements Runnable {

    public final ImageLoadListener2 adapter;
    public final int position;
    public final AptAdapter.AptViewHolder holder;

    public ImageLoadRunnable(ImageLoadListener2 adapter, int position, AptAdapter.AptViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        d.d.a.j_2 requestManager = d.d.a.b_2.f(adapter.adapter.context);
        // position is the one captured at load time; if the list has shrunk since then, get
        // throws.
        String image = adapter.adapter.items.get(position).imagePath + "1.jpg";
        requestManager.j(image)
                .a(d.d.a.r.f_2.q(d.d.a.n.b_2.PREFER_RGB_565)
                        .d(d.d.a.n.s.k_2.c)
                        .i(d.d.a.f_2.HIGH))
                .x(holder.thumbnail);
    }
}
