/*
 * Pairs a Context with a Dialog field that callers assign; nothing here creates or shows the
 * dialog.
 */
package app.education.stats;

import android.app.Dialog;
import android.content.Context;

public class DialogHolder {
    public final Context context;
    public Dialog dialog;

    public DialogHolder(Context context) {
        this.context = context;
    }
}
