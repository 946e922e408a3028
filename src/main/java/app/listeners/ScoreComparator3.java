/*
 * Sorts Listing2 objects by ratio1 in descending order through Double.compare, so ratios 0.8 and
 * 1.2 order as 1.2 then 0.8.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.model.Listing2;

import java.util.Comparator;

public final class ScoreComparator3 implements Comparator {

    public static final ScoreComparator3 INSTANCE = new ScoreComparator3();

    @Override
    public final int compare(Object a, Object b) {
        Listing2 item1 = (Listing2)a;
        Listing2 item2 = (Listing2)b;
        return Double.compare(item2.ratio1, item1.ratio1);
    }
}
