/*
 * Displays region statistics for the state and city selected in MainActivity's two tab layouts,
 * across three parts. The first part builds city chips, sums the fetched city and state records
 * per period into a stacked-bar and line chart, and fills a table that splits the periods into
 * three twelve-period buckets. The second part shows one of three school groups in a snapping
 * horizontal list and draws a bar, pie or combined chart for the school in view. The third part
 * builds chips for the lines found among the fetched stations and puts their markers on a map. All
 * of these parts share public fields. onAttach must run first to set context, then onCreateView to
 * look up views. The static fetch and build helpers fill the lists, and the update methods redraw
 * from them.
 */
package app.listeners;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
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
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.maps.android.ui.IconGenerator;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

import app.education.stats.SortedMarkerInfoView;
import app.model.CitySchoolRecord;
import app.model.SchoolInfo;
import app.model.SubwayStation;
import app.ui.list.SchoolAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as the listener for all five chip groups, told apart by group id in onCheckedChanged, and
 * as the map callback that supplies googleMap.
 */
public class ListFragment extends Fragment implements ChipGroup.OnCheckedChangeListener, OnMapReadyCallback {
    // The record count of the response a callback is reading.
    public int pendingIndex;
    /**
     * Set in onAttach and used for inflation, resource strings and every cast to MainActivity, so
     * each helper and update method assumes the host activity is a MainActivity.
     */
    public Context context;
    /**
     * Hold the state and city of the last request made by loadGraphData. They are compared with
     * the current tab selection to skip a reload, filter stations in buildSchoolChips and the chip
     * handler, and are joined into the region parameter of fetchEducationData.
     */
    public String cityName, stateName;
    /**
     * Each of the four chip-id fields holds a chip id, or 0 before one is known; an update method
     * reads the checked chip from its group only while the field is 0, and onCheckedChanged
     * overwrites it afterwards. chartModeChipId follows sortChipGroup and sortModeChipId follows
     * chartChipGroup. selectedIndex is the position in currentSchools being charted, -1 when there
     * is none.
     */
    public int regionChipId, countModeChipId, sortModeChipId, chartModeChipId, selectedIndex, maxTotal, lastPosition;
    public LinearLayoutManager layoutManager;
    public SchoolAdapter schoolAdapter;
    /**
     * cityNames backs the city chips by index, as chip id minus 100; schoolNames backs the school
     * chips, as chip id minus 200, so reordering either list after its chips are built would
     * mismatch ids and names.
     */
    public ArrayList<String> cityNames, schoolNames;
    /**
     * The two filtered lists are cleared and refilled in place rather than replaced on each redraw
     * of the region chart, so any holder of these list objects sees the latest filter.
     */
    public ArrayList<CitySchoolRecord> cityRecords, stateRecords, filteredCityRecords, filteredStateRecords;
    /**
     * currentSchools is not a copy: it points at one of the three group lists, chosen by the
     * checked chip in sortChipGroup, so clearing a group in fetchEducationData also empties
     * currentSchools when that group is selected.
     */
    public ArrayList<SchoolInfo> schoolsGroup5, schoolsGroup6, schoolsGroup7, currentSchools;
    public CitySchoolRecord cityRecord;
    public SchoolInfo schoolRecord, currentSchool;
    public SubwayStation currentFutureSchool;
    /**
     * futureSchools holds every station returned by fetchFutureSchools. selectedSchoolList is the
     * station list for one line name; it serves as scratch while grouping in buildSchoolChips and
     * then as the list drawn on the map.
     */
    public ArrayList<SubwayStation> futureSchools, selectedSchoolList;
    public HashMap<String, ArrayList<SubwayStation>> schoolsByName;
    /**
     * Stays null until onMapReady runs; the school chip handler draws markers and moves the camera
     * on it, together with mapMarkerHelper set in the same callback.
     */
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;
    public IconGenerator mapMarkerHelper;
    public Chip filterChip;
    public TextView tvPeriod1, tvPeriod2, tvPeriod3, tvCount1, tvCount2, tvCount3;
    public TextView tvPrice1, tvPrice2, tvPrice3, tvRatio1, tvRatio2, tvRatio3;
    public TextView sourceText, commentText;
    public TextView tvLine, tvCategory, tvStart, tvEnd, tvOpen, tvRegion;
    /**
     * Assigned twice in onCreateView and left as the x axis of combinedChart2; that is the axis
     * updateCharts bounds in the chip_sort10 mode.
     */
    public XAxis xAxis;
    /**
     * Left axis of combinedChart1, kept so updateSchoolCharts can set its maximum from maxTotal on
     * every redraw even though the axis itself is not drawn.
     */
    public YAxis leftAxis;
    public Description chartDescription;
    public FrameLayout mapLayout;
    public LinearLayout headerLayout;
    public TableLayout tableLayout;
    public ScrollView scrollView;
    public View dataView, emptyView;
    public ChipGroup cityChipGroup, countChipGroup, sortChipGroup, chartChipGroup, schoolChipGroup;
    public RecyclerView schoolRecycler;
    public CombinedChart combinedChart1, combinedChart2;
    public PieChart pieChart;
    public PieDataSet pieDataSet;
    public PieData pieData;
    public BarChart barChart;
    public JSONObject jsonResponse;

    /**
     * Rebuilds the city chips from cityNames and then draws the region chart. Sorting first and
     * then moving "전체" to the front turns, for example, [B, 전체, A] into [A, B, 전체] and then into
     * [전체, A, B].
     */
    public static void setupCityChips(ListFragment fragment) {
        Collections.sort(fragment.cityNames, String::compareTo);
        ChipGroup.LayoutParams layoutParams = new ChipGroup.LayoutParams(-2, -2);
        fragment.cityChipGroup.removeAllViews();
        // remove deletes the first "전체" if there is one and does nothing otherwise, and add puts
        // one at index 0, so that entry comes first whether or not the fetched names held it.
        fragment.cityNames.remove("전체");
        fragment.cityNames.add(0, "전체");
        for (int i = 0; i < fragment.cityNames.size(); i++) {
            Chip chip = new Chip(fragment.context, null);
            chip.setCheckable(true);
            if (i == 0) {
                // The first chip is checked before the group listener is attached below, so this
                // initial check does not reach onCheckedChanged.
                chip.setChecked(true);
            }
            chip.setText(fragment.cityNames.get(i));
            // Ids are 100 plus the list index, so updateSchoolCharts recovers the name with
            // cityNames.get(regionChipId - 100); id 100 is always the "전체" chip.
            chip.setId(i + 100);
            fragment.cityChipGroup.addView(chip, layoutParams);
        }
        // The city and count group listeners are attached only here, after the chips exist, so
        // chip changes before the first call of this method are not handled.
        fragment.cityChipGroup.setOnCheckedChangeListener(fragment);
        fragment.countChipGroup.setOnCheckedChangeListener(fragment);
        // Draws with regionChipId and countModeChipId, which are read from the checked chips only
        // while they are still 0; a region chosen earlier keeps its id across later calls.
        fragment.updateSchoolCharts();
    }

    /**
     * Empties the three school groups, reusing existing lists so that currentSchools, which may
     * point at one of them, sees the cleared contents. It then posts the region as a single
     * state-and-city string and hands the response to SchoolListCallback2 with this fragment.
     */
    public static void fetchEducationData(ListFragment fragment) {
        if (fragment.schoolsGroup5 == null) {
            fragment.schoolsGroup5 = new ArrayList<>();
        } else {
            fragment.schoolsGroup5.clear();
        }
        if (fragment.schoolsGroup6 == null) {
            fragment.schoolsGroup6 = new ArrayList<>();
        } else {
            fragment.schoolsGroup6.clear();
        }
        if (fragment.schoolsGroup7 == null) {
            fragment.schoolsGroup7 = new ArrayList<>();
        } else {
            fragment.schoolsGroup7.clear();
        }
        ANRequest.PostRequestBuilder apiRequestBuilder = new ANRequest.PostRequestBuilder("http://203.0.113.10/fetch_education.php/");
        // PHP 파일로 요청을 보냄. 이 때 필요한 파라미터는 추가해 줌.
        apiRequestBuilder.addBodyParameter("region", fragment.stateName + " " + fragment.cityName);
        apiRequestBuilder.setPriority(Priority.HIGH);
        ANRequest networkRequest = apiRequestBuilder.build();
        SchoolListCallback2 apiCallback = new SchoolListCallback2(fragment);
        // getAsJSONArray sends the request asynchronously, so this method returns before the
        // groups are filled; nothing here redraws the education charts.
        networkRequest.getAsJSONArray(apiCallback);
    }

    /**
     * Empties futureSchools in place and requests the full station list with no body parameters;
     * ListLoadCallback receives the array. The request does not filter by region; buildSchoolChips
     * does that later.
     */
    public static void fetchFutureSchools(ListFragment fragment) {
        if (fragment.futureSchools == null) {
            fragment.futureSchools = new ArrayList<>();
        } else {
            fragment.futureSchools.clear();
        }
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder("http://203.0.113.10/fetch_future.php/");
        requestBuilder.setPriority(Priority.HIGH);
        ANRequest networkRequest = requestBuilder.build();
        ListLoadCallback apiCallback = new ListLoadCallback(fragment);
        networkRequest.getAsJSONArray(apiCallback);
    }

    /**
     * Builds one chip per distinct line among stations in the current state and city, in the order
     * the lines are first met, and maps each line name to its stations. It needs futureSchools
     * already filled, which fetchFutureSchools starts.
     */
    public static void buildSchoolChips(ListFragment fragment) {
        fragment.schoolNames = new ArrayList<>();
        // schoolsByName 에는 key: 이름, value: 그 학교이름을 갖고 있는 역리스트
        fragment.schoolsByName = new HashMap<>();

        // A station counts only when both its state and its city equal the fragment's current
        // stateName and cityName.
        for (int i = 0; i < fragment.futureSchools.size(); i++) {
            if (fragment.futureSchools.get(i).state.equals(fragment.stateName)
                    && fragment.futureSchools.get(i).city.equals(fragment.cityName)) {
                // contains keeps the names unique while preserving first-seen order, so stations
                // on lines X, Y, X give schoolNames [X, Y].
                if (!fragment.schoolNames.contains(fragment.futureSchools.get(i).line)) {
                    fragment.schoolNames.add(fragment.futureSchools.get(i).line);
                }
            }
        }

        // 해당 지역에 학교 정보가 없는 경우
        if (fragment.schoolNames.size() == 0) {
            // 없음 표시 보이게 하고
            // 디테일뷰에 속하는 요소들 모두 안보이게 처리해야 함.
            fragment.dataView.setVisibility(View.GONE);
            // With no lines in the region, the header, map, table and chip group are hidden
            // together and only emptyView shows; the else branch reverses each of these settings.
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.mapLayout.setVisibility(View.GONE);
            fragment.tableLayout.setVisibility(View.GONE);
            fragment.schoolChipGroup.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.dataView.setVisibility(View.VISIBLE);
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.mapLayout.setVisibility(View.VISIBLE);
            fragment.tableLayout.setVisibility(View.VISIBLE);
            fragment.schoolChipGroup.setVisibility(View.VISIBLE);

            // 해당 지역에 학교 정보가 있으니까 칩 그룹을 만들게 됨.

            // j 는 전체 미래학교정보(역 정보) 리스트의 인덱스
            for (String schoolName : fragment.schoolNames) {
                // A new list is made per name so each map value is its own list, and the field
                // ends up holding the last name's list until a school chip is checked.
                fragment.selectedSchoolList = new ArrayList<>();
                for (int j = 0; j < fragment.futureSchools.size(); j++) {
                    // Stations are matched by line alone here, so a line's list can hold stations
                    // outside the current state and city; the chip handler counts only those that
                    // match the region.
                    if (fragment.futureSchools.get(j).line.equals(schoolName)) {
                        fragment.selectedSchoolList.add(fragment.futureSchools.get(j));
                    }
                }
                fragment.schoolsByName.put(schoolName, fragment.selectedSchoolList);
            }

            // The array keeps references to the new chips so the first one can be checked after
            // the listener is attached.
            Chip[] child = new Chip[fragment.schoolNames.size()];
            ChipGroup.LayoutParams layoutParams = new ChipGroup.LayoutParams(-2, -2);

            fragment.schoolChipGroup.removeAllViews();
            for (int i = 0; i < fragment.schoolNames.size(); i++) {
                child[i] = new Chip(fragment.context, null);
                // Ids are 200 plus the schoolNames index and are decoded in onCheckedChanged as
                // schoolNames.get(checkedId - 200).
                child[i].setId(i + 200);
                child[i].setLayoutParams(layoutParams);
                child[i].setCheckable(true);
                child[i].setText(fragment.schoolNames.get(i));
                // getDimensionPixelSize already returns pixels, so the size is applied in
                // COMPLEX_UNIT_PX and not scaled again.
                child[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        fragment.getResources().getDimensionPixelSize(R.dimen.chip_text_size));
                fragment.schoolChipGroup.addView(child[i]);
            }
            fragment.schoolChipGroup.setOnCheckedChangeListener(fragment);
            // The listener is attached before the first chip is checked, so this check runs
            // onCheckedChanged, which fills the map and the detail rows; swapping the two lines
            // would leave them blank. schoolNames is non-empty in this branch, so child[0] exists.
            child[0].setChecked(true);
        }
    }

    /**
     * Undoes the tab lock set in loadGraphData by re-enabling both tab strips of MainActivity and
     * making every tab in them clickable again.
     */
    public static void enableTabs(ListFragment fragment) {
        // Child 0 of each TabLayout is taken as the strip that holds the tab views; the cast to
        // MainActivity throws if the host is another activity.
        LinearLayout tabStrip = (LinearLayout) ((MainActivity) fragment.context).tabLayout1.getChildAt(0);
        tabStrip.setEnabled(true);
        LinearLayout tabCityStrip = (LinearLayout) ((MainActivity) fragment.context).tabLayout2.getChildAt(0);
        tabCityStrip.setEnabled(true);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(true);
        }
        for (int i = 0; i < tabCityStrip.getChildCount(); i++) {
            tabCityStrip.getChildAt(i).setClickable(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Chooses the school group by the chip checked in sortChipGroup, shows that group in the
     * recycler, settles selectedIndex and redraws the education chart through updateCharts.
     */
    public final void updateSchoolAdapter() {
        // A value of 0 means no chip has been recorded yet, so the checked chip is read from
        // sortChipGroup; after that only onCheckedChanged changes this field.
        if (chartModeChipId == 0) {
            chartModeChipId = sortChipGroup.getCheckedChipId();
        }
        // An id that matches none of the three chips leaves currentSchools at its previous value.
        switch (chartModeChipId) {
            case R.id.chip_sort5:
                currentSchools = schoolsGroup5;
                break;
            case R.id.chip_sort6:
                currentSchools = schoolsGroup6;
                break;
            case R.id.chip_sort7:
                currentSchools = schoolsGroup7;
                break;
        }
        // School Comment 출력
        if (commentText.getText().toString().equals("")) {
            // An empty group leaves the comment empty.
            if (!currentSchools.isEmpty())
                commentText.setText(String.format(context.getString(R.string.txt_repo_edu_comment_1), currentSchools.get(0).getCodeText()));
            // The sort and chart group listeners are attached whenever the comment is still empty.
            // This happens on the first call and again on later calls while an empty group has
            // left no comment.
            sortChipGroup.setOnCheckedChangeListener(this);
            chartChipGroup.setOnCheckedChangeListener(this);
        }
        // A new adapter is made on every call, built on the list object that currentSchools points
        // at.
        schoolAdapter = new SchoolAdapter(context, currentSchools);
        schoolRecycler.setAdapter(schoolAdapter);
        // selectedIndex becomes -1 for an empty group and 0 when it was -1 and the group has
        // items; any other value is kept as it is, so a caller that switches groups sets it to 0
        // first, as onCheckedChanged does.
        if (currentSchools.isEmpty()) {
            selectedIndex = -1;
        } else if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        // updateCharts indexes currentSchools with selectedIndex, so it has to run after the index
        // is settled above.
        updateCharts();
    }

    @Override
    public void onAttach(Context context) {
        // The host is stored as context and cast to MainActivity, and the fragment registers
        // itself in that activity's favoriteFragment field.
        super.onAttach(context);
        this.context = context;
        ((MainActivity) context).favoriteFragment = this;
    }

    /**
     * Requests the graph records for the state and city selected in MainActivity's two tab layouts
     * unless those are already loaded. While the request is out, both tab strips are locked;
     * enableTabs unlocks them.
     */
    public void loadGraphData() {
        // A reload is skipped only when records exist and both tab selections equal stateName and
        // cityName. A null cityRecords means nothing was loaded yet; it is tested first, so
        // stateName is never compared while it is still null.
        if (cityRecords != null)
            if (stateName.equals(((MainActivity) context).stateNames
                    .get(((MainActivity) context).tabLayout1.getSelectedTabPosition())))
                if (cityName.equals(((MainActivity) context).districtNames
                        .get(((MainActivity) context).tabLayout2.getSelectedTabPosition()))) {
                    return;
                }

        // Both strips are disabled and every tab is made unclickable, so the selection cannot
        // change while the response for this state and city is pending.
        LinearLayout tabStrip = (LinearLayout) ((MainActivity) context).tabLayout1.getChildAt(0);
        tabStrip.setEnabled(false);
        LinearLayout tabCityStrip = (LinearLayout) ((MainActivity) context).tabLayout2.getChildAt(0);
        tabCityStrip.setEnabled(false);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(false);
        }
        for (int i = 0; i < tabCityStrip.getChildCount(); i++) {
            tabCityStrip.getChildAt(i).setClickable(false);
        }

        // The three lists are emptied before the request, so until the response is handled they
        // hold none of the previous region's data.
        if (cityNames == null) {
            cityNames = new ArrayList<>();
        } else {
            cityNames.clear();
        }
        if (cityRecords == null) {
            cityRecords = new ArrayList<>();
        } else {
            cityRecords.clear();
        }
        if (stateRecords == null) {
            stateRecords = new ArrayList<>();
        } else {
            stateRecords.clear();
        }

        // stateName and cityName are updated before the response arrives, and cityRecords is
        // non-null by now, so a second call with the same tabs returns at the early check.
        stateName = ((MainActivity) context).stateNames
                .get(((MainActivity) context).tabLayout1.getSelectedTabPosition());
        cityName = ((MainActivity) context).districtNames
                .get(((MainActivity) context).tabLayout2.getSelectedTabPosition());
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder("http://203.0.113.10/fetch_graph.php/");
        requestBuilder.addBodyParameter("state", stateName);
        requestBuilder.addBodyParameter("city", cityName);
        requestBuilder.setPriority(Priority.HIGH);

        ANRequest networkRequest = requestBuilder.build();
        // The callback gets this fragment, and getAsJSONArray runs the request asynchronously, so
        // this method returns at once.
        HouseListCallback apiCallback = new HouseListCallback(ListFragment.this);
        networkRequest.getAsJSONArray(apiCallback);
    }

    // 교육 탭의 컨텐츠 업데이트하는 함수
    public final void updateCharts() {
        // Both mode ids are read from their groups while they are 0: chartModeChipId from
        // sortChipGroup, which chooses the school group, and sortModeChipId from chartChipGroup,
        // which chooses the chart. The switch below draws one of four charts for
        // currentSchools.get(selectedIndex) and hides the other chart views.
        if (chartModeChipId == 0) {
            chartModeChipId = sortChipGroup.getCheckedChipId();
        }
        if (sortModeChipId == 0) {
            sortModeChipId = chartChipGroup.getCheckedChipId();
        }

        // Each case draws nothing while selectedIndex is -1. An empty group produces that value,
        // and so does a scroll that leaves no item completely visible.
        switch (sortModeChipId) {
            case R.id.chip_sort8: // 성별
                if (selectedIndex == -1) {
                    break;
                }
                currentSchool = currentSchools.get(selectedIndex);
                ArrayList<BarEntry> lowerGenderEntries = new ArrayList<>();
                ArrayList<BarEntry> upperGenderEntries = new ArrayList<>();

                // Every entry is placed at x 0, and groupBars below sets the real positions, so
                // entry order alone decides bar order. The two sets pair their entries by
                // position, giving three pairs, or six when the school name equals the literal
                // below.
                lowerGenderEntries.add(new BarEntry(0, currentSchool.classroomCount));
                lowerGenderEntries.add(new BarEntry(0, currentSchool.staffCount));
                lowerGenderEntries.add(new BarEntry(0, currentSchool.gymCount));
                upperGenderEntries.add(new BarEntry(0, currentSchool.teacherCount));
                upperGenderEntries.add(new BarEntry(0, currentSchool.libraryCount));
                upperGenderEntries.add(new BarEntry(0, currentSchool.labCount));

                // xpos is the number of bar pairs, 6 for that name and 3 otherwise, and it sizes
                // the x axis below.
                int xpos;
                if (currentSchool.name.equals("초등학교")) {
                    xpos = 6;
                    lowerGenderEntries.add(new BarEntry(0, currentSchool.computerRoomCount));
                    lowerGenderEntries.add(new BarEntry(0, currentSchool.artRoomCount));
                    lowerGenderEntries.add(new BarEntry(0, currentSchool.dormCount));
                    upperGenderEntries.add(new BarEntry(0, currentSchool.musicRoomCount));
                    upperGenderEntries.add(new BarEntry(0, currentSchool.cafeteriaCount));
                    upperGenderEntries.add(new BarEntry(0, currentSchool.sportsFieldCount));
                } else {
                    xpos = 3;
                }

                // The existing data sets are refilled so their colors and labels stay. This branch
                // needs the chart data to hold at least two sets, which the else branch creates.
                if (barChart.getData() != null &&
                        barChart.getData().getDataSetCount() > 0) {
                    BarDataSet lowerSet = (BarDataSet)
                            barChart.getData().getDataSetByIndex(0);
                    BarDataSet upperSet = (BarDataSet)
                            barChart.getData().getDataSetByIndex(1);
                    lowerSet.setValues(lowerGenderEntries);
                    upperSet.setValues(upperGenderEntries);
                    // Both notifications are needed: the data recomputes its value bounds, and the
                    // chart then recomputes its axes from them.
                    barChart.getData().notifyDataChanged();
                    barChart.notifyDataSetChanged();
                } else {
                    BarDataSet lowerSet = new BarDataSet(lowerGenderEntries, context.getString(R.string.txt_repo_edu_gender_1));
                    lowerSet.setColor(Color.parseColor("#021D30"));
                    BarDataSet upperSet = new BarDataSet(upperGenderEntries, context.getString(R.string.txt_repo_edu_gender_2));
                    upperSet.setColor(Color.parseColor("#306F9A"));
                    IBarDataSet[] dataSets = new IBarDataSet[]{lowerSet, upperSet};
                    BarData lowerData = new BarData(dataSets);
                    // LargeValueFormatter shortens big values on the bars, so 1500 is shown as
                    // 1.5k.
                    lowerData.setValueFormatter(new LargeValueFormatter());
                    lowerData.setValueTextSize(14f);
                    barChart.setData(lowerData);
                }

                // specify the width each bar should have
                barChart.getBarData().setBarWidth(0.4f);
                // restrict the x-axis range
                barChart.getXAxis().setAxisMinimum(1);

                barChart.getAxisLeft().setDrawZeroLine(true);
                // Group width is the group space plus two sets times bar width plus bar space:
                // 0.08 + 2 × (0.4 + 0.06) = 1.0. The axis therefore runs from 1 to 4 for three
                // pairs and from 1 to 7 for six.
                barChart.getXAxis().setAxisMaximum(1 + xpos * barChart.getBarData().getGroupWidth(0.08f, 0.06f));
                // groupBars comes after the bar width is set because the spacing depends on it,
                // and it starts the first group at x 1 to match the axis minimum.
                barChart.groupBars(1, 0.08f, 0.06f);

                // The chosen chart is made visible and the other two are set INVISIBLE rather than
                // GONE; sourceText is hidden in every mode except chip_sort11.
                if (!barChart.isShown()) {
                    pieChart.setVisibility(View.INVISIBLE);
                    combinedChart2.setVisibility(View.INVISIBLE);
                    barChart.setVisibility(View.VISIBLE);
                }
                if (sourceText.isShown()) {
                    sourceText.setVisibility(View.GONE);
                }

                barChart.invalidate();
                // animateY redraws with a one-second vertical animation each time the mode or the
                // school in view changes.
                barChart.animateY(1000);
                break;

            case R.id.chip_sort9: // 교사 수
                if (selectedIndex == -1) {
                    break;
                }
                currentSchool = currentSchools.get(selectedIndex);
                // The toast shows sumEarlyCounts() divided by regularClasses plus specialClasses
                // to one decimal, so 300 over 10 + 5 shows "20.0". The float cast means a zero sum
                // gives Infinity or NaN text rather than an exception.
                ArrayList<String> earlyNames = new ArrayList<>();
                ArrayList<PieEntry> earlyEntries = new ArrayList<>();
                ArrayList<Integer> earlyColors = new ArrayList<>();

                ((MainActivity) context).showShortToast(String.format(context.getString(R.string.toast_report_education),
                        String.format("%.1f", (float) currentSchool.sumEarlyCounts()
                                / (currentSchool.regularClasses + currentSchool.specialClasses))));

                earlyNames.add("수업교사(女)");
                earlyNames.add("수업교사(男)");
                earlyNames.add("이외(女)");
                earlyNames.add("이외(男)");

                earlyColors.add(Color.parseColor("#021D30"));
                earlyColors.add(Color.parseColor("#023354"));
                earlyColors.add(Color.parseColor("#034878"));
                earlyColors.add(Color.parseColor("#306F9A"));
                earlyColors.add(ColorTemplate.getHoloBlue());

                // The slices are specialClasses, regularClasses, femaleStudents minus
                // specialClasses and maleStudents minus regularClasses. For example, 40 female and
                // 35 male with 5 and 10 classes give 5, 10, 35 and 25, and each legend string is
                // formatted with its own slice value.
                earlyEntries.add(new PieEntry(currentSchool.specialClasses, String.format(context.getString(R.string.txt_repo_edu_legend_1), currentSchool.specialClasses)));
                earlyEntries.add(new PieEntry(currentSchool.regularClasses, String.format(context.getString(R.string.txt_repo_edu_legend_2), currentSchool.regularClasses)));
                earlyEntries.add(new PieEntry(currentSchool.femaleStudents - currentSchool.specialClasses, String.format(context.getString(R.string.txt_repo_edu_legend_3), currentSchool.femaleStudents - currentSchool.specialClasses)));
                earlyEntries.add(new PieEntry(currentSchool.maleStudents - currentSchool.regularClasses, String.format(context.getString(R.string.txt_repo_edu_legend_4), currentSchool.maleStudents - currentSchool.regularClasses)));

                // 파이 차트 값
                pieDataSet = new PieDataSet(earlyEntries, "");
                pieDataSet.setSliceSpace(2);
                pieDataSet.setSelectionShift(8);
                // Colors are assigned to the slices in list order, so the first four colors go to
                // the four slices.
                pieDataSet.setColors(earlyColors);

                pieData = new PieData(pieDataSet);
                // A value text size of 0 hides the numbers on the slices, and entry labels are
                // turned off in onCreateView, so the legend is where each count appears.
                pieData.setValueTextSize(0f);
                pieData.setValueTextColor(Color.WHITE);

                pieChart.setData(pieData);
                // Clears any slice left highlighted from the previous school or mode.
                pieChart.highlightValues(null);

                // The center of the ring shows getGenderCountText() at 24 text size.
                pieChart.setCenterText(currentSchool.getGenderCountText());
                pieChart.setCenterTextSize(24f);

                if (!pieChart.isShown()) {
                    combinedChart2.setVisibility(View.INVISIBLE);
                    barChart.setVisibility(View.INVISIBLE);
                    pieChart.setVisibility(View.VISIBLE);
                }
                if (sourceText.isShown()) {
                    sourceText.setVisibility(View.GONE);
                }

                pieChart.invalidate();
                pieChart.animateY(1000);
                break;

            case R.id.chip_sort10:
                if (selectedIndex == -1) {
                    break;
                }
                currentSchool = currentSchools.get(selectedIndex);
                CombinedData schoolData = new CombinedData();
                ArrayList<BarEntry> scoreEntries = new ArrayList<>();
                ArrayList<Integer> scores = new ArrayList<>();

                // Bars sit at x 0, 1 and 2, plus 3 to 5 when the name matches, and each entry
                // carries its grade label string as entry data.
                scoreEntries.add(new BarEntry(0, currentSchool.busCount, context.getString(R.string.txt_repo_edu_grade_1)));
                scoreEntries.add(new BarEntry(1, currentSchool.parkingCount, context.getString(R.string.txt_repo_edu_grade_2)));
                scoreEntries.add(new BarEntry(2, currentSchool.bookCount, context.getString(R.string.txt_repo_edu_grade_3)));

                if (currentSchool.name.equals("초등학교")) {
                    scoreEntries.add(new BarEntry(3, currentSchool.seatCount, context.getString(R.string.txt_repo_edu_grade_4)));
                    scoreEntries.add(new BarEntry(4, currentSchool.studentCount, context.getString(R.string.txt_repo_edu_grade_5)));
                    scoreEntries.add(new BarEntry(5, currentSchool.studentClassCount, context.getString(R.string.txt_repo_edu_grade_6)));
                }

                // scores always takes all six counts, so maxTotal becomes the largest of them even
                // when only three bars are drawn; counts 4, 9, 2, 7, 1, 3 give 9.
                scores.add(currentSchool.busCount);
                scores.add(currentSchool.parkingCount);
                scores.add(currentSchool.bookCount);
                scores.add(currentSchool.seatCount);
                scores.add(currentSchool.studentCount);
                scores.add(currentSchool.studentClassCount);
                maxTotal = 0;

                for (int i = 0; i < scores.size(); i++) {
                    if (maxTotal < scores.get(i)) {
                        maxTotal = scores.get(i);
                    }
                }

                BarDataSet peerDataSet = new BarDataSet(scoreEntries, context.getString(R.string.txt_repo_edu_legend_6));
                peerDataSet.setValueTextSize(14f);
                peerDataSet.setColors(Color.parseColor("#306F9A"));
                // The same ChartLabelFormatter instance formats both the bar values and the line
                // values.
                peerDataSet.setValueFormatter(ChartLabelFormatter.INSTANCE);

                ArrayList<IBarDataSet> peerDataSets = new ArrayList<>();
                peerDataSets.add(peerDataSet);
                BarData peerData = new BarData(peerDataSets);

                // xAxis here is combinedChart2's axis, from its last assignment in onCreateView.
                // Half a unit of margin on each side gives -0.5 to 2.5 for three bars and -0.5 to
                // 5.5 for six.
                xAxis.setAxisMinimum(-0.5f + peerData.getXMin());
                xAxis.setAxisMaximum(0.5f + peerData.getXMax());

                app.util.StringUtils.setupXAxisLabels(peerDataSet, combinedChart2.getXAxis());

                // CombinedData keeps one data object per chart type, so setting the bars and then
                // the lines fills both layers of the one chart.
                schoolData.setData(peerData);

                LineData lineData = new LineData();
                ArrayList<Entry> averageEntries = new ArrayList<>();

                // Each line point is the sum of two counts divided by the bar value at the same x,
                // so (20 + 10) / 15 = 2.0 at x 0. The float cast keeps the fraction.
                averageEntries.add(new Entry(0, (float) ((currentSchool.classroomCount + currentSchool.teacherCount)) / currentSchool.busCount,
                        context.getString(R.string.txt_repo_edu_grade_1)));
                averageEntries.add(new Entry(1, (float) ((currentSchool.staffCount + currentSchool.libraryCount)) / currentSchool.parkingCount,
                        context.getString(R.string.txt_repo_edu_grade_2)));
                averageEntries.add(new Entry(2, (float) ((currentSchool.gymCount + currentSchool.labCount)) / currentSchool.bookCount,
                        context.getString(R.string.txt_repo_edu_grade_3)));

                if (currentSchool.name.equals("초등학교")) {
                    averageEntries.add(new Entry(3, (float) (currentSchool.computerRoomCount + currentSchool.musicRoomCount) / currentSchool.seatCount,
                            context.getString(R.string.txt_repo_edu_grade_4)));
                    averageEntries.add(new Entry(4, (float) (currentSchool.artRoomCount + currentSchool.cafeteriaCount) / currentSchool.studentCount,
                            context.getString(R.string.txt_repo_edu_grade_5)));
                    averageEntries.add(new Entry(5, (float) (currentSchool.dormCount + currentSchool.sportsFieldCount) / currentSchool.studentClassCount,
                            context.getString(R.string.txt_repo_edu_grade_6)));
                }

                if (averageEntries.size() > 0) {
                    LineDataSet averageDataSet = new LineDataSet(averageEntries, context.getString(R.string.txt_repo_edu_legend_5));
                    averageDataSet.setValueTextSize(14f);
                    averageDataSet.setColor(Color.parseColor("#021D30"));
                    averageDataSet.setCircleColor(Color.parseColor("#021D30"));
                    averageDataSet.setValueTextColor(Color.parseColor("#021D30"));
                    // The line is tied to the right axis, so its small ratios get their own scale
                    // instead of the bar counts' scale.
                    averageDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    averageDataSet.setValueFormatter(ChartLabelFormatter.INSTANCE);
                    averageDataSet.setLineWidth(1.8f);
                    averageDataSet.setCircleRadius(4f);

                    lineData.addDataSet(averageDataSet);
                }
                schoolData.setData(lineData);

                // setData replaces the previous school's data in full each time, unlike the bar
                // chart mode, which refills its existing sets.
                combinedChart2.setData(schoolData);

                // Same visibility switch as in the other modes, with combinedChart2 as the shown
                // chart.
                if (combinedChart2.isShown() == false) {
                    barChart.setVisibility(View.INVISIBLE);
                    pieChart.setVisibility(View.INVISIBLE);
                    combinedChart2.setVisibility(View.VISIBLE);
                }

                if (sourceText.isShown()) {
                    sourceText.setVisibility(View.GONE);
                }

                combinedChart2.invalidate();
                combinedChart2.animateY(1000);
                break;

            case R.id.chip_sort11:
                // This mode is not drawn for the chip_sort5 group. Instead the chart group is
                // switched to chip_sort8, and because that group's listener is attached, the check
                // calls onCheckedChanged, which stores chip_sort8 and runs updateCharts again. The
                // break leaves this pass without drawing.
                if (chartModeChipId == R.id.chip_sort5) {
                    chartChipGroup.check(R.id.chip_sort8);
                    break;
                }
                if (selectedIndex == -1) {
                    break;
                }
                currentSchool = currentSchools.get(selectedIndex);

                ArrayList<String> lowerNames = new ArrayList<>();
                ArrayList<PieEntry> lowerEntries = new ArrayList<>();
                ArrayList<Integer> lowerColors = new ArrayList<>();

                // A school named by this literal gets six slices and a sourceText note built from
                // grade3Count to grade6Count; any other name gets four slices and a fixed note.
                if (currentSchool.name.equals("중학교")) {
                    sourceText.setText(String.format(context.getString(R.string.txt_repo_edu_comment_2),
                            currentSchool.grade3Count, currentSchool.grade4Count, currentSchool.grade5Count, currentSchool.grade6Count));

                    lowerNames.add("일반고");
                    lowerNames.add("특성화고");
                    lowerNames.add("특목고");
                    lowerNames.add("자사고");
                    lowerNames.add("자공고");
                    lowerNames.add("기타");

                    lowerColors.add(Color.parseColor("#021D30"));
                    lowerColors.add(Color.parseColor("#022C48"));
                    lowerColors.add(Color.parseColor("#033A61"));
                    lowerColors.add(Color.parseColor("#034878"));
                    lowerColors.add(Color.parseColor("#195F8F"));
                    lowerColors.add(Color.parseColor("#477FA5"));
                    lowerColors.add(ColorTemplate.getHoloBlue());

                    lowerEntries.add(new PieEntry(currentSchool.grade1Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_7), currentSchool.grade1Count)));
                    lowerEntries.add(new PieEntry(currentSchool.grade2Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_8), currentSchool.grade2Count)));
                    lowerEntries.add(new PieEntry(currentSchool.sumLowerGradeCounts(), String.format(
                            context.getString(R.string.txt_repo_edu_legend_9), currentSchool.sumLowerGradeCounts())));
                    lowerEntries.add(new PieEntry(currentSchool.specialGrade1Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_10), currentSchool.specialGrade1Count)));
                    lowerEntries.add(new PieEntry(currentSchool.specialGrade2Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_11), currentSchool.specialGrade2Count)));
                    lowerEntries.add(new PieEntry(currentSchool.sumSpecialCounts(), String.format(
                            context.getString(R.string.txt_repo_edu_legend_12), currentSchool.sumSpecialCounts())));
                } else {
                    sourceText.setText(context.getString(R.string.txt_repo_edu_comment_3));

                    lowerNames.add("서울대");
                    lowerNames.add("진학자");
                    lowerNames.add("취업자");
                    lowerNames.add("기타");

                    lowerColors.add(Color.parseColor("#021D30"));
                    lowerColors.add(Color.parseColor("#022C48"));
                    lowerColors.add(Color.parseColor("#033A61"));
                    lowerColors.add(Color.parseColor("#034878"));
                    lowerColors.add(ColorTemplate.getHoloBlue());

                    // In this branch grade1Count to grade4Count are the four slices, in that
                    // order, each labelled with its own count.
                    lowerEntries.add(new PieEntry(currentSchool.grade1Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_15), currentSchool.grade1Count)));
                    lowerEntries.add(new PieEntry(currentSchool.grade2Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_13), currentSchool.grade2Count)));
                    lowerEntries.add(new PieEntry(currentSchool.grade3Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_14), currentSchool.grade3Count)));
                    lowerEntries.add(new PieEntry(currentSchool.grade4Count, String.format(
                            context.getString(R.string.txt_repo_edu_legend_12), currentSchool.grade4Count)));
                }

                // 파이 차트 값
                pieDataSet = new PieDataSet(lowerEntries, "");
                pieDataSet.setSliceSpace(2);
                pieDataSet.setSelectionShift(8);
                // Seven colors for six slices in the first branch and five for four in the second;
                // colors are taken in list order.
                pieDataSet.setColors(lowerColors);

                pieData = new PieData(pieDataSet);
                pieData.setValueTextSize(0f);
                pieData.setValueTextColor(Color.WHITE);

                pieChart.setData(pieData);
                pieChart.highlightValues(null);

                // The center text is sumGradeCounts() followed by "명", so 250 shows "250명".
                pieChart.setCenterText(currentSchool.sumGradeCounts() + "명");
                pieChart.setCenterTextSize(24f);

                if (pieChart.isShown() == false) {
                    combinedChart2.setVisibility(View.INVISIBLE);
                    barChart.setVisibility(View.INVISIBLE);
                    pieChart.setVisibility(View.VISIBLE);
                }
                // sourceText is made visible only in this mode; the other three modes hide it.
                if (sourceText.isShown() == false) {
                    sourceText.setVisibility(View.VISIBLE);
                }

                pieChart.invalidate();
                pieChart.animateY(1000);
                break;
        }
    }

    /**
     * Rebuilds the region chart and the three-period table for the checked city chip and count
     * mode. It needs cityRecords, stateRecords and cityNames filled, and MainActivity's periodList
     * must hold at least 36 periods, because the table reads indexes 0, 11, 12, 23, 24 and 35.
     */
    @SuppressLint("ResourceType")
    public final void updateSchoolCharts() {
        if (filteredCityRecords == null) {
            filteredCityRecords = new ArrayList<>();
        } else {
            filteredCityRecords.clear();
        }
        if (filteredStateRecords == null) {
            filteredStateRecords = new ArrayList<>();
        } else {
            filteredStateRecords.clear();
        }

        // Read lazily like the other chip ids: only while 0, after which onCheckedChanged keeps
        // them current.
        if (regionChipId == 0) {
            regionChipId = cityChipGroup.getCheckedChipId();
        }
        if (countModeChipId == 0) {
            countModeChipId = countChipGroup.getCheckedChipId();
        }

        // A record matches when its city equals the name of the checked chip, found at index
        // regionChipId - 100; chip id 102 selects cityNames.get(2).
        for (CitySchoolRecord record : cityRecords) {
            if (cityNames.get(regionChipId - 100).equals(record.city)) {
                filteredCityRecords.add(record);
            }
        }
        for (CitySchoolRecord record : stateRecords) {
            if (cityNames.get(regionChipId - 100).equals(record.city)) {
                filteredStateRecords.add(record);
            }
        }

        CombinedData combinedData = new CombinedData();
        BarData barData = new BarData();
        // count1 to count3 and priceSum1, price2 and price3 add up per bucket of period indexes
        // 0–11, 12–23 and 24 onward. countSum1 and stateSum hold one period's city and state
        // counts for its stacked bar.
        int count1 = 0, count2 = 0, count3 = 0, countSum1 = 0;
        int price2 = 0, price3 = 0, priceSum1 = 0, stateSum = 0;
        ArrayList<BarEntry> intervals = new ArrayList<>();
        maxTotal = 0;

        // For each period i, only records whose period string equals periodList.get(i) are summed,
        // so a record with a period not in periodList is never counted.
        for (int i = 0; i < ((MainActivity) context).periodList.size(); i++) {
            stateSum = 0;

            for (int j = 0; j < filteredCityRecords.size(); j++) {
                if (((MainActivity) context).periodList.get(i).equals(filteredCityRecords.get(j).period)) {
                    // The checked count chip picks which of the four count and average-price pairs
                    // is used; an id matching none of the four adds nothing.
                    switch (countModeChipId) {
                        case R.id.chip_sort1:
                            countSum1 += filteredCityRecords.get(j).count1;

                            if (i < 12) {
                                count1 += filteredCityRecords.get(j).count1;
                                // Prices are weighted by count so that dividing by the count later
                                // gives a weighted average. Counts 2 and 3 at 100 and 200 add 800
                                // over 5, which is shown as 160.
                                priceSum1 += filteredCityRecords.get(j).averagePrice1 * filteredCityRecords.get(j).count1;
                            } else if (i < 24) {
                                count2 += filteredCityRecords.get(j).count1;
                                price2 += filteredCityRecords.get(j).averagePrice1 * filteredCityRecords.get(j).count1;
                            } else {
                                count3 += filteredCityRecords.get(j).count1;
                                price3 += filteredCityRecords.get(j).averagePrice1 * filteredCityRecords.get(j).count1;
                            }
                            break;
                        case R.id.chip_sort2:
                            countSum1 += filteredCityRecords.get(j).count2;

                            if (i < 12) {
                                count1 += filteredCityRecords.get(j).count2;
                                priceSum1 += filteredCityRecords.get(j).averagePrice2 * filteredCityRecords.get(j).count2;
                            } else if (i < 24) {
                                count2 += filteredCityRecords.get(j).count2;
                                price2 += filteredCityRecords.get(j).averagePrice2 * filteredCityRecords.get(j).count2;
                            } else {
                                count3 += filteredCityRecords.get(j).count2;
                                price3 += filteredCityRecords.get(j).averagePrice2 * filteredCityRecords.get(j).count2;
                            }
                            break;
                        case R.id.chip_sort3:
                            countSum1 += filteredCityRecords.get(j).count3;

                            if (i < 12) {
                                count1 += filteredCityRecords.get(j).count3;
                                priceSum1 += filteredCityRecords.get(j).averagePrice3 * filteredCityRecords.get(j).count3;
                            } else if (i < 24) {
                                count2 += filteredCityRecords.get(j).count3;
                                price2 += filteredCityRecords.get(j).averagePrice3 * filteredCityRecords.get(j).count3;
                            } else {
                                count3 += filteredCityRecords.get(j).count3;
                                price3 += filteredCityRecords.get(j).averagePrice3 * filteredCityRecords.get(j).count3;
                            }
                            break;
                        case R.id.chip_sort4:
                            countSum1 += filteredCityRecords.get(j).count4;

                            if (i < 12) {
                                count1 += filteredCityRecords.get(j).count4;
                                priceSum1 += filteredCityRecords.get(j).averagePrice4 * filteredCityRecords.get(j).count4;
                            } else if (i < 24) {
                                count2 += filteredCityRecords.get(j).count4;
                                price2 += filteredCityRecords.get(j).averagePrice4 * filteredCityRecords.get(j).count4;
                            } else {
                                count3 += filteredCityRecords.get(j).count4;
                                price3 += filteredCityRecords.get(j).averagePrice4 * filteredCityRecords.get(j).count4;
                            }
                            break;
                    }
                }
            }
            // filteredStateRecords 에서 검색조건에 맞게 stateSum 에 대입하기
            for (int j = 0; j < filteredStateRecords.size(); j++) {
                // State records feed only the upper part of each stacked bar; they never reach the
                // three-period table.
                if (((MainActivity) context).periodList.get(i).equals(filteredStateRecords.get(j).period)) {
                    switch (countModeChipId) {
                        case R.id.chip_sort1:
                            stateSum += filteredStateRecords.get(j).count1;
                            break;
                        case R.id.chip_sort2:
                            stateSum += filteredStateRecords.get(j).count2;
                            break;
                        case R.id.chip_sort3:
                            stateSum += filteredStateRecords.get(j).count3;
                            break;
                        case R.id.chip_sort4:
                            stateSum += filteredStateRecords.get(j).count4;
                            break;
                    }
                }
            }
            // 위에서 구한 data 와 stateSum data 를 intervals 에 대입하기
            intervals.add(new BarEntry(i, new float[]{countSum1, stateSum},
                    ((MainActivity) context).periodList.get(i)));
            // maxTotal tracks the tallest stack of city plus state count, so 30 + 12 gives 42.
            if (countSum1 + stateSum > maxTotal) {
                maxTotal = countSum1 + stateSum;
            }
            // countSum1 is reset after the entry is added and stateSum at the top of the loop, so
            // both start each period at 0.
            countSum1 = 0;
        }

        // Each table row's label spans the first and last period of its twelve-period bucket,
        // matching the i < 12 and i < 24 split above.
        tvPeriod1.setText(app.util.AreaFormatter.formatPeriod(((MainActivity) context).periodList.get(0),
                        ((MainActivity) context).periodList.get(11)));
        tvCount1.setText(String.format(context.getString(R.string.txt_table_data_1), String.format("%,d", count1)));
        if (count1 == 0) {
            tvPrice1.setText("-");
        } else {
            // Integer division truncates the weighted average, so 800 / 3 shows as 266; a zero
            // count shows "-" instead of dividing.
            tvPrice1.setText(app.util.StringUtils.withThousandsSeparators(priceSum1 / count1));
        }
        // The first bucket has no earlier bucket to compare with, so its ratio is "-".
        tvRatio1.setText("-");


        tvPeriod2.setText(app.util.AreaFormatter.formatPeriod(((MainActivity) context).periodList.get(12),
                        ((MainActivity) context).periodList.get(23)));
        tvCount2.setText(String.format(context.getString(R.string.txt_table_data_1), String.format("%,d", count2)));
        if (count2 == 0) {
            tvPrice2.setText("-");
            tvRatio2.setText("-");
        } else {
            tvPrice2.setText(app.util.StringUtils.withThousandsSeparators(price2 / count2));
            if (count1 == 0) {
                tvRatio2.setText("-");
            } else {
                // The ratio is the change in average price against the previous bucket, in percent
                // with one decimal: 200 after 160 gives (200 / 160 - 1) × 100 = 25.0%. The float
                // casts keep fractions, and a zero count on either side shows "-".
                tvRatio2.setText(String.format("%.1f", ((float) price2 / count2 / ((float) priceSum1 / count1) - 1.0f) * 100.0f) + "%");
            }
        }

        tvPeriod3.setText(app.util.AreaFormatter.formatPeriod(((MainActivity) context).periodList.get(24),
                        ((MainActivity) context).periodList.get(35)));
        tvCount3.setText(String.format(context.getString(R.string.txt_table_data_1), String.format("%,d", count3)));
        if (count3 == 0) {
            tvRatio3.setText("-");
            tvPrice3.setText("-");
        } else {
            tvPrice3.setText(app.util.StringUtils.withThousandsSeparators(price3 / count3));
            if (count2 == 0) {
                tvRatio3.setText("-");
            } else {
                tvRatio3.setText(String.format("%.1f", ((float) price3 / count3 / ((float) price2 / count2) - 1.0f) * 100.0f) + "%");
            }
        }


        BarDataSet barDataSet = new BarDataSet(intervals, "");
        // The two colors and the two stack labels apply in stack order: the first to the city
        // count, the second to the state count.
        barDataSet.setColors(Color.parseColor("#BACFDD"), Color.parseColor("#D1DFE8"));
        barDataSet.setStackLabels(new String[]{
                context.getString(R.string.txt_graph_count_sale),
                context.getString(R.string.txt_graph_count_rent)});
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(app.util.AreaFormatter.toPixels(context, 12f));
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        barData.addDataSet(barDataSet);

        app.util.StringUtils.setupXAxisLabels(barDataSet, combinedChart1.getXAxis());
        // Half a unit of margin on each side keeps the first and last bars from being clipped at
        // the axis ends.
        combinedChart1.getXAxis().setAxisMinimum(-0.5f + barData.getXMin());
        combinedChart1.getXAxis().setAxisMaximum(0.5f + barData.getXMax());

        combinedData.setData(barData);

        YAxis.AxisDependency rightAxis = YAxis.AxisDependency.RIGHT;
        LineData lineData = new LineData();
        ArrayList<Entry> saleLineEntries = new ArrayList<>();
        ArrayList<Entry> rentLineEntries = new ArrayList<>();
        // Line points use only records with a nonzero count in the chosen mode, so periods without
        // such records leave gaps in x and the line joins the remaining points.
        for (int i = 0; i < ((MainActivity) context).periodList.size(); i++) {
            for (int j = 0; j < filteredCityRecords.size(); j++) {
                if (((MainActivity) context).periodList.get(i).equals(filteredCityRecords.get(j).period)) {
                    switch (countModeChipId) {
                        case R.id.chip_sort1:
                            if (filteredCityRecords.get(j).count1 != 0) {
                                saleLineEntries.add(new Entry(i, filteredCityRecords.get(j).averagePrice1,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                        case R.id.chip_sort2:
                            if (filteredCityRecords.get(j).count2 != 0) {
                                saleLineEntries.add(new Entry(i, filteredCityRecords.get(j).averagePrice2,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                        case R.id.chip_sort3:
                            if (filteredCityRecords.get(j).count3 != 0) {
                                saleLineEntries.add(new Entry(i, filteredCityRecords.get(j).averagePrice3,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                        case R.id.chip_sort4:
                            if (filteredCityRecords.get(j).count4 != 0) {
                                saleLineEntries.add(new Entry(i, filteredCityRecords.get(j).averagePrice4,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                    }
                }
            }
        }
        // The city line is added only when filtered city records exist; when they exist but every
        // count in the mode is 0, a null set is added in its place.
        if (filteredCityRecords.size() > 0) {
            if (saleLineEntries.size() == 0) {
                lineData.addDataSet(null);
            } else {
                LineDataSet saleSet = new LineDataSet(saleLineEntries, context.getString(R.string.txt_graph_avg_sale));
                saleSet.setValueTextSize(app.util.AreaFormatter.toPixels(context, 12f));
                saleSet.setColor(Color.parseColor("#022C48"));
                saleSet.setCircleColor(Color.parseColor("#022C48"));
                saleSet.setValueTextColor(Color.parseColor("#022C48"));
                saleSet.setAxisDependency(rightAxis);
                saleSet.enableDashedLine(10f, 5f, 0f);
                saleSet.enableDashedHighlightLine(10f, 5f, 0f);
                saleSet.setLineWidth(1.8f);
                saleSet.setCircleRadius(4f);
                lineData.addDataSet(saleSet);
            }
        }
        // The state line follows the same rule as the city line, drawn from filteredStateRecords
        // on the same right axis.
        for (int i = 0; i < ((MainActivity) context).periodList.size(); i++) {
            for (int j = 0; j < filteredStateRecords.size(); j++) {
                if (((MainActivity) context).periodList.get(i).equals(filteredStateRecords.get(j).period)) {
                    switch (countModeChipId) {
                        case R.id.chip_sort1:
                            if (filteredStateRecords.get(j).count1 != 0) {
                                rentLineEntries.add(new Entry(i, filteredStateRecords.get(j).averagePrice1,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                        case R.id.chip_sort2:
                            if (filteredStateRecords.get(j).count2 != 0) {
                                rentLineEntries.add(new Entry(i, filteredStateRecords.get(j).averagePrice2,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                        case R.id.chip_sort3:
                            if (filteredStateRecords.get(j).count3 != 0) {
                                rentLineEntries.add(new Entry(i, filteredStateRecords.get(j).averagePrice3,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                        case R.id.chip_sort4:
                            if (filteredStateRecords.get(j).count4 != 0) {
                                rentLineEntries.add(new Entry(i, filteredStateRecords.get(j).averagePrice4,
                                        ((MainActivity) context).periodList.get(i)));
                            }
                            break;
                    }
                }
            }
        }
        if (filteredStateRecords.size() > 0) {
            if (rentLineEntries.size() == 0) {
                lineData.addDataSet(null);
            } else {
                LineDataSet rentSet = new LineDataSet(rentLineEntries, context.getString(R.string.txt_graph_avg_rent));
                rentSet.setValueTextSize(app.util.AreaFormatter.toPixels(context, 12f));
                rentSet.setColor(Color.parseColor("#034878"));
                rentSet.setCircleColor(Color.parseColor("#034878"));
                rentSet.setValueTextColor(Color.parseColor("#034878"));
                rentSet.setAxisDependency(rightAxis);
                rentSet.enableDashedLine(10f, 5f, 0f);
                rentSet.enableDashedHighlightLine(10f, 5f, 0f);
                rentSet.setLineWidth(1.8f);
                rentSet.setCircleRadius(4f);
                lineData.addDataSet(rentSet);
            }
        }

        combinedData.setData(lineData);

        chartDescription = new Description();
        chartDescription.setXOffset(8f);
        chartDescription.setYOffset(8f);
        chartDescription.setTextSize(14f);

        // A new marker view is built on every redraw from countChipGroup, periodList and the two
        // filtered lists, then tied to combinedChart1 through setChartView and setMarker.
        SortedMarkerInfoView mv = new SortedMarkerInfoView(context,
                R.layout.custom_marker_view,
                countChipGroup,
                ((MainActivity) context).periodList,
                filteredCityRecords,
                filteredStateRecords);
        mv.setChartView(combinedChart1);
        combinedChart1.setMarker(mv);
        // An id matching none of the four chips leaves combinedChart1's previous description in
        // place.
        switch (countModeChipId) {
            case R.id.chip_sort1:
                chartDescription.setText(context.getString(R.string.txt_region_description_1));
                combinedChart1.setDescription(chartDescription);
                break;
            case R.id.chip_sort2:
                chartDescription.setText(context.getString(R.string.txt_region_description_2));
                combinedChart1.setDescription(chartDescription);
                break;
            case R.id.chip_sort3:
                chartDescription.setText(context.getString(R.string.txt_region_description_3));
                combinedChart1.setDescription(chartDescription);
                break;
            case R.id.chip_sort4:
                chartDescription.setText(context.getString(R.string.txt_region_description_4));
                combinedChart1.setDescription(chartDescription);
                break;
        }

        // Twice the tallest stack makes the bars fill the lower half at most. If maxTotal is 0 the
        // axis maximum is 0. It is set before setData, which scales the bars to the axis range.
        leftAxis.setAxisMaximum(maxTotal * 2f);
        combinedChart1.setData(combinedData);

        combinedChart1.invalidate();
        // The region chart animates for 1.5 seconds, slower than the one-second education charts.
        combinedChart1.animateY(1500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_main_3, container, false);

        // Views are looked up on every inflation into public fields, and every update method
        // dereferences them, so none of those methods may run before onCreateView.
        scrollView = view.findViewById(R.id.scrollView);
        combinedChart1 = view.findViewById(R.id.combined1Chart);
        cityChipGroup = view.findViewById(R.id.chipGroup1);
        countChipGroup = view.findViewById(R.id.chipGroup2);
        tvPeriod1 = view.findViewById(R.id.tv_period1);
        tvPeriod2 = view.findViewById(R.id.tv_period2);
        tvPeriod3 = view.findViewById(R.id.tv_period3);
        tvCount1 = view.findViewById(R.id.tv_count1);
        tvCount2 = view.findViewById(R.id.tv_count2);
        tvCount3 = view.findViewById(R.id.tv_count3);
        tvPrice1 = view.findViewById(R.id.tv_price1);
        tvPrice2 = view.findViewById(R.id.tv_price2);
        tvPrice3 = view.findViewById(R.id.tv_price3);
        tvRatio1 = view.findViewById(R.id.tv_ratio1);
        tvRatio2 = view.findViewById(R.id.tv_ratio2);
        tvRatio3 = view.findViewById(R.id.tv_ratio3);

        sortChipGroup = view.findViewById(R.id.chipGroup3);
        chartChipGroup = view.findViewById(R.id.chipGroup4);
        // filterChip is the chip_sort11 chip inside chartChipGroup; onCheckedChanged shows or
        // hides it according to the chosen school group.
        filterChip = view.findViewById(R.id.chip_sort11);
        schoolRecycler = view.findViewById(R.id.rv_school);
        // PagerSnapHelper settles the horizontal list on one item at a time, so after a scroll the
        // first completely visible position is the item in view.
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(schoolRecycler);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        schoolRecycler.setLayoutManager(layoutManager);
        schoolRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Charts are redrawn only when scrolling stops, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (schoolAdapter != null) {
                        if (schoolAdapter.getItemCount() > 0) {
                            // findFirstCompletelyVisibleItemPosition returns -1 when no item is
                            // fully visible, and updateCharts treats -1 as no selection and draws
                            // nothing.
                            selectedIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                            updateCharts();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        combinedChart2 = view.findViewById(R.id.combined2Chart);
        barChart = view.findViewById(R.id.barChart);
        pieChart = view.findViewById(R.id.pieChart);
        sourceText = view.findViewById(R.id.tv_source);

        commentText = view.findViewById(R.id.tv_comment);
        headerLayout = view.findViewById(R.id.layout_header3);
        tableLayout = view.findViewById(R.id.table2Layout);

        mapLayout = view.findViewById(R.id.mapLayout);
        schoolChipGroup = view.findViewById(R.id.chipGroup5);
        tvLine = view.findViewById(R.id.tv_line);
        tvCategory = view.findViewById(R.id.tv_category);
        tvStart = view.findViewById(R.id.tv_start);
        tvEnd = view.findViewById(R.id.tv_end);
        tvOpen = view.findViewById(R.id.tv_open);
        tvRegion = view.findViewById(R.id.tv_region);

        dataView = view.findViewById(R.id.view3);
        emptyView = view.findViewById(R.id.view4);

        chartDescription = new Description();
        combinedChart1.setBackgroundColor(Color.WHITE);
        combinedChart1.setDrawGridBackground(false);
        combinedChart1.setDrawBarShadow(false);
        // Bars are drawn before lines, so the average-price lines lie on top of the count bars.
        combinedChart1.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        });
        combinedChart1.setDragEnabled(true);
        combinedChart1.setScaleXEnabled(true);
        // Only dragging and horizontal scaling are allowed, so the periods can be zoomed along x
        // while the y range set from maxTotal stays fixed.
        combinedChart1.setScaleYEnabled(false);
        combinedChart1.setPinchZoom(false);
        combinedChart1.getDescription().setEnabled(false);
        xAxis = combinedChart1.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);
        YAxis rightAxis = combinedChart1.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        leftAxis = combinedChart1.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        // Both y axes are hidden, but the left axis still scales the bars through the maximum set
        // in updateSchoolCharts, and the right axis scales the lines.
        combinedChart1.getAxisLeft().setEnabled(false);
        combinedChart1.getAxisRight().setEnabled(false);
        Legend combChart1Legend = combinedChart1.getLegend();
        combChart1Legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        combChart1Legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        combChart1Legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        combChart1Legend.setDrawInside(false);
        combChart1Legend.setTextSize(14f);
        combChart1Legend.setFormSize(8f);
        combChart1Legend.setXEntrySpace(8f);

        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(true);
        // A hole radius of 64 inside a transparent circle of 68 leaves a thin translucent ring
        // around the center text.
        pieChart.setHoleRadius(64f);
        pieChart.setTransparentCircleRadius(68f);
        pieChart.setDrawCenterText(true);
        // A rotation of 270 degrees starts the first slice at the top, and disabling rotation
        // keeps it there.
        pieChart.setRotationAngle(270);
        pieChart.setRotationEnabled(false);
        Legend pieChartLegend = pieChart.getLegend();
        pieChartLegend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.CENTER);
        pieChartLegend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        pieChartLegend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        pieChartLegend.setFormSize(8f);
        pieChartLegend.setYEntrySpace(8f);
        pieChartLegend.setXEntrySpace(8f);
        pieChartLegend.setTextSize(14f);

        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend.setFormSize(8f);
        legend.setXEntrySpace(8f);
        legend.setTextSize(14f);
        XAxis gradeXAxis = barChart.getXAxis();
        gradeXAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        gradeXAxis.setTextSize(14f);
        gradeXAxis.setDrawAxisLine(false);
        gradeXAxis.setDrawGridLines(false);
        gradeXAxis.setGranularityEnabled(true);
        // The bar chart's x labels come from GradeAxisFormatter, built with this fragment, with
        // granularity keeping labels at whole steps.
        gradeXAxis.setValueFormatter(new GradeAxisFormatter(this));
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        combinedChart2.setBackgroundColor(Color.WHITE);
        combinedChart2.setDrawGridBackground(false);
        combinedChart2.setDrawBarShadow(false);
        combinedChart2.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        });
        // combinedChart2 is fixed in place: no dragging, scaling or pinch zoom.
        combinedChart2.setDragEnabled(false);
        combinedChart2.setScaleEnabled(false);
        combinedChart2.setPinchZoom(false);
        combinedChart2.getDescription().setEnabled(false);
        // xAxis is reassigned here and from now on refers to combinedChart2's x axis, the one
        // updateCharts bounds in the chip_sort10 mode.
        xAxis = combinedChart2.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);
        // The local rightAxis is reused for the second chart; its settings mirror those of
        // combinedChart1's right axis.
        rightAxis = combinedChart2.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        YAxis chart2LeftAxis = combinedChart2.getAxisLeft();
        chart2LeftAxis.setDrawGridLines(false);
        chart2LeftAxis.setAxisMinimum(0f);
        combinedChart2.getAxisLeft().setEnabled(false);
        combinedChart2.getAxisRight().setEnabled(false);
        combinedChart2.setDrawValueAboveBar(true);
        Legend combChart2Legend = combinedChart2.getLegend();
        combChart2Legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        combChart2Legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        combChart2Legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        combChart2Legend.setDrawInside(false);
        combChart2Legend.setFormSize(8f);
        combChart2Legend.setXEntrySpace(8f);
        combChart2Legend.setTextSize(14f);

        // The map fragment is created, and its map requested, only once per fragment instance; on
        // later view creations the same map fragment is put back into mapLayout and googleMap
        // keeps the first map.
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            mapFragment.getMapAsync(this);
        }

        // The child fragment manager ties the map fragment to this fragment's lifecycle, and
        // replace swaps out whatever mapLayout held before.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.mapLayout, mapFragment);
        ft.commit();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {

        // Dispatches by chip group id. checkedId is -1 when a group loses its checked chip, and
        // every case ignores that value.
        switch (chipGroup.getId()) {
            case R.id.chipGroup1:
                if (checkedId != -1) {
                    // Storing the id before redrawing matters, because updateSchoolCharts reads
                    // the group only while the field is 0.
                    regionChipId = checkedId;
                    updateSchoolCharts();
                }
                break;

            case R.id.chipGroup2:
                if (checkedId != -1) {
                    countModeChipId = checkedId;
                    updateSchoolCharts();
                }
                break;

            case R.id.chipGroup3:
                if (checkedId != -1) {
                    // selectedIndex resets to 0 so the new group's chart starts at its first
                    // school; updateSchoolAdapter then sets it to -1 if the group is empty.
                    selectedIndex = 0;
                    chartModeChipId = checkedId;
                    switch (checkedId) {
                        case R.id.chip_sort5:
                            // filterChip is chip_sort11; it is hidden for chip_sort5, and for that
                            // group updateCharts also redirects chip_sort11 to chip_sort8.
                            filterChip.setVisibility(View.GONE);
                            break;
                        case R.id.chip_sort6:
                        case R.id.chip_sort7:
                            filterChip.setVisibility(View.VISIBLE);
                            break;
                    }
                    updateSchoolAdapter();
                }
                break;

            case R.id.chipGroup4:
                if (checkedId != -1) {
                    sortModeChipId = checkedId;
                    updateCharts();
                }
                break;

            case R.id.chipGroup5:
                if (checkedId != -1) {
                    // Chip ids are 200 plus the schoolNames index, as set in buildSchoolChips.
                    String schoolName = schoolNames.get(checkedId - 200);
                    selectedSchoolList = schoolsByName.get(schoolName);
                    // Needs googleMap and mapMarkerHelper from onMapReady; the previous line's
                    // markers are removed before the new stations are drawn.
                    googleMap.clear();
                    mapMarkerHelper.setStyle(2);
                    int schoolNameCount = 0;

                    // Every station on the line gets a marker labelled with its station name, but
                    // only stations in the current state and city are counted, and the last of
                    // them becomes currentFutureSchool for the detail rows and the camera. Five
                    // stations with three in the region show five markers and the text "3개역".
                    for (int i = 0; i < selectedSchoolList.size(); i++) {
                        googleMap.addMarker(
                                new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(mapMarkerHelper
                                                .makeIcon(selectedSchoolList.get(i).stationName)))
                                        .position(selectedSchoolList.get(i).getLocation()));

                        if (selectedSchoolList.get(i).line.equals(schoolName)
                                && selectedSchoolList.get(i).state.equals(stateName)
                                && selectedSchoolList.get(i).city.equals(cityName)) {
                            currentFutureSchool = selectedSchoolList.get(i);
                            schoolNameCount++;
                        }
                    }
                    tvLine.setText(currentFutureSchool.line);
                    tvCategory.setText(currentFutureSchool.category);
                    tvStart.setText(currentFutureSchool.startDate);
                    tvEnd.setText(currentFutureSchool.endDate);
                    tvOpen.setText(currentFutureSchool.openDate);
                    tvRegion.setText(new StringBuilder().append(schoolNameCount).append("개역").toString());
                    // The camera moves to the last matching station at zoom 12, animated rather
                    // than jumping.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentFutureSchool.getLocation(), 12.0f));
                }
                break;

        }
    }

    /**
     * Called once the map requested in onCreateView is ready; it stores the map and creates the
     * marker icon generator that the school chip handler relies on.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        mapMarkerHelper = new IconGenerator(context);
        UiSettings settings = googleMap.getUiSettings();
        // The location button and zoom controls are shown, while the compass, map toolbar and
        // rotate gestures are turned off.
        settings.setMyLocationButtonEnabled(true);
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }
}
