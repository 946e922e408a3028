/* Stand-in for SmoothBottomBar, which no registry here serves: a plain bar that keeps the selected item and tells its listener. */
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
