/*
 * Dialog button listener that only dismisses the dialog; the static instance is shared since it
 * holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener
{
  public static final DismissDialogListener3 instance = new DismissDialogListener3 ();

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss ();
  }
}
