/* Stand-in for SmoothBottomBar, which no registry here serves: a plain bar that keeps the selected item and tells its listener. */
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    /** A listener that needs no word of the selection may leave this out; the bar keeps the index. */
    default boolean onItemSelect(int pos) {
        return true;
    }
}
