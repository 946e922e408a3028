/*
 * Orders Listing2 items by count from highest to lowest; for counts 3 and 8 it returns 5, so the
 * item with 8 sorts first.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

import java.util.Comparator;

public final class DescScoreComparator implements Comparator {
    public static final DescScoreComparator INSTANCE = new DescScoreComparator();

    public final int compare(Object listing, Object other) {
        Listing2 l1 = (Listing2)listing;
        Listing2 l2 = (Listing2)other;

        return l2.count - l1.count;
    }
}
