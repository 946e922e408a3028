/*
 * Holds one public static int array of 21 attribute ids in ascending order, used exactly as given
 * by whatever code reads AttrIds.attrIds.
 */
package app.ui;

public final class AttrIds {
    public static final int[] attrIds = new int[] {
            2130968579,
            2130968580,
            2130968618,
            2130968619,
            2130968637,
            2130968671,
            2130968907,
            2130969107,
            2130969501,
            2130969513,
            2130969551,
            2130969610,
            2130969661,
            2130969663,
            2130969664,
            2130969666,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969743
    };
}
