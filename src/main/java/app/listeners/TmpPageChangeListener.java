/*
 * Keeps the activity's three pages in step when the ViewPager selection changes. It first
 * dismisses any shown or queued snackbar. Pages 0 and 1 then reuse what they show or fetch again,
 * depending on whether the state and city spinners have moved since that page last saved their
 * positions, and they enable all spinners. Page 2 reloads its list and locks the spinners.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public class TmpPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final TmpActivity activity;

    public TmpPageChangeListener(TmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Dismiss the snackbar if it is currently shown or queued
        if (this.activity.snackbar != null && this.activity.snackbar.isShownOrQueued()) {
            this.activity.snackbar.dismiss();
        }
        switch (position) {
            case 0:
                // Page 0 only redraws markers when both spinners still match the positions it
                // saved on its last visit; otherwise it fetches apartments again.
                if (this.activity.spinnerState.getSelectedItemPosition() == this.activity.savedSpinner1Pos &&
                        this.activity.spinnerCity.getSelectedItemPosition() == this.activity.savedSpinner2Pos) {
                    this.activity.listFragment.showMarkers();
                } else {
                    this.activity.listFragment.fetchApartments();
                }
                // The positions are saved after the check, so the next visit compares against this
                // one.
                this.activity.savedSpinner1Pos = this.activity.spinnerState.getSelectedItemPosition();
                this.activity.savedSpinner2Pos = this.activity.spinnerCity.getSelectedItemPosition();

                this.activity.spinnerState.setEnabled(true);
                this.activity.spinnerCity.setEnabled(true);
                this.activity.spinnerPeriod.setEnabled(true);

                this.activity.spinnerPeriod.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.activity.auctionTabController.setExpanded(true);
                // A null adapter means the chart fragment has nothing built yet, so it fetches
                // whatever the spinners show.
                if (this.activity.chartFragment.adapter == null) {
                    this.activity.chartFragment.fetchAuctions();
                } else {
                    if (this.activity.spinnerState.getSelectedItemPosition() == this.activity.savedSpinner1PosTab2 &&
                            this.activity.spinnerCity.getSelectedItemPosition() == this.activity.savedSpinner2PosTab2) {
                        this.activity.chartFragment.updateMarkers();
                    } else {
                        this.activity.chartFragment.fetchAuctions();
                    }
                }
                // Page 1 keeps its own saved pair, so a spinner change made while on page 0 is
                // still detected here.
                this.activity.savedSpinner1PosTab2 = this.activity.spinnerState.getSelectedItemPosition();
                this.activity.savedSpinner2PosTab2 = this.activity.spinnerCity.getSelectedItemPosition();

                this.activity.spinnerState.setEnabled(true);
                this.activity.spinnerCity.setEnabled(true);
                this.activity.spinnerPeriod.setEnabled(true);

                // The period spinner is hidden only on page 1. Pages 0 and 2 make it visible
                // again.
                this.activity.spinnerPeriod.setVisibility(View.GONE);
                break;
            case 2:
                this.activity.detailFragment.reloadApartList();

                // Page 2 disables all three spinners so the selection cannot change there, and
                // pages 0 and 1 enable them again. Any position beyond 2 only dismisses the
                // snackbar.
                this.activity.spinnerState.setEnabled(false);
                this.activity.spinnerCity.setEnabled(false);
                this.activity.spinnerPeriod.setEnabled(false);

                this.activity.spinnerPeriod.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
