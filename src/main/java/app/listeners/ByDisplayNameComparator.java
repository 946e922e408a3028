/*
 * Ascending comparator over Listing objects that orders them by the natural string order of
 * shortCode().
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing;

public final class ByDisplayNameComparator implements Comparator {
    public static final ByDisplayNameComparator INSTANCE = new ByDisplayNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Listing) o1).shortCode().compareTo(((Listing) o2).shortCode());
    }
}
