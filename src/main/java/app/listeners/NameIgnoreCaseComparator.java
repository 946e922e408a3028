/*
 * Orders Listing objects by shortCode() ascending while ignoring letter case, so "abc" and "ABC"
 * compare equal and keep their relative order under a stable sort.
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class NameIgnoreCaseComparator implements Comparator
{
  public static final NameIgnoreCaseComparator instance = new NameIgnoreCaseComparator ();
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    Listing listing1 = (Listing) o1;
    Listing listing2 = (Listing) o2;
    
    return listing1.shortCode ().compareToIgnoreCase (listing2.shortCode ());
  }
}
