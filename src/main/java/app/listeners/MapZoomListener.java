/*
 * Camera idle listener for the map list: it enforces a minimum zoom per list type before loading
 * items, and records where the camera stopped in the main activity's preferences.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;



public final class MapZoomListener implements com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
{
  public final MapListFragment owner;

  @Override
  public final void onCameraIdle()
  {
    /* 목록 종류별 최소 줌보다 작으면 그 줌으로 이동하고 안내,
    아니면 목록을 불러온 뒤 마지막 카메라 위치를 저장 */
    
    MapListFragment mlf = owner;
    // Type 0 needs zoom 12 and calls loadApts; type 1 needs zoom 9 and calls loadAuctions; any
    // other value loads nothing but still saves the position.
    int type = mlf.listType;
    
    if (type != 0)
    {
      if (type == 1)
      {
        if (mlf.googleMap.getCameraPosition ().zoom < 9)
        {
          // When the animation ends the camera goes idle again, so this listener runs once more at
          // the new zoom and loads then; for example zoom 7.5 on type 1 becomes 9.
          mlf.googleMap.animateCamera (
              CameraUpdateFactory.newLatLngZoom (
              mlf.googleMap.getCameraPosition ().target, 9));
          Toast.makeText (mlf.context,
          mlf.context.getString (R.string.toast_zoom),
          Toast.LENGTH_LONG).show ();
        }
        else
          mlf.loadAuctions ();
      }
    }
    else
    {
      if (mlf.googleMap.getCameraPosition ().zoom < 12)
      {
        mlf.googleMap.animateCamera (
            CameraUpdateFactory.newLatLngZoom (
            mlf.googleMap.getCameraPosition ().target, 12));
        Toast.makeText (mlf.context,
        mlf.context.getString (R.string.toast_zoom),
            Toast.LENGTH_LONG).show ();
      }
      else
        mlf.loadApts ();
    }
    
    final MainActivity a = (MainActivity) mlf.context;
    LatLng lastPosition = mlf.googleMap.getCameraPosition ().target;
    float lastZoom = mlf.googleMap.getCameraPosition ().zoom;
    
    // Written on every idle, including below-minimum ones; latitude and longitude are narrowed
    // from double to float to fit putFloat.
    a.prefs.edit ()
        .putFloat ("pref_last_latitude", (float) lastPosition.latitude)
        .putFloat ("pref_last_longitude", (float) lastPosition.longitude)
        .putFloat ("pref_last_zoom", lastZoom)
        .apply ();
  }
  
  public MapZoomListener (MapListFragment parent)
  {
    owner = parent;
  }
}
