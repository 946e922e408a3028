/*
 * On a long press, asks in an AlertDialog whether to remove the pressed row, then styles that
 * dialog. The builder and dialog are stored on the TempActivity. The remove button gets a
 * DeleteItemClickListener holding the row's adapter position taken at press time, and cancel uses
 * the shared TempDialogDismissListener. Styling runs only after show(), because the message view
 * and buttons are looked up on the shown dialog.
 */
package app.ui.list;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.listeners.DeleteItemClickListener;
import app.listeners.TempDialogDismissListener;
import app.util.StringUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class RemoveLongClickListener implements View.OnLongClickListener {

    public final AptAdapter adapter;

    public final AptAdapter.AptViewHolder holder;

    public RemoveLongClickListener(AptAdapter aptAdapter, AptAdapter.AptViewHolder aptViewHolder) {
        this.adapter = aptAdapter;
        this.holder = aptViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        TempActivity activity = (TempActivity) this.adapter.context;
        int position = holder.getAdapterPosition();
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        activity.dialogBuilder = builder;
        String string = activity.getString(R.string.txt_dialog_remove);
        builder.setMessage(string);
        builder.setPositiveButton(activity.getString(R.string.btn_remove), new DeleteItemClickListener(activity, position));
        builder.setNegativeButton(activity.getString(R.string.btn_cancel), TempDialogDismissListener.INSTANCE);
        activity.dialog = builder.create();
        activity.dialog.show();
        TextView textView = (TextView) activity.dialog.findViewById(android.R.id.message);
        // setTextAppearance(int) exists only from API 23, so older devices keep the default look;
        // a missing message view is skipped.
        if (!(textView == null || Build.VERSION.SDK_INT < 23)) {
            textView.setTextAppearance(R.style.DialogMessageStyle);
        }

        // -1, -2 and -3 are the DialogInterface ids of the positive, negative and neutral buttons.
        // Each button found gets the same colors and, on API 23 and up, the same text style.
        Button positiveButton = activity.dialog.getButton(-1);
        if (positiveButton != null) {
            StringUtils.applyButtonColors(activity, android.R.color.transparent, positiveButton, R.color.colorAccent);
            if (Build.VERSION.SDK_INT >= 23) {
                positiveButton.setTextAppearance(R.style.DialogButtonStyle);
            }
        }
        Button negativeButton = activity.dialog.getButton(-2);
        if (negativeButton != null) {
            StringUtils.applyButtonColors(activity, android.R.color.transparent, negativeButton, R.color.colorAccent);
            if (Build.VERSION.SDK_INT >= 23) {
                negativeButton.setTextAppearance(R.style.DialogButtonStyle);
            }
        }
        Button neutralButton = activity.dialog.getButton(-3);
        if (neutralButton != null) {
            StringUtils.applyButtonColors(activity, android.R.color.transparent, neutralButton, R.color.colorAccent);
            if (Build.VERSION.SDK_INT >= 23) {
                neutralButton.setTextAppearance(R.style.DialogButtonStyle);
            }
        }
        // Returning false does not mark the long press as consumed.
        return false;
    }
}
