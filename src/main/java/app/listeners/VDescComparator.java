/*
 * Sorts Listing2 items so the highest count comes first. The raw Comparator takes Objects and
 * casts both, so anything but a Listing2 throws ClassCastException. INSTANCE keeps no state, so
 * one shared object serves every sort.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

/**
 * Orders Listing2 items by count, largest first.
 */
public final class VDescComparator implements Comparator {

    public static final VDescComparator INSTANCE = new VDescComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // Reversed operands give descending order; subtraction may overflow on extreme values.
        return (s2.count - s1.count);
    }
}
