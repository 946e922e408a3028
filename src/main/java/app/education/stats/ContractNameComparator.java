/*
 * Raw Comparator used to sort filteredContracts after each applyFilter pass. Both arguments must
 * be RentTerm or the casts throw ClassCastException.
 */
package app.education.stats;

import app.model.RentTerm;

import java.util.Comparator;

public final class ContractNameComparator implements Comparator {
    public final static ContractNameComparator INSTANCE = new ContractNameComparator();
    @Override
    public final int compare(Object o1, Object o2) {
        var a = (RentTerm)o1;
        var b = (RentTerm)o2;

        // Sorts newest time first by reversing the arguments.
        return b.time.compareTo(a.time);
    }
}
