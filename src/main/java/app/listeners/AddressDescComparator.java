/*
 * Orders Listing objects by address in descending String order, shared through the stateless
 * INSTANCE.
 */
package app.listeners;

import app.model.Listing;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import java.util.Comparator;

public final class AddressDescComparator implements Comparator {

    public static final AddressDescComparator INSTANCE = new AddressDescComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing s1 = (Listing) a;
        final Listing s2 = (Listing) b;
        // Arguments are swapped for descending order; with addresses "B" and "A", "B" sorts first,
        // and s2.address must be non-null.
        return s2.address.compareTo(s1.address);
    }
}
