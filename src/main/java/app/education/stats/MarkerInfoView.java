/*
 * Chart marker that, for the highlighted x position, averages the prices of the details whose time
 * equals that position's region string, split by two category literals. The x value indexes
 * regions. Matching entries are summed and counted into the four int fields. They are then shown
 * as two averages with their counts, plus the second average as a percentage of the first. The
 * base refreshContent runs last so the marker is laid out with the new text.
 */
package app.education.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.RentTerm;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cyletia.homefinder_direct.R;

import java.util.ArrayList;

public class MarkerInfoView extends MarkerView {

    public TextView titleView, content1View, content2View, content3View;
    public LinearLayout contentLayout;
    public ArrayList<String> regions;
    public ArrayList<RentTerm> details;
    public ArrayList<RentTerm> items;
    /**
     * Running totals for the current highlight, zeroed at the start of every refreshContent so
     * nothing carries over between highlights.
     */
    public int firstTypeCount, secondTypeCount, firstTypeSum, secondTypeSum;

    public MarkerInfoView(Context context, int layoutResource, ArrayList<String> regions, ArrayList<RentTerm> details) {
        super(context, layoutResource);
        titleView = findViewById(R.id.tvTitle);
        contentLayout = findViewById(R.id.layoutContent1);
        content1View = findViewById(R.id.tvContent1);
        content2View = findViewById(R.id.tvContent2);
        content3View = findViewById(R.id.tvContent3);
        this.regions = regions;
        this.details = details;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        firstTypeCount = 0;
        secondTypeCount = 0;
        firstTypeSum = 0;
        secondTypeSum = 0;
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        for (int a = 0; a < details.size(); a++) {
            // (int) e.getX() must be a valid index into regions. Entries whose category matches
            // neither literal are skipped and count toward neither average.
            if (details.get(a).time.equals(regions.get((int) e.getX()))) {
                switch (details.get(a).category) {
                    case "매매":
                        firstTypeSum += details.get(a).price;
                        firstTypeCount++;
                        break;
                    case "전세":
                        secondTypeSum += details.get(a).price;
                        secondTypeCount++;
                        break;
                    default:
                        break;
                }
            }
        }
        // Expects region strings of at least six characters and splits them after the fourth, so
        // "123456" is shown as "1234-56".
        titleView.setText(regions.get((int) e.getX()).substring(0, 4) + "-" + regions.get((int) e.getX()).substring(4, 6));
        // A zero count shows "-" instead of dividing, which also guards the divisions below.
        if (firstTypeCount == 0) {
            content1View.setText("-");
        } else {
            content1View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                    format("%,d", firstTypeSum / firstTypeCount), firstTypeCount));
        }
        if (secondTypeCount == 0) {
            content2View.setText("-");
        } else {
            content2View.setText(String.format(getResources().getString(R.string.txt_marker_view), String.
                    format("%,d", secondTypeSum / secondTypeCount), secondTypeCount));
        }
        if (firstTypeCount == 0 || secondTypeCount == 0) {
            content3View.setText("-");
        } else {
            // Each average is an integer division before the cast, so the ratio uses truncated
            // averages. Sums 300 and 500 over two entries each give 150 / 250 * 100, shown as
            // "60.0%".
            content3View.setText(String.format("%.1f", (double) (secondTypeSum / secondTypeCount) / (firstTypeSum / firstTypeCount) * 100) + "%");
        }
        contentLayout.setVisibility(VISIBLE);
        // MarkerView's base refreshContent measures and lays out the view, so it must come after
        // the text is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally over the point and places it just above it: a 200 by 80
        // view is offset by (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
