package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;

/**
 * Ignores the activity it is given, and both callbacks do nothing.
 */
public class DataEventHandler extends d.k.c.i.a_2 {

    public DataEventHandler(TempActivity mainMapActivity) {
    }

    @Override
    public void d(Object obj) {
        d.k.a.b.a_2 dataEventBuffer = (d.k.a.b.a_2) obj;
    }

    @Override
    public void c(d.k.c.d_2 dataEvent) {

    }
}
