/*
 * Chart marker that, for the highlighted x position, shows one average from each of two record
 * lists, chosen by the checked sort chip, plus the second as a percentage of the first. The x
 * value indexes regions. Each loop scans its list for records whose period equals that region
 * string and reads the count and average pair numbered after the checked chip. sortValueA and
 * sortValueB keep the chosen averages, and 0 means no value, which drives the final "-" checks.
 */
package app.education.stats;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.CitySchoolRecord;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;

import java.util.ArrayList;

public class SortedMarkerInfoView extends MarkerView {

    public TextView titleView, content1View, content2View, content3View;
    public LinearLayout contentLayout;
    public ArrayList<String> regions;
    public ArrayList<CitySchoolRecord> firstItems, secondItems;
    public ChipGroup sortChips;
    /**
     * Zeroed at the start of each refresh. A nonzero value means a matching record with a nonzero
     * count was found for the checked chip.
     */
    public int sortValueA, sortValueB;

    public SortedMarkerInfoView(Context context, int layoutResource, ChipGroup chips,
                                ArrayList<String> regions, ArrayList<CitySchoolRecord> firstItems,
                                ArrayList<CitySchoolRecord> secondItems) {
        super(context, layoutResource);
        titleView = findViewById(R.id.tvTitle);
        contentLayout = findViewById(R.id.layoutContent1);
        content1View = findViewById(R.id.tvContent1);
        content2View = findViewById(R.id.tvContent2);
        content3View = findViewById(R.id.tvContent3);
        this.regions = regions;
        sortChips = chips;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        sortValueA = 0;
        sortValueB = 0;
        // Region strings need at least six characters; "123456" is shown as "1234-56".
        titleView.setText(regions.get((int) e.getX()).substring(0, 4) + "-" + regions.get((int) e.getX()).substring(4, 6));

        // If several records share the period, the last match wins for both the text and
        // sortValueA.
        for (int i = 0; i < firstItems.size(); i++) {
            if (firstItems.get(i).period.equals(regions.get((int) e.getX()))) {
                // With no chip checked, ChipGroup returns View.NO_ID, which falls to default and
                // leaves both the text and the value untouched.
                switch (sortChips.getCheckedChipId()) {
                    case R.id.chip_sort1:
                        // A zero count writes "-" and leaves sortValueA as it was.
                        if (firstItems.get(i).count1 == 0) {
                            content1View.setText("-");
                        } else {
                            content1View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", firstItems.get(i).averagePrice1), firstItems.get(i).count1));
                            sortValueA = firstItems.get(i).averagePrice1;
                        }
                        break;
                    case R.id.chip_sort2:
                        if (firstItems.get(i).count2 == 0) {
                            content1View.setText("-");
                        } else {
                            content1View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", firstItems.get(i).averagePrice2), firstItems.get(i).count2));
                            sortValueA = firstItems.get(i).averagePrice2;
                        }
                        break;
                    case R.id.chip_sort3:
                        if (firstItems.get(i).count3 == 0) {
                            content1View.setText("-");
                        } else {
                            content1View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", firstItems.get(i).averagePrice3), firstItems.get(i).count3));
                            sortValueA = firstItems.get(i).averagePrice3;
                        }
                        break;
                    case R.id.chip_sort4:
                        if (firstItems.get(i).count4 == 0) {
                            content1View.setText("-");
                        } else {
                            content1View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", firstItems.get(i).averagePrice4), firstItems.get(i).count4));
                            sortValueA = firstItems.get(i).averagePrice4;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        for (int i = 0; i < secondItems.size(); i++) {
            if (secondItems.get(i).period.equals(regions.get((int) e.getX()))) {
                switch (sortChips.getCheckedChipId()) {
                    case R.id.chip_sort1:
                        if (secondItems.get(i).count1 == 0) {
                            content2View.setText("-");
                        } else {
                            content2View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", secondItems.get(i).averagePrice1), secondItems.get(i).count1));
                            sortValueB = secondItems.get(i).averagePrice1;
                        }
                        break;
                    case R.id.chip_sort2:
                        if (secondItems.get(i).count2 == 0) {
                            content2View.setText("-");
                        } else {
                            content2View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", secondItems.get(i).averagePrice2), secondItems.get(i).count2));
                            sortValueB = secondItems.get(i).averagePrice2;
                        }
                        break;
                    case R.id.chip_sort3:
                        if (secondItems.get(i).count3 == 0) {
                            content2View.setText("-");
                        } else {
                            content2View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", secondItems.get(i).averagePrice3), secondItems.get(i).count3));
                            sortValueB = secondItems.get(i).averagePrice3;
                        }
                        break;
                    case R.id.chip_sort4:
                        if (secondItems.get(i).count4 == 0) {
                            content2View.setText("-");
                        } else {
                            content2View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                                    format("%,d", secondItems.get(i).averagePrice4), secondItems.get(i).count4));
                            sortValueB = secondItems.get(i).averagePrice4;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // When no record matched or no chip was checked, content1View would otherwise keep text
        // from an earlier highlight. A zero average with a nonzero count also ends up as "-".
        if (sortValueA == 0) {
            content1View.setText("-");
        }
        // Same reset for the second list's view.
        if (sortValueB == 0) {
            content2View.setText("-");
        }
        if (sortValueA == 0 || sortValueB == 0) {
            content3View.setText("-");
        } else {
            // Computed in double from the stored averages: B = 150 and A = 250 give 60.0, shown as
            // "60.0%".
            content3View.setText(String.format("%.1f", (double) sortValueB / sortValueA * 100.0) + "%");
        }

        contentLayout.setVisibility(VISIBLE);
        // The base refreshContent measures and lays out the marker, so it must follow the text
        // updates.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred over the point and placed just above it: a 200 by 80 view is offset by (-100,
        // -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
