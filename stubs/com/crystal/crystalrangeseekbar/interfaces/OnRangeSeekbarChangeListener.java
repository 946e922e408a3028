/* Stand-in for crystalrangeseekbar, which no registry here serves: a plain range widget that keeps its values and tells its listener. */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
