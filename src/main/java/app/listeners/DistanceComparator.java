/*
 * Orders Listing objects by getDepositUnit, largest first: comparing 5 with 3 returns 3 - 5 = -2,
 * so 5 sorts first.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {

    public static final DistanceComparator INSTANCE = new DistanceComparator();

    @Override
    public final int compare(Object a, Object b) {
        Listing unit1 = (Listing)a;
        Listing unit2 = (Listing)b;
        return unit2.getDepositUnit() - unit1.getDepositUnit();
    }
}
