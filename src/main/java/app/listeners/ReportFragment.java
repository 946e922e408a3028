/*
 * Builds the report screen for the apartment held by the hosting ReportActivity: header photo and
 * prices, a building summary, area chips, period and category spinners, a bar-and-line chart, and
 * horizontal lists of contracts, nearby or similar apartments and auctions. Source data stays on
 * the activity and is reached by casting hostContext, which onAttach sets. When no periods are
 * loaded, onActivityCreated sends a request answered through ReportTimesCallback; otherwise it
 * sets up header, filters, lists and chart directly. Chip, spinner and tab events then drive
 * loadChartData, refreshContractList and updateStats or updatePeriodStats, which share
 * selectedChipId, the period range fields, category and the record lists.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

import app.education.stats.MarkerInfoView;
import app.model.Listing;
import app.model.Listing2;
import app.model.RentTerm;
import app.util.AreaFormatter;
import app.util.StringUtils;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The fragment is itself the listener for chip checks, the apt2Text click and all three spinners,
 * so onItemSelected tells the spinners apart by view id, and onClick needs no source check because
 * apt2Text is the only view registered.
 */
public class ReportFragment extends androidx.fragment.app.Fragment implements ChipGroup.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Posts ImageLoadTask when the header photo fails to load; a Handler built with no arguments
     * binds to the Looper of the thread that constructs the fragment.
     */
    public Handler uiHandler = new Handler();
    /**
     * fromOptions and toOptions hold one entry per distinct period, with the first four and next
     * two characters joined by a dot, e.g. "202301" becomes "2023.01"; chipLabels holds "<area>㎡"
     * at the index equal to chip id minus 100; the three group lists hold "23-01" style labels for
     * period indices 0–11, 12–23 and 24 onward.
     */
    public ArrayList<String> fromOptions, toOptions, chipLabels, periodGroup1Labels, periodGroup2Labels, periodGroup3Labels;
    /**
     * filteredRecords holds contracts of the chosen area inside the spinner range, any category;
     * saleRecords is the same minus "월세" contracts and is handed to the chart marker;
     * matchedRecords also matches the category and feeds the contract list and updateStats.
     */
    public ArrayList<RentTerm> filteredRecords, saleRecords, matchedRecords;
    public ApartmentAdapter aptAdapter;
    /**
     * Set in onAttach and cast to ReportActivity throughout; every method that reads activity data
     * assumes the host is that class.
     */
    public Context hostContext;
    public JSONObject reportJson;
    /**
     * Built in onCreate as the full display width by width / 1.6 and applied to photoView in
     * onCreateView, which the fragment lifecycle runs after onCreate.
     */
    public ConstraintLayout.LayoutParams imageParams;
    public Listing2 selectedListing;
    public AlertDialog dialog;
    /**
     * Each flag swallows the first onItemSelected of its spinner, which a Spinner delivers for the
     * selection it shows once an adapter is set, so the initial setup does not by itself reload
     * the chart and list.
     */
    public boolean fromSpinnerReady, toSpinnerReady, categorySpinnerReady;
    public ChipGroup sizeChipGroup;
    public TabLayout tabLayout;
    public CombinedChart chart;
    public Spinner fromSpinner, toSpinner, categorySpinner;
    public RecyclerView contractList, aptList, auctionList;
    public ImageView photoView;
    public TextView companyText, yearText, countText, parkingText, ppcText, complexText, topFloorText, bottomFloorText, heatingMethodText, heatingFuelText, aseismicText, faRatioText, blRatioText;
    public TextView areaText, priceText, ratio1Text, ratio2Text;
    public TextView cat1Text, period1Text, max1Text, avg1Text, min1Text, none1Text;
    public TextView cat2Text, period2Text, max2Text, avg2Text, min2Text, none2Text;
    public TextView cat3Text, period3Text, none3Text;
    public TextView apt1Text, apt2Text, auction2Text;
    public com.github.mikephil.charting.components.XAxis xAxis;
    public com.github.mikephil.charting.components.YAxis leftAxis;

    /**
     * Range bounds as integers comparable with Integer.parseInt(r.time), e.g. spinner text
     * "2023.01" gives 202301; setupFilters seeds them from the first and last period and
     * loadChartData rereads them from the spinners. selectedChipId is a chip id, 100 plus the area
     * index.
     */
    public int fromPeriodValue, toPeriodValue, selectedChipId;
    /**
     * Serves both as the first list index and, being a compile-time constant, as a case label for
     * the first tab position.
     */
    public static final int defaultIndex = 0;
    /**
     * Last category string picked by refreshContractList from the category spinner position;
     * updateStats falls back to "매매" while it is still null.
     */
    public String category;
    /**
     * maxCount is the tallest stacked bar from the last loadChartData; priceSum and priceCount are
     * per-period accumulators that loadChartData zeroes after each period, so they hold 0 between
     * calls.
     */
    public int maxCount, priceSum, priceCount, maxPrice, minPrice;
    public int pendingSelection;

    /**
     * Returns the width in pixels of the default display from the host's WindowManager, which the
     * apartment and auction adapters use to size their cards; requireNonNull throws if the service
     * lookup returns null.
     */
    public static int getScreenWidth(ReportFragment fragment) {
        WindowManager wm = (WindowManager) fragment.hostContext.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(wm);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Rebuilds the area chips from the activity's exclusiveAreas, one checkable chip per entry,
     * and checks the first one. Chip ids start at 100 so that id minus 100 indexes chipLabels,
     * which every chart and stats method uses to recover the selected area.
     */
    @SuppressLint({"ResourceType", "SetTextI18n"})
    public void populateChips() {
        Chip[] chips = new Chip[((ReportActivity) hostContext).exclusiveAreas.size()];

        ChipGroup.LayoutParams params = new ChipGroup.LayoutParams(
                ChipGroup.LayoutParams.WRAP_CONTENT,
                ChipGroup.LayoutParams.WRAP_CONTENT);

        // Clearing the group and chipLabels together keeps chip ids and label indices aligned when
        // the chips are rebuilt.
        sizeChipGroup.removeAllViews();
        chipLabels.clear();

        for (int i = 0; i < ((ReportActivity) hostContext).exclusiveAreas.size(); i++) {
            chips[i] = new Chip(hostContext, null);
            // Offset ids: index 2 gets id 102, and chipLabels.get(102 - 100) returns that chip's
            // area label.
            chips[i].setId(i + 100);
            chips[i].setLayoutParams(params);
            chips[i].setCheckable(true);
            chips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    hostContext.getResources().getDimensionPixelSize(R.dimen.chip_text_size));
            // label shows exclusive area + (pyeong)
            chips[i].setText(((ReportActivity) hostContext).exclusiveAreas.get(i) + "㎡ (" + AreaFormatter.toPyeongText(((ReportActivity) hostContext).exclusiveAreas.get(i)) + "P)");
            sizeChipGroup.addView(chips[i]);
            // The label keeps only the area and "㎡"; the chart and stats code strips "㎡", parses
            // the rest with Double.parseDouble and compares it with == to each contract's
            // exclusiveArea, so this text must reproduce that value exactly.
            chipLabels.add(((ReportActivity) hostContext).exclusiveAreas.get(i) + "㎡");
        }

        // react to chip selection
        sizeChipGroup.setOnCheckedChangeListener(this);

        // ensure a chip is selected by default (first)
        if (sizeChipGroup.getChildCount() > 0) {
            Chip first = (Chip) sizeChipGroup.getChildAt(0);
            // The listener was registered first, so checking chip 100 here reaches
            // onCheckedChanged and loads the chart, contract list and stats for the first area.
            first.setChecked(true);
        }
    }

    /**
     * Sets the chart's fixed look: white background, no grid, horizontal drag and X scaling only,
     * hidden description and Y axes, and a legend below the chart on the right. It keeps xAxis and
     * leftAxis in fields because loadChartData later sets the X range and the left maximum on
     * them.
     */
    public final void configureChart() {
        // Later entries are drawn over earlier ones, so the price lines sit on top of the count
        // bars.
        CombinedChart.DrawOrder[] drawOrder = {
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        };

        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawOrder(drawOrder);

        chart.setDragEnabled(true);
        chart.setScaleXEnabled(true);
        // Vertical scaling stays off so the Y range set by loadChartData, zero to twice the
        // tallest bar, is not changed by gestures.
        chart.setScaleYEnabled(false);

        chart.setPinchZoom(false);

        chart.getDescription().setEnabled(false);

        xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);

        com.github.mikephil.charting.components.AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both Y axes start at zero; the price lines are bound to the right axis and the count
        // bars use the left one.
        rightAxis.setAxisMinimum(0f);

        leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        // The axes are only hidden from view; their minimum and the left maximum still set the
        // ranges the data is scaled to.
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        com.github.mikephil.charting.components.Legend l = chart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(14f);
        l.setFormSize(8f);

        l.setXEntrySpace(8f);
    }

    /**
     * Creates the working lists, then either sets up the report at once or requests the period
     * list first, and finally adds two tabs whose selection switches the stats block between
     * updateStats and updatePeriodStats.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These lists must exist before any chip, spinner or network callback reaches the methods
        // that fill them.
        fromOptions = new ArrayList<>();
        toOptions = new ArrayList<>();
        chipLabels = new ArrayList<>();
        periodGroup1Labels = new ArrayList<>();
        periodGroup2Labels = new ArrayList<>();
        periodGroup3Labels = new ArrayList<>();
        filteredRecords = new ArrayList<>();
        saleRecords = new ArrayList<>();
        matchedRecords = new ArrayList<>();

        // With no periods yet, an empty list is stored on the activity and a high-priority POST
        // with no body parameters is sent; ReportTimesCallback gets the JSON array along with this
        // fragment, and the setup calls of the else branch do not run here.
        if (((ReportActivity) hostContext).periods == null || ((ReportActivity) hostContext).periods.size() == 0) {
            ((ReportActivity) hostContext).periods = new ArrayList<>();
            com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_period_1.php/");
            builder.setPriority(com.androidnetworking.common.Priority.HIGH);
            com.androidnetworking.common.ANRequest request = builder.build();
            ReportTimesCallback callback = new ReportTimesCallback(this);
            request.getAsJSONArray(callback);
        } else {
            // configureChart must run before any loadChartData call, since that method writes to
            // the xAxis and leftAxis fields set there.
            bindHeader();
            setupFilters();
            setupRecyclerViews();
            configureChart();
        }

        // The first tab added becomes selected; the listener is attached only after both tabs
        // exist, so that initial selection calls neither stats method.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(hostContext.getString(R.string.tab_index_1));
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(hostContext.getString(R.string.tab_index_2));
        tabLayout.addTab(secondTab);

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows price stats for the matched contracts and position 1 the
                // averages by block of months; reselecting a tab does nothing.
                switch (tab.getPosition()) {
                    case defaultIndex:
                        updateStats();
                        break;

                    case 1:
                        updatePeriodStats();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Fills the header: hides the photo when the apartment has no imagePath, otherwise loads an
     * image named by apartment.code with Glide, then writes area, price and the two ratios,
     * showing "-" for a ratio of exactly 0.0.
     */
    public final void bindHeader() {
        if (((ReportActivity) hostContext).apartment.imagePath.equals(""))
            photoView.setVisibility(View.GONE);
        else {
            // imagePath only decides whether to try; the request is keyed by apartment.code.
            // RGB_565 halves bitmap memory against ARGB_8888, and the DATA strategy caches the
            // downloaded bytes on disk.
            com.bumptech.glide.Glide.with(hostContext)
                    .load(new StringBuilder()
                            .append("https://images.example/apt/link/")
                            .append(((ReportActivity) hostContext).apartment.code)
                            .append(".jpg")
                            .toString())
                    .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                            .priority(com.bumptech.glide.Priority.HIGH))
                    .listener(new com.bumptech.glide.request.RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                         com.bumptech.glide.request.target.Target target,
                                         com.bumptech.glide.load.DataSource dataSource,
                                         boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;

                            // Returning false lets Glide put the resource into photoView itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e,
                                         Object model,
                                         com.bumptech.glide.request.target.Target target,
                                         boolean isFirstResource) {
                            // The fallback runs as ImageLoadTask posted to uiHandler rather than
                            // inside the callback; returning false keeps Glide's own failure
                            // handling for the target.
                            uiHandler.post(new ImageLoadTask(ReportFragment.this));

                            return false;
                        }
                    })
                    .into(photoView);
        }

        areaText.setText(((ReportActivity) hostContext).apartment.getAreaText());
        priceText.setText(((ReportActivity) hostContext).apartment.getPriceText());
        // A ratio of exactly 0.0 is treated as unknown.
        if (((ReportActivity) hostContext).apartment.ratio1 == 0.0)
            ratio1Text.setText("-");
        else
            ratio1Text.setText(((ReportActivity) hostContext).apartment.getRatio1Text());
        if (((ReportActivity) hostContext).apartment.ratio2 == 0.0)
            ratio2Text.setText("-");
        else
            ratio2Text.setText(((ReportActivity) hostContext).apartment.getRatio2Text());
    }

    /**
     * Derives period labels, spinner options and the default range from the activity's periods.
     * Each period must be numeric with at least six characters, and each of the three label groups
     * must end up non-empty, so at least 25 periods are needed; with fewer, the get(defaultIndex)
     * calls at the end throw IndexOutOfBoundsException.
     */
    @SuppressLint("SetTextI18n")
    public final void setupFilters() {
        // The default range is the first to the last period, e.g. "202201" and "202412" give
        // 202201 and 202412.
        fromPeriodValue = Integer.parseInt(((ReportActivity) hostContext).periods.get(defaultIndex));
        toPeriodValue = Integer.parseInt(((ReportActivity) hostContext).periods.get(((ReportActivity) hostContext).periods.size() - 1));

        for (int i = 0; i < ((ReportActivity) hostContext).periods.size(); i++) {
            // The period index picks the block: with 30 periods, indices 0–11 go to group 1, 12–23
            // to group 2 and 24–29 to group 3. Each label joins characters 2–3 and 4–5 with a
            // dash, e.g. "202301" gives "23-01".
            if (i < 12)
                periodGroup1Labels.add(new StringBuilder()
                        .append(((ReportActivity) hostContext).periods.get(i).substring(2, 4))
                        .append("-")
                        .append(((ReportActivity) hostContext).periods.get(i).substring(4, 6))
                        .toString());
            else if (i < 24)
                periodGroup2Labels.add(new StringBuilder()
                        .append(((ReportActivity) hostContext).periods.get(i).substring(2, 4))
                        .append("-")
                        .append(((ReportActivity) hostContext).periods.get(i).substring(4, 6))
                        .toString());
            else
                periodGroup3Labels.add(new StringBuilder()
                        .append(((ReportActivity) hostContext).periods.get(i).substring(2, 4))
                        .append("-")
                        .append(((ReportActivity) hostContext).periods.get(i).substring(4, 6))
                        .toString());

            // contains keeps one entry per distinct period; "202301" is added as "2023.01".
            if (!fromOptions.contains(new StringBuilder()
                    .append(((ReportActivity) hostContext).periods.get(i).substring(0, 4))
                    .append(".")
                    .append(((ReportActivity) hostContext).periods.get(i).substring(4, 6))
                    .toString()))
                fromOptions.add(new StringBuilder()
                        .append(((ReportActivity) hostContext).periods.get(i).substring(0, 4))
                        .append(".")
                        .append(((ReportActivity) hostContext).periods.get(i).substring(4, 6))
                        .toString());

            // Built the same way as fromOptions; updatePeriodStats places each contract in a block
            // by its index here, which lines up with the label groups above only while periods has
            // no repeats.
            if (!toOptions.contains(new StringBuilder()
                    .append(((ReportActivity) hostContext).periods.get(i).substring(0, 4))
                    .append(".")
                    .append(((ReportActivity) hostContext).periods.get(i).substring(4, 6))
                    .toString()))
                toOptions.add(new StringBuilder()
                        .append(((ReportActivity) hostContext).periods.get(i).substring(0, 4))
                        .append(".")
                        .append(((ReportActivity) hostContext).periods.get(i).substring(4, 6))
                        .toString());
        }

        ArrayAdapter<String> fromAdapter = new ArrayAdapter<>(hostContext, R.layout.spinner_item_2, fromOptions);
        fromAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ArrayAdapter<String> toAdapter = new ArrayAdapter<>(hostContext, R.layout.spinner_item_2, toOptions);
        toAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter.createFromResource(hostContext, R.array.category_array, R.layout.spinner_item_2);
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        fromSpinner.setAdapter(fromAdapter);
        // The defaults are set before the listener is attached; the first callback each spinner
        // still sends is absorbed by its ready flag.
        fromSpinner.setSelection(defaultIndex);
        toSpinner.setAdapter(toAdapter);
        // The to spinner starts on its last option, so the initial range covers every period.
        toSpinner.setSelection(toAdapter.getCount() - 1);
        categorySpinner.setAdapter(categoryAdapter);

        fromSpinner.setOnItemSelectedListener(this);
        toSpinner.setOnItemSelectedListener(this);
        categorySpinner.setOnItemSelectedListener(this);

        // Each block caption runs from its first to its last label, e.g. "22-01~22-12".
        period1Text.setText(new StringBuilder()
                .append(periodGroup1Labels.get(defaultIndex))
                .append("~")
                .append(periodGroup1Labels.get(periodGroup1Labels.size() - 1))
                .toString());
        period2Text.setText(new StringBuilder()
                .append(periodGroup2Labels.get(defaultIndex))
                .append("~")
                .append(periodGroup2Labels.get(periodGroup2Labels.size() - 1))
                .toString());
        period3Text.setText(new StringBuilder()
                .append(periodGroup3Labels.get(defaultIndex))
                .append("~")
                .append(periodGroup3Labels.get(periodGroup3Labels.size() - 1))
                .toString());
    }

    /**
     * Fills the building summary from the JSON object. Any exception, such as a missing key or a
     * value of the wrong type, sends control to the catch block, which overwrites every field with
     * "-" except the build year, so no field keeps a value from the failed pass.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindSummary(JSONObject json) {
        try {
            String companyRaw = json.getString("company");
            if (companyRaw.equals("")) companyText.setText("-");
            else companyText.setText(companyRaw);

            yearText.setText(((ReportActivity) hostContext).apartment.year);

            // 0 and 1 map to the two eligibility strings; any other number shows the unidentified
            // string.
            int aseInt = json.getInt("aseismic");
            if (aseInt == 0)
                aseismicText.setText(hostContext.getString(R.string.txt_repo_no_eligible));
            else if (aseInt == 1)
                aseismicText.setText(hostContext.getString(R.string.txt_repo_eligible));
            else
                aseismicText.setText(hostContext.getString(R.string.txt_repo_unidentified));

            String hm = json.getString("heating_method");
            // Known heating methods map to string resources and any other value is shown as
            // received, while an unknown heating fuel below shows "-".
            switch (hm) {
                case "개별난방": heatingMethodText.setText(hostContext.getString(R.string.txt_repo_heating_method_1)); break;
                case "지역난방": heatingMethodText.setText(hostContext.getString(R.string.txt_repo_heating_method_2)); break;
                case "중앙난방": heatingMethodText.setText(hostContext.getString(R.string.txt_repo_heating_method_3)); break;
                default: heatingMethodText.setText(hm);
            }

            String hf = json.getString("heating_fuel");
            switch (hf) {
                case "도시가스": heatingFuelText.setText(hostContext.getString(R.string.txt_repo_heating_fuel_1)); break;
                case "열병합": heatingFuelText.setText(hostContext.getString(R.string.txt_repo_heating_fuel_2)); break;
                case "전기": heatingFuelText.setText(hostContext.getString(R.string.txt_repo_heating_fuel_3)); break;
                case "LPG": heatingFuelText.setText(hostContext.getString(R.string.txt_repo_heating_fuel_4)); break;
                case "태양열": heatingFuelText.setText(hostContext.getString(R.string.txt_repo_heating_fuel_5)); break;
                case "기타": heatingFuelText.setText(hostContext.getString(R.string.txt_repo_heating_fuel_6)); break;
                default: heatingFuelText.setText("-");
            }

            // %,d groups digits with the default locale's separator, e.g. 1234 as "1,234".
            countText.setText(String.format("%,d", json.getInt("count")));

            complexText.setText(String.valueOf(json.getInt("complex")));

            int parking = json.getInt("parking_lot");
            if (parking == 0) {
                parkingText.setText("-");
                ppcText.setText("-");
            } else {
                parkingText.setText(String.format("%,d", parking));
                // Ratio of parking to count with two decimals, e.g. 1200 over 1000 gives "1.20";
                // the division is in double, so a count of 0 yields Infinity instead of an
                // exception.
                ppcText.setText(String.format("%.2f", (double) parking / json.getInt("count")));
            }

            double fa = json.getDouble("fa_ratio");
            if (fa == 0.0) faRatioText.setText("-");
            else faRatioText.setText(new StringBuilder().append((int) (fa * 100)).append("%").toString());

            double bl = json.getDouble("bl_ratio");
            if (bl == 0.0) blRatioText.setText("-");
            else blRatioText.setText(new StringBuilder().append((int) (bl * 100)).append("%").toString());

            // A floor count of 0 is treated as missing; otherwise the floor suffix resource is
            // appended.
            int topPart = json.getInt("top_part");
            if (topPart == 0) topFloorText.setText("-");
            else topFloorText.setText(new StringBuilder().append(topPart).append(hostContext.getString(R.string.txt_index_floor)).toString());

            int bottomPart = json.getInt("bottom_part");
            if (bottomPart == 0) bottomFloorText.setText("-");
            else bottomFloorText.setText(new StringBuilder().append(bottomPart).append(hostContext.getString(R.string.txt_index_floor)).toString());

        } catch (Exception e) {
            e.printStackTrace();
            companyText.setText("-");
            yearText.setText(((ReportActivity) hostContext).apartment.year);
            aseismicText.setText("-");
            heatingMethodText.setText("-");
            heatingFuelText.setText("-");
            countText.setText("-");
            complexText.setText("-");
            parkingText.setText("-");
            ppcText.setText("-");
            faRatioText.setText("-");
            blRatioText.setText("-");
            topFloorText.setText("-");
            bottomFloorText.setText("-");
        }
    }

    /**
     * Stores the context for all later casts and registers this fragment in the activity's
     * reportFragment field, so activity-side code can call back into it; a host of any other class
     * fails here with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        hostContext = context;

        ((ReportActivity) context).reportFragment = this;
    }

    /**
     * Gives each of the three lists a horizontal LinearLayoutManager; setHasFixedSize tells
     * RecyclerView that adapter changes do not alter the list's own size, and none of the lists
     * takes focus.
     */
    public final void setupRecyclerViews() {
        contractList.setHasFixedSize(true);
        contractList.setFocusable(false);
        LinearLayoutManager contractListManager = new LinearLayoutManager(hostContext);
        contractListManager.setOrientation(RecyclerView.HORIZONTAL);
        contractList.setLayoutManager(contractListManager);

        aptList.setHasFixedSize(true);
        aptList.setFocusable(false);
        LinearLayoutManager aptListManager = new LinearLayoutManager(hostContext);
        aptListManager.setOrientation(RecyclerView.HORIZONTAL);
        aptList.setLayoutManager(aptListManager);

        auctionList.setHasFixedSize(true);
        auctionList.setFocusable(false);
        LinearLayoutManager auctionListManager = new LinearLayoutManager(hostContext);
        auctionListManager.setOrientation(RecyclerView.HORIZONTAL);
        auctionList.setLayoutManager(auctionListManager);
    }

    /**
     * Shows the activity's auction list, returning early when the fragment is not attached. The
     * adapter wraps the activity's list as is, and that list must be non-null because its size is
     * read unconditionally.
     */
    @SuppressLint("SetTextI18n")
    public void showAuctions() {
        if (hostContext == null) return;

        AuctionAdapter aAdapter = new AuctionAdapter(((ReportActivity) hostContext).auctions);
        if (auctionList != null) {
            auctionList.setAdapter(aAdapter);
        }

        // An empty list shows the none label; otherwise the count is written with the cases
        // suffix, e.g. 3 auctions give "3" followed by that suffix.
        if (((ReportActivity) hostContext).auctions.size() == 0) {
            none3Text.setVisibility(View.VISIBLE);
        } else {
            auction2Text.setText(new StringBuilder()
                    .append(((ReportActivity) hostContext).auctions.size())
                    .append(hostContext.getString(R.string.txt_index_cases))
                    .toString());
        }
    }

    /**
     * Points aptList at the activity's surrounding apartments and shows the surrounding-specific
     * empty message when that list is null or empty. aptList and none2Text are shared with
     * showSimilarApartments, so each call replaces what the other showed.
     */
    public void showSurroundingApartments() {
        if (hostContext == null) return; // Fragment not attached

        aptAdapter = new ApartmentAdapter(((ReportActivity) hostContext).surroundingApartments);
        if (aptList != null) {
            aptList.setAdapter(aptAdapter);
        }

        if (((ReportActivity) hostContext).surroundingApartments == null || ((ReportActivity) hostContext).surroundingApartments.size() == 0) {
            none2Text.setText(hostContext.getString(R.string.txt_report_surrounding_none));
            none2Text.setVisibility(View.VISIBLE);
        } else {
            none2Text.setVisibility(View.GONE);
        }
    }

    /**
     * selectedChipId starts at 100, the id populateChips gives the first chip. The header image
     * size is fixed here from the window width, e.g. 1080 px wide gives 1080 by 675.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedChipId = 100;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = (int) (width / 1.6);

        imageParams = new ConstraintLayout.LayoutParams(width, height);
    }

    /**
     * Same as showSurroundingApartments but over similarApartments, with the similar-specific
     * empty message.
     */
    public void showSimilarApartments() {
        if (hostContext == null) return; // Fragment not attached

        aptAdapter = new ApartmentAdapter(((ReportActivity) hostContext).similarApartments);
        if (aptList != null) {
            aptList.setAdapter(aptAdapter);
        }

        if (((ReportActivity) hostContext).similarApartments == null || ((ReportActivity) hostContext).similarApartments.size() == 0) {
            none2Text.setText(hostContext.getString(R.string.txt_report_similar_none));
            none2Text.setVisibility(View.VISIBLE);
        } else {
            none2Text.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the contract list for the selected area, the category spinner and the range in
     * fromPeriodValue and toPeriodValue. It does not reread the period spinners, so callers run
     * loadChartData first to refresh those bounds. A selectedChipId of -1 leaves the list as it
     * is.
     */
    @SuppressLint("ResourceType")
    public final void refreshContractList() {
        if (selectedChipId == -1)
            return;

        double exclusive = Double.parseDouble(chipLabels.get(selectedChipId - 100).replace("㎡", ""));

        matchedRecords.clear();

        // Positions 0, 1 and 2 select "매매", "전세" and "월세"; any other position keeps the previous
        // category.
        switch (categorySpinner.getSelectedItemPosition()) {
            case 0:
                category = "매매";
                break;

            case 1:
                category = "전세";
                break;

            case 2:
                category = "월세";
                break;
        }

        // Bounds are inclusive: with 202301 to 202306, a contract dated "202306" is kept and one
        // dated "202307" is not.
        for (RentTerm r : ((ReportActivity) hostContext).contracts)
            if (r.exclusiveArea == exclusive && r.category.equals(category) && Integer.parseInt(r.time) >= fromPeriodValue && Integer.parseInt(r.time) <= toPeriodValue)
                matchedRecords.add(r);

        // Sorted before the adapter is built; updateStats reads this same list afterwards, and its
        // tie-breaking keeps the earliest record in this order.
        Collections.sort(matchedRecords, DescByNameComparator.INSTANCE);
        // A new adapter on every call gives the list the fresh contents of matchedRecords.
        ContractAdapter cAdapter = new ContractAdapter(matchedRecords);
        contractList.setAdapter(cAdapter);

        // The none label shows only while nothing matches.
        if (matchedRecords.size() == 0)
            none1Text.setVisibility(View.VISIBLE);
        else
            none1Text.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the chart for the selected area and the spinner range: a stacked bar per period
     * with counts of "매매" and "전세" contracts, plus up to two dashed lines on the right axis with
     * the average total price per period for each of those categories. It also updates
     * fromPeriodValue and toPeriodValue, which refreshContractList then reads.
     */
    @SuppressLint("ResourceType")
    public final void loadChartData() {
        double exclusive = Double.parseDouble(chipLabels.get(selectedChipId - 100).replace("㎡", ""));
        // Spinner text loses its dot to become comparable with contract times, e.g. "2023.01"
        // gives 202301.
        fromPeriodValue = Integer.parseInt(fromSpinner.getSelectedItem().toString().replace(".", ""));
        toPeriodValue = Integer.parseInt(toSpinner.getSelectedItem().toString().replace(".", ""));

        filteredRecords.clear();
        saleRecords.clear();

        for (RentTerm r : ((ReportActivity) hostContext).contracts) {
            int time = Integer.parseInt(r.time);

            if (r.exclusiveArea == exclusive && time >= fromPeriodValue && time <= toPeriodValue) {
                // "월세" contracts are left out of saleRecords, the list the marker view receives,
                // but stay in filteredRecords, where the bar and line loops skip them anyway.
                if (!r.category.equals("월세"))
                    saleRecords.add(r);

                filteredRecords.add(r);
            }
        }

        // Both lists are reversed relative to the activity's contract order before the loops and
        // the marker use them.
        Collections.reverse(saleRecords);
        Collections.reverse(filteredRecords);

        com.github.mikephil.charting.data.CombinedData cd = new com.github.mikephil.charting.data.CombinedData();

        ArrayList<com.github.mikephil.charting.data.BarEntry> barEntries = new ArrayList<>();
        maxCount = 0;
        // Every period gets a bar, not only those in the range; filteredRecords holds only
        // in-range contracts, so periods outside it get zero-height bars. Example: 3 "매매" and 1
        // "전세" contracts in a period give the stack [3, 1], and the total of 4 becomes maxCount if
        // it is the largest.
        for (int i = 0; i < ((ReportActivity) hostContext).periods.size(); i++) {
            int saleCount = 0, rentCount = 0;

            for (int j = 0; j < filteredRecords.size(); j++) {
                if (((ReportActivity) hostContext).periods.get(i).equals(filteredRecords.get(j).time) && filteredRecords.get(j).category.equals("매매"))
                    saleCount++;
                if (((ReportActivity) hostContext).periods.get(i).equals(filteredRecords.get(j).time) && filteredRecords.get(j).category.equals("전세"))
                    rentCount++;
            }

            // The period string is stored as the entry's data object alongside the stack values.
            barEntries.add(new com.github.mikephil.charting.data.BarEntry(i,
                    new float[]{saleCount, rentCount}
                    , ((ReportActivity) hostContext).periods.get(i)
            ));

            if (saleCount + rentCount > maxCount)
                maxCount = saleCount + rentCount;
        }

        com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(barEntries, "");
        barDataSet.setColors(Color.parseColor("#BACFDD"), Color.parseColor("#D1DFE8"));
        barDataSet.setStackLabels(new String[]{hostContext.getString(R.string.txt_graph_count_sale), hostContext.getString(R.string.txt_graph_count_rent)});
        barDataSet.setValueTextSize(AreaFormatter.toPixels(hostContext, 12));

        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSets);
        // Half a unit of padding on each side keeps the first and last bars whole, e.g. 24 periods
        // span -0.5 to 23.5.
        xAxis.setAxisMinimum(barData.getXMin() - 0.5f);
        xAxis.setAxisMaximum(barData.getXMax() + 0.5f);
        barData.setDrawValues(false);

        StringUtils.setupXAxisLabels(barDataSet, chart.getXAxis());

        // CombinedData keeps bar and line data in separate slots, so setting the line data later
        // does not remove the bars.
        cd.setData(barData);
        cd.notifyDataChanged();

        com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData();
        // Pass 0 builds the "매매" average line and pass 1 the "전세" one; a line is added only when
        // at least one period has data.
        for (int k = 0; k < 2; k++) {
            ArrayList<com.github.mikephil.charting.data.Entry> priceEntries = new ArrayList<>();

            final com.github.mikephil.charting.components.YAxis.AxisDependency axisDependency = com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT;

            if (k == 0) {
                for (int i = 0; i < ((ReportActivity) hostContext).periods.size(); i++) {
                    for (int j = 0; j < filteredRecords.size(); j++) {
                        if (((ReportActivity) hostContext).periods.get(i).equals(filteredRecords.get(j).time) && filteredRecords.get(j).category.equals("매매")) {
                            priceSum += filteredRecords.get(j).calcTotalPrice();
                            priceCount++;

                            if (maxPrice < filteredRecords.get(j).calcTotalPrice())
                                maxPrice = filteredRecords.get(j).calcTotalPrice();
                            if (minPrice > filteredRecords.get(j).calcTotalPrice())
                                minPrice = filteredRecords.get(j).calcTotalPrice();
                        }
                    }

                    // Points exist only for periods with contracts, and the average uses integer
                    // division, e.g. 50000, 52000 and 53000 give 155000 / 3 = 51666.
                    if (priceCount != 0)
                        priceEntries.add(new com.github.mikephil.charting.data.Entry(i, priceSum / priceCount, ((ReportActivity) hostContext).periods.get(i)));

                    // Resetting after each period keeps every average limited to its own period's
                    // contracts.
                    priceSum = priceCount = 0;
                }

                if (priceEntries.size() > 0) {
                    LineDataSet lineDataSet = new LineDataSet(priceEntries, hostContext.getString(R.string.txt_graph_avg_sale));

                    lineDataSet.setValueTextSize(AreaFormatter.toPixels(hostContext, 12));
                    lineDataSet.setColor(Color.parseColor("#022C48")); // 색상
                    lineDataSet.setCircleColor(Color.parseColor("#022C48"));
                    lineDataSet.setValueTextColor(Color.parseColor("#022C48"));
                    // The lines depend on the right axis so price values do not share the count
                    // scale of the bars.
                    lineDataSet.setAxisDependency(axisDependency);
                    lineDataSet.enableDashedLine(10, 5, 0);
                    lineDataSet.enableDashedHighlightLine(10, 5, 0);
                    StringUtils.addLineDataSet(lineDataSet, 1.8f, 4f, lineData, lineDataSet);
                }
            } else {
                for (int i = 0; i < ((ReportActivity) hostContext).periods.size(); i++) {
                    for (int j = 0; j < filteredRecords.size(); j++) {
                        if (((ReportActivity) hostContext).periods.get(i).equals(filteredRecords.get(j).time) && filteredRecords.get(j).category.equals("전세")) {
                            priceSum += filteredRecords.get(j).calcTotalPrice();
                            priceCount++;
                        }
                    }

                    if (priceCount != 0)
                        priceEntries.add(new com.github.mikephil.charting.data.Entry(i, priceSum / priceCount, ((ReportActivity) hostContext).periods.get(i)));

                    priceSum = priceCount = 0;
                }

                if (priceEntries.size() > 0) {
                    LineDataSet lineDataSet = new LineDataSet(priceEntries, hostContext.getString(R.string.txt_graph_avg_rent));

                    lineDataSet.setValueTextSize(AreaFormatter.toPixels(hostContext, 12));
                    lineDataSet.setColor(Color.parseColor("#034878")); // 색상
                    lineDataSet.setCircleColor(Color.parseColor("#034878"));
                    lineDataSet.setValueTextColor(Color.parseColor("#034878"));
                    lineDataSet.setAxisDependency(axisDependency);
                    lineDataSet.enableDashedLine(10, 5, 0);
                    lineDataSet.enableDashedHighlightLine(10, 5, 0);
                    StringUtils.addLineDataSet(lineDataSet, 1.8f, 4f, lineData, lineDataSet);
                }
            }
        }

        cd.setData(lineData);
        cd.notifyDataChanged();

        // The marker gets the full period list and the saleRecords built above.
        MarkerInfoView mv = new MarkerInfoView(hostContext, R.layout.custom_marker_view, ((ReportActivity) hostContext).periods, saleRecords);

        mv.setChartView(chart);
        chart.setMarker(mv);

        // Setting the left axis maximum before setData makes the new data scale to it; using twice
        // the largest bar total leaves room above the bars for the price lines on the right axis.
        leftAxis.setAxisMaximum(maxCount * 2);
        chart.setData(cd);

        // invalidate redraws with the new data and animateY replays the vertical build-up over
        // 1500 ms.
        chart.invalidate();
        chart.animateY(1500);
    }

    /**
     * Inflates the report layout and binds every view field; photoView takes the imageParams
     * computed in onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(hostContext).inflate(R.layout.fragment_report_1, container, false);

        photoView = v.findViewById(R.id.imageView);
        photoView.setLayoutParams(imageParams);
        sizeChipGroup = v.findViewById(R.id.chipGroup);
        tabLayout = v.findViewById(R.id.layout_tab);
        chart = v.findViewById(R.id.combinedChart);
        fromSpinner = v.findViewById(R.id.spinner_1);
        toSpinner = v.findViewById(R.id.spinner_2);
        categorySpinner = v.findViewById(R.id.spinner_3);
        contractList = v.findViewById(R.id.rv_contract);
        aptList = v.findViewById(R.id.rv_apart);
        auctionList = v.findViewById(R.id.rv_auction);

        companyText = v.findViewById(R.id.tv_company);
        yearText = v.findViewById(R.id.tv_year);
        countText = v.findViewById(R.id.tv_count);
        parkingText = v.findViewById(R.id.tv_parking);
        ppcText = v.findViewById(R.id.tv_ppc);
        complexText = v.findViewById(R.id.tv_complex);
        topFloorText = v.findViewById(R.id.tv_topPart);
        bottomFloorText = v.findViewById(R.id.tv_bottomPart);
        heatingMethodText = v.findViewById(R.id.tv_method);
        heatingFuelText = v.findViewById(R.id.tv_fuel);
        faRatioText = v.findViewById(R.id.tv_faRatio);
        blRatioText = v.findViewById(R.id.tv_blRatio);
        aseismicText = v.findViewById(R.id.tv_aseismic);
        areaText = v.findViewById(R.id.tv_area);
        priceText = v.findViewById(R.id.tv_price);
        ratio1Text = v.findViewById(R.id.tv_ratio1);
        ratio2Text = v.findViewById(R.id.tv_ratio2);

        cat1Text = v.findViewById(R.id.tv_cat1);
        cat2Text = v.findViewById(R.id.tv_cat2);
        cat3Text = v.findViewById(R.id.tv_cat3);
        period1Text = v.findViewById(R.id.tv_period1);
        period2Text = v.findViewById(R.id.tv_period2);
        period3Text = v.findViewById(R.id.tv_period3);
        max1Text = v.findViewById(R.id.tv_max1);
        max2Text = v.findViewById(R.id.tv_max2);
        avg1Text = v.findViewById(R.id.tv_avg1);
        avg2Text = v.findViewById(R.id.tv_avg2);
        min1Text = v.findViewById(R.id.tv_min1);
        min2Text = v.findViewById(R.id.tv_min2);
        none1Text = v.findViewById(R.id.tv_none1);
        none2Text = v.findViewById(R.id.tv_none2);
        none3Text = v.findViewById(R.id.tv_none3);
        apt1Text = v.findViewById(R.id.tv_apt1);
        apt2Text = v.findViewById(R.id.tv_apt2);
        auction2Text = v.findViewById(R.id.tv_auction2);

        apt2Text.setOnClickListener(this);

        return v;
    }

    /**
     * Shows maximum, average and minimum prices for matchedRecords, so it must run after
     * refreshContractList. Maximum and minimum are chosen by calcTotalPrice with strict
     * comparisons, so on ties the first record in the list wins; the figures shown for them come
     * from the price and payment fields.
     */
    @SuppressLint({"ResourceType", "DefaultLocale"})
    public final void updateStats() {
        if (category == null) category = "매매";

        RentTerm maxRecord = null, minRecord = null;
        int avgTotal = 0, avgCount = 0;

        // Example: totals 40000, 45000 and 42000 give a maximum of 45000, a minimum of 40000 and
        // an average of 127000 / 3 = 42333 by integer division.
        for (int i = 0; i < matchedRecords.size(); i++) {
            avgCount++;
            avgTotal += matchedRecords.get(i).calcTotalPrice();

            if (maxRecord == null)
                maxRecord = matchedRecords.get(i);
            else if (maxRecord.calcTotalPrice() < matchedRecords.get(i).calcTotalPrice())
                maxRecord = matchedRecords.get(i);

            if (minRecord == null)
                minRecord = matchedRecords.get(i);
            else if (minRecord.calcTotalPrice() > matchedRecords.get(i).calcTotalPrice())
                minRecord = matchedRecords.get(i);
        }

        cat1Text.setText(hostContext.getString(R.string.txt_max_price));
        cat2Text.setText(hostContext.getString(R.string.txt_avg_price));
        cat3Text.setText(hostContext.getString(R.string.txt_min_price));
        // Hiding these captions makes period1Text.isShown() false, the check the spinner and chip
        // handlers use to pick updateStats as the visible tab.
        period1Text.setVisibility(View.GONE);
        period2Text.setVisibility(View.GONE);
        period3Text.setVisibility(View.GONE);

        if (minRecord != null && maxRecord != null) {
            // "월세" rows show price and payment together through the mma2 format and have no
            // average; other categories show a single price through mma1.
            if (category.equals("월세")) {
                max1Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma2),
                        String.format("%,d", maxRecord.price),
                        String.format("%,d", maxRecord.payment)));
                avg1Text.setText("-");
                min1Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma2),
                        String.format("%,d", minRecord.price),
                        String.format("%,d", minRecord.payment)));
            } else {
                max1Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma1), String.format("%,d", maxRecord.price)));
                avg1Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma1), String.format("%,d", avgTotal / avgCount)));
                min1Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma1), String.format("%,d", minRecord.price)));
            }

            // The time "202305" is shown as "2023-05", next to the floor with the floor suffix.
            max2Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma3),
                    new StringBuilder()
                            .append(maxRecord.time.substring(0, 4))
                            .append("-")
                            .append(maxRecord.time.substring(4, 6))
                            .toString(),
                    new StringBuilder()
                            .append(maxRecord.floor)
                            .append(hostContext.getString(R.string.txt_index_floor))
                            .toString()
            ));

            // The middle line names the selected area label and how many contracts were averaged.
            avg2Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma4),
                    chipLabels.get(selectedChipId - 100),
                    avgCount));

            min2Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma3),
                    new StringBuilder()
                            .append(minRecord.time.substring(0, 4))
                            .append("-")
                            .append(minRecord.time.substring(4, 6))
                            .toString(),
                    new StringBuilder()
                            .append(minRecord.floor)
                            .append(hostContext.getString(R.string.txt_index_floor))
                            .toString()
            ));
        } else {
            // With no matches every price field shows "-" and the count line reports 0 for the
            // selected area.
            max1Text.setText("-");
            avg1Text.setText("-");
            min1Text.setText("-");
            max2Text.setText("-");
            avg2Text.setText(String.format(hostContext.getString(R.string.txt_repo_mma4), chipLabels.get(selectedChipId - 100), 0));
            min2Text.setText("-");
        }
    }

    /**
     * Compares average prices across three blocks of months for the selected area and the category
     * spinner, ignoring the period spinners. A contract's block comes from its index in toOptions,
     * 0–11, 12–23 or 24 onward, matching the captions from setupFilters. The upper fields show
     * each block's mean followed by "만원", and the lines beneath show each block's change against
     * the previous block with its count.
     */
    @SuppressLint({"ResourceType", "DefaultLocale", "SetTextI18n"})
    public final void updatePeriodStats() {
        double exclusive = Double.parseDouble(chipLabels.get(selectedChipId - 100).replace("㎡", ""));

        cat1Text.setText(hostContext.getString(R.string.txt_period1));
        cat2Text.setText(hostContext.getString(R.string.txt_period2));
        cat3Text.setText(hostContext.getString(R.string.txt_period3));
        // Showing the captions makes period1Text.isShown() true, which routes chip and category
        // changes to this method.
        period1Text.setVisibility(View.VISIBLE);
        period2Text.setVisibility(View.VISIBLE);
        period3Text.setVisibility(View.VISIBLE);

        int periodPriceSum1 = 0, periodPriceSum2 = 0, periodPriceSum3 = 0;
        int periodPriceCount1 = 0, periodPriceCount2 = 0, periodPriceCount3 = 0;

        for (RentTerm r : ((ReportActivity) hostContext).contracts) {
            // "월세" contracts never count here, and the category must equal the spinner's displayed
            // text exactly; the averages use the price field, whereas the chart uses
            // calcTotalPrice.
            if (r.exclusiveArea == exclusive && !r.category.equals("월세")) {
                if (r.category.equals(categorySpinner.getSelectedItem().toString())) {
                    // The index in toOptions decides the year block, the same 12 and 24 splits
                    // used for the period labels. A month missing from toOptions (-1) counts in no
                    // block.
                    int timeIndex = toOptions.indexOf(new StringBuilder().append(r.time.substring(0, 4)).append(".").append(r.time.substring(4, 6)).toString());
                    if (timeIndex == -1) continue;

                    if (timeIndex < 12) {
                        periodPriceSum1 += r.price;
                        periodPriceCount1++;
                    } else if (timeIndex < 24) {
                        periodPriceSum2 += r.price;
                        periodPriceCount2++;
                    } else {
                        periodPriceSum3 += r.price;
                        periodPriceCount3++;
                    }
                }

            }
        }

        // When the spinner shows "월세" no contract can have matched, so every field is set to "-".
        if (categorySpinner.getSelectedItem().toString().equals("월세")) {
            max1Text.setText("-");
            max2Text.setText("-");
            avg1Text.setText("-");
            avg2Text.setText("-");
            min1Text.setText("-");
            min2Text.setText("-");
        } else {
            // An empty block shows "-"; otherwise its mean is truncated, e.g. a sum of 150000 over
            // 3 gives "50,000" followed by "만원".
            if (periodPriceCount1 == 0) {
                max1Text.setText("-");
            } else {
                max1Text.setText(new StringBuilder()
                        .append(String.format("%,d", (int) (periodPriceSum1 / periodPriceCount1)))
                        .append("만원")
                        .toString());
            }

            if (periodPriceCount2 == 0) {
                avg1Text.setText("-");
            } else {
                avg1Text.setText(new StringBuilder()
                        .append(String.format("%,d", (int) (periodPriceSum2 / periodPriceCount2)))
                        .append("만원")
                        .toString());
            }

            if (periodPriceCount3 == 0) {
                min1Text.setText("-");
            } else {
                min1Text.setText(new StringBuilder()
                        .append(String.format("%,d", (int) (periodPriceSum3 / periodPriceCount3)))
                        .append("만원")
                        .toString());
            }

            // The first block has no earlier block to compare with, so its change is shown as "-"
            // and only its count varies.
            max2Text.setText(new StringBuilder().append("(  -  / ").append(periodPriceCount1).append("건)").toString());

            if (periodPriceCount1 == 0 || periodPriceCount2 == 0) {
                avg2Text.setText(new StringBuilder()
                        .append("(  -  / ")
                        .append(periodPriceCount2)
                        .append("건)").toString());
            } else {
                // Percent change of block 2 over block 1, e.g. means 50000 and 55000 give (55000 /
                // 50000 - 1) × 100 = "10.00"; if either block is empty, "-" is shown with block
                // 2's count instead.
                avg2Text.setText(new StringBuilder().append("(")
                        .append(String.format("%.2f", (((double) periodPriceSum2 / periodPriceCount2) / ((double) periodPriceSum1 / periodPriceCount1) - 1) * 100)).append("% / ")
                        .append(periodPriceCount2).append("건)")
                        .toString());
            }

            if (periodPriceCount2 == 0 || periodPriceCount3 == 0) {
                min2Text.setText(new StringBuilder()
                        .append("(  -  / ")
                        .append(periodPriceCount3)
                        .append("건)").toString());
            } else {
                // The same change computed for block 3 against block 2.
                min2Text.setText(new StringBuilder().append("(")
                        .append(String.format("%.2f", (((double) periodPriceSum3 / periodPriceCount3) / ((double) periodPriceSum2 / periodPriceCount2) - 1) * 100)).append("% / ")
                        .append(periodPriceCount3).append("건)")
                        .toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles the apartment list between the surrounding and similar sets, using apt1Text's
     * current text as the state: when it reads header3, the labels swap and the similar set is
     * shown or fetched; otherwise the labels swap back and the surrounding set is shown.
     */
    @Override
    public void onClick(View view) {
        if (apt1Text.getText().toString().equals(hostContext.getString(R.string.txt_repo_header3))) {
            apt1Text.setText(hostContext.getString(R.string.txt_repo_header4));
            apt2Text.setText(hostContext.getString(R.string.txt_repo_header3));

            if (((ReportActivity) hostContext).similarApartments == null) {
                // request apartments of similar size (±20% households) near the current one
                ReportActivity activity = (ReportActivity) hostContext;
                // The list is created before the request goes out, so a second tap finds it
                // non-null and calls showSimilarApartments instead of sending another request,
                // showing it empty until ReportListCallback2 handles the response.
                activity.similarApartments = new ArrayList<>();
                double households = activity.apartment.household;
                com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_similar.php/");
                builder.addBodyParameter("lat", activity.apartment.getLatLng().latitude + "");
                builder.addBodyParameter("lng", activity.apartment.getLatLng().longitude + "");
                // Household bounds are truncated to int, e.g. 1000 households give 800 and 1200;
                // coordinates and year are sent as strings.
                builder.addBodyParameter("min_hold", "" + (int) (0.8 * households));
                builder.addBodyParameter("max_hold", "" + (int) (households * 1.2));
                builder.addBodyParameter("year", activity.apartment.year + "");
                builder.setPriority(com.androidnetworking.common.Priority.HIGH);
                builder.build().getAsObjectList(Listing2.class, new ReportListCallback2(activity));
            } else
                showSimilarApartments();
        } else {
            apt1Text.setText(hostContext.getString(R.string.txt_repo_header3));
            apt2Text.setText(hostContext.getString(R.string.txt_repo_header4));

            showSurroundingApartments();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Routes every spinner change after the first per spinner. A from or to change reloads the
     * chart first, since that call rereads the range into fromPeriodValue and toPeriodValue, then
     * the contract list, then price stats only on tab 0; period stats ignore the range and are not
     * refreshed. A category change skips the chart, whose bars and lines do not depend on it, and
     * refreshes whichever stats tab is showing.
     */
    @Override
    public void onItemSelected(AdapterView<?> p, View v, int posn, long id) {
        switch (p.getId()) {
            case R.id.spinner_1:
                if (!fromSpinnerReady)
                    fromSpinnerReady = true;
                else {
                    loadChartData();
                    refreshContractList();

                    if (!period1Text.isShown())
                        updateStats();
                }
                break;

            case R.id.spinner_2:
                if (!toSpinnerReady)
                    toSpinnerReady = true;
                else {
                    loadChartData();
                    refreshContractList();

                    if (!period1Text.isShown())
                        updateStats();
                }
                break;

            case R.id.spinner_3:
                if (!categorySpinnerReady)
                    categorySpinnerReady = true;
                else {
                    refreshContractList();

                    if (!period1Text.isShown())
                        updateStats();
                    else
                        updatePeriodStats();
                }
                break;
        }
    }

    /**
     * Checking a chip reloads the chart, contract list and visible stats for its area, in that
     * order so the range fields are current. An id of -1, sent when the group has no checked chip,
     * is ignored and selectedChipId keeps its last value.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int id) {
        if (id != -1) {
            selectedChipId = id;

            loadChartData();
            refreshContractList();

            if (!period1Text.isShown())
                updateStats();
            else
                updatePeriodStats();
        }
    }

    /**
     * Binds apartment cards from a Listing2 list held as given. Card width is half the screen
     * width minus 48dp, and the thumbnail height is that width divided by 1.5.
     */
    public class ApartmentAdapter extends RecyclerView.Adapter {

        public ReportFragment reportFragment = ReportFragment.this;
        public List<Listing2> apartmentItems;
        public ConstraintLayout.LayoutParams cardLayoutParams;

        public ApartmentAdapter(List<Listing2> apartmentItems) {
            this.apartmentItems = apartmentItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // cards take half the screen width minus a 48dp margin
            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    48, hostContext.getResources().getDisplayMetrics());
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_primary_2, viewGroup, false);
            // Example: a 1080 px screen at density 3 has a 144 px margin, so cards are (1080 -
            // 144) / 2 = 468 px wide and thumbnails 312 px tall.
            view.getLayoutParams().width = (int) ((getScreenWidth(ReportFragment.this) - margin) / 2.0);

            // Extract the width and set the height
            cardLayoutParams = new ConstraintLayout.LayoutParams(view.getLayoutParams().width, (int) (view.getLayoutParams().width / 1.5));

            // cardLayoutParams must be assigned before the holder is built, because the
            // ApartmentViewHolder constructor applies it to the thumbnail.
            return new ApartmentViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
            ApartmentViewHolder holder = (ApartmentViewHolder) viewHolder;
            Listing2 listing = apartmentItems.get(pos);

            // An empty imagePath shows the no-image label over a fixed placeholder image;
            // otherwise the image is named by the listing's code, and ImageLoadListener receives
            // this adapter, the position and the holder.
            if (listing.imagePath.equals("")) {
                holder.noImageText.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(hostContext)
                        .load("https://images.example/apt/link/SE003575.jpg")
                        .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                .priority(com.bumptech.glide.Priority.HIGH))
                        .into(holder.thumbnail);
            } else {
                holder.noImageText.setVisibility(View.GONE);

                com.bumptech.glide.Glide.with(hostContext)
                        .load(new StringBuilder()
                                .append("https://images.example/apt/link/")
                                .append(apartmentItems.get(pos).code)
                                .append(".jpg")
                                .toString())
                        .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                .priority(com.bumptech.glide.Priority.HIGH))
                        .listener(new ImageLoadListener(this, pos, holder))
                        .into(holder.thumbnail);
            }

            // A new click listener is attached on every bind, so a recycled holder never keeps the
            // previous item's listener.
            holder.itemView.setOnClickListener(new ShareDialogClickListener(this, holder));
            holder.priceText.setText(listing.getPriceText());
            // The title reads the name then the year in parentheses, e.g. name "A" and year 2010
            // give "A (2010)".
            holder.titleText.setText(new StringBuilder()
                    .append(listing.name)
                    .append(" (")
                    .append(listing.year)
                    .append(")")
                    .toString());
            holder.areaText.setText(listing.getAreaText());
            holder.ratio1Text.setText(listing.getRatio2Text());
            holder.ratio2Text.setText(listing.getRatio1Text());
        }

        @Override
        public int getItemCount() {
            return apartmentItems.size();
        }

        public class ApartmentViewHolder extends RecyclerView.ViewHolder {

            public TextView noImageText, titleText, priceText, areaText, ratio1Text, ratio2Text;
            public ImageView thumbnail;

            /**
             * Looks up the card's views and sizes the thumbnail from the adapter's
             * cardLayoutParams.
             */
            public ApartmentViewHolder(View v) {
                super(v);

                thumbnail = v.findViewById(R.id.iv_thumbnail);
                thumbnail.setLayoutParams(cardLayoutParams);
                noImageText = v.findViewById(R.id.tv_no_image);
                titleText = v.findViewById(R.id.tv_title);
                priceText = v.findViewById(R.id.tv_price);
                areaText = v.findViewById(R.id.tv_area);
                ratio1Text = v.findViewById(R.id.tv_ratio1);
                ratio2Text = v.findViewById(R.id.tv_ratio2);
            }
        }
    }

    /**
     * Binds auction cards from a Listing list held as given, sized the same way as the apartment
     * cards. An empty tradeType selects the placeholder image; otherwise the image is named by the
     * listing's status field.
     */
    public class AuctionAdapter extends RecyclerView.Adapter {

        public ReportFragment reportFragment = ReportFragment.this;
        public List<Listing> auctionItems;
        public ConstraintLayout.LayoutParams cardLayoutParams;

        public AuctionAdapter(List<Listing> auctionItems) {
            this.auctionItems = auctionItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // cards take half the screen width minus a 48dp margin
            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    48, hostContext.getResources().getDisplayMetrics());
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_flat_auction_1, viewGroup, false);
            view.getLayoutParams().width = (int) ((getScreenWidth(ReportFragment.this) - margin) / 2.0);

            // Extract the width and set the height
            cardLayoutParams = new ConstraintLayout.LayoutParams(view.getLayoutParams().width, (int) (view.getLayoutParams().width / 1.5));

            // As in the apartment adapter, cardLayoutParams must be set before the holder
            // constructor reads it.
            return new AuctionViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
            AuctionViewHolder holder = (AuctionViewHolder) viewHolder;
            Listing listing = auctionItems.get(pos);

            // The click listener is set on every bind, before any field is filled.
            holder.itemView.setOnClickListener(new AuctionDialogClickListener(this, holder));

            if (listing.tradeType.equals("")) {
                holder.noImageText.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(hostContext)
                        .load("https://images.example/apt/link/SE003575.jpg")
                        .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                .priority(com.bumptech.glide.Priority.HIGH))
                        .into(holder.thumbnail);
            } else {
                holder.noImageText.setVisibility(View.GONE);

                com.bumptech.glide.Glide.with(hostContext)
                        .load(new StringBuilder()
                                .append("https://images.example/apt/link/")
                                .append(auctionItems.get(pos).status)
                                .append(".jpg")
                                .toString())
                        .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                .priority(com.bumptech.glide.Priority.HIGH))
                        .listener(new ImageLoadListener2(this, pos, holder))
                        .into(holder.thumbnail);
            }

            // The title shows the street followed by the address in parentheses.
            holder.titleText.setText(new StringBuilder()
                    .append(listing.street)
                    .append(" (")
                    .append(listing.address)
                    .append(")")
                    .toString());
            holder.dateText.setText(listing.shortCode());
            holder.exclusiveAreaText.setText(listing.exclusiveAreaText());
            holder.categoryText.setText(listing.parkingInfo + " (" + (int) ((double) listing.getDepositUnit() / listing.getPriceUnit() * 100) + "%)");
            holder.categoryText.setText(listing.parkingInfo);
            holder.appraisedPriceText.setText(listing.getPriceText());
            holder.minimumPriceText.setText(listing.getDepositText());

            // A supply area of 0.0 shows the padded none string instead of a value.
            if (listing.supplyArea == 0.0)
                holder.totalAreaText.setText(new StringBuilder()
                        .append("     ")
                        .append(hostContext.getString(R.string.txt_card_none))
                        .append("     ")
                        .toString());
            else
                holder.totalAreaText.setText(listing.supplyAreaText());
        }

        @Override
        public int getItemCount() {
            return auctionItems.size();
        }

        public class AuctionViewHolder extends RecyclerView.ViewHolder {

            public TextView noImageText,
                    titleText,
                    dateText,
                    categoryText,
                    exclusiveAreaText,
                    totalAreaText,
                    appraisedPriceText,
                    minimumPriceText;
            public ImageView thumbnail;

            public AuctionViewHolder(View v) {
                super(v);

                thumbnail = v.findViewById(R.id.iv_thumbnail);
                thumbnail.setLayoutParams(cardLayoutParams);
                noImageText = v.findViewById(R.id.tv_no_image);
                titleText = v.findViewById(R.id.tv_title);
                dateText = v.findViewById(R.id.tv_date);
                categoryText = v.findViewById(R.id.tv_cat);
                exclusiveAreaText = v.findViewById(R.id.tv_area1);
                totalAreaText = v.findViewById(R.id.tv_area2);
                appraisedPriceText = v.findViewById(R.id.tv_price1);
                minimumPriceText = v.findViewById(R.id.tv_price2);
            }
        }
    }

    /**
     * Binds contract rows from the given list held as given, so refreshContractList passes
     * matchedRecords straight in.
     */
    public class ContractAdapter extends RecyclerView.Adapter {

        public List<RentTerm> records;

        public ContractAdapter(List<RentTerm> records) {
            this.records = records;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_ctr, viewGroup, false);

            return new ContractViewHolder(view);

        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
            ContractViewHolder holder = (ContractViewHolder) viewHolder;
            final RentTerm rec = records.get(pos);
            // Every bind sets fresh layout params, so a recycled row never keeps margins from
            // another position. The ends get 8dp outer margins and rows sit 4dp apart; at density
            // 2.75, 8dp is 22 px and 4dp is 11 px. A single-row list takes the first-row branch,
            // so its right margin is 4dp.
            ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);

            if (pos == 0) {
                int leadingDp = (int) (8 * hostContext.getResources().getDisplayMetrics().density);
                lp.setMargins(leadingDp, 0, leadingDp / 2, 0);
                holder.itemView.setLayoutParams(lp);
            } else if (pos == records.size() - 1) {
                int trailingDp = (int) (8 * hostContext.getResources().getDisplayMetrics().density);
                lp.setMargins(0, 0, trailingDp, 0);
                holder.itemView.setLayoutParams(lp);
            } else {
                int marginDp = (int) (4 * hostContext.getResources().getDisplayMetrics().density);
                lp.setMargins(0, 0, marginDp, 0);
                holder.itemView.setLayoutParams(lp);
            }

            // The time "202305" is shown as "2023-05".
            holder.timeText.setText(rec.time.substring(0, 4) + "-" + rec.time.substring(4, 6));

            // The three category strings map to display resources; any other value leaves the text
            // untouched.
            switch (rec.category) {
                case "매매":
                    holder.categoryText.setText(hostContext.getString(R.string.txt_list_ctr_cat_1));
                    break;
                case "전세":
                    holder.categoryText.setText(hostContext.getString(R.string.txt_list_ctr_cat_2));
                    break;
                case "월세":
                    holder.categoryText.setText(hostContext.getString(R.string.txt_list_ctr_cat_3));
                    break;
            }

            // Area in ㎡ with AreaFormatter.toPyeong's value and "P" on a second line.
            holder.exclusiveText.setText(rec.exclusiveArea + "㎡\n"
                    + "↔ " + AreaFormatter.toPyeong(rec.exclusiveArea) + "P");
            holder.floorText.setText(rec.floor + hostContext.getString(R.string.txt_index_floor));

            // A nonzero payment selects the two-value format with price and payment; otherwise
            // only the price is shown.
            if (rec.payment != 0) {
                holder.priceText.setText(String.format(hostContext.getString(R.string.txt_list_ctr_price2),
                        String.format("%,d", rec.price),
                        rec.payment + ""));
            } else {
                holder.priceText.setText(String.format(hostContext.getString(R.string.txt_list_ctr_price1),
                        String.format("%,d", rec.price)));
            }
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public class ContractViewHolder extends RecyclerView.ViewHolder {

            public TextView timeText, categoryText, exclusiveText, floorText, priceText;

            public ContractViewHolder(View v) {
                super(v);

                timeText = v.findViewById(R.id.tv_time);
                priceText = v.findViewById(R.id.tv_price);
                categoryText = v.findViewById(R.id.tv_category);
                exclusiveText = v.findViewById(R.id.tv_exclusive);
                floorText = v.findViewById(R.id.tv_floor);
            }
        }
    }
}
