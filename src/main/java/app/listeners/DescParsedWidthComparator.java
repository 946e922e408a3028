/*
 * Orders Listing2 items by year parsed as an int, newest first; for years 1990 and 2010 it returns
 * 20, so 2010 sorts ahead.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

import java.util.Comparator;

public final class DescParsedWidthComparator implements Comparator {
    public static final DescParsedWidthComparator INSTANCE = new DescParsedWidthComparator();

    public final int compare(Object listing, Object other) {
        Listing2 l1 = (Listing2)listing;
        Listing2 l2 = (Listing2)other;

        return Integer.parseInt(l2.year) - Integer.parseInt(l1.year);
    }
}
