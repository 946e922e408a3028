/*
 * Orders RentTerm items by their time field in descending order, calling compareTo on the second
 * item so the largest time sorts first.
 */
package app.listeners;

import app.model.RentTerm;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import java.util.Comparator;

public final class DetailNameComparator implements Comparator {
    public static final DetailNameComparator INSTANCE = new DetailNameComparator();

    public final int compare(Object rent, Object other) {
        RentTerm r1 = (RentTerm)rent;
        RentTerm r2 = (RentTerm)other;

        return r2.time.compareTo(r1.time);
    }
}
