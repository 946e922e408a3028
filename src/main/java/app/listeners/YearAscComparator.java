/*
 * Orders Listing2 objects by year, oldest first, through the shared INSTANCE.
 */
package app.listeners;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

import java.util.Comparator;

public final class YearAscComparator implements Comparator {

    public static final YearAscComparator INSTANCE = new YearAscComparator();

    @Override
    public final int compare(final Object a, final Object b) {
        final Listing2 s1 = (Listing2) a;
        final Listing2 s2 = (Listing2) b;
        // year must parse as a decimal int: "1998" vs "2005" gives -7, and non-numeric text throws
        // NumberFormatException.
        return (Integer.parseInt(s1.year) - Integer.parseInt(s2.year));
    }
}
