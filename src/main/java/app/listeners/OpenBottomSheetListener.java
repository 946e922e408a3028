/*
 * Click handler that opens a fresh NearbyMapFragment bottom sheet, passing the activity's nearList
 * and selectedInfo as serializable arguments.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.education.stats.NearbyMapFragment;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

import java.util.Objects;

public final class OpenBottomSheetListener implements View.OnClickListener {
    public final DetailActivity detailActivity;

    public OpenBottomSheetListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onClick(View it) {
        Objects.requireNonNull(detailActivity);
        Bundle params = new Bundle();
        params.putSerializable("extra_near_list", detailActivity.nearList);
        params.putSerializable("extra_list_info", detailActivity.selectedInfo);
        // A new fragment is created on every click and kept in bottomSheet4, replacing the
        // previous reference; it is shown under the tag "bottom_sheet_6".
        detailActivity.bottomSheet4 = new NearbyMapFragment();
        detailActivity.bottomSheet4.setArguments(params);
        detailActivity.bottomSheet4.show(detailActivity.getSupportFragmentManager(), "bottom_sheet_6");
    }
}
