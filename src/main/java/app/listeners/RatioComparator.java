/*
 * Sorts Listing2 objects by ratio2, highest first.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.model.Listing2;

import java.util.Comparator;

public final class RatioComparator implements Comparator {
    public static final RatioComparator INSTANCE = new RatioComparator();

    @Override
    public final int compare(Object p1, Object p2) {
        Listing2 p1_1 = (Listing2) p1;
        Listing2 p2_1 = (Listing2) p2;
        // Double.compare with swapped arguments orders without subtracting; for example, 0.5
        // against 0.7 returns positive, which places 0.7 first.
        return Double.compare(p2_1.ratio2, p1_1.ratio2);
    }
}
