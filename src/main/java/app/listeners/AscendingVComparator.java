/*
 * Orders Listing2 objects by count from smallest to largest by returning the first count minus the
 * second. One shared instance serves every caller.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Listing2;
import com.cyletia.homefinder_direct.Ui.Temp3Fragment;

public final class AscendingVComparator implements Comparator {

    public static final AscendingVComparator instance = new AscendingVComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Listing2 first = (Listing2) o1;
        Listing2 second = (Listing2)o2;
        return first.count - second.count;
    }
}
