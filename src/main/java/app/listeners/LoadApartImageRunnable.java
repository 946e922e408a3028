package app.listeners;

import common.util.BuilderHelpers;

public final class LoadApartImageRunnable implements Runnable {

    public final ImageSlideshow owner;
    public final int index;
    public final ReportFragment.ShareOwner.ImageViewHolder holder;

    public final void run() {
        d.d.a.j_2 requestManager = d.d.a.b_2.f(owner.holder.reportFragment.hostContext);

        BuilderHelpers.loadConcatenated(new StringBuilder(), owner.holder.apartmentItems.get(index).tradeType, "1.jpg", requestManager)
                .a(d.d.a.r.f_2.q(d.d.a.n.b_2.PREFER_RGB_565).d(d.d.a.n.s.k_2.c)
                        .i(d.d.a.f_2.HIGH))
                .x(holder.thumbnail);
    }

    public LoadApartImageRunnable(ImageSlideshow owner, int index, ReportFragment.ShareOwner.ImageViewHolder holder) {
        this.owner = owner;
        this.index = index;
        this.holder = holder;
    }
}
