/*
 * Orders Listing2 records by their year string, highest first, comparing as text, so "2019"
 * precedes "2005" but "999" also precedes "2005".
 */
package app.listeners;

import app.model.Listing2;

import java.util.Comparator;

public final class NameDescComparator implements Comparator
{
  public static final NameDescComparator instance = new NameDescComparator ();
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    Listing2 listing1 = (Listing2) o1;
    Listing2 listing2 = (Listing2) o2;
    
    return listing2.year.compareTo (listing1.year);
  }
}
