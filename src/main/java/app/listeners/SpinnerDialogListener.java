package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

import java.util.Objects;

public final class SpinnerDialogListener implements DialogInterface.OnClickListener {
    public final MapListFragment fragment;
    public final Spinner minSpinner;
    public final Spinner maxSpinner;

    public SpinnerDialogListener(MapListFragment fragment, Spinner minSpinner, Spinner maxSpinner) {
        this.fragment = fragment;
        this.minSpinner = minSpinner;
        this.maxSpinner = maxSpinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MapListFragment this$0 = this.fragment;
        Spinner minSpin = this.minSpinner;
        Spinner maxSpin = this.maxSpinner;
        // Fails fast with an NPE if the fragment reference was lost.
        Objects.requireNonNull(this$0);
        this$0.sortItems(0, 0, true);
    }
}
