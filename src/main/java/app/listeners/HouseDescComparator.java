/*
 * Orders Listing2 items by maximum price from highest to lowest, through a single shared instance.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing2;

public final class HouseDescComparator implements Comparator {
    public static final HouseDescComparator INSTANCE = new HouseDescComparator();

    public final int compare(Object first, Object second) {
        Listing2 it = (Listing2)first;
        Listing2 it2 = (Listing2)second;
        // Subtracting first from second gives descending order. For example, with prices 5 and 3,
        // 3 − 5 = −2, so the item priced 5 comes first.
        return it2.maxPrice - it.maxPrice;
    }
}
