/*
 * Orders Listing objects by exclusiveArea from largest to smallest by swapping the arguments to
 * Double.compare. A non-Listing argument throws ClassCastException.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.model.Listing;

import java.util.Comparator;

public final class DoubleDescComparator implements Comparator {
    public static final DoubleDescComparator INSTANCE = new DoubleDescComparator();

    @Override
    public final int compare(Object a, Object b) {
        Listing r1 = (Listing) a, r2 = (Listing) b;
        return Double.compare(r2.exclusiveArea, r1.exclusiveArea);
    }
}
