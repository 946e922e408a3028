package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.TempActivity;

public final class DeleteItemClickListener implements DialogInterface.OnClickListener {

    public final TempActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TempActivity activity = this.activity;
        int position = this.position;

        activity.selectedItem = activity.temp3Fragment.items.get(position);
        activity.contractStore.remove(activity.selectedItem.code);
        activity.temp3Fragment.itemsByCode.remove(activity.selectedItem.code);
        activity.temp3Fragment.items.remove(position);
        activity.temp3Fragment.refreshList();
    }

    public DeleteItemClickListener(TempActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
