/*
 * Orders Listing2 items by ratio2 from highest to lowest, calling Double.compare with the
 * arguments swapped so larger values come first.
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class DescRatio2Comparator implements Comparator {
    public static final DescRatio2Comparator INSTANCE = new DescRatio2Comparator();

    public final int compare(Object o1, Object o2) {
        Listing2 l1 = (Listing2) o1;
        Listing2 l2 = (Listing2) o2;
        return Double.compare(l2.ratio2, l1.ratio2);
    }
}
