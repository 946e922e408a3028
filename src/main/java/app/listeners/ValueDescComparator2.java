package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

/**
 * Orders Listing2 records by count, largest first: with counts 3 and 7, b minus a gives 4, placing
 * 7 ahead.
 */
public final class ValueDescComparator2 implements Comparator
{
  public final static ValueDescComparator2 instance = new ValueDescComparator2 ();
  
  @Override
  public final int compare (Object o1, Object o2)
  {
    Listing2 a = (Listing2) o1;
    Listing2 b = (Listing2) o2;
    
    return b.count - a.count;
  }
}
