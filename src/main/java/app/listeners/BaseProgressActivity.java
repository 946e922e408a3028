/*
 * Base activity that keeps at most one toast alive and manages two loading indicators: a Dialog
 * with the Lottie layout held in a DialogHolder, and a ProgressDialog driven by string commands.
 * onCreate must run before setLoadingVisible, because onCreate creates the DialogHolder bound to
 * this activity.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.education.stats.DialogHolder;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

public class BaseProgressActivity extends AppCompatActivity {

    public Toast toast;
    public ProgressDialog progressDialog;
    public DialogHolder dialogHelper;

    public void showLongToast(String message) {

        // The previous toast is cancelled first, so a new message replaces the one on screen
        // rather than queueing behind it.
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }

        this.toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        this.toast.show();
    }

    public void showShortToast(String message) {

        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }

        this.toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        this.toast.show();
    }


    public void setLoadingVisible(boolean visible) {

        // A new Dialog is built only when none is showing and the holder's context is not a
        // TmpActivity or DetailActivity that is finishing.
        if (visible) {
            if (!(this.dialogHelper.dialog != null && this.dialogHelper.dialog.isShowing())) {
                if (!(this.dialogHelper.context instanceof TmpActivity) || !((TmpActivity) this.dialogHelper.context).isFinishing()) {
                    if (!(this.dialogHelper.context instanceof DetailActivity) || !((DetailActivity) this.dialogHelper.context).isFinishing()) {
                        this.dialogHelper.dialog = new Dialog(this.dialogHelper.context);
                        this.dialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        this.dialogHelper.dialog.setContentView(R.layout.dialog_lottie);
                        this.dialogHelper.dialog.show();
                    }
                }
            }
        } else {
            // Hiding dismisses the dialog but keeps the reference; the next show sees isShowing
            // false and builds a fresh Dialog.
            if (this.dialogHelper.dialog != null) {
                this.dialogHelper.dialog.dismiss();
            }
        }

    }

    /**
     * Accepts "show" and "dismiss"; any other string does nothing, and a null command throws
     * NullPointerException from the switch.
     */
    public void handleProgressCommand(String command) {

        switch (command) {
            case "show":

                // The ProgressDialog is created once and then reused for as long as the field
                // holds it.
                if (this.progressDialog == null) {
                    this.progressDialog = new ProgressDialog(this, R.style.NewDialog);

                    this.progressDialog.setMessage(getResources().getString(R.string.dialog_progress));
                    this.progressDialog.show();

                } else if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }

                break;

            case "dismiss":
                try {
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The field is nulled in finally, even after a failed dismiss, so the next
                    // "show" builds a new ProgressDialog.
                    this.progressDialog = null;
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        dialogHelper = new DialogHolder(this);
    }

}
