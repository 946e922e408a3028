/*
 * Dialog button handler that only dismisses the dialog; the stateless shared INSTANCE can be
 * reused.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
	public static final DismissClickListener4 INSTANCE = new DismissClickListener4();
	@Override public final void onClick(final DialogInterface d, final int i) {
		d.dismiss();
	}
}
