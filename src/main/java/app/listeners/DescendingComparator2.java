/*
 * Orders Listing2 items by maxPrice, largest first, by subtracting the first item's value from the
 * second's. For example, 5 and 3 give 3 - 5 = -2, so 5 comes before 3.
 */
package app.listeners;

import app.model.Listing2;
import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

import java.util.Comparator;

public final class DescendingComparator2 implements Comparator {
    public static final DescendingComparator2 INSTANCE = new DescendingComparator2();

    @Override
    public final int compare(Object first, Object second) {
        final Listing2 item2 = (Listing2) first;
        Listing2 item1 = (Listing2) second;
        return item1.maxPrice - item2.maxPrice;
    }
}
