/*
 * Range seekbar listener that shows the live min and max as grouped counts with a unit suffix,
 * e.g. 1200 as "1,200"; a max of exactly 5000 displays ∞ as the open top.
 */
package app.listeners;

import android.widget.TextView;

public final class PriceRangeListener2 implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
{
  public final TextView minText;
  public final TextView maxText;
  
  @Override
  public final void valueChanged(Number minValue, Number maxValue)
  {
    minText.setText (String.format ("%,d", minValue.intValue ()) + "세대");
    if (maxValue.intValue () == 5000)
      maxText.setText ("∞");
    else
      maxText.setText (String.format ("%,d", maxValue.intValue ()) + "세대");
  }
  
  public PriceRangeListener2 (TextView min, TextView max)
  {
    minText = min;
    maxText = max;
  }
}
