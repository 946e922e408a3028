/*
 * Dialog button listener that finishes the main activity; the button index is ignored, so any
 * button bound to it closes the screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener
{
  public final MainActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.finish ();
  }
  
  public FinishActivityListener (MainActivity parent) { activity = parent; }
}
