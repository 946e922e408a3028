/*
 * Comparator ordering Listing objects by shortCode() ascending and case-sensitively, so for ASCII
 * text "B" sorts before "a".
 */
package app.listeners;

import app.model.Listing;

import java.util.Comparator;

public final class NameComparator2 implements Comparator
{
  public static final NameComparator2 instance = new NameComparator2 ();
  
  @Override
  public final int compare(Object o1, Object o2)
  {
    Listing listing1 = (Listing) o1;
    Listing listing2 = (Listing) o2;
    
    return listing1.shortCode ().compareTo (listing2.shortCode ());
  }
}
