package app.listeners;

import app.util.StringUtils;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

public final class ImageLoadTask implements Runnable {
    public final ImageLoader.Holder holder;

    public ImageLoadTask(ImageLoader.Holder holder) {
        this.holder = holder;
    }

    /**
     * Loads "1.jpg" under the report's imagePath into the owner's imageView at high priority,
     * decoding to RGB_565. Expects holder.owner.activity to be a ReportActivity; the cast throws
     * otherwise.
     */
    @Override
    public final void run() {
        d.d.a.j_2 requestManager = d.d.a.b_2.f(holder.owner.activity);
        StringUtils.load(new StringBuilder(), ((ReportActivity)holder.owner.activity).reportInfo.imagePath, "1.jpg", requestManager).a(((d.d.a.r.f_2) d.d.a.r.f_2.q(d.d.a.n.b_2.PREFER_RGB_565).d(d.d.a.n.s.k_2.c)).i(d.d.a.f_2.HIGH)).x(holder.owner.imageView);
    }
}
