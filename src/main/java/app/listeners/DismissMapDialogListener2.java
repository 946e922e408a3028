/*
 * Dismisses the dialog on any button press; one shared static instance serves every dialog, as it
 * keeps no state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissMapDialogListener2 implements DialogInterface.OnClickListener
{
  public static final DismissMapDialogListener2 instance = new DismissMapDialogListener2 ();

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss ();
  }
}
