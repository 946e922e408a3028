package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapActivity;

/**
 * Holds only a MapActivity reference to satisfy the c_2 interface.
 */
public final class MapActivityHolder implements me.ibrahimsn.lib.OnItemSelectedListener
{
  public final MapActivity activity;
  
  public MapActivityHolder (MapActivity parent) { activity = parent; }
}
