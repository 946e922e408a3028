/*
 * Builds a local market page from data held by the host TempActivity. It shows a horizontal list
 * of up to 30 listings filtered by the activity's region spinner, a horizontal auction list with a
 * case count, and a combined bar-and-line chart with a summary table for three blocks of 12
 * periods. Every read goes through the attached context cast to TempActivity: listItems,
 * auctionList, graphItems, graphAltItems, periodList, mSpinner3 and mViewPager. onCreateView binds
 * the views, sets up the chart once, then runs the three update methods. The checked chip picks
 * which of four count and average-price field pairs each record contributes, and every chip change
 * rebuilds the chart and table.
 */
package com.cyletia.homefinder_direct.Ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;

import app.education.stats.SortedMarkerInfoView;
import app.util.AreaFormatter;
import app.util.StringUtils;
import app.model.CitySchoolRecord;
import app.model.Listing2;
import app.ui.list.AuctionAdapter;
import app.ui.list.ListingAdapter;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * Listens to its own chip group so that every change of the checked chip rebuilds the chart
 * through onCheckedChanged.
 */
public class Temp1Fragment extends Fragment implements ChipGroup.OnCheckedChangeListener {

    /**
     * Set in onAttach before any view work runs; each method casts it to TempActivity to read
     * shared lists and call activity helpers.
     */
    public Context context;
    public Unbinder unbinder;

    @BindView(R.id.chipGroup) public ChipGroup mChipGroup;
    @BindView(R.id.combinedChart) public CombinedChart mCombinedChart;
    @BindView(R.id.rv_apart) public RecyclerView mApartRV;
    @BindView(R.id.rv_auction) public RecyclerView mAuctionRV;
    @BindView(R.id.tv_none1) public TextView mNone1TV;
    @BindView(R.id.tv_count) public TextView mCountTV;
    @BindView(R.id.tv_period1) public TextView mPeriod1TV;
    @BindView(R.id.tv_period2) public TextView mPeriod2TV;
    @BindView(R.id.tv_period3) public TextView mPeriod3TV;
    @BindView(R.id.tv_count1) public TextView mCount1TV;
    @BindView(R.id.tv_count2) public TextView mCount2TV;
    @BindView(R.id.tv_count3) public TextView mCount3TV;
    @BindView(R.id.tv_price1) public TextView mPrice1TV;
    @BindView(R.id.tv_price2) public TextView mPrice2TV;
    @BindView(R.id.tv_price3) public TextView mPrice3TV;
    @BindView(R.id.tv_ratio1) public TextView mRatio1TV;
    @BindView(R.id.tv_ratio2) public TextView mRatio2TV;
    @BindView(R.id.tv_ratio3) public TextView mRatio3TV;
    @BindView(R.id.scrollView) public ScrollView mScrollView;
    @BindView(R.id.constraintLayout) public ConstraintLayout mConstraintLayout;

    /**
     * Replaced by a new instance on every updateChart call, so text set here earlier never carries
     * over between chips.
     */
    public com.github.mikephil.charting.components.Description chartDescription;
    /**
     * Kept as a field so that updateChart can set the axis maximum from maxTotal on each rebuild.
     */
    public YAxis leftAxis;
    /**
     * Largest stacked bar height, sale plus rent, over all periods in the latest updateChart run;
     * reset to 0 at the start of each run.
     */
    public int maxTotal;
    /**
     * Reused across calls: cleared rather than reallocated, so the adapter built last keeps
     * pointing at this same list object.
     */
    public ArrayList<Listing2> apartments;
    /**
     * Records from graphItems whose region equals the selected spinner item; they feed the sale
     * bars, table totals, sale price line and marker.
     */
    public ArrayList<CitySchoolRecord> saleRecords;
    /**
     * Records from graphAltItems for the selected region; they feed only the rent bars, rent price
     * line and marker.
     */
    public ArrayList<CitySchoolRecord> rentRecords;



    public Temp1Fragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context){

        super.onAttach(context);
        // Must be stored before onCreateView, which inflates with it. The following cast requires
        // the host to be a TempActivity, otherwise it throws ClassCastException.
        this.context = context;
        ((TempActivity)context).temp1Fragment = this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v =
                LayoutInflater.from(context).inflate(R.layout.fragment_temp_1, container, false);

        // Fills every @BindView field, so it must run before any m-prefixed view is touched below.
        unbinder = ButterKnife.bind(this, v);

        mApartRV.setHasFixedSize(true);
        mApartRV.setFocusable(false);
        // Horizontal and not reversed, so the first listing appears at the left.
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(
                context ,LinearLayoutManager.HORIZONTAL, false);
        mApartRV.setLayoutManager(HorizontalLayout);

        mAuctionRV.setHasFixedSize(true);
        mAuctionRV.setFocusable(false);
        LinearLayoutManager HorizontalLayout1 = new LinearLayoutManager(
                context ,LinearLayoutManager.HORIZONTAL, false);
        mAuctionRV.setLayoutManager(HorizontalLayout1);

        // Registered before the first updateChart call, so the chip state read there is the
        // layout's initial check.
        mChipGroup.setOnCheckedChangeListener(this);

        chartDescription = new com.github.mikephil.charting.components.Description();

        mCombinedChart.setBackgroundColor(Color.WHITE);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setDrawBarShadow(false);
        // Bars come first in the order, so the price lines are drawn over the stacked bars.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        mCombinedChart.setDragEnabled(true);
        mCombinedChart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed; vertical scale stays fixed to the axis ranges set in
        // updateChart.
        mCombinedChart.setScaleYEnabled(false);
        mCombinedChart.setPinchZoom(false);
        // The default description is turned off here; updateChart installs a fresh Description
        // whose text depends on the checked chip.
        mCombinedChart.getDescription().setEnabled(false);

        XAxis xl = mCombinedChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xl.setTextSize(14f);

        com.github.mikephil.charting.components.AxisBase rightAxis = mCombinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // A zero floor keeps the price lines anchored at zero rather than at their lowest value.
        rightAxis.setAxisMinimum(0f);

        leftAxis = mCombinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Bars start from zero; updateChart later sets this axis maximum from maxTotal.
        leftAxis.setAxisMinimum(0f);

        // Both axes are hidden, but their ranges still scale the data: the bars use the left axis
        // and the price lines use the right.
        mCombinedChart.getAxisLeft().setEnabled(false);
        mCombinedChart.getAxisRight().setEnabled(false);

        com.github.mikephil.charting.components.Legend l = mCombinedChart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        // The legend is placed below the plot area, not over the bars.
        l.setDrawInside(false);
        l.setTextSize(14f);
        l.setFormSize(8f);
        l.setXEntrySpace(8f);

        // Fills the three sections from the activity's current data; updateChart reads the chip
        // group, so it depends on the binding and setup above.
        updateApartmentList();

        updateAuctionView();

        updateChart();

        ((TempActivity) context).showSingleAction(context.getString(R.string.txt_local_map),
                context.getString(R.string.btn_local_map));

        return v;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int i) {
        // Any chip change, including one to the same category, rebuilds all bars, lines, table
        // rows and the marker from scratch.
        updateChart();
    }

    /**
     * Rebuilds the listing row from the activity's listItems in their stored order, keeping at
     * most 30 entries.
     */
    public void updateApartmentList() {

        if(apartments == null){
            apartments = new ArrayList<>();
        }
        else{
            apartments.clear();
        }

        // Scans the whole activity list, but stops early once 30 items have been collected by
        // either branch.
        for(int i=0; i<((TempActivity)context).listItems.size(); i++){

            // When the spinner text equals this literal, every listing is taken regardless of
            // street; otherwise only listings whose street equals the spinner text are taken. For
            // example, with 50 listings and this literal selected, indexes 0 to 29 are kept.
            if(((TempActivity)context).mSpinner3.getSelectedItem().toString()
                        .equals("전체")){

                apartments.add(((TempActivity)context).listItems.get(i));
                if(apartments.size() == 30){
                    break;
                }
            }
            else if(((TempActivity)context).mSpinner3.getSelectedItem().toString()
                    .equals(((TempActivity)context).listItems.get(i).street)){

                apartments.add(((TempActivity)context).listItems.get(i));
                if(apartments.size() == 30){
                    break;
                }

            }
        }

        // A new adapter is created on every call rather than notifying the old one.
        ListingAdapter Adapter = new ListingAdapter(context, apartments);
        mApartRV.setAdapter(Adapter);

    }

    /**
     * Shows the activity's auctionList as it stands, with no filtering. It also writes a count
     * label and shows or hides an empty-state message.
     */
    @SuppressLint("SetTextI18n")
    public void updateAuctionView() {

        AuctionAdapter Adapter = new AuctionAdapter(context, ((TempActivity)context).auctionList);
        mAuctionRV.setAdapter(Adapter);


        // The list size is prefixed to a resource string; for example, 3 auctions gives "3"
        // followed by that string's text.
        mCountTV.setText(((TempActivity)context).auctionList.size() +
                context.getString(R.string.txt_index_cases));

        // An empty list shows the none-message view; any other size hides it with GONE, so it
        // takes no space.
        if(((TempActivity)context).auctionList.size() == 0){

            mNone1TV.setText(context.getString(R.string.txt_local_auction_none));
            mNone1TV.setVisibility(View.VISIBLE);
        }
        else{
            mNone1TV.setVisibility(View.GONE);
        }

        // Returns the scroll view to the top after the lists change.
        mScrollView.fullScroll(View.FOCUS_UP);

    }

    /**
     * Filters the activity's records by the selected region, sums counts per period into stacked
     * bars, and builds count-weighted average prices for three 12-period blocks. It then draws
     * per-period average-price lines and finally redraws the chart.
     */
    public void updateChart() {
        if(saleRecords == null){
            saleRecords = new ArrayList<>();
        }
        else{
            saleRecords.clear();
        }

        if(rentRecords == null){
            rentRecords = new ArrayList<>();
        }
        else{
            rentRecords.clear();
        }

        // Compares the spinner item object itself with record.region using equals, unlike
        // updateApartmentList, which compares the item's toString.
        for(CitySchoolRecord record : ((TempActivity) context).graphItems){
            if(((TempActivity) context).mSpinner3.getSelectedItem().equals(record.region)){
                saleRecords.add(record);
            }
        }

        for(CitySchoolRecord record : ((TempActivity) context).graphAltItems){
            if(((TempActivity) context).mSpinner3.getSelectedItem().equals(record.region)){
                rentRecords.add(record);
            }
        }

        CombinedData data = new CombinedData();
        BarData barData = new BarData();

        ArrayList<com.github.mikephil.charting.data.BarEntry> entries1 = new ArrayList<>();

        // Reset on every call so that a previous chip's larger bars cannot inflate the axis.
        maxTotal = 0;


        // Pairs of totals for three period blocks: counts, and sums of average price times count,
        // so total divided by count gives a count-weighted average.
        int count_total1 = 0;
        int price_total1 = 0;
        int count_total2 = 0;
        int price_total2 = 0;
        int count_total3 = 0;
        int price_total3 = 0;

        // The inner scan compares every record with each period, so several records sharing a
        // period are all added into that period's bar.
        for(int index = 0; index < ((TempActivity) context).periodList.size(); index ++) {

            int total_sale = 0;

            for(int j=0; j<saleRecords.size(); j++){

                if(((TempActivity) context).periodList.get(index)
                        .equals(saleRecords.get(j).period)){
                    // The chip ID chooses the count and averagePrice field pair. If no chip is
                    // checked, ChipGroup returns View.NO_ID, no case matches, and the period adds
                    // nothing.
                    switch (mChipGroup.getCheckedChipId()) {

                        case R.id.chip_sort1:
                            total_sale += saleRecords.get(j).count1;
                            // Period index 0 to 11 goes to block 1, 12 to 23 to block 2, and
                            // everything from 24 on to block 3. With 36 periods, index 30 lands in
                            // block 3.
                            if(index<12) {
                                count_total1 += saleRecords.get(j).count1;
                                // Weighted sum: records with averagePrice1 100 and count1 2, plus
                                // 130 and count1 1, give price_total1 330 and count_total1 3, so
                                // the block average is 110.
                                price_total1 += (saleRecords.get(j).averagePrice1 * saleRecords.get(j).count1);
                            } else if(index < 24){
                                count_total2 += saleRecords.get(j).count1;
                                price_total2 += (saleRecords.get(j).averagePrice1 * saleRecords.get(j).count1);
                            } else {
                                count_total3 += saleRecords.get(j).count1;
                                price_total3 += (saleRecords.get(j).averagePrice1 * saleRecords.get(j).count1);
                            }
                            break;

                        case R.id.chip_sort2:
                            total_sale += saleRecords.get(j).count2;
                            if(index<12){
                                count_total1 += saleRecords.get(j).count2;
                                price_total1 += (saleRecords.get(j).averagePrice2 * saleRecords.get(j).count2);
                            } else if(index < 24){
                                count_total2 += saleRecords.get(j).count2;
                                price_total2 += (saleRecords.get(j).averagePrice2 * saleRecords.get(j).count2);
                            } else {
                                count_total3 += saleRecords.get(j).count2;
                                price_total3 += (saleRecords.get(j).averagePrice2 * saleRecords.get(j).count2);
                            }
                            break;
                        case R.id.chip_sort3:
                            total_sale += saleRecords.get(j).count3;
                            if(index<12) {
                                count_total1 += saleRecords.get(j).count3;
                                price_total1 += (saleRecords.get(j).averagePrice3 * saleRecords.get(j).count3);
                            } else if(index < 24){
                                count_total2 += saleRecords.get(j).count3;
                                price_total2 += (saleRecords.get(j).averagePrice3 * saleRecords.get(j).count3);
                            }
                            else {
                                count_total3 += saleRecords.get(j).count3;
                                price_total3 += (saleRecords.get(j).averagePrice3 * saleRecords.get(j).count3);
                            }
                            break;
                        case R.id.chip_sort4:
                            total_sale += saleRecords.get(j).count4;
                            if(index<12){
                                count_total1 += saleRecords.get(j).count4;
                                price_total1 += (saleRecords.get(j).averagePrice4 * saleRecords.get(j).count4);
                            } else if(index < 24){
                                count_total2 += saleRecords.get(j).count4;
                                price_total2 += (saleRecords.get(j).averagePrice4 * saleRecords.get(j).count4);
                            }
                            else {
                                count_total3 += saleRecords.get(j).count4;
                                price_total3 += (saleRecords.get(j).averagePrice4 * saleRecords.get(j).count4);
                            }
                            break;
                    }

                }
            }

            // Rent records add only to the bar height; the summary table totals come from sale
            // records alone.
            int total_rent = 0;

            for(int k=0; k<rentRecords.size(); k++){

                if(((TempActivity) context).periodList.get(index)
                        .equals(rentRecords.get(k).period)){

                    switch (mChipGroup.getCheckedChipId()) {

                        case R.id.chip_sort1:
                            total_rent += rentRecords.get(k).count1;
                            break;


                        case R.id.chip_sort2:
                            total_rent += rentRecords.get(k).count2;
                            break;
                        case R.id.chip_sort3:
                            total_rent += rentRecords.get(k).count3;
                            break;
                        case R.id.chip_sort4:
                            total_rent += rentRecords.get(k).count4;
                            break;
                    }

                }
            }

            // A stacked entry at x = index, with the sale count at the bottom and rent on top; the
            // period string rides along as the entry's data.
            entries1.add(new com.github.mikephil.charting.data.BarEntry(index, new float[] {total_sale, total_rent},
                    ((TempActivity) context).periodList.get(index)));

            // Example: with stacks 12+5, 20+9 and 7+3, maxTotal ends at 29.
            if((total_sale + total_rent) > maxTotal){
                maxTotal = (total_sale + total_rent);
            }

        }

        // The table reads periodList indexes 0, 11, 12, 23, 24 and 35, so the list needs at least
        // 36 entries or get throws IndexOutOfBoundsException.
        mPeriod1TV.setText(
                AreaFormatter.formatPeriod(((TempActivity) context).periodList.get(0),
                        ((TempActivity) context).periodList.get(11)
                )
        );

        mCount1TV.setText(String.format(
                context.getString(R.string.txt_table_data_1),
                String.format("%,d", count_total1)));

        // A block with no transactions shows "-" instead of dividing by zero.
        if(count_total1 == 0){
            mPrice1TV.setText("-");
        }
        else{
            // Integer division truncates: price_total1 1005 over count_total1 2 gives 502.
            mPrice1TV.setText(AreaFormatter.formatPrice(price_total1/count_total1));
        }

        // Block 1 has no earlier block to compare with, so its change cell is always "-".
        mRatio1TV.setText("-");

        mPeriod2TV.setText(
                AreaFormatter.formatPeriod(((TempActivity) context).periodList.get(12),
                        ((TempActivity) context).periodList.get(23)
                )
        );

        mCount2TV.setText(String.format(
                context.getString(R.string.txt_table_data_1),
                String.format("%,d", count_total2)));

        if(count_total2 == 0) {
            mPrice2TV.setText("-");
            mRatio2TV.setText("-");
        }
        else {
            mPrice2TV.setText(AreaFormatter.formatPrice(price_total2 / count_total2));
            if(count_total1 == 0) {
                mRatio2TV.setText("-");
            }
            else{
                // Percentage change of block 2's average price against block 1's, in float. For
                // example, 220 against 200 gives (1.1 - 1) * 100, shown as "10.0%". It is guarded
                // above so that neither count is zero.
                mRatio2TV.setText(String.format("%.1f",
                        ((((float)price_total2 / count_total2) /
                                ((float) price_total1 / count_total1)) - 1) * 100) + "%");
            }
        }

        mPeriod3TV.setText(
                AreaFormatter.formatPeriod(((TempActivity) context).periodList.get(24),
                        ((TempActivity) context).periodList.get(35)
                )
        );

        mCount3TV.setText(String.format(
                context.getString(R.string.txt_table_data_1),
                String.format("%,d", count_total3)));

        if(count_total3 == 0) {
            mPrice3TV.setText("-");
            mRatio3TV.setText("-");
        }
        else {
            mPrice3TV.setText(AreaFormatter.formatPrice(price_total3 / count_total3));
            // Block 3 is compared only with block 2; if block 2 had no transactions the change is
            // "-", even when block 1 had some.
            if(count_total2 == 0) {
                mRatio3TV.setText("-");
            }
            else{
                mRatio3TV.setText(String.format("%.1f",
                        ((((float)price_total3 / count_total3) /
                                ((float) price_total2 / count_total2)) - 1) * 100) + "%");
            }
        }

        // The data set label is empty; the two stack labels below name the sale and rent parts in
        // the legend.
        com.github.mikephil.charting.data.BarDataSet set = new com.github.mikephil.charting.data.BarDataSet(entries1, "");

        // Colors are applied by stack position: the first to the sale segment, the second to the
        // rent segment.
        set.setColors(Color.parseColor("#BACFDD"), Color.parseColor("#D1DFE8"));
        set.setStackLabels(new String[]{context.getString(R.string.txt_graph_count_sale),
                context.getString(R.string.txt_graph_count_rent)});
        set.setDrawValues(false);

        set.setValueTextSize(AreaFormatter.toPixels(context,12f));

        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        barData.addDataSet(set);

        StringUtils.setupXAxisLabels(set, mCombinedChart.getXAxis());

        // Bars are centered on whole x values, so half a unit of padding on each side keeps the
        // first and last bars from being cut in half.
        mCombinedChart.getXAxis()
                .setAxisMinimum(barData.getXMin() - .5f);
        mCombinedChart.getXAxis()
                .setAxisMaximum(barData.getXMax() + .5f);

        // CombinedData holds bar data and line data separately, so the later setData(lineData)
        // adds the lines without replacing these bars.
        data.setData(barData);

        data.notifyDataChanged();

        // Both price lines use the right axis, whose scale is independent of the left axis that
        // holds the counts.
        YAxis.AxisDependency dependency = YAxis.AxisDependency.RIGHT;

        LineData lineData = new LineData();

        ArrayList<com.github.mikephil.charting.data.Entry> PriceEntries_sale = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.data.Entry> PriceEntries_rent = new ArrayList<>();


        // Builds one sale price point per matching record at the same x index as its bar. Periods
        // whose chosen count is 0 are skipped, so the line joins the surrounding points instead of
        // dropping to zero.
        for(int k = 0; k< ((TempActivity) context).periodList.size(); k++){

            for(int j=0; j<saleRecords.size(); j++){

                if(((TempActivity) context).periodList.get(k)
                        .equals(saleRecords.get(j).period)){

                    switch (mChipGroup.getCheckedChipId()) {

                        case R.id.chip_sort1:
                            if(saleRecords.get(j).count1 != 0){
                                PriceEntries_sale.add(new com.github.mikephil.charting.data.Entry(
                                        k, saleRecords.get(j).averagePrice1,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;

                        case R.id.chip_sort2:
                            if(saleRecords.get(j).count2 != 0){
                                PriceEntries_sale.add(new com.github.mikephil.charting.data.Entry(
                                        k, saleRecords.get(j).averagePrice2,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;
                        case R.id.chip_sort3:
                            if(saleRecords.get(j).count3 != 0){
                                PriceEntries_sale.add(new com.github.mikephil.charting.data.Entry(
                                        k, saleRecords.get(j).averagePrice3,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;
                        case R.id.chip_sort4:
                            if(saleRecords.get(j).count4 != 0){
                                PriceEntries_sale.add(new com.github.mikephil.charting.data.Entry(
                                        k, saleRecords.get(j).averagePrice4,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;
                    }
                }
            }
        }


        if(saleRecords.size() > 0) {
            if(PriceEntries_sale.size() == 0){
                lineData.addDataSet(null);
            }
            else {
                // Created only when the region has sale records and at least one of them has a
                // non-zero count for the checked chip.
                LineDataSet Line = new LineDataSet(PriceEntries_sale,
                        context.getString(R.string.txt_graph_avg_sale));

                Line.setValueTextSize(AreaFormatter.toPixels(context,12f));

                Line.setColor(Color.parseColor("#022C48"));
                Line.setCircleColor(Color.parseColor("#022C48"));
                Line.setValueTextColor(Color.parseColor("#022C48"));

                Line.setAxisDependency(dependency);

                // Dashed with 10-unit dashes and 5-unit gaps, starting at phase 0.
                Line.enableDashedLine(10f, 5f, 0f);
                Line.enableDashedHighlightLine(10f, 5f, 0f);

                StringUtils.addLineDataSet(Line, 1.8f, 4f, lineData, Line);
            }

        }


        // Same as the sale pass, but reads rentRecords and collects the rent average-price points.
        for(int k = 0; k< ((TempActivity) context).periodList.size(); k++){

            for(int g=0; g<rentRecords.size(); g++){

                if(((TempActivity) context).periodList.get(k)
                        .equals(rentRecords.get(g).period)){

                    switch (mChipGroup.getCheckedChipId()) {

                        case R.id.chip_sort1:
                            if(rentRecords.get(g).count1 != 0){
                                PriceEntries_rent.add(new com.github.mikephil.charting.data.Entry(
                                        k, rentRecords.get(g).averagePrice1,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;

                        case R.id.chip_sort2:
                            if(rentRecords.get(g).count2 != 0){
                                PriceEntries_rent.add(new com.github.mikephil.charting.data.Entry(
                                        k, rentRecords.get(g).averagePrice2,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;
                        case R.id.chip_sort3:
                            if(rentRecords.get(g).count3 != 0){
                                PriceEntries_rent.add(new com.github.mikephil.charting.data.Entry(
                                        k, rentRecords.get(g).averagePrice3,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;
                        case R.id.chip_sort4:
                            if(rentRecords.get(g).count4 != 0){
                                PriceEntries_rent.add(new com.github.mikephil.charting.data.Entry(
                                        k, rentRecords.get(g).averagePrice4,
                                        ((TempActivity) context).periodList.get(k)
                                ));
                            }
                            break;
                    }
                }
            }
        }


        if(rentRecords.size() > 0) {
            if(PriceEntries_rent.size() == 0){
                lineData.addDataSet(null);
            }
            else{
                LineDataSet Line = new LineDataSet(PriceEntries_rent,
                        context.getString(R.string.txt_graph_avg_rent));

                Line.setValueTextSize(AreaFormatter.toPixels(context,12f));

                // A different color from the sale line, so the two price lines can be told apart.
                Line.setColor(Color.parseColor("#034878"));
                Line.setCircleColor(Color.parseColor("#034878"));
                Line.setValueTextColor(Color.parseColor("#034878"));

                Line.setAxisDependency(dependency);

                Line.enableDashedLine(10f, 5f, 0f);
                Line.enableDashedHighlightLine(10f, 5f, 0f);

                StringUtils.addLineDataSet(Line, 1.8f, 4f, lineData, Line);
            }

        }

        // The toast is raised only when neither line has a point and the activity's pager is on
        // item 1. No message exists for chip_sort1, so that chip never shows one.
        if(PriceEntries_sale.size() == 0 &&
                PriceEntries_rent.size() == 0 &&
                ((TempActivity) context).mViewPager.getCurrentItem() == 1) {
            switch (mChipGroup.getCheckedChipId()) {

                case R.id.chip_sort2:
                    ((TempActivity) context).showShortToast(
                            "전용면적 55~63㎡의 거래내역을 찾아볼 수 없습니다.");
                    break;
                case R.id.chip_sort3:
                    ((TempActivity) context).showShortToast(
                            "전용면적 80~88㎡의 거래내역을 찾아볼 수 없습니다.");
                    break;
                case R.id.chip_sort4:
                    ((TempActivity) context).showShortToast(
                            "전용면적 110~118㎡의 거래내역을 찾아볼 수 없습니다.");
                    break;
            }
        }

        data.setData(lineData);

        data.notifyDataChanged();

        // A new Description replaces the one made in onCreateView; its offsets and size match the
        // x-axis and legend text.
        chartDescription = new com.github.mikephil.charting.components.Description();
        chartDescription.setXOffset(8f);
        chartDescription.setYOffset(8f);
        chartDescription.setTextSize(14f);

        // The marker receives the chip group, periodList and both filtered lists, so it can read
        // the same selection the chart was built from.
        SortedMarkerInfoView marker = new SortedMarkerInfoView(context,
                R.layout.custom_marker_view, mChipGroup,
                ((TempActivity) context).periodList, saleRecords, rentRecords);
        marker.setChartView(mCombinedChart);
        mCombinedChart.setMarker(marker);

        // The description text follows the checked chip; with no chip checked, none of the cases
        // runs and the chart keeps its previous description.
        switch (mChipGroup.getCheckedChipId()) {

            case R.id.chip_sort1:
                chartDescription.setText(context.getString(R.string.txt_region_description_1));
                mCombinedChart.setDescription(chartDescription);
                break;
            case R.id.chip_sort2:
                chartDescription.setText(context.getString(R.string.txt_region_description_2));
                mCombinedChart.setDescription(chartDescription);
                break;
            case R.id.chip_sort3:
                chartDescription.setText(context.getString(R.string.txt_region_description_3));
                mCombinedChart.setDescription(chartDescription);
                break;
            case R.id.chip_sort4:
                chartDescription.setText(context.getString(R.string.txt_region_description_4));
                mCombinedChart.setDescription(chartDescription);
                break;

        }

        // Sets the left axis top to twice the tallest bar, for example 80 when maxTotal is 40.
        // This keeps the bars in the lower half of the chart. It runs before setData, which scales
        // the bars to the axis range.
        leftAxis.setAxisMaximum(maxTotal * 2f);
        mCombinedChart.setData(data);

        // The redraw happens after all data and axis limits are set. animateY then grows the chart
        // vertically over 1500 ms, and the activity's handleProgressCommand receives "dismiss"
        // once the chart is rebuilt.
        mCombinedChart.invalidate();
        mCombinedChart.animateY(1500);

        ((TempActivity) context).handleProgressCommand("dismiss");
    }
}
