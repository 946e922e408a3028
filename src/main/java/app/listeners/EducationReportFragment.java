/*
 * Shows a report screen inside ReportActivity with four parts: a horizontal, snapping list of
 * SchoolInfo records picked by a sort chip; one chart of the selected record, picked by a second
 * chip group; a map of subway stations grouped by line near the activity's apartment; and a pie
 * chart of purchase or lease costs. onAttach stores the context that every method casts to
 * ReportActivity, onCreateView binds the views and onActivityCreated configures them.
 * onCheckedChanged routes chip events through the shared fields sortCheckedId, chartCheckedId and
 * selectedStatsIndex into updateSchoolList, which ends by calling updateChartForSort. Spinner
 * changes run updatePriceRange and then updateExpenseChart, and the two seek bars carry the price
 * from one to the other.
 */
package app.listeners;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;
import com.cyletia.homefinder_direct.View.RangeSeekBar;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

import app.model.Marker;
import app.model.RentTerm;
import app.model.SchoolInfo;
import app.model.SubwayStation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own listener for the map callback, all three chip groups and both the category and
 * area spinners, so each callback switches on the id of the view that fired it.
 */
public class EducationReportFragment extends Fragment
        implements
        OnMapReadyCallback,
        ChipGroup.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Index of the record selected whenever a new sort chip is checked, so the chart starts at the
     * first item of the new list.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onAttach and cast to ReportActivity throughout, so every method here assumes the host
     * is a ReportActivity; also used for strings, resources and Glide.
     */
    public Context context;
    /**
     * Line names that have a station near the apartment, kept in the order each was first found; a
     * chip's position in the region group matches its index here.
     */
    public ArrayList<String> regionNames;
    public ArrayList<SchoolInfo> statsList;            /* 현재 정렬방식(정렬 칩)에 따른 리스트 */
    /**
     * Maps each line name to every station of that line in the activity's list, at any distance,
     * not only the nearby ones; filled by populateRegionChips and read by the region chip handler.
     */
    public HashMap<String, ArrayList<SubwayStation>> schoolsByRegion;
    /**
     * Stations of the line being handled. After populateRegionChips it holds the last line's list,
     * and a region chip check replaces it with the chosen line's list.
     */
    public ArrayList<SubwayStation> regionSchools;
    /**
     * Largest of the six counts of the selected record, set by the chip_sort6 chart and used to
     * size the combined chart's left axis.
     */
    public int maxGradeValue;

    /**
     * 리스트 및 레이아웃 관련
     */
    public LinearLayoutManager schoolLayoutManager;
    /**
     * A new adapter is made on every list refresh, holding the statsList chosen at that moment.
     */
    public SchoolAdapter schoolAdapter;

    /**
     * 차트 초기화 기본 설정값
     */
    public XAxis xAxis;
    /**
     * Both combined-chart axes are stored once in onActivityCreated so the chip_sort6 case can
     * change their ranges for each record.
     */
    public YAxis leftAxis;
    public PieData pieData;
    public PieDataSet pieDataSet;
    public ArrayList<String> legendLabels;
    public ArrayList<PieEntry> pieEntries;
    public ArrayList<Integer> pieColors;
    /**
     * Amounts shown in the expense pie, in the order they become slices; rebuilt on every
     * updateExpenseChart call.
     */
    public ArrayList<Integer> expenseValues;

    /**
     * Selected 설정
     */
    public int sortCheckedId;
    public SchoolInfo selectedStats;       /* For chart setting */
    /**
     * -1 means the list is empty and every chart case draws nothing; any other value must be a
     * valid index into statsList.
     */
    public int selectedStatsIndex;       /* statsList 인덱스 */
    /**
     * As with sortCheckedId, 0 means no chart chip has been chosen yet, and the id is read from
     * the chip group on the next chart update.
     */
    public int chartCheckedId;
    /**
     * Becomes true after the first onItemSelected call for that spinner has been skipped.
     */
    public boolean spinner4Initialized;
    public boolean spinner5Initialized;
    /**
     * Last station on the chosen line within 3000 of the apartment; its details fill the table
     * under the map, and the camera centers on it.
     */
    public SubwayStation selectedSchool;

    /**
     * 지도 위젯
     */
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    /**
     * Created in onMapReady. The region chip handler uses it together with googleMap, so a region
     * chip must not be checked before the map is ready.
     */
    public com.google.maps.android.ui.IconGenerator markerIconFactory;

    public ChipGroup sortChipGroup;            /* 정렬 Chip */
    /**
     * Bound to the chart chip chip_sort7 in the second chip group. It is hidden when chip_sort1 is
     * checked and shown for chip_sort2 and chip_sort3, so that chart is offered only with those
     * two lists.
     */
    public Chip categoryChip;
    public ChipGroup chartChipGroup;           /* 차트 Chip */
    /**
     * The two bars together hold one price: this bar's selected maximum is the ten-thousands part
     * and areaRangeSeekBar's is the thousands part. updatePriceRange sets both parts and
     * updateExpenseChart combines them again.
     */
    public RangeSeekBar priceRangeSeekBar;     /* SeekBar 1 */
    /**
     * Its selected maximum carries the thousands digit of the average price, a value from 0 to 9
     * as set by updatePriceRange.
     */
    public RangeSeekBar areaRangeSeekBar;      /* SeekBar 2 */
    public RecyclerView schoolList;            /* Main List */
    public RecyclerView landmarkList;
    public TextView commentText2;
    public TextView index1Text;
    public TextView index2Text;
    public TextView commentText;
    /**
     * The three charts share one area. Each chart case shows its own chart and sets the other two
     * INVISIBLE, so they keep their space in the layout.
     */
    public BarChart barChart;
    public PieChart sortPieChart;
    public PieChart expensePieChart;
    public LinearLayout schoolHeaderLayout;
    public LinearLayout landmarkHeaderLayout;
    public Spinner calcSpinner;
    public Spinner categorySpinner;
    /**
     * Its item text is an area such as "84㎡". Both cost methods strip the unit and parse the rest
     * as a double, so every item must be a number followed by that unit.
     */
    public Spinner areaSpinner;
    public TableLayout layoutTable;
    public TextView priceText;
    public TextView limitText;
    public TextView ltvText;
    public TextView dtiText;
    public TextView cost1Text;
    public TextView cost2Text;
    public TextView cost3Text;
    public CombinedChart combinedChart;
    public ChipGroup regionChipGroup;
    public Space spacer;
    public TextView sourceText;
    public View schoolDivider;
    public View firstDivider;
    public FrameLayout mapContainer;           /* 지도 */
    public TableLayout schoolTableLayout;      /* 지도마크 테이블 */
    public TextView lineText;                  /* 지도마크 DATA */
    public TextView categoryText;
    public TextView startText;
    public TextView endText;
    public TextView openText;
    public TextView inRegionText;

    /**
     * Returns the default display's width in pixels, read through the given fragment's context, so
     * it works only after onAttach; both adapters size their rows from it.
     */
    public static int getScreenWidth(
            EducationReportFragment schoolListFragment
    ) {
        WindowManager windowManager = (WindowManager) schoolListFragment.context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView has bound every view field, so the setup below can use them. It
        // configures the controls once and then hands the map fragment to the child fragment
        // manager.
        super.onActivityCreated(savedInstanceState);

        // Spinner Array
        List<String> spinner2Array = new ArrayList<>();
        spinner2Array.add(context.getString(R.string.txt_repo_edu_element_1));
        spinner2Array.add(context.getString(R.string.txt_repo_edu_element_2));
        spinner2Array.add(context.getString(R.string.txt_repo_edu_element_3));

        ArrayAdapter<CharSequence> spinner3Adapter = ArrayAdapter.createFromResource(
                context,
                R.array.calculation_array,
                R.layout.spinner_item_2
        );
        spinner3Adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        calcSpinner.setAdapter(spinner3Adapter);
        // The calculation spinner is disabled, so the user cannot change it; its selected position
        // is what onItemSelected checks to choose between the cost update and the toast.
        calcSpinner.setEnabled(false);
        ArrayAdapter<CharSequence> spinner4Adapter = ArrayAdapter.createFromResource(
                context,
                R.array.cat_array,
                R.layout.spinner_item_2
        );
        spinner4Adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        categorySpinner.setAdapter(spinner4Adapter);
        // Both spinners share this fragment as listener, and onItemSelected tells them apart by
        // view id.
        categorySpinner.setOnItemSelectedListener(this);
        areaSpinner.setOnItemSelectedListener(this);

        // A snap helper makes a fling stop with one item aligned, so the horizontal list moves
        // like pages; the scroll listener is built with this fragment.
        PagerSnapHelper schoolSnapHelper = new PagerSnapHelper();
        schoolSnapHelper.attachToRecyclerView(schoolList);
        schoolList.setHasFixedSize(true);
        schoolList.setFocusable(false);
        schoolLayoutManager = new LinearLayoutManager(context);
        schoolLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        schoolList.setLayoutManager(schoolLayoutManager);
        schoolList.addOnScrollListener(new ListScrollListener(EducationReportFragment.this));

        priceRangeSeekBar.setFocusable(false);
        // The two seek bars get different listener classes, each built with this fragment.
        priceRangeSeekBar.setOnRangeSeekBarChangeListener(new RangeChangeListener(this));

        areaRangeSeekBar.setFocusable(false);
        areaRangeSeekBar.setOnRangeSeekBarChangeListener(new SeekBarChangeListener(this));

        PagerSnapHelper landmarkSnapHelper = new PagerSnapHelper();
        landmarkSnapHelper.attachToRecyclerView(landmarkList);
        landmarkList.setHasFixedSize(true);
        landmarkList.setFocusable(false);
        LinearLayoutManager landmarkLayoutManager = new LinearLayoutManager(context);
        landmarkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        landmarkList.setLayoutManager(landmarkLayoutManager);

        barChart.getDescription().setEnabled((false));
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        Legend legend1 = barChart.getLegend();
        legend1.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend1.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        legend1.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend1.setFormSize(8.f);
        legend1.setXEntrySpace((8f));
        legend1.setTextSize(14.f);
        XAxis barXAxis = barChart.getXAxis();
        barXAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        barXAxis.setTextSize(14.f);
        barXAxis.setDrawAxisLine((false));
        barXAxis.setDrawGridLines((false));
        barXAxis.setGranularityEnabled(true);
        // The bar chart's x labels come from an IndexAxisFormatter built with this fragment. Both
        // value axes are disabled, so only the bars, their values and the x labels are drawn.
        barXAxis.setValueFormatter(new IndexAxisFormatter(EducationReportFragment.this));
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        combinedChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        // Bars come first in the draw order, so the line data of the chip_sort6 chart is painted
        // over them.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        combinedChart.setDragEnabled(false);
        combinedChart.setScaleEnabled(false);
        combinedChart.setPinchZoom(false);
        combinedChart.getDescription().setEnabled(false);
        // Stored in the xAxis field because the chip_sort6 case resets its minimum and maximum for
        // each record.
        xAxis = combinedChart.getXAxis();
        xAxis.setDrawGridLines((false));
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14.f);
        // Both value axes start at 0 even though neither is drawn, so bars and the ratio line are
        // measured from zero.
        YAxis minGraphLevel2 = combinedChart.getAxisRight();
        minGraphLevel2.setDrawGridLines(false);
        minGraphLevel2.setAxisMinimum(0f);

        leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines((false));
        // Stored in leftAxis because the chip_sort6 case sets its maximum from maxGradeValue
        // before each draw.
        leftAxis.setAxisMinimum(0f);
        combinedChart.getAxisLeft().setEnabled(false);
        combinedChart.getAxisRight().setEnabled(false);
        combinedChart.setDrawValueAboveBar(true);
        Legend combinedLegend = combinedChart.getLegend();
        combinedLegend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        combinedLegend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        combinedLegend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        combinedLegend.setDrawInside(false);
        combinedLegend.setFormSize(8.f);
        combinedLegend.setXEntrySpace((8f));
        combinedLegend.setTextSize(14.f);

        sortPieChart.setUsePercentValues(false);
        sortPieChart.getDescription().setEnabled(false);
        sortPieChart.setDrawEntryLabels(false);
        sortPieChart.setDrawHoleEnabled(true);
        // A hole at 64 percent of the radius, with a translucent ring out to 68 percent, leaves
        // room for the center text each chart case sets. A rotation of 270 degrees makes the first
        // slice begin at the top.
        sortPieChart.setHoleRadius(64f);
        sortPieChart.setTransparentCircleRadius(68f);
        sortPieChart.setDrawCenterText(true);
        sortPieChart.setRotationAngle(270f);
        sortPieChart.setRotationEnabled(false);
        // Center text options
        expensePieChart.setCenterTextSize(24);
        Legend pieLegend1 = sortPieChart.getLegend();
        pieLegend1.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.CENTER);
        pieLegend1.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        pieLegend1.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        pieLegend1.setFormSize(8f);
        pieLegend1.setYEntrySpace(8f);
        pieLegend1.setXEntrySpace((8f));
        pieLegend1.setTextSize(14.f);

        expensePieChart.setUsePercentValues(false);
        expensePieChart.getDescription().setEnabled(false);
        expensePieChart.setDrawEntryLabels(false);
        expensePieChart.setDrawHoleEnabled(true);
        expensePieChart.setHoleRadius(64f);
        expensePieChart.setTransparentCircleRadius(68f);
        expensePieChart.setDrawCenterText(true);
        expensePieChart.setRotationAngle(270f);
        expensePieChart.setRotationEnabled(false);
        // Center text options
        expensePieChart.setCenterTextSize(14);
        Legend pieLegend2 = expensePieChart.getLegend();
        pieLegend2.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.CENTER);
        pieLegend2.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        pieLegend2.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        pieLegend2.setFormSize(8f);
        pieLegend2.setYEntrySpace(8f);
        pieLegend2.setXEntrySpace((8f));
        pieLegend2.setTextSize(14.f);

        // Instantiate a SupportMapFragment.
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            // getMapAsync reports back through onMapReady. The null check keeps one map fragment
            // if this method runs again.
            mapFragment.getMapAsync(this);
        }

        // Add the SupportMapFragment to the layout.
        FragmentManager x = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = x.beginTransaction();
        // replace puts the map fragment into the R.id.map container, which is the same view as
        // mapContainer that populateRegionChips hides when no line is near.
        fragmentTransaction.replace(R.id.map, mapFragment);
        fragmentTransaction.commit();
    }

    /**
     * Rebuilds the line chips from the activity's station list and apartment location. With no
     * nearby line it hides the map section. Otherwise it groups stations by line, makes one
     * checkable chip per line and checks the first, which draws that line on the map, so googleMap
     * and markerIconFactory from onMapReady must already exist.
     */
    public void populateRegionChips() {
        // 기준 위치에서 3000 이내 지하철역의 노선 목록
        regionNames = new ArrayList<>();
        schoolsByRegion = new HashMap<>();
        for (SubwayStation subwayStation : ((ReportActivity) context).subwayStations) {
            double distance = com.google.maps.android.SphericalUtil.computeDistanceBetween(
                    ((ReportActivity) context).apartment.getLatLng(),
                    subwayStation.getLocation()
            );

            // Only lines with at least one station closer than 3000 to the house become chips. The
            // distance is computed by SphericalUtil.computeDistanceBetween. Each line name is added once, in the order it is
            // first found.
            if (distance < 3000) {
                if (!regionNames.contains(subwayStation.line)) {
                    regionNames.add((subwayStation.line));
                }
            }
        }

        // No nearby line: the divider, header, chip group, map and table are all hidden, and
        // schoolsByRegion stays empty.
        if (regionNames.size() == 0) {
            schoolDivider.setVisibility(View.GONE);
            landmarkHeaderLayout.setVisibility(View.GONE);
            regionChipGroup.setVisibility(View.GONE);
            mapContainer.setVisibility(View.GONE);
            schoolTableLayout.setVisibility(View.GONE);
        } else {
            schoolDivider.setVisibility(View.VISIBLE);
            landmarkHeaderLayout.setVisibility(View.VISIBLE);
            regionChipGroup.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.VISIBLE);
            schoolTableLayout.setVisibility(View.VISIBLE);

            for (String regionName : regionNames) {
                // A fresh list is made for each line so every map value is its own list; the inner
                // loop takes each station on that line whatever its distance.
                regionSchools = new ArrayList<>();
                for (SubwayStation subwayStation : ((ReportActivity) context).subwayStations) {
                    if (subwayStation.line.equals(regionName)) {
                        regionSchools.add(subwayStation);
                    }
                }
                schoolsByRegion.put(regionName, regionSchools);
            }

            Chip[] chips = new Chip[regionNames.size()];
            ChipGroup.LayoutParams params = new ChipGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Old chips are removed first, so calling this again does not duplicate them.
            regionChipGroup.removeAllViews();
            for (int i = 0; i < regionNames.size(); i++) {
                chips[i] = new Chip(context, null);
                // The third line, at index 2, gets id 102, and regionNames.get(102 - 100) in
                // onCheckedChanged finds its name again.
                chips[i].setId(i + 100);
                chips[i].setLayoutParams(params);
                chips[i].setCheckable(true);
                // The dimension resource is read in raw pixels, so the size is passed with
                // COMPLEX_UNIT_PX; any other unit would scale it a second time.
                chips[i].setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.chip_text_size));
                chips[i].setText(regionNames.get(i));
                regionChipGroup.addView(chips[i]);
            }
            // The listener is attached before the first chip is checked, so that check reaches
            // onCheckedChanged, which clears the map and draws the first line's stations.
            regionChipGroup.setOnCheckedChangeListener(EducationReportFragment.this);
            // chips[0] exists because this branch runs only when regionNames is not empty.
            chips[0].setChecked(true);
        }
    }

    /**
     * Picks the record list for the current sort chip, shows it in the school list, dismisses the
     * activity's progress indicator, fixes selectedStatsIndex for the new list and redraws the
     * chart.
     */
    public void updateSchoolList() {
        // An id that matches none of the three sort chips leaves this new empty list in place,
        // which then shows no items and no chart.
        statsList = new ArrayList<>();
        // A value of 0 means no sort has been chosen yet, so the id is taken from the chip group's
        // current check. Later calls keep the id set by onCheckedChanged.
        if (sortCheckedId == 0) {
            sortCheckedId = sortChipGroup.getCheckedChipId();
        }

        switch (sortCheckedId) {
            case R.id.chip_sort1:
                // The field then refers to the activity's own list object, so the adapter and the
                // chart read the activity's data directly.
                statsList = ((ReportActivity) context).elementarySchools;
                break;
            case R.id.chip_sort2:
                statsList = ((ReportActivity) context).middleSchools;
                break;
            case R.id.chip_sort3:
                statsList = ((ReportActivity) context).highSchools;
                break;
        }

        // An empty comment marks the first load. The comment text is filled and the chip listeners
        // are attached only then, so later list refreshes do not attach them again. An empty list
        // leaves the comment empty.
        if (commentText.getText().toString().equals("")) {
            if (!statsList.isEmpty()) {
                commentText.setText(String.format(
                        context.getString(R.string.txt_repo_edu_comment_1),
                        statsList.get(0).getCodeText()
                ));
            }
            sortChipGroup.setOnCheckedChangeListener(this);
            chartChipGroup.setOnCheckedChangeListener(this);
        }

        // The adapter is given the list chosen above; a new one replaces the old on each call.
        schoolAdapter = new SchoolAdapter(statsList);
        schoolList.setAdapter(schoolAdapter);
        ((ReportActivity) context).handleProgressCommand("dismiss");

        // Index rules: an empty list gives -1, which every chart case treats as nothing to draw. A
        // list that follows an empty one starts at 0. Otherwise the index kept from before is
        // used, and a sort change has already reset it to 0.
        if (statsList.isEmpty()) {
            selectedStatsIndex = -1;
        } else if (selectedStatsIndex == -1) {
            selectedStatsIndex = 0;
        }
        updateChartForSort();
    }

    /**
     * Sets the price seek bar range from the average price of the selected area and category
     */
    public final void updatePriceRange() {
        // For example "84㎡" becomes 84.0. The value is compared with each contract's exclusiveArea
        // by exact equality, so the spinner text must match the stored areas exactly.
        double exclusiveArea = Double.parseDouble(areaSpinner.getSelectedItem().toString().replace("㎡", ""));
        String category = "";
        // Positions 0 and 1 map to the two category strings stored on contracts. Any other
        // position leaves category empty, so no contract matches and the average is 0.
        switch (categorySpinner.getSelectedItemPosition()) {
            case 0:
                category = "매매";
                break;
            case 1:
                category = "전세";
                break;
        }
        int sum = 0;
        int count = 0;
        // Sums the int prices of matching contracts; for example, two matches of 52300 and 49800
        // give a sum of 102100 and a count of 2.
        for (RentTerm rentTerm : ((ReportActivity) context).contracts) {
            if (rentTerm.exclusiveArea == exclusiveArea && rentTerm.category.equals(category)) {
                sum = sum + rentTerm.price;
                count++;
            }
        }
        // The average is rounded down to a multiple of 1000: 102100 / 2 = 51050, then 51050 / 1000
        // * 1000 = 51000. No match gives 0.
        int avgPrice = count != 0 ? ((sum / count) / 1000) * 1000 : 0;
        // The price bar spans the ten-thousands part plus or minus 5, clamped at 0. For 51000 that
        // part is 5, so the range is 0 to 10; for an average of 0 it is 0 to 5.
        priceRangeSeekBar.rangeMin = avgPrice / 10000 - 5 >= 0 ? avgPrice / 10000 - 5 : 0;
        priceRangeSeekBar.rangeMax = avgPrice / 10000 + 5;
        priceRangeSeekBar.refreshRange();
        // For 51000 the price bar selects 5 and the other bar selects (51000 / 1000) % 10 = 1.
        // updateExpenseChart rebuilds 5 * 10000 + 1 * 1000 = 51000 from them; digits below 1000
        // were already dropped by the rounding.
        priceRangeSeekBar.setSelectedMaxValue(avgPrice / 10000);
        areaRangeSeekBar.setSelectedMaxValue((avgPrice / 1000) % 10);
    }

    /**
     * Draws the chart chosen by chartCheckedId for the record at selectedStatsIndex. Each case
     * does nothing when the index is -1, so whatever chart was on screen stays; otherwise only the
     * drawn chart is left visible.
     */
    public final void updateChartForSort() {
        if (chartCheckedId == 0) {
            chartCheckedId = chartChipGroup.getCheckedChipId();
        }

        switch (chartCheckedId) {

            case R.id.chip_sort4:   // 성별 비율

                if (selectedStatsIndex == -1) {
                    break;
                }

                selectedStats = statsList.get(selectedStatsIndex);

                ArrayList<BarEntry> yVals1 = new ArrayList<>();
                ArrayList<BarEntry> yVals2 = new ArrayList<>();

                // Every entry starts at x = 0. groupBars below spreads them into side-by-side
                // pairs, with entry k of each set placed in group k.
                yVals1.add(new BarEntry(0, selectedStats.classroomCount));
                yVals1.add(new BarEntry(0, selectedStats.staffCount));
                yVals1.add(new BarEntry(0, selectedStats.gymCount));
                yVals2.add(new BarEntry(0, selectedStats.teacherCount));
                yVals2.add(new BarEntry(0, selectedStats.libraryCount));
                yVals2.add(new BarEntry(0, selectedStats.labCount));

                // barCount is the number of groups: 3, or 6 when the record's name is "초등학교",
                // which also adds three entries to each set.
                int barCount = 3;

                if (selectedStats.name.equals("초등학교")) {
                    barCount = 6;
                    yVals1.add(new BarEntry(0, selectedStats.computerRoomCount));
                    yVals1.add(new BarEntry(0, selectedStats.artRoomCount));
                    yVals1.add(new BarEntry(0, selectedStats.dormCount));
                    yVals2.add(new BarEntry(0, selectedStats.musicRoomCount));
                    yVals2.add(new BarEntry(0, selectedStats.cafeteriaCount));
                    yVals2.add(new BarEntry(0, selectedStats.sportsFieldCount));
                }

                BarData barData;

                // When the chart already holds data, both sets are updated in place and keep the
                // labels and colors they were made with. Data sets 0 and 1 exist because the else
                // branch is the only place in this file that sets this chart's data, and it adds
                // two sets.
                if (barChart.getData() != null &&
                        barChart.getData().getDataSetCount() > 0) {
                    BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                    BarDataSet set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
                    set1.setValues(yVals1);
                    set1.notifyDataSetChanged();
                    set2.setValues(yVals2);
                    set2.notifyDataSetChanged();
                    barChart.getData().notifyDataChanged();
                    barChart.notifyDataSetChanged();
                } else {
                    String label1 = context.getString(R.string.txt_repo_edu_gender_1);
                    BarDataSet set1 = new BarDataSet(yVals1, label1);
                    set1.setColor(Color.parseColor("#021D30"));

                    String label2 = context.getString(R.string.txt_repo_edu_gender_2);
                    BarDataSet set2 = new BarDataSet(yVals2, label2);
                    set2.setColor(Color.parseColor("#306F9A"));

                    // Both sets get their label strings and fixed colors only here.
                    // LargeValueFormatter writes big values with a suffix, such as 1k for 1000.
                    barData = new BarData(set1, set2);
                    barData.setValueFormatter(new LargeValueFormatter());
                    barData.setValueTextSize(14f);

                    barChart.setData(barData);
                }

                float barSpace = 0.08f;
                float barWidth = 0.4f;
                float groupSpace = 0.06f;

                // Bar width is set before getGroupWidth and groupBars, which both use it. The
                // group width is 2 sets × (0.4 + 0.08) + 0.06 = 1.02, so with groups starting at x
                // = 1 the axis ends at 1 + 1.02 × 3 = 4.06, or at 7.12 for six groups.
                barChart.getBarData().setBarWidth((barWidth));
                barChart.getXAxis().setAxisMinimum(1);
                barChart.getAxisLeft().setDrawZeroLine(true);
                barChart.getXAxis().setAxisMaximum(
                        1 + barChart.getBarData().getGroupWidth(barSpace, groupSpace) * barCount
                );
                barChart.groupBars(
                        1, barSpace, groupSpace
                );

                // The chart area is switched only when the bar chart is not already shown; isShown
                // also checks that the view's ancestors are visible.
                if (!barChart.isShown()) {
                    sortPieChart.setVisibility(View.INVISIBLE);
                    combinedChart.setVisibility(View.INVISIBLE);
                    barChart.setVisibility(View.VISIBLE);
                }
                if (sourceText.isShown()) {
                    sourceText.setVisibility(View.GONE);
                }
                // invalidate redraws with the new data, and animateY replays a one-second rise on
                // every update.
                barChart.invalidate();
                barChart.animateY(1000);
                break;

            case R.id.chip_sort5:   // 교원 및 직원 성별 구성

                if (selectedStatsIndex == -1) {
                    break;
                }

                selectedStats = statsList.get(selectedStatsIndex);

                // Before drawing, a toast shows sumEarlyCounts divided by the sum of
                // regularClasses and specialClasses, computed in float and printed to one decimal;
                // for example 45 / (20 + 10) prints 1.5.
                legendLabels = new ArrayList<>();
                pieEntries = new ArrayList<>();
                pieColors = new ArrayList<>();

                ((ReportActivity) context).showShortToast(
                        String.format(context.getString(R.string.toast_report_education),
                                String.format("%.1f", (((float) selectedStats.sumEarlyCounts() /
                                        (float) (
                                                selectedStats.regularClasses + selectedStats.specialClasses))
                                ))));

                legendLabels.add("수업교사(女)");
                legendLabels.add("수업교사(男)");
                legendLabels.add("이외(女)");
                legendLabels.add("이외(男)");

                // Four colors, one for each slice in the order added below, then
                // StringUtils.addDefaultColor is applied to the same list; setColors assigns
                // colors to slices by position.
                StringUtils.addColor("#021D30", pieColors);
                StringUtils.addColor("#023354", pieColors);
                StringUtils.addColor("#034878", pieColors);
                StringUtils.addColor("#306F9A", pieColors);

                StringUtils.addDefaultColor(pieColors);

                // Slices in order: specialClasses, regularClasses, femaleStudents minus
                // specialClasses, and maleStudents minus regularClasses. For example, 30 female
                // students with 10 special classes give a third slice of 20. Each label is its
                // count formatted into a string resource and appears in the legend, because slice
                // labels are turned off in onActivityCreated.
                pieEntries.add(new PieEntry(
                        selectedStats.specialClasses,
                        String.format(
                                context.getString(R.string.txt_repo_edu_legend_1),
                                selectedStats.specialClasses
                        )));
                pieEntries.add(new PieEntry(
                        selectedStats.regularClasses,
                        String.format(
                                context.getString(R.string.txt_repo_edu_legend_2),
                                selectedStats.regularClasses
                        )));
                pieEntries.add(new PieEntry(
                        selectedStats.femaleStudents - selectedStats.specialClasses,
                        String.format(
                                context.getString(R.string.txt_repo_edu_legend_3),
                                selectedStats.femaleStudents - selectedStats.specialClasses)));
                pieEntries.add(new PieEntry(
                        selectedStats.maleStudents - selectedStats.regularClasses,
                        String.format(
                                context.getString(R.string.txt_repo_edu_legend_4),
                                selectedStats.maleStudents - selectedStats.regularClasses)));
                // The empty label leaves the data set unnamed, so the legend lists only the entry
                // labels.
                pieDataSet = new PieDataSet(pieEntries, "");
                pieDataSet.setSliceSpace(2f);
                pieDataSet.setSelectionShift(8f);
                pieDataSet.setColors(pieColors);
                pieData = new PieData(pieDataSet);
                // A value text size of 0 hides the numbers on the slices, so the counts are read
                // from the legend labels and the center text instead.
                pieData.setValueTextSize(0f);
                pieData.setValueTextColor(Color.WHITE);
                sortPieChart.setData(pieData);
                // highlightValues(null) clears any slice that was selected under the previous
                // data.
                sortPieChart.highlightValues(null);

                sortPieChart.setCenterText(
                        selectedStats.getGenderCountText()
                );
                sortPieChart.setCenterTextSize(24);

                if (!sortPieChart.isShown()) {
                    combinedChart.setVisibility(View.INVISIBLE);
                    barChart.setVisibility(View.INVISIBLE);
                    sortPieChart.setVisibility(View.VISIBLE);
                }
                if (sourceText.isShown()) {
                    sourceText.setVisibility(View.GONE);
                }
                sortPieChart.invalidate();
                sortPieChart.animateY(1000);
                break;

            case R.id.chip_sort6:   // 학년별 현황

                if (selectedStatsIndex == -1) {
                    break;
                }

                selectedStats = statsList.get(selectedStatsIndex);

                // Builds a combined chart: one bar set of counts and one line set of ratios,
                // sharing x positions 0 to 2, or 0 to 5 when the record's name is "초등학교".
                CombinedData data = new CombinedData();

                ArrayList<BarEntry> barEntries = new ArrayList<>();
                int maxValue = 0;
                ArrayList<Integer> gradeList = new ArrayList<>();

                float gradeAverage1 = selectedStats.busCount;
                String gradeLabel1 = context.getString(R.string.txt_repo_edu_grade_1);
                barEntries.add(new BarEntry(0, gradeAverage1, gradeLabel1));
                float gradeAverage2 = selectedStats.parkingCount;
                String gradeLabel2 = context.getString(R.string.txt_repo_edu_grade_2);
                barEntries.add(new BarEntry(1, gradeAverage2, gradeLabel2));
                float gradeAverage3 = selectedStats.bookCount;
                String gradeLabel3 = context.getString(R.string.txt_repo_edu_grade_3);
                barEntries.add(new BarEntry(2, gradeAverage3, gradeLabel3));
                if (selectedStats.name.equals("초등학교")) {
                    float gradeAverage4 = selectedStats.seatCount;
                    String gradeLabel4 = context.getString(R.string.txt_repo_edu_grade_4);
                    barEntries.add(new BarEntry(3, gradeAverage4, gradeLabel4));
                    float gradeAverage5 = selectedStats.studentCount;
                    String gradeLabel5 = context.getString(R.string.txt_repo_edu_grade_5);
                    barEntries.add(new BarEntry(4, gradeAverage5, gradeLabel5));
                    float gradeAverage6 = selectedStats.studentClassCount;
                    String gradeLabel6 = context.getString(R.string.txt_repo_edu_grade_6);
                    barEntries.add(new BarEntry(5, gradeAverage6, gradeLabel6));
                }

                // All six counts go into gradeList whatever the record's name, so the maximum can
                // come from a count that has no bar. For example, bars of 3, 4 and 5 with the
                // other three counts at 0 give maxGradeValue 5 and a left axis up to 15.
                gradeList.add(selectedStats.busCount);
                gradeList.add(selectedStats.parkingCount);
                gradeList.add(selectedStats.bookCount);
                gradeList.add(selectedStats.seatCount);
                gradeList.add(selectedStats.studentCount);
                gradeList.add(selectedStats.studentClassCount);

                for (int i = 0; i < gradeList.size(); i++) {
                    if (maxValue < gradeList.get(i)) {
                        maxValue = gradeList.get(i);
                    }
                    maxGradeValue = maxValue;
                }

                String label = context.getString(R.string.txt_repo_edu_legend_6);
                BarDataSet barDataSet = new BarDataSet(barEntries, label);
                barDataSet.setValueTextSize(14f);
                barDataSet.setColors(Color.parseColor("#306F9A"));
                barDataSet.setValueFormatter(new HomeIntegerFormatter());

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet);
                BarData gradeBarData = new BarData(dataSets);
                // Half a unit of padding on each side keeps the end bars inside the chart: three
                // bars give an axis from -0.5 to 2.5.
                xAxis.setAxisMinimum(gradeBarData.getXMin() - 0.5f);
                xAxis.setAxisMaximum(gradeBarData.getXMax() + 0.5f);
                StringUtils.setupXAxisLabels(barDataSet, combinedChart.getXAxis());

                data.setData(gradeBarData);
                data.notifyDataChanged();

                LineData lineData = new LineData();

                ArrayList<Entry> ownEntries = new ArrayList<>();
                // Each point is the sum of two counts divided by the matching bar's count, in
                // float; for example, classroomCount 20 and teacherCount 10 over busCount 6 give
                // 5.0 at x = 0.
                float ownAverage1 = (float)
                        (selectedStats.classroomCount + selectedStats.teacherCount) / selectedStats.busCount;
                String ownLabel1 = context.getString(R.string.txt_repo_edu_grade_1);
                ownEntries.add(new Entry(0, ownAverage1, ownLabel1));
                float ownAverage2 = (float)
                        (selectedStats.staffCount + selectedStats.libraryCount) / selectedStats.parkingCount;
                String ownLabel2 = context.getString(R.string.txt_repo_edu_grade_2);
                ownEntries.add(new Entry(1, ownAverage2, ownLabel2));
                float ownAverage3 = (float)
                        (selectedStats.gymCount + selectedStats.labCount) / selectedStats.bookCount;
                String ownLabel3 = context.getString(R.string.txt_repo_edu_grade_3);
                ownEntries.add(new Entry(2, ownAverage3, ownLabel3));
                if (selectedStats.name.equals("초등학교")) {
                    float ownAverage4 = (float)
                            (selectedStats.computerRoomCount + selectedStats.musicRoomCount) / selectedStats.seatCount;
                    String ownLabel4 = context.getString(R.string.txt_repo_edu_grade_4);
                    ownEntries.add(new Entry(3, ownAverage4, ownLabel4));
                    float ownAverage5 = (float)
                            (selectedStats.artRoomCount + selectedStats.cafeteriaCount) / selectedStats.studentCount;
                    String ownLabel5 = context.getString(R.string.txt_repo_edu_grade_5);
                    ownEntries.add(new Entry(4, ownAverage5, ownLabel5));
                    float ownAverage6 = (float)
                            (selectedStats.dormCount + selectedStats.sportsFieldCount) / selectedStats.studentClassCount;
                    String ownLabel6 = context.getString(R.string.txt_repo_edu_grade_6);
                    ownEntries.add(new Entry(5, ownAverage6, ownLabel6));
                }

                if (ownEntries.size() > 0) {
                    String ownSetLabel = context.getString(R.string.txt_repo_edu_legend_5);
                    LineDataSet lineDataSet = new LineDataSet(ownEntries, ownSetLabel);
                    lineDataSet.setValueTextSize(14f);
                    lineDataSet.setColor(Color.parseColor("#021D30"));
                    lineDataSet.setCircleColor(Color.parseColor("#021D30"));
                    lineDataSet.setValueTextColor(Color.parseColor("#021D30"));
                    // The line is tied to the right axis and the bars to the left axis, so each
                    // keeps its own scale.
                    lineDataSet.setAxisDependency((YAxis.AxisDependency.RIGHT));
                    lineDataSet.setValueFormatter(new ChartValueFormatter());
                    lineDataSet.setLineWidth(1.8f);
                    lineDataSet.setCircleRadius(4);

                    lineData.addDataSet(lineDataSet);
                }

                // Setting the line data after the bar data makes the combined data hold both
                // kinds.
                data.setData(lineData);
                data.notifyDataChanged();

                // The left axis ends at three times the largest class count. This keeps the bars
                // in the lower part of the chart, so the line plotted on the right axis has room
                // above them. It is set before setData, which scales the bars to the axis range.
                leftAxis.setAxisMaximum(maxGradeValue * 3);
                combinedChart.setData(data);

                if (!combinedChart.isShown()) {
                    barChart.setVisibility(View.INVISIBLE);
                    sortPieChart.setVisibility(View.INVISIBLE);
                    combinedChart.setVisibility(View.VISIBLE);
                }
                if (sourceText.isShown()) {
                    sourceText.setVisibility(View.GONE);
                }
                combinedChart.invalidate();
                combinedChart.animateY(1000);
                break;

            case R.id.chip_sort7:   // 졸업생 진로현황

                if (selectedStatsIndex == -1) {
                    break;
                }

                selectedStats = statsList.get(selectedStatsIndex);

                legendLabels = new ArrayList<>();
                pieEntries = new ArrayList<>();
                pieColors = new ArrayList<>();

                // A record named "중학교" gets six slices, and sourceText is filled with grade3Count
                // to grade6Count. Any other name gets four slices from grade1Count to grade4Count
                // and a fixed source text.
                if (selectedStats.name.equals("중학교")) {
                    sourceText.setText(String.format(
                            context.getString(R.string.txt_repo_edu_comment_2),
                            selectedStats.grade3Count,
                            selectedStats.grade4Count,
                            selectedStats.grade5Count,
                            selectedStats.grade6Count
                    ));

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

                    pieEntries.add(new PieEntry(
                            selectedStats.grade1Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_7),
                                    selectedStats.grade1Count)
                    ));
                    pieEntries.add(new PieEntry(
                            selectedStats.grade2Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_8),
                                    selectedStats.grade2Count)
                    ));
                    // The third and sixth slices use sums computed by SchoolInfo,
                    // sumLowerGradeCounts and sumSpecialCounts.
                    pieEntries.add(new PieEntry(
                            selectedStats.sumLowerGradeCounts(),
                            String.format(context.getString(R.string.txt_repo_edu_legend_9),
                                    selectedStats.sumLowerGradeCounts())
                    ));
                    pieEntries.add(new PieEntry(
                            selectedStats.specialGrade1Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_10),
                                    selectedStats.specialGrade1Count)
                    ));
                    pieEntries.add(new PieEntry(
                            selectedStats.specialGrade2Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_11),
                                    selectedStats.specialGrade2Count)
                    ));
                    pieEntries.add(new PieEntry(
                            selectedStats.sumSpecialCounts(),
                            String.format(context.getString(R.string.txt_repo_edu_legend_12),
                                    selectedStats.sumSpecialCounts())
                    ));

                } else {
                    sourceText.setText(
                            context.getString(R.string.txt_repo_edu_comment_3)
                    );

                    legendLabels.add("서울대");
                    legendLabels.add("진학자");
                    legendLabels.add("취업자");
                    legendLabels.add("기타");

                    StringUtils.addColor("#021D30", pieColors);
                    StringUtils.addColor("#022C48", pieColors);
                    StringUtils.addColor("#033A61", pieColors);
                    StringUtils.addColor("#034878", pieColors);

                    StringUtils.addDefaultColor(pieColors);

                    pieEntries.add(new PieEntry(
                            selectedStats.grade1Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_15),
                                    selectedStats.grade1Count)
                    ));
                    pieEntries.add(new PieEntry(
                            selectedStats.grade2Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_13),
                                    selectedStats.grade2Count)
                    ));
                    pieEntries.add(new PieEntry(
                            selectedStats.grade3Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_14),
                                    selectedStats.grade3Count)
                    ));
                    pieEntries.add(new PieEntry(
                            selectedStats.grade4Count,
                            String.format(context.getString(R.string.txt_repo_edu_legend_12),
                                    selectedStats.grade4Count)
                    ));
                }

                pieDataSet = new PieDataSet(pieEntries, "");
                pieDataSet.setSliceSpace(2f);
                pieDataSet.setSelectionShift(8f);
                pieDataSet.setColors(pieColors);
                pieData = new PieData(pieDataSet);
                pieData.setValueTextSize(0f);
                pieData.setValueTextColor(Color.WHITE);
                sortPieChart.setData(pieData);
                sortPieChart.highlightValues(null);

                // The center shows sumGradeCounts followed by the "명" suffix; for example, 240
                // gives "240명".
                sortPieChart.setCenterText(
                        selectedStats.sumGradeCounts() + "명"
                );
                sortPieChart.setCenterTextSize(24);

                if (!sortPieChart.isShown()) {
                    combinedChart.setVisibility(View.INVISIBLE);
                    barChart.setVisibility(View.INVISIBLE);
                    sortPieChart.setVisibility(View.VISIBLE);
                }
                // This is the only chart case that shows sourceText; the other cases hide it.
                if (!sourceText.isShown()) {
                    sourceText.setVisibility(View.VISIBLE);
                }
                sortPieChart.invalidate();
                sortPieChart.animateY(1000);
                break;
        }
    }

    /**
     * Trigger event of total default expense calculation
     */
    public final void updateExpenseChart() {
        // An area above 85 turns on the rural tax rate below; "84㎡" gives false.
        boolean largeArea = Double.parseDouble(areaSpinner.getSelectedItem().toString().replace("㎡", "")) > 85;
        // Rebuilds the price from the two seek bars; selections of 5 and 1 give 5 * 10000 + 1 *
        // 1000 = 51000.
        int totalCost = priceRangeSeekBar.getSelectedMaxValue().intValue() * 10000 + areaRangeSeekBar.getSelectedMaxValue().intValue() * 1000;
        double acquisitionTaxRatio;
        double ruralTaxRatio;
        double educationTaxRatio;
        int acquisitionTax;
        int ruralTax;
        int educationTax;
        int brokerageFee;
        int totalExpense = 0;

        // The list is kept between calls, and the purchase branch below swaps in a new one.
        if (expenseValues == null) {
            expenseValues = new ArrayList<>();
        } else {
            expenseValues.clear();
        }

        if (categorySpinner.getSelectedItemPosition() == 0) {
            // 매매
            expenseValues = new ArrayList<>();

            // Rate brackets: up to 60000 gives 1% and 0.1%, above 90000 gives 3% and 0.3%, and
            // anything between gives 2% and 0.2%. The rural rate is 0.2% only when largeArea is
            // true. 60000 itself falls in the lowest bracket.
            if (totalCost <= 60000) {
                acquisitionTaxRatio = 0.01;
                ruralTaxRatio = largeArea ? 0.002 : 0.0;
                educationTaxRatio = 0.001;
            } else if (totalCost > 90000) {
                acquisitionTaxRatio = 0.03;
                ruralTaxRatio = largeArea ? 0.002 : 0.0;
                educationTaxRatio = 0.003;
            } else {
                acquisitionTaxRatio = 0.02;
                ruralTaxRatio = largeArea ? 0.002 : 0.0;
                educationTaxRatio = 0.002;
            }
            // Each tax is truncated to an int before it is multiplied by 10000: 0.01 × 51000 = 510
            // gives 5100000, and 0.001 × 51000 = 51 gives 510000. The slice labels later divide by
            // 10000 and show 510 and 51.
            acquisitionTax = (int) (acquisitionTaxRatio * totalCost) * 10000;
            ruralTax = (int) (ruralTaxRatio * totalCost) * 10000;
            educationTax = (int) (educationTaxRatio * totalCost) * 10000;

            expenseValues.add(acquisitionTax);
            expenseValues.add(ruralTax);
            expenseValues.add(educationTax);

            // 중개수수료
            if (totalCost < 5000) {
                // Brokerage brackets use strict less-than, unlike the tax brackets. Under 5000 the
                // rate is 0.6% capped at 25, under 20000 it is 0.5% capped at 80, under 60000
                // 0.4%, under 90000 0.5%, and 0.9% above that. So a price of exactly 60000 gets
                // 0.5% here but the lowest tax bracket above.
                brokerageFee = (int) ((double) totalCost * (double) .006);
                if (brokerageFee > 25) {
                    brokerageFee = 25;
                }
            } else if (totalCost < 20000) {
                brokerageFee = (int) ((double) totalCost * (double) .005);
                if (brokerageFee > 80) {
                    brokerageFee = 80;
                }
            } else if (totalCost < 60000) {
                brokerageFee = (int) ((double) totalCost * (double) .004);
            } else if (totalCost < 90000) {
                brokerageFee = (int) ((double) totalCost * (double) .005);
            } else {
                brokerageFee = (int) ((double) totalCost * (double) .009);
            }
            // 51000 is under 60000, so (int)(51000 × 0.004) = 204, stored as 2040000.
            expenseValues.add(brokerageFee * 10000);

        } else if (categorySpinner.getSelectedItemPosition() == 1) {
            // 전세
            expenseValues.add(app.util.StringUtils.brokerageFee(totalCost));

        } else {
            // The lease case reads only the first rent term, so contracts must not be empty here.
            // The monthly rent is scaled by 100. If that is under 5000, it is scaled by 70
            // instead.
            int leaseExpense = ((ReportActivity) context).contracts.get(0).payment * 100;

            if (leaseExpense < 5000) {
                leaseExpense = ((ReportActivity) context).contracts.get(0).payment * 70;
            }

            // For example, a payment of 40 gives 4000, which is under 5000, so 40 × 70 = 2800 is
            // passed to StringUtils.brokerageFee.
            expenseValues.add(app.util.StringUtils.brokerageFee(leaseExpense));
        }

        ArrayList<String> expenseLabels = new ArrayList<>();
        ArrayList<PieEntry> pieEntriesExpense = new ArrayList<>();
        ArrayList<Integer> pieColorsExpense = new ArrayList<>();

        // Labels and colors follow the value order: four for a purchase, one for every other
        // category.
        if (categorySpinner.getSelectedItemPosition() == 0) {
            // 매매
            expenseLabels.add("취득세");
            expenseLabels.add("농어촌특별세");
            expenseLabels.add("지방교육세");
            expenseLabels.add("중개수수료");

            pieColorsExpense.add(Color.parseColor("#021D30"));
            pieColorsExpense.add(Color.parseColor("#023354"));
            pieColorsExpense.add(Color.parseColor("#034878"));
            pieColorsExpense.add(Color.parseColor("#306F9A"));

        } else {
            expenseLabels.add("중개수수료");

            pieColorsExpense.add(Color.parseColor("#021D30"));
        }
        StringUtils.addDefaultColor(pieColorsExpense);

        // 농어촌특별세가 0이면 항목에서 제외
        if (categorySpinner.getSelectedItemPosition() == 0) {
            // When largeArea is false the rural tax is 0, so index 1 is dropped from values,
            // colors and labels together. This keeps the three lists aligned by position and
            // leaves three values.
            if (expenseValues.get(1) == 0) {
                expenseValues.remove(1);
                pieColorsExpense.remove(1);
                expenseLabels.remove(1);
            }
        }

        // The list size picks the legend strings: 1 value uses legend_4; 3 values use legend_1,
        // legend_3 and legend_4; 4 values use legend_1 to legend_4. Each string resource therefore
        // keeps the same expense whether or not the rural tax was removed.
        if (expenseValues.size() == 1) {

            // totalExpense sums the full amounts, while every label shows its amount divided by
            // 10000 with thousands separators.
            totalExpense = totalExpense + expenseValues.get(0);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(0),
                    String.format(context.getString(R.string.txt_repo_expenses_legend_4),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(0) / 10000))));

        } else if (expenseValues.size() == 3) {

            totalExpense = totalExpense + expenseValues.get(0);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(0),
                    String.format(context.getString(R.string.txt_repo_expenses_legend_1),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(0) / 10000))));
            totalExpense = totalExpense + expenseValues.get(1);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(1),
                    String.format(context.getString(R.string.txt_repo_expenses_legend_3),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(1) / 10000))));
            totalExpense = totalExpense + expenseValues.get(2);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(2),
                    String.format(context.getString(R.string.txt_repo_expenses_legend_4),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(2) / 10000))));

        } else if (expenseValues.size() == 4) {
            totalExpense = totalExpense + expenseValues.get(0);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(0),
                    String.format(
                            context.getString(R.string.txt_repo_expenses_legend_1),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(0) / 10000))));

            totalExpense = totalExpense + expenseValues.get(1);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(1),
                    String.format(
                            context.getString(R.string.txt_repo_expenses_legend_2),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(1) / 10000))));

            totalExpense = totalExpense + expenseValues.get(2);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(2),
                    String.format(
                            context.getString(R.string.txt_repo_expenses_legend_3),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(2) / 10000))));

            totalExpense = totalExpense + expenseValues.get(3);
            pieEntriesExpense.add(new PieEntry(
                    expenseValues.get(3),
                    String.format(
                            context.getString(R.string.txt_repo_expenses_legend_4),
                            app.util.StringUtils.withThousandsSeparators(expenseValues.get(3) / 10000))));
        }

        // The slice setup matches the other pie charts: value text size 0 hides the slice numbers,
        // leaving the legend labels and the center total.
        PieDataSet pieDataSetExpense = new PieDataSet(pieEntriesExpense, "");
        pieDataSetExpense.setSliceSpace(2f);
        pieDataSetExpense.setSelectionShift(8f);
        pieDataSetExpense.setColors(pieColorsExpense);
        PieData pieDataExpense = new PieData(pieDataSetExpense);
        pieDataExpense.setValueTextSize(0f);
        pieDataExpense.setValueTextColor(Color.WHITE);
        expensePieChart.setData(pieDataExpense);
        expensePieChart.highlightValues(null);

        // The center shows the total divided by 10000: 5100000 + 510000 + 2040000 = 7650000 gives
        // 765.
        expensePieChart.setCenterText(app.util.StringUtils.withThousandsSeparators(totalExpense / 10000));
        expensePieChart.setCenterTextSize(16);
        expensePieChart.invalidate();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored before any other callback runs, since getScreenWidth, onCreateView and every
        // update method read it. Writing to educationFragment gives the activity a reference to
        // this fragment. The cast throws ClassCastException if the host is not a ReportActivity.
        this.context = context;
        ((ReportActivity) context).educationFragment = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Inflates through the stored context rather than the given inflater, then binds every
        // view field; onActivityCreated relies on all of them being set.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_report_2, container, false);
        sortChipGroup = (ChipGroup) view.findViewById(R.id.chipGroup1);
        chartChipGroup = (ChipGroup) view.findViewById(R.id.chipGroup2);
        regionChipGroup = (ChipGroup) view.findViewById(R.id.chipGroup3);
        categoryChip = (Chip) view.findViewById(R.id.chip_sort7);
        calcSpinner = (Spinner) view.findViewById(R.id.spinner_3);
        categorySpinner = (Spinner) view.findViewById(R.id.spinner_4);
        areaSpinner = (Spinner) view.findViewById(R.id.spinner_5);
        schoolList = (RecyclerView) view.findViewById(R.id.rv_school);
        landmarkList = (RecyclerView) view.findViewById(R.id.rv_landmark);
        combinedChart = (CombinedChart) view.findViewById(R.id.combinedChart);
        barChart = (BarChart) view.findViewById(R.id.barChart);
        sortPieChart = (PieChart) view.findViewById(R.id.pieChart1);
        expensePieChart = (PieChart) view.findViewById(R.id.pieChart2);
        sourceText = (TextView) view.findViewById(R.id.tv_source);
        commentText = (TextView) view.findViewById(R.id.tv_comment1);
        priceRangeSeekBar = (RangeSeekBar) view.findViewById(R.id.rsb_price1);
        areaRangeSeekBar = (RangeSeekBar) view.findViewById(R.id.rsb_price2);
        index1Text = (TextView) view.findViewById(R.id.tv_index1);
        index2Text = (TextView) view.findViewById(R.id.tv_index2);
        commentText2 = (TextView) view.findViewById(R.id.tv_comment2);
        layoutTable = (TableLayout) view.findViewById(R.id.layout_table);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        limitText = (TextView) view.findViewById(R.id.tv_limit);
        ltvText = (TextView) view.findViewById(R.id.tv_ltv);
        dtiText = (TextView) view.findViewById(R.id.tv_dti);
        cost1Text = (TextView) view.findViewById(R.id.tv_cost1);
        cost2Text = (TextView) view.findViewById(R.id.tv_cost2);
        cost3Text = (TextView) view.findViewById(R.id.tv_cost3);
        spacer = (Space) view.findViewById(R.id.space);
        firstDivider = (View) view.findViewById(R.id.view3);
        schoolDivider = (View) view.findViewById(R.id.view5);
        schoolHeaderLayout = (LinearLayout) view.findViewById(R.id.layout_header3);
        landmarkHeaderLayout = (LinearLayout) view.findViewById(R.id.layout_header4);
        // This is the same R.id.map container that the map fragment is placed into.
        mapContainer = (FrameLayout) view.findViewById(R.id.map);
        schoolTableLayout = (TableLayout) view.findViewById(R.id.layout_table2);
        lineText = (TextView) view.findViewById(R.id.tv_line);
        categoryText = (TextView) view.findViewById(R.id.tv_category);
        startText = (TextView) view.findViewById(R.id.tv_start);
        endText = (TextView) view.findViewById(R.id.tv_end);
        openText = (TextView) view.findViewById(R.id.tv_open);
        inRegionText = (TextView) view.findViewById(R.id.tv_in_region);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        // Stores the map for the region chip handler and builds the icon generator it uses for
        // marker bitmaps; a region chip must not fire before this runs.
        this.googleMap = map;
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        markerIconFactory = new com.google.maps.android.ui.IconGenerator(context);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spinner_4:
                // Android reports the initial selection once the spinner is laid out. Skipping
                // that first call keeps it from running the cost update before the user picks
                // anything.
                if (!spinner4Initialized) {
                    spinner4Initialized = true;
                    break;
                }
                switch (calcSpinner.getSelectedItemPosition()) {
                    case 0:
                        // updatePriceRange must run first, because it sets the seek bar selections
                        // that updateExpenseChart reads back as the price.
                        updatePriceRange();
                        updateExpenseChart();
                        break;
                    case 1:
                        ((ReportActivity) context).showShortToast("대출금액 확인은 '매매'를 기준으로 합니다.");
                        break;
                }
                break;
            case R.id.spinner_5:
                if (!spinner5Initialized) {
                    spinner5Initialized = true;
                    break;
                }
                switch (calcSpinner.getSelectedItemPosition()) {
                    case 0:
                        updatePriceRange();
                        updateExpenseChart();
                        break;
                    case 1:
                        Objects.requireNonNull((ReportActivity) context);
                        throw null;
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int i) {
        // -1 means the group has no checked chip, for example after the checked chip was
        // unchecked; nothing is updated then.
        if (i == -1) {
            return;
        }

        int nearby = 0;

        switch (chipGroup.getId()) {

            case R.id.chipGroup1:
                // Saves the sort for later updateSchoolList calls and resets to the first record,
                // since an index from the old list may not fit the new one.
                sortCheckedId = i;
                selectedStatsIndex = DEFAULT_INDEX;

                switch (i) {
                    case R.id.chip_sort1:
                        categoryChip.setVisibility(View.GONE);
                        break;
                    case R.id.chip_sort2:
                    case R.id.chip_sort3:
                        categoryChip.setVisibility(View.VISIBLE);
                        break;
                }

                updateSchoolList();
                break;

            case R.id.chipGroup2:
                // Saved so that later list refreshes redraw the same chart.
                chartCheckedId = i;
                updateChartForSort();
                break;

            case R.id.chipGroup3:
                // 칩 id는 populateRegionChips에서 인덱스 + 100으로 지정됨
                String regionSelect = regionNames.get(i - 100);
                regionSchools = schoolsByRegion.get(regionSelect);

                // All markers are cleared first, so only the house and the chosen line's stations
                // remain.
                googleMap.clear();

                // The house icon and the station icons use different IconGenerator styles. Each
                // style is set before the makeIcon calls it applies to, since makeIcon draws with
                // the current style.
                markerIconFactory.setStyle(4);
                BitmapDescriptor houseIcon
                        = BitmapDescriptorFactory.fromBitmap(markerIconFactory.makeIcon(((ReportActivity) context).apartment.name));
                MarkerOptions houseMarker = new MarkerOptions();
                houseMarker.icon(houseIcon);
                houseMarker.position(((ReportActivity) context).apartment.getLatLng());
                googleMap.addMarker(houseMarker);
                markerIconFactory.setStyle(2);
                for (SubwayStation subwayStation : regionSchools) {
                    BitmapDescriptor stationIcon
                            = BitmapDescriptorFactory.fromBitmap(markerIconFactory.makeIcon(subwayStation.stationName));
                    MarkerOptions stationMarker = new MarkerOptions();
                    stationMarker.icon(stationIcon);
                    stationMarker.position(subwayStation.getLocation());
                    googleMap.addMarker(stationMarker);
                    double distance = com.google.maps.android.SphericalUtil.computeDistanceBetween(
                            ((ReportActivity) context).apartment.getLatLng(),
                            subwayStation.getLocation()
                    );
                    // nearby counts the stations of this line within 3000 of the apartment, and
                    // selectedSchool ends as the last of them in list order. Chips exist only for
                    // lines with such a station in the same activity list, so at least one is
                    // found while that list is unchanged.
                    if (distance < 3000) {
                        selectedSchool = subwayStation;
                        nearby++;
                    }
                }

                // The table shows the details of that last nearby station and the count as a
                // number followed by "개역", for example "2개역".
                lineText.setText(selectedSchool.line);
                categoryText.setText(selectedSchool.category);
                startText.setText(selectedSchool.startDate);
                endText.setText(selectedSchool.endDate);
                openText.setText(selectedSchool.openDate);
                inRegionText.setText(nearby + "개역");

                // The camera moves to that station at zoom 12, not to the house.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedSchool.getLocation(), 12f));
                break;
        }
    }

    /**
     * Adapter for Marker items in a horizontal list. Row width and a shared image size are
     * computed each time a row view is created.
     */
    public class LandmarkAdapter extends RecyclerView.Adapter {
        public class LandmarkViewHolder extends RecyclerView.ViewHolder {
            /**
             * 랜드마크 - LIST ROW
             */
            public ImageView thumbnail;
            public TextView titleText;
            public TextView commentText;
            public TextView distanceText;

            public LandmarkViewHolder(View view) {
                super(view);

                thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
                // Reads the adapter's imageLayoutParams, so onCreateViewHolder must set it before
                // it constructs the holder.
                thumbnail.setLayoutParams(imageLayoutParams);
                titleText = (TextView) view.findViewById(R.id.tv_title);
                commentText = (TextView) view.findViewById(R.id.tv_comment);
                distanceText = (TextView) view.findViewById(R.id.tv_distance);
            }
        }

        public ConstraintLayout.LayoutParams imageLayoutParams;
        public List<Marker> landmarks;

        @Override
        public int getItemCount() {
            return landmarks.size();
        }

        public LandmarkAdapter(List<Marker> landmarks) {
            this.landmarks = landmarks;
        }

        @NonNull
        @Override
        public LandmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final float SIDE_VISIBLE = 48;
            float pixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, SIDE_VISIBLE, getResources().getDisplayMetrics()
            );
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_flat_landmark, parent, false);

            // With more than one item, each row is the screen width minus 48 dp, so the next row
            // peeks in; a single item takes the full width. For example, 1080 px at density 3
            // gives 1080 − 144 = 936 px.
            if (landmarks.size() > 1) {
                view.getLayoutParams().width =
                        (int) ((getScreenWidth(EducationReportFragment.this) - pixels) / 1.0);
            } else {
                view.getLayoutParams().width =
                        (int) (EducationReportFragment.getScreenWidth(EducationReportFragment.this) / 1.0);
            }
            // One params object is made per created view, stored on the adapter and shared by
            // every holder bound after it; 936 px wide gives (int)(936 / 1.75) = 534 px high.
            imageLayoutParams = new ConstraintLayout.LayoutParams(view.getLayoutParams().width, (int) (view.getLayoutParams().width / 1.75));

            return new LandmarkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LandmarkViewHolder landmarkHolder = (LandmarkViewHolder) holder;
            Marker marker = landmarks.get(position);

            // The adapter's current image params are applied again on every bind, since a recycled
            // holder may have been created with an older params object.
            landmarkHolder.thumbnail.setLayoutParams(imageLayoutParams);
            RequestOptions requestOptions
                    = RequestOptions.formatOf(
                            DecodeFormat.PREFER_ARGB_8888)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA
                    );
            // requireNonNull throws NullPointerException if the list holds a null entry at this
            // position.
            Objects.requireNonNull(marker);
            Glide.with(context)
                    .load((String) null)
                    .apply(requestOptions)
                    .into(landmarkHolder.thumbnail);
            landmarkHolder.titleText.setText(null);
            landmarkHolder.commentText.setText(null);
            landmarkHolder.distanceText.setText(
                    String.format(
                            context.getString(R.string.txt_report_distance),
                            String.format("%.2f", 0.0) + "km"
                    )
            );
        }
    }

    /**
     * Binds SchoolInfo records into the school list rows. Row width and image size are set for
     * each created view in the same way as in LandmarkAdapter, with different figures.
     */
    public class SchoolAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the outer fragment, kept as a field so objects that receive this adapter
         * can reach it.
         */
        public EducationReportFragment fragment = EducationReportFragment.this;
        public class SchoolViewHolder extends RecyclerView.ViewHolder {
            /**
             * 학교 - LIST ROW
             */
            public ImageView thumbnail;

            public TextView noImageText;
            public TextView titleText;
            public TextView addressText;
            public TextView categoryText;
            public TextView studentCountText;
            public TextView contactText;
            public TextView pageText;

            public SchoolViewHolder(View view) {
                super(view);
                thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
                // As in the landmark holder, imageLayoutParams must be set before this constructor
                // runs.
                thumbnail.setLayoutParams(imageLayoutParams);

                noImageText = (TextView) view.findViewById(R.id.tv_no_image);

                titleText = (TextView) view.findViewById(R.id.tv_title);
                addressText = (TextView) view.findViewById(R.id.tv_address);

                categoryText = (TextView) view.findViewById(R.id.tv_cat);
                studentCountText = (TextView) view.findViewById(R.id.tv_numOfStd);

                contactText = (TextView) view.findViewById(R.id.tv_contact);
                pageText = (TextView) view.findViewById(R.id.tv_page);
            }
        }

        public ConstraintLayout.LayoutParams imageLayoutParams;
        public List<SchoolInfo> schools;

        @Override
        public int getItemCount() {
            return schools.size();
        }

        public SchoolAdapter(List<SchoolInfo> schools) {
            this.schools = schools;
        }

        @NonNull
        @Override
        public SchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final float SIDE_VISIBLE = 36;
            float pixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, SIDE_VISIBLE, getResources().getDisplayMetrics()
            );
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_flat_school, parent, false);

            // Rows are the screen width minus 36 dp, divided by 1.2, so part of the next row
            // shows. For example, 1080 px at density 3 gives (1080 − 108) / 1.2 = 810 px, and the
            // image is (int)(810 / 1.95) = 415 px high.
            view.getLayoutParams().width = (int) ((getScreenWidth(EducationReportFragment.this) - pixels) / 1.2);
            imageLayoutParams = new ConstraintLayout.LayoutParams(
                    view.getLayoutParams().width,
                    (int) (view.getLayoutParams().width / 1.95)
            );

            return new SchoolViewHolder(view);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            SchoolViewHolder schoolHolder = (SchoolViewHolder) holder;
            // RGB_565 decoding uses half the memory per pixel of ARGB_8888, and HIGH priority
            // makes Glide serve these loads before lower-priority requests.
            RequestOptions requestOptions = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.HIGH);
            SchoolInfo school = schools.get(position);

            // An empty fax value shows the no-image text over a default picture. Otherwise fax is
            // used as the prefix of the image location, with "1.jpg" appended.
            if (school.fax.equals("")) {
                // No Image
                schoolHolder.noImageText.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load("https://images.example/education/default/1.jpg")
                        .apply(requestOptions).into(schoolHolder.thumbnail);
            } else {
                schoolHolder.noImageText.setVisibility(View.GONE);

                Glide.with(context)
                        .load(school.fax + "1.jpg")
                        .apply(requestOptions)
                        .into(schoolHolder.thumbnail);
            }
            // The title is region followed by the first four characters of getFoundedDateText in
            // parentheses; substring(0, 4) throws if that text is shorter than four characters.
            schoolHolder.titleText.setText(school.region + " (" + school.getFoundedDateText().substring(0, 4) + ")");
            schoolHolder.addressText.setText(school.phone);

            // Only records named "고등학교" use getFullDescription; all others use
            // getLevelDescription.
            if (school.name.equals("고등학교")) {
                schoolHolder.categoryText.setText(school.getFullDescription(getResources()));
            } else {
                schoolHolder.categoryText.setText(school.getLevelDescription(getResources()));
            }
            schoolHolder.studentCountText.setText(school.getTotalStudentsText());

            // The underline runs from index 0 to the full length, so the whole address is
            // underlined; its click listener is given this adapter and the holder.
            SpannableString contactSpannableString = new SpannableString(school.address);
            contactSpannableString.setSpan(new UnderlineSpan(), 0, contactSpannableString.length(), 0);

            schoolHolder.contactText.setText(contactSpannableString);
            schoolHolder.contactText.setTextColor(Color.parseColor("#034f84"));
            schoolHolder.contactText.setOnClickListener(new DialPhoneClickListener(this, schoolHolder));

            SpannableString pageSpannableString = new SpannableString(context.getString(R.string.txt_repo_edu_etc_1));
            pageSpannableString.setSpan(new UnderlineSpan(), 0, pageSpannableString.length(), 0);

            schoolHolder.pageText.setText(pageSpannableString);
            schoolHolder.pageText.setTextColor(Color.parseColor("#034f84"));
            // The page link text comes from a string resource and is underlined the same way, with
            // its own listener given the adapter and the holder.
            schoolHolder.pageText.setOnClickListener(new ListItemUrlClickListener(this, schoolHolder));

        }

    }

}
