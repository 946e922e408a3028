/*
 * Orders Listing objects by their parkingInfo field, largest first, through one shared stateless
 * instance.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

import app.model.Listing;

public final class AreaComparator implements Comparator {
    public static final AreaComparator INSTANCE = new AreaComparator();

    @Override
    public final int compare(Object p1, Object p2) {
        Listing p1_1 = (Listing) p1;
        Listing p2_1 = (Listing) p2;
        // The arguments are swapped so larger values sort first; a non-Listing argument throws
        // ClassCastException.
        return p2_1.parkingInfo.compareTo(p1_1.parkingInfo);
    }
}
