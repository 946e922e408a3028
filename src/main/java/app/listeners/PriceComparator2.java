/*
 * Orders Listing objects by supplyArea, largest first; Double.compare gives a total order, so NaN
 * values sort ahead of all numbers.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class PriceComparator2 implements Comparator
{
  public final static PriceComparator2 instance = new PriceComparator2 ();
  
  @Override
  public final int compare (Object o1, Object o2)
  {
    Listing a = (Listing) o1;
    Listing b = (Listing) o2;
    
    return Double.compare (b.supplyArea, a.supplyArea);
  }
}
