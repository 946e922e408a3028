/*
 * Raw Comparator over RentTerm that puts later time values first by calling
 * b.time.compareTo(a.time). ContractFilterSheet sorts allContracts with it.
 */
package app.education.stats;

import app.model.RentTerm;

import java.util.Comparator;

public final class AreaNameComparator implements Comparator {
    public final static AreaNameComparator INSTANCE = new AreaNameComparator();
    @Override
    public final int compare(Object o1, Object o2) {
        var a = (RentTerm)o1;
        var b = (RentTerm)o2;

        return b.time.compareTo(a.time);
    }
}
