package app.ui.list;

/**
 * Retry task for the single detail thumbnail; it reads currentItem when it runs, not when it is
 * posted.
 */
public final class DetailThumbLoader implements Runnable {
    public final FlatAptImageListener owner;
    public final FlatAptAdapter.FlatAptViewHolder holder;

    @Override
    public final void run() {
        FlatAptImageListener flatAptImageListener = this.owner;
        FlatAptAdapter.FlatAptViewHolder flatAptViewHolder = this.holder;
        d.d.a.b_2.f(flatAptImageListener.adapter.context).j(flatAptImageListener.adapter.currentItem.imagePath + "0.jpg").a(((d.d.a.r.f_2) d.d.a.r.f_2.q(d.d.a.n.b_2.PREFER_RGB_565).d(d.d.a.n.s.k_2.c)).i(d.d.a.f_2.HIGH)).x(flatAptViewHolder.thumbnailView);
    }

    public DetailThumbLoader(FlatAptImageListener flatAptImageListener, FlatAptAdapter.FlatAptViewHolder flatAptViewHolder) {
        this.owner = flatAptImageListener;
        this.holder = flatAptViewHolder;
    }
}
