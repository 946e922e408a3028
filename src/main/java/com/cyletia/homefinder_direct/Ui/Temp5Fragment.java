/*
 * Builds a school and transit report for the area chosen in the host TempActivity's two spinners.
 * It shows summary counts and two summary pies, a horizontally paged school list whose snapped
 * card drives one of three detail charts, and a map section of stations grouped by line. All data
 * is read from fields of the host activity: the three school lists, the spinners and futureList.
 * The school list, selectedPosition and the chart chips are shared by refreshSchoolList, the
 * scroll listener and updateChartByChip. regionNames and schoolsByRegion are filled by
 * populateRegionChips and read when a region chip is checked, and that read also needs googleMap
 * and markerIconProvider, which onMapReady creates. Views must be bound in onCreateView before any
 * public update method runs.
 */
package com.cyletia.homefinder_direct.Ui;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;

import app.util.StringUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.google.android.gms.maps.UiSettings;
import app.ui.list.SchoolAdapter;
import app.listeners.BaseProgressActivity;
import app.listeners.GradeValueFormatter;
import app.listeners.DecimalValueFormatter;
import app.listeners.PlainIntegerFormatter;
import app.model.SchoolInfo;
import app.model.SubwayStation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One ChipGroup listener serves all three chip groups and branches on the group id. The map
 * callback arrives asynchronously after the map fragment is created in onCreateView.
 */
public class Temp5Fragment extends Fragment implements com.google.android.gms.maps.OnMapReadyCallback, ChipGroup.OnCheckedChangeListener {
    /**
     * Holds the host activity; every use casts it to TempActivity, so the fragment only works
     * inside that activity.
     */
    public Context context;
    /**
     * Returned by ButterKnife.bind in onCreateView and used to release the bound views.
     */
    public Unbinder unbinder;


//    Comment1
    @BindView(R.id.tv_region) public TextView mRegionTV;
    @BindView(R.id.tv_val1) public TextView mVal1TV;
    @BindView(R.id.tv_val2) public TextView mVal2TV;
    @BindView(R.id.tv_val3) public TextView mVal3TV;
    @BindView(R.id.scrollView) public ScrollView mScrollView;


//    Comment2
    @BindView(R.id.pieChart1) public PieChart mPie1Chart;
    @BindView(R.id.tv_val4) public TextView mVal4TV;
    @BindView(R.id.pieChart2) public PieChart mPie2Chart;
    @BindView(R.id.tv_val5) public TextView mVal5TV;
    @BindView(R.id.tv_comment1) public TextView mComment1TV;
    @BindView(R.id.tv_comment2) public TextView mComment2TV;
    @BindView(R.id.chipGroup1) public ChipGroup mChip1Group;
    @BindView(R.id.chip_sort7) public Chip mChip7;
    @BindView(R.id.rv_school) public RecyclerView mSchoolRV;
    /**
     * Replaced with a new adapter on every refreshSchoolList call; the scroll listener checks it
     * for null and emptiness before reading a position.
     */
    public SchoolAdapter schoolAdapter;
    /**
     * Points at one of the host's three school lists, chosen by the checked chip in chipGroup1;
     * the reference is assigned, so it is the host's list object itself.
     */
    public ArrayList<SchoolInfo> schools;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.chipGroup2) public ChipGroup mChip2Group;
    @BindView(R.id.combinedChart) public CombinedChart mCombinedChart;
    public XAxis combinedXAxis;
    public YAxis rightAxis, combinedLeftAxis;
    public CombinedData combinedData;
    /**
     * Largest of the six per-school counts, found in the combined-chart branch; the left axis
     * maximum is set to three times this value.
     */
    public int maxGrade;
    @BindView(R.id.barChart) public BarChart mBarChart;
    @BindView(R.id.pieChart) public PieChart mPieChart;
    @BindView(R.id.tv_source) public TextView mSourceTV;


//    Comment3
    @BindView(R.id.layout_header3) public LinearLayout mHeader3Layout;
    @BindView(R.id.chipGroup3) public ChipGroup mChip3Group;
    @BindView(R.id.map) public FrameLayout mMapLayout;
    @BindView(R.id.layout_table2) public TableLayout mTable2Layout;
    @BindView(R.id.tv_category) public TextView mCategoryTV;
    @BindView(R.id.tv_start) public TextView mStartTV;
    @BindView(R.id.tv_end) public TextView mEndTV;
    @BindView(R.id.tv_open) public TextView mOpenTV;
    @BindView(R.id.tv_in_region) public TextView mInRegionTV;
    @BindView(R.id.tv_line) public TextView mLineTV;
    @BindView(R.id.view1) public View view1;
    @BindView(R.id.view4) public View view4;

    public SupportMapFragment mapFragment;
    public com.google.android.gms.maps.GoogleMap googleMap;
    public com.google.maps.android.ui.IconGenerator markerIconProvider;
    /**
     * After a region chip is checked, holds the last station in list order that lies on that line
     * in the selected state and city; the station table is filled from it.
     */
    public SubwayStation selectedSchool;
    public ArrayList<String> regionNames;
    /**
     * Maps each line name to every station in the host's futureList on that line, whatever its
     * area.
     */
    public HashMap<String, ArrayList<SubwayStation>> schoolsByRegion;
    public ArrayList<SubwayStation> regionSchools;
    public ArrayList<String> districtNames;
    public ArrayList<String> specialCategories;


    public PieData pieData;
    public ArrayList<PieEntry> pieEntries;
    public ArrayList<Integer> pieColors;
    public SchoolInfo selectedItem;
    /**
     * Index into schools of the school whose charts are drawn; -1 means there is no school, and
     * every chart branch then returns without drawing.
     */
    public int selectedPosition;
    public ArrayList<String> legendLabels;
    public PieDataSet pieDataSet;

    public ArrayList<PieEntry> pie1Entries;

    public ArrayList<PieEntry> pie2Entries;
    public ArrayList<Integer> pie2Colors;

    public ArrayList<Integer> pie1Colors;




    public Temp5Fragment() {
        // Required empty public constructor
    }


    /**
     * Stores the host and registers this fragment on the host's temp5Fragment field so the host
     * can call the public update methods; a host that is not a TempActivity fails the cast here.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
        ((TempActivity) context).temp5Fragment = this;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Inflates and binds the layout, gives the five charts their fixed styling, wires the three
     * chip groups and the paged school list, then puts the map fragment into the map container.
     * Data is not loaded here; the public refresh methods fill the views later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_temp_5, container, false);
        // Binding must come first, because every chart and view set up below is a @BindView field
        // that stays null until this call.
        unbinder = ButterKnife.bind(this, rootView);



//        Comment2 init
        mPie1Chart.setUsePercentValues(false);
        mPie1Chart.getDescription().setEnabled(false);
        mPie1Chart.setDrawEntryLabels(false);
        mPie1Chart.setDrawHoleEnabled(true);
        mPie1Chart.setHoleRadius(64f);
        mPie1Chart.setTransparentCircleRadius(68f);
        mPie1Chart.setDrawCenterText(true);
        mPie1Chart.setRotationAngle(270);
        mPie1Chart.setRotationEnabled(false);
        mPie1Chart.setCenterTextSize(24f);
        // The two summary pies hide their legends; their entries carry empty labels, and the
        // counts are shown in the text views beside them.
        com.github.mikephil.charting.components.Legend legend1 = mPie1Chart.getLegend();
        legend1.setEnabled(false);


        mPie2Chart.setUsePercentValues(false);
        mPie2Chart.getDescription().setEnabled(false);
        mPie2Chart.setDrawEntryLabels(false);
        mPie2Chart.setDrawHoleEnabled(true);
        mPie2Chart.setHoleRadius(64f);
        mPie2Chart.setTransparentCircleRadius(68f);
        mPie2Chart.setDrawCenterText(true);
        mPie2Chart.setRotationAngle(270);
        mPie2Chart.setRotationEnabled(false);
        mPie2Chart.setCenterTextSize(24f);
        com.github.mikephil.charting.components.Legend legend2 = mPie2Chart.getLegend();
        legend2.setEnabled(false);


        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleRadius(64f);
        mPieChart.setTransparentCircleRadius(68f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(270);
        mPieChart.setRotationEnabled(false);
        // The detail pie shows a vertical legend on the right; its rows come from the formatted
        // entry labels built in updateChartByChip.
        com.github.mikephil.charting.components.Legend legend = mPieChart.getLegend();
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        legend.setFormSize(8f);
        legend.setYEntrySpace(8f);
        legend.setXEntrySpace(8f);
        legend.setTextSize(14f);


        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);


        com.github.mikephil.charting.components.Legend legend3 = mBarChart.getLegend();
        legend3.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend3.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        legend3.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend3.setFormSize(8f);
        legend3.setXEntrySpace(8f);
        legend3.setTextSize(14f);

        // The bar chart's x axis sits at the bottom with no line or grid, and granularity keeps
        // group labels on whole steps.
        XAxis x3 = mBarChart.getXAxis();
        x3.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        x3.setTextSize(14f);
        x3.setDrawAxisLine(false);
        x3.setDrawGridLines(false);
        x3.setGranularityEnabled(true);

        x3.setValueFormatter(new GradeValueFormatter(this));
        // Both y axes are hidden, so the bar values drawn by LargeValueFormatter are the only
        // scale the user sees.
        mBarChart.getAxisLeft().setEnabled(false);
        mBarChart.getAxisRight().setEnabled(false);

        /****COMBINED****/
        mCombinedChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        // Bars are drawn first, so the line of averages in the combined chart is painted on top of
        // them.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        mCombinedChart.setDragEnabled(false);
        mCombinedChart.setScaleEnabled(false);
        mCombinedChart.setPinchZoom(false);
        mCombinedChart.getDescription().setEnabled(false);
        combinedXAxis = mCombinedChart.getXAxis();
        combinedXAxis.setDrawGridLines(false);
        combinedXAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        combinedXAxis.setTextSize(14f);


        // Both axes start at 0 and are later disabled, but their ranges still scale the data: bars
        // use the left axis and the line of averages uses the right one.
        rightAxis = mCombinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);


        combinedLeftAxis = mCombinedChart.getAxisLeft();
        combinedLeftAxis.setDrawGridLines(false);
        combinedLeftAxis.setAxisMinimum(0f);

        mCombinedChart.getAxisLeft().setEnabled(false);
        mCombinedChart.getAxisRight().setEnabled(false);
        mCombinedChart.setDrawValueAboveBar(true);

        com.github.mikephil.charting.components.Legend combLegend = mCombinedChart.getLegend();
        combLegend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        combLegend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        combLegend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        combLegend.setDrawInside(false);
        combLegend.setFormSize(8f);
        combLegend.setXEntrySpace(8f);
        combLegend.setTextSize(14f);



        // The map fragment is created only once, and this fragment is registered to receive the
        // map in onMapReady. A later view creation reuses the same map fragment.
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            mapFragment.getMapAsync(this);
        }




      //        RecyclerView init
        mChip1Group.setOnCheckedChangeListener(this);
        mChip2Group.setOnCheckedChangeListener(this);
        mChip3Group.setOnCheckedChangeListener(this);

        // PagerSnapHelper settles the list on one card per swipe, so once scrolling stops a single
        // card is fully visible.
        new PagerSnapHelper().attachToRecyclerView(mSchoolRV);
        mSchoolRV.setHasFixedSize(true);
        mSchoolRV.setFocusable(false);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSchoolRV.setLayoutManager(layoutManager);
        // Only the idle state matters: the fully visible card becomes the selected school and the
        // active chart is redrawn for it.
        mSchoolRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // there is no scrolling
                    if (schoolAdapter != null && schoolAdapter.getItemCount() > 0) {
                        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                        // (-1) when no card is fully visible, which updateChartByChip treats as no
                        // selection.
                        selectedPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        updateChartByChip();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });



        // The map fragment lives in the child fragment manager; replace puts the same retained
        // SupportMapFragment into the freshly inflated container each time the view is created.
        FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.map, mapFragment);
        ft.commit();
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Branches on which group fired: school type reloads the list, chart type redraws the chart,
     * and region selection redraws the map and station table.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, final int checkedId) {
        final int id = group.getId();
        switch (id) {
            case R.id.chipGroup1:
                // Changing the school type starts again at the first card of the new list.
                selectedPosition = 0;
                switch (checkedId) {
                    // The chip_sort7 chart chip is hidden for chip_sort1 and shown for the other
                    // two types; any other checked id leaves its visibility as it is.
                    case R.id.chip_sort1:
                        mChip7.setVisibility(View.GONE);
                        break;

                    case R.id.chip_sort2:
                        mChip7.setVisibility(View.VISIBLE);
                        break;

                    case R.id.chip_sort3:
                        mChip7.setVisibility(View.VISIBLE);
                        break;

                }

                refreshSchoolList();
                break;

            case R.id.chipGroup2:
                updateChartByChip();
                break;

            case R.id.chipGroup3:
                // region chips were given ids starting at 100
                String findText = regionNames.get(checkedId - 100);
                // Looks up every station on the chosen line; for example, checked id 102 gives
                // regionNames index 2, and that line name is the key.
                regionSchools = schoolsByRegion.get(findText);
                String stateName = ((TempActivity)context).mSpinner1.getSelectedItem().toString();
                String cityName = ((TempActivity)context).mSpinner2.getSelectedItem().toString();
                // Removes the previous line's markers before adding this line's.
                googleMap.clear();
                markerIconProvider.setStyle(2);
                int count = 0;

                // A labelled marker is added for every station on the line, but only stations in
                // the spinner-selected state and city are counted, and the last such one becomes
                // selectedSchool. For example, a line with five stations, three of them in the
                // area, gives a count of 3.
                for(SubwayStation ss : regionSchools) {
                    com.google.android.gms.maps.model.BitmapDescriptor bDescriptor = BitmapDescriptorFactory.fromBitmap(markerIconProvider.makeIcon(ss.stationName));
                    com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                    markerOptions.icon(bDescriptor);
                    markerOptions.position(ss.getLocation());
                    googleMap.addMarker(markerOptions);

                    if(ss.line.equals(findText) && ss.state.equals(stateName) && ss.city.equals(cityName)) {
                        selectedSchool = ss;
                        count++;
                    }
                }

                // The table shows the chosen station's line, category and dates, plus the number
                // of matching stations in the area.
                mLineTV.setText(selectedSchool.line);
                mCategoryTV.setText(selectedSchool.category);
                mStartTV.setText(selectedSchool.startDate);
                mEndTV.setText(selectedSchool.endDate);
                mOpenTV.setText(selectedSchool.openDate);
                mInRegionTV.setText(count + "개역");
                // Moves the camera to the chosen station at zoom level 12.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedSchool.getLocation(), 12f));
                break;
        }

    }




    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The marker icon provider is created together with the map. onCheckedChanged uses both
        // when a region chip is checked.
        markerIconProvider = new com.google.maps.android.ui.IconGenerator(context);
        // Zoom buttons and the my-location button are shown; compass, map toolbar and rotate
        // gestures are turned off.
        UiSettings mapSettings = this.googleMap.getUiSettings();
        mapSettings.setMyLocationButtonEnabled(true);
        mapSettings.setZoomControlsEnabled(true);
        mapSettings.setCompassEnabled(false);
        mapSettings.setMapToolbarEnabled(false);
        mapSettings.setRotateGesturesEnabled(false);
    }

    /**
     * Chooses the host list matching the checked school-type chip, rebuilds the adapter and
     * redraws the active chart. When none of the three chips is checked, schools keeps its
     * previous list.
     */
    public void refreshSchoolList() {
        switch (mChip1Group.getCheckedChipId()) {
            case R.id.chip_sort1:
                schools = ((TempActivity) context).elementarySchools;
                break;

            case R.id.chip_sort2:
                schools = ((TempActivity)context).middleSchools;
                break;

            case R.id.chip_sort3:
                schools = ((TempActivity)context).highSchools;
                break;
        }

        // The first comment is written once, while the text is still empty, using the code text of
        // the first school in the list; later refreshes leave it unchanged.
        if(!schools.isEmpty() && mComment1TV.getText().toString().equals("")) {
            mComment1TV.setText(String.format(context.getString(R.string.txt_repo_edu_comment_1), schools.get(0).getCodeText()));
        }


        // A new adapter is built for each list; the old adapter and its scroll position are
        // dropped.
        schoolAdapter = new SchoolAdapter(context, schools);
        mSchoolRV.setAdapter(schoolAdapter);

        // An empty list sets selectedPosition to -1 so the charts skip drawing. A non-empty list
        // after an empty one resets -1 to 0; otherwise the current index is kept, and the
        // chipGroup1 branch has already set it to 0.
        if (schools.isEmpty()) {
            selectedPosition = -1;
        } else if (selectedPosition == -1) {
            selectedPosition = 0;
        }
        updateChartByChip();
    }

    /**
     * Draws the chart chosen in chipGroup2 for schools.get(selectedPosition): chip_sort4 a grouped
     * bar chart, chip_sort5 and chip_sort7 the detail pie, and chip_sort6 bars with a line of
     * averages. Each branch makes its chart the only one of the three that is visible and sets the
     * source text's visibility. Called from the scroll listener, refreshSchoolList and the
     * chipGroup2 branch of onCheckedChanged.
     */
    public final void updateChartByChip() {


        switch (mChip2Group.getCheckedChipId()) {
            case R.id.chip_sort4:
                if(selectedPosition == -1) {
                    break;
                }

                selectedItem = schools.get(selectedPosition);
                // Two series of three values each, or six when the school name equals the literal
                // checked below. Every x is 0 because groupBars repositions the bars.
                ArrayList<BarEntry> entries1 = new ArrayList<>();
                ArrayList<BarEntry> entries2 = new ArrayList<>();
                entries1.add(new BarEntry(0, (float)selectedItem.classroomCount));
                entries1.add(new BarEntry(0, (float)selectedItem.staffCount));
                entries1.add(new BarEntry(0, (float)selectedItem.gymCount));

                entries2.add(new BarEntry(0, (float)selectedItem.teacherCount));
                entries2.add(new BarEntry(0, (float)selectedItem.libraryCount));
                entries2.add(new BarEntry(0, (float)selectedItem.labCount));

                int len = 3;

                if(selectedItem.name.equals("초등학교")) {
                    entries1.add(new BarEntry(0, (float)selectedItem.computerRoomCount));
                    entries1.add(new BarEntry(0, (float)selectedItem.artRoomCount));
                    entries1.add(new BarEntry(0, (float)selectedItem.dormCount));

                    entries2.add(new BarEntry(0, (float)selectedItem.musicRoomCount));
                    entries2.add(new BarEntry(0, (float)selectedItem.cafeteriaCount));
                    entries2.add(new BarEntry(0, (float)selectedItem.sportsFieldCount));

                    len = 6;
                }


                // Existing data is updated in place: both series are replaced and the data and
                // chart are notified. Index 1 is read because the else branch always creates the
                // sets as a pair.
                if(mBarChart.getData() != null && ((com.github.mikephil.charting.data.BarData)mBarChart.getData()).getDataSetCount() > 0) {
                    BarDataSet set1 = (BarDataSet)((com.github.mikephil.charting.data.BarData) mBarChart.getData()).getDataSetByIndex(0);
                    BarDataSet set2 = (BarDataSet)((com.github.mikephil.charting.data.BarData) mBarChart.getData()).getDataSetByIndex(1);
                    set1.setValues(entries1);
                    set1.notifyDataSetChanged();
                    set2.setValues(entries2);
                    set2.notifyDataSetChanged();
                    ((com.github.mikephil.charting.data.BarData) mBarChart.getData()).notifyDataChanged();
                    mBarChart.notifyDataSetChanged();
                } else {

                    // On the first draw, both sets are created with their labels and colours, and
                    // values are formatted by LargeValueFormatter.
                    String set1Label = context.getString(R.string.txt_repo_edu_gender_1);
                    BarDataSet set1 = new BarDataSet(entries1, set1Label);
                    set1.setColor(Color.parseColor("#021D30"));


                    String set2Label = context.getString(R.string.txt_repo_edu_gender_2);
                    BarDataSet set2 = new BarDataSet(entries2, set2Label);
                    set2.setColor(Color.parseColor("#306F9A"));
                    IBarDataSet [] dataSets = {set1, set2};


                    com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);

                    data.setValueFormatter(new LargeValueFormatter());
                    data.setValueTextSize(14f);

                    mBarChart.setData(data);
                }

                // MPAndroidChart's group width is dataSetCount × (barWidth + barSpace) +
                // groupSpace = 2 × 0.46 + 0.08 = 1.0. Groups starting at x = 1 therefore occupy
                // [1, 2], [2, 3] and so on, and with len = 3 the axis runs from 1 to 4.
                float barWidth = 0.4f;
                float barSpace = 0.06f;
                float groupSpace = 0.08f;

                mBarChart.getBarData().setBarWidth(barWidth);



                XAxis x3 = mBarChart.getXAxis();
                x3.setAxisMinimum(1);
                mBarChart.getAxisLeft().setDrawZeroLine(true);

                mBarChart.getXAxis().setAxisMaximum(1 + mBarChart.getBarData().getGroupWidth(groupSpace, barSpace) * len);
                mBarChart.groupBars(1, groupSpace, barSpace);



                // isShown is also false when an ancestor view is hidden; in either case the other
                // two charts are hidden and this one is made visible.
                if(!mBarChart.isShown()) {
                    mPieChart.setVisibility(View.INVISIBLE);
                    mCombinedChart.setVisibility(View.INVISIBLE);
                    mBarChart.setVisibility(View.VISIBLE);
                }

                // The source line belongs to the chip_sort7 pie only, so this chart hides it.
                if(mSourceTV.isShown()){
                    mSourceTV.setVisibility(View.GONE);
                }

                mBarChart.invalidate();
                mBarChart.animateY(1000);
                break;

            // Detail pie of four class and student slices for the selected school, preceded by a
            // short toast showing a ratio.
            case R.id.chip_sort5:
                if(selectedPosition == -1) {
                    break;
                }


                selectedItem = schools.get(selectedPosition);
                legendLabels = new ArrayList<>();
                pieEntries = new ArrayList<>();
                pieColors = new ArrayList<>();
                BaseProgressActivity main = (TempActivity)context;
                // Toast value = sumEarlyCounts() / (regularClasses + specialClasses) to one
                // decimal; for example, 45 / (20 + 10) prints "1.5". The division is in float, so
                // a zero divisor gives Infinity or NaN instead of an exception.
                main.showShortToast(String.format(context.getString(R.string.toast_report_education), String.format("%.1f", (float)selectedItem.sumEarlyCounts() / (float)(selectedItem.regularClasses + selectedItem.specialClasses))));





                legendLabels.add("수업교사(女)");
                legendLabels.add("수업교사(男)");
                legendLabels.add("이외(女)");
                legendLabels.add("이외(男)");







                // Four fixed colours are given to the four slices in order; StringUtils then
                // appends its default colours.
                StringUtils.addColor("#021D30", pieColors);
                StringUtils.addColor("#023354", pieColors);
                StringUtils.addColor("#034878", pieColors);
                StringUtils.addColor("#306F9A", pieColors);
                StringUtils.addDefaultColor(pieColors);

                // Slices are specialClasses, regularClasses, femaleStudents − specialClasses and
                // maleStudents − regularClasses. For example, 30 female students and 10 special
                // classes give a third slice of 20.
                pieEntries.add(new PieEntry((float)selectedItem.specialClasses, String.format(context.getString(R.string.txt_repo_edu_legend_1),selectedItem.specialClasses)));
                pieEntries.add(new PieEntry((float)selectedItem.regularClasses, String.format(context.getString(R.string.txt_repo_edu_legend_2),selectedItem.regularClasses)));
                pieEntries.add(new PieEntry((float)selectedItem.femaleStudents - selectedItem.specialClasses, String.format(context.getString(R.string.txt_repo_edu_legend_3), (selectedItem.femaleStudents - selectedItem.specialClasses))));
                pieEntries.add(new PieEntry((float)selectedItem.maleStudents - selectedItem.regularClasses, String.format(context.getString(R.string.txt_repo_edu_legend_4), (selectedItem.maleStudents - selectedItem.regularClasses))));


                pieDataSet = new PieDataSet(pieEntries, "");

                pieDataSet.setSliceSpace(2f);
                pieDataSet.setSelectionShift(8f);

                pieDataSet.setColors(pieColors);
                pieData = new PieData(pieDataSet);
                // A value text size of 0 hides the numbers on the slices; the counts appear in the
                // legend labels instead.
                pieData.setValueTextSize(0f);
                pieData.setValueTextColor(Color.WHITE);

                mPieChart.setData(pieData);
                // Passing null clears any slice left highlighted from the previous school.
                mPieChart.highlightValues(null);
                mPieChart.setCenterText(selectedItem.getGenderCountText());
                mPieChart.setCenterTextSize(24f);

                if(!mPieChart.isShown()) {
                    mBarChart.setVisibility(View.INVISIBLE);
                    mCombinedChart.setVisibility(View.INVISIBLE);
                    mPieChart.setVisibility(View.VISIBLE);
                }

                if(mSourceTV.isShown()){
                    mSourceTV.setVisibility(View.GONE);
                }

                mPieChart.invalidate();
                mPieChart.animateY(1000);
                break;

            // Bars show up to six counts on the left axis, and a line on the right axis shows one
            // ratio per bar; both are combined in one CombinedData.
            case R.id.chip_sort6:
                if(selectedPosition == -1) {
                    break;
                }
                selectedItem = schools.get(selectedPosition);

                combinedData = new CombinedData();

                ArrayList<BarEntry> barEntries = new ArrayList<>();
                ArrayList<Integer> gradeCounts = new ArrayList<>();

                // Bars sit at x = 0, 1, 2, and also at 3, 4, 5 when the name equals the literal;
                // each entry carries its label string.
                barEntries.add(new BarEntry(0f, (float) selectedItem.busCount, context.getString(R.string.txt_repo_edu_grade_1)));
                barEntries.add(new BarEntry(1f, (float) selectedItem.parkingCount, context.getString(R.string.txt_repo_edu_grade_2)));
                barEntries.add(new BarEntry(2f, (float) selectedItem.bookCount, context.getString(R.string.txt_repo_edu_grade_3)));

                if(selectedItem.name.equals("초등학교")) {
                    barEntries.add(new BarEntry(3f, (float) selectedItem.seatCount, context.getString(R.string.txt_repo_edu_grade_4)));
                    barEntries.add(new BarEntry(4f, (float) selectedItem.studentCount, context.getString(R.string.txt_repo_edu_grade_5)));
                    barEntries.add(new BarEntry(5f, (float) selectedItem.studentClassCount, context.getString(R.string.txt_repo_edu_grade_6)));
                }


                // maxGrade is taken over all six counts, even when only three bars are drawn.
                gradeCounts.add(selectedItem.busCount);
                gradeCounts.add(selectedItem.parkingCount);
                gradeCounts.add(selectedItem.bookCount);
                gradeCounts.add(selectedItem.seatCount);
                gradeCounts.add(selectedItem.studentCount);
                gradeCounts.add(selectedItem.studentClassCount);

                maxGrade = 0;
                for(int i = 0; i < gradeCounts.size(); i++) {
                    if(maxGrade < gradeCounts.get(i)) {
                        maxGrade = gradeCounts.get(i);
                    }
                }

                String barLabel = context.getString(R.string.txt_repo_edu_legend_6);
                BarDataSet bChartDataSet = new BarDataSet(barEntries, barLabel);
                bChartDataSet.setValueTextSize(14f);
                bChartDataSet.setColors(Color.parseColor("#306F9A"));

                bChartDataSet.setValueFormatter(new PlainIntegerFormatter(this));

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(bChartDataSet);
                com.github.mikephil.charting.data.BarData bChartData = new com.github.mikephil.charting.data.BarData(dataSets);
                // Padding the axis by half a unit on each side keeps the end bars whole; with bars
                // at 0 to 5 the axis runs from −0.5 to 5.5.
                combinedXAxis.setAxisMinimum(bChartData.getXMin() - 0.5f);
                combinedXAxis.setAxisMaximum(bChartData.getXMax() + 0.5f);

                StringUtils.setupXAxisLabels(bChartDataSet, mCombinedChart.getXAxis());


                // The bar data goes into combinedData first; the line data is added to the same
                // object below.
                combinedData.setData(bChartData);
                combinedData.notifyDataChanged();


                CombinedData cData = combinedData;
                LineData lineData = new LineData();
                ArrayList<com.github.mikephil.charting.data.Entry> lineValues = new ArrayList<>();
                ArrayList<BarEntry> lineGradeAverages = new ArrayList<>();

                // Each line point divides the sum of two counts by the bar count at the same x;
                // for example, (20 + 10) / 15 = 2.0. Float division turns a zero count into
                // Infinity or NaN.
                float busAverage = (float)(selectedItem.classroomCount + selectedItem.teacherCount) / (float)selectedItem.busCount;
                float parkingAverage = (float)(selectedItem.staffCount + selectedItem.libraryCount) / (float)selectedItem.parkingCount;
                float bookAverage = (float)(selectedItem.gymCount + selectedItem.labCount) / (float)selectedItem.bookCount;

                lineValues.add(new com.github.mikephil.charting.data.Entry(0f, busAverage, context.getString(R.string.txt_repo_edu_grade_1)));
                lineValues.add(new com.github.mikephil.charting.data.Entry(1f, parkingAverage, context.getString(R.string.txt_repo_edu_grade_2)));
                lineValues.add(new com.github.mikephil.charting.data.Entry(2f, bookAverage, context.getString(R.string.txt_repo_edu_grade_3)));


                if(selectedItem.name.equals("초등학교")) {
                    float seatAverage = (float)(selectedItem.computerRoomCount + selectedItem.musicRoomCount) / (float)selectedItem.seatCount;
                    float studentAverage = (float)(selectedItem.artRoomCount + selectedItem.cafeteriaCount) / (float)selectedItem.studentCount;
                    float specialGrade6Average = (float)(selectedItem.dormCount + selectedItem.sportsFieldCount) / (float)selectedItem.studentClassCount;

                    lineValues.add(new com.github.mikephil.charting.data.Entry(3f, seatAverage, context.getString(R.string.txt_repo_edu_grade_4)));
                    lineValues.add(new com.github.mikephil.charting.data.Entry(4f, studentAverage, context.getString(R.string.txt_repo_edu_grade_5)));
                    lineValues.add(new com.github.mikephil.charting.data.Entry(5f, specialGrade6Average, context.getString(R.string.txt_repo_edu_grade_6)));
                }




                if(lineValues.size() > 0) {
                    String lineLabel = context.getString(R.string.txt_repo_edu_legend_5);
                    LineDataSet set = new LineDataSet(lineValues, lineLabel);
                    set.setValueTextSize(14f);
                    set.setColor(Color.parseColor("#021D30"));
                    set.setCircleColor(Color.parseColor("#021D30"));
                    set.setValueTextColor(Color.parseColor("#021D30"));
                    // The line is tied to the right axis, so its small ratios are scaled
                    // separately from the bar counts.
                    set.setAxisDependency(YAxis.AxisDependency.RIGHT);

                    set.setValueFormatter(new DecimalValueFormatter(this));

                    set.setLineWidth(1.8f);
                    set.setCircleRadius(4f);

                    lineData.addDataSet(set);
                }

                // cData refers to the same object as combinedData, so this adds the line to the
                // data that the chart receives next.
                cData.setData(lineData);
                cData.notifyDataChanged();

                mCombinedChart.setData(combinedData);


                // With the left axis running from 0 to three times the largest count, the tallest
                // bar reaches a third of the height; for example, maxGrade 40 gives a maximum of
                // 120.
                combinedLeftAxis.setAxisMaximum(maxGrade * 3);

                if(!mCombinedChart.isShown()) {
                    mBarChart.setVisibility(View.INVISIBLE);
                    mPieChart.setVisibility(View.INVISIBLE);
                    mCombinedChart.setVisibility(View.VISIBLE);
                }

                if(mSourceTV.isShown()){
                    mSourceTV.setVisibility(View.GONE);
                }

                mCombinedChart.invalidate();
                mCombinedChart.animateY(1000);

                break;

            // Detail pie of graduate outcomes; it is not available for the chip_sort1 school type.
            case R.id.chip_sort7:

                // For the chip_sort1 type, checking chip_sort4 fires this chip group's listener
                // again and draws the bar chart instead.
                if(mChip1Group.getCheckedChipId() == R.id.chip_sort1) {
                    mChip2Group.check(R.id.chip_sort4);
                    break;
                }

                if(selectedPosition == -1) {
                    break;
                }

                selectedItem = schools.get(selectedPosition);
                legendLabels = new ArrayList<>();
                pieEntries = new ArrayList<>();
                pieColors = new ArrayList<>();



                // When the name equals the checked literal, six slices are drawn and the source
                // line is filled with grade3Count to grade6Count; otherwise four slices from
                // grade1Count to grade4Count are drawn with a fixed source text.
                if(selectedItem.name.equals("중학교")) {
                    mSourceTV.setText(String.format(context.getString(R.string.txt_repo_edu_comment_2), selectedItem.grade3Count, selectedItem.grade4Count, selectedItem.grade5Count, selectedItem.grade6Count));

                    legendLabels.add("일반고");
                    legendLabels.add("특성화고");
                    legendLabels.add("특목고");
                    legendLabels.add("자사고");
                    legendLabels.add("자공고");
                    legendLabels.add("기타");

                    StringUtils.addColor("#021D30", pieColors);
                    StringUtils.addColor("#022C48", pieColors);
                    StringUtils.addColor("#033A61", pieColors);
                    StringUtils.addColor("#034878", pieColors);
                    StringUtils.addColor("#195F8F", pieColors);
                    StringUtils.addColor("#477FA5", pieColors);
                    StringUtils.addDefaultColor(pieColors);
                    pieEntries.add(new PieEntry((float)selectedItem.grade1Count, String.format(context.getString(R.string.txt_repo_edu_legend_7), selectedItem.grade1Count)));
                    pieEntries.add(new PieEntry((float)selectedItem.grade2Count, String.format(context.getString(R.string.txt_repo_edu_legend_8), selectedItem.grade2Count)));
                    pieEntries.add(new PieEntry((float)selectedItem.sumLowerGradeCounts(), String.format(context.getString(R.string.txt_repo_edu_legend_9), selectedItem.sumLowerGradeCounts())));
                    pieEntries.add(new PieEntry((float)selectedItem.specialGrade1Count, String.format(context.getString(R.string.txt_repo_edu_legend_10), selectedItem.specialGrade1Count)));
                    pieEntries.add(new PieEntry((float)selectedItem.specialGrade2Count, String.format(context.getString(R.string.txt_repo_edu_legend_11), selectedItem.specialGrade2Count)));
                    pieEntries.add(new PieEntry((float)selectedItem.sumSpecialCounts(), String.format(context.getString(R.string.txt_repo_edu_legend_12), selectedItem.sumSpecialCounts())));
                } else {
                    mSourceTV.setText(context.getString(R.string.txt_repo_edu_comment_3));
                    legendLabels.add("서울대");
                    legendLabels.add("진학자");
                    legendLabels.add("취업자");
                    legendLabels.add("기타");

                    StringUtils.addColor("#021D30", pieColors);
                    StringUtils.addColor("#022C48", pieColors);
                    StringUtils.addColor("#033A61", pieColors);
                    StringUtils.addColor("#034878", pieColors);
                    StringUtils.addDefaultColor(pieColors);

                    pieEntries.add(new PieEntry((float)selectedItem.grade1Count, String.format(context.getString(R.string.txt_repo_edu_legend_15), selectedItem.grade1Count)));
                    pieEntries.add(new PieEntry((float)selectedItem.grade2Count, String.format(context.getString(R.string.txt_repo_edu_legend_13), selectedItem.grade2Count)));
                    pieEntries.add(new PieEntry((float)selectedItem.grade3Count, String.format(context.getString(R.string.txt_repo_edu_legend_14), selectedItem.grade3Count)));
                    pieEntries.add(new PieEntry((float)selectedItem.grade4Count, String.format(context.getString(R.string.txt_repo_edu_legend_12), selectedItem.grade4Count)));
                }


                pieDataSet = new PieDataSet(pieEntries, "");

                pieDataSet.setSliceSpace(2f);
                pieDataSet.setSelectionShift(8f);

                pieDataSet.setColors(pieColors);
                pieData = new PieData(pieDataSet);
                pieData.setValueTextSize(0f);
                pieData.setValueTextColor(Color.WHITE);

                mPieChart.setData(pieData);
                mPieChart.highlightValues(null);
                // The centre shows the total from sumGradeCounts with a count suffix.
                mPieChart.setCenterText(selectedItem.sumGradeCounts() + "명");
                mPieChart.setCenterTextSize(24f);

                if(!mPieChart.isShown()) {
                    mCombinedChart.setVisibility(View.INVISIBLE);
                    mBarChart.setVisibility(View.INVISIBLE);
                    mPieChart.setVisibility(View.VISIBLE);
                }

                // This is the only chart that shows the source line; the other branches hide it.
                if(!mSourceTV.isShown()){
                    mSourceTV.setVisibility(View.VISIBLE);
                }

                mPieChart.invalidate();
                mPieChart.animateY(1000);
                break;
        }
    }






    /**
     * Collects the distinct line names of stations in the selected state and city, groups stations
     * by line, and rebuilds the region chips. It either hides the whole map section or shows it
     * and checks the first chip.
     */
    @SuppressLint("ResourceType")
    public void populateRegionChips() {

        regionNames = new ArrayList<>();
        schoolsByRegion = new HashMap<>();
        String selectedSido = ((TempActivity)context).mSpinner1.getSelectedItem().toString();
        String selectedGugun = ((TempActivity)context).mSpinner2.getSelectedItem().toString();

        for (SubwayStation ss : ((TempActivity)context).futureList) {

            // Line names are kept once each, in the order they first appear in futureList.
            if(ss.state.equals(selectedSido) && ss.city.equals(selectedGugun) && !regionNames.contains(ss.line)) {
                regionNames.add(ss.line);
            }
        }

        // With no line in the area, the map, header, table, chips and both divider views are
        // hidden, and no chip is created.
        if(regionNames.size() == 0) {
            view1.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);

            mHeader3Layout.setVisibility(View.GONE);
            mMapLayout.setVisibility(View.GONE);
            mTable2Layout.setVisibility(View.GONE);
            mChip3Group.setVisibility(View.GONE);
            return;
        } else {
            view1.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            mHeader3Layout.setVisibility(View.VISIBLE);
            mMapLayout.setVisibility(View.VISIBLE);
            mTable2Layout.setVisibility(View.VISIBLE);
            mChip3Group.setVisibility(View.VISIBLE);
        }

        /* insert chipGroup by lineNumber */
        for (String regionName: regionNames) {
            regionSchools = new ArrayList<>();
            // Stations are grouped by line name across the whole future list, not only the
            // selected state and city. The area match is made later, in onCheckedChanged, when the
            // station table is filled.
            for (SubwayStation s : ((TempActivity)context).futureList) {

                if(s.line.equals(regionName)) {
                    regionSchools.add(s);
                }
            }

            schoolsByRegion.put(regionName, regionSchools);
        }


        Chip[] sChip = new Chip[regionNames.size()];
        ChipGroup.LayoutParams params = new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT);
        // Old chips are removed before new ones are added, so ids 100 and upward always match the
        // current regionNames.
        mChip3Group.removeAllViews();
        for (int i = 0; i < regionNames.size(); i++) {
            sChip[i] = new Chip(context, null);
            // The offset of 100 has to match the subtraction in the chipGroup3 branch of
            // onCheckedChanged; it turns a checked id back into a regionNames index.
            sChip[i].setId(i + 100);
            sChip[i].setLayoutParams(params);
            sChip[i].setCheckable(true);
            sChip[i].setText(regionNames.get(i));
            // Chip text size is given in pixels, read from the chip_text_size dimension.
            sChip[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.chip_text_size));
            mChip3Group.addView(sChip[i]);
        }

        // Checking the first chip fires the group listener, so the chipGroup3 branch of
        // onCheckedChanged runs at once and draws the markers and table for the first line. This is
        // only reached when regionNames is non-empty, so index 0 exists.
        sChip[0].setChecked(true);

    }



    /**
     * Fills the header counts and the two summary pies from the host's school lists.
     */
    @SuppressLint("SetTextI18n")
    public void updateSummary() {

//        Comment1
        mRegionTV.setText(((TempActivity)context).mSpinner1.getSelectedItem().toString() + " " + ((TempActivity)context).mSpinner2.getSelectedItem().toString());
        // The counts are the sizes of the three host lists.
        mVal1TV.setText(((TempActivity)context).elementarySchools.size() + "개");
        mVal2TV.setText(((TempActivity)context).middleSchools.size() + "개");
        mVal3TV.setText(((TempActivity)context).highSchools.size() + "개");


//        Comment2
        int elmTotal = 0;
        int elmInPrivateTotal = 0;

        // The first summary pie totals middleSchools: the part is sumLowerGradeCounts and the
        // whole is sumGradeCounts.
        for (SchoolInfo schoolInfo : ((TempActivity)context).middleSchools) {
            elmInPrivateTotal += schoolInfo.sumLowerGradeCounts();
            elmTotal += schoolInfo.sumGradeCounts();

        }

        // Percent = part / whole × 100; for example, 300 of 1,200 gives 25.0. With a whole of 0,
        // float division gives NaN, which prints as NaN%.
        float elmInPrivateRatio = ((float)elmInPrivateTotal / (float)elmTotal) * 100f;



        // "%,d" adds grouping separators, so 1200 prints as 1,200.
        mVal4TV.setText(String.format("%,d", elmTotal) + "명 중에 " + String.format("%,d", elmInPrivateTotal)+"명");


        specialCategories = new ArrayList<>();

        pie1Entries = new ArrayList<>();
        pie1Colors = new ArrayList<>();

        specialCategories.add("특목고");
        specialCategories.add("기타");

        StringUtils.addColor("#306F9A", pie1Colors);
        StringUtils.addColor("#021D30", pie1Colors);
        StringUtils.addDefaultColor(pie1Colors);


        // Two slices, the part and the remainder, so together they make up the whole.
        pie1Entries.add(new PieEntry(elmInPrivateTotal, ""));
        pie1Entries.add(new PieEntry(elmTotal-elmInPrivateTotal, ""));



        PieDataSet pie1DataSet = new PieDataSet(pie1Entries, "");
        pie1DataSet.setSliceSpace(2f);
        pie1DataSet.setSelectionShift(8f);

        pie1DataSet.setColors(pie1Colors);
        PieData pie1Data = new PieData(pie1DataSet);
        pie1Data.setValueTextSize(0f);
        pie1Data.setValueTextColor(Color.WHITE);

        mPie1Chart.setData(pie1Data);
        mPie1Chart.highlightValues(null);
        mPie1Chart.setCenterText(String.format("%.1f", elmInPrivateRatio) + "%");
        mPie1Chart.invalidate();
        mPie1Chart.animateY(1000);

        int midTotal = 0;
        int midInPrivateTotal = 0;

        // The second summary pie totals highSchools: the part is grade1Count and the whole is the
        // sum of grade1Count to grade4Count.
        for (SchoolInfo schoolInfo : ((TempActivity)context).highSchools) {
            midInPrivateTotal += schoolInfo.grade1Count;
            midTotal += schoolInfo.grade1Count + schoolInfo.grade2Count + schoolInfo.grade3Count + schoolInfo.grade4Count;
        }

        float midInPrivateRatio = ((float)midInPrivateTotal / (float)midTotal) * 100f;

        mVal5TV.setText(String.format("%,d", midTotal) + "명 중에 " + String.format("%,d", midInPrivateTotal)+"명");

        districtNames = new ArrayList<>();

        pie2Entries = new ArrayList<>();
        pie2Colors = new ArrayList<>();

        districtNames.add("서울대");
        districtNames.add("기타");

        StringUtils.addColor("#306F9A", pie2Colors);
        StringUtils.addColor("#021D30", pie2Colors);
        StringUtils.addDefaultColor(pie2Colors);


        pie2Entries.add(new PieEntry(midInPrivateTotal, ""));
        pie2Entries.add(new PieEntry(midTotal-midInPrivateTotal, ""));



        PieDataSet pie2DataSet = new PieDataSet(pie2Entries, "");
        pie2DataSet.setSliceSpace(2f);
        pie2DataSet.setSelectionShift(8f);

        pie2DataSet.setColors(pie2Colors);
        PieData pie2Data = new PieData(pie2DataSet);
        pie2Data.setValueTextSize(0f);
        pie2Data.setValueTextColor(Color.WHITE);

        mPie2Chart.setData(pie2Data);
        mPie2Chart.highlightValues(null);
        mPie2Chart.setCenterText(String.format("%.1f", midInPrivateRatio) + "%");
        mPie2Chart.invalidate();
        mPie2Chart.animateY(1000);







        // The second comment uses the code text of the first elementary school and is only written
        // when that list is non-empty; otherwise the earlier text stays.
        if(((TempActivity)context).elementarySchools.size() > 0) {
            mComment2TV.setText(String.format(context.getString(R.string.txt_repo_edu_comment_1), ((TempActivity)context).elementarySchools.get(0).getCodeText()));
        }
    }

}
