package app.education.stats;

public final class ThumbnailLoader implements Runnable {
    public final ThumbnailLoadListener owner;
    public final int position;
    public final NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder;

    public ThumbnailLoader(ThumbnailLoadListener owner, int position, NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        var owner = this.owner;
        var position = this.position;
        var holder = this.holder;
        d.d.a.j_2 requestManager = d.d.a.b_2.f(owner.adapter.context);
        StringBuilder stringBuilder = new StringBuilder();
        // The image URL is the apartment's imagePath followed by "0.jpg", so imagePath must end
        // where the file name begins.
        stringBuilder.append(owner.adapter.apartments.get(position).imagePath);
        stringBuilder.append("0.jpg");
        String path = stringBuilder.toString();
        d.d.a.i_2 requestBuilder = requestManager.j(path);
        // RGB_565 decoding and HIGH priority are set for the thumbnail before it loads into the
        // holder's view.
        d.d.a.r.f_2 options = d.d.a.r.f_2.q(d.d.a.n.b_2.PREFER_RGB_565).d(d.d.a.n.s.k_2.c).i(d.d.a.f_2.HIGH);
        requestBuilder.a(options).x(holder.thumbnail);
    }
}
