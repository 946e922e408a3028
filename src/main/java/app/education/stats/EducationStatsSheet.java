/*
 * Shows education statistics for schools near a listing in a bottom sheet that has two spinners, a
 * chip group and three charts sharing one frame. onCreate unpacks up to three school lists from
 * the fragment arguments and builds the level labels. onCreateView binds the views and configures
 * the bar, pie and combined charts. Choosing a level fills the school spinner, and choosing a
 * school sets selectedItem, fills the info table and draws the chart of the checked chip. Chip
 * changes redraw from the same selectedItem, and each show method makes its own chart visible when
 * it is not already shown.
 */
package app.education.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.View.DynamicSpinner;

import app.model.Listing2;
import app.model.SchoolInfo;
import app.util.StringUtils;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The fragment is both spinners' item listener and the chip group's listener, so every selection
 * arrives in onItemSelected or onCheckedChanged.
 */
public class EducationStatsSheet extends BottomSheetDialogFragment implements AdapterView.OnItemSelectedListener, ChipGroup.OnCheckedChangeListener {

    /**
     * School lists for the three levels, filled in onCreate from the arguments. A position in the
     * detail spinner indexes directly into the list of the chosen level.
     */
    public ArrayList<SchoolInfo> group1Items, group2Items, group3Items;
    /**
     * categoryLabels backs the level spinner and holds one label per non-empty group. detailLabels
     * backs the school spinner and is cleared and refilled each time a level is chosen.
     */
    public ArrayList<String> categoryLabels, detailLabels;
    /**
     * maxCount is the largest grade count found by showGradeChart. The screen sizes come from
     * onCreate and size the root layout in onCreateView.
     */
    public int maxCount, screenHeight, screenWidth;
    public TextView tableLabel1, tableLabel2, tableLabel3;
    /**
     * valueView1 to valueView11 show the selected school's details. valueView12 to valueView14
     * hold the three summary figures that the gender, pie and grade methods rewrite.
     */
    public TextView valueView1, valueView2, valueView3, valueView4, valueView5,
            valueView6, valueView7, valueView8, valueView9, valueView10, valueView11, valueView12, valueView13,
            valueView14;
    /**
     * Set in onAttach, which runs before onCreate, so it is available there for loading strings
     * and for reading the display size.
     */
    public Context context;
    public DynamicSpinner categorySpinner, detailSpinner;
    public ChipGroup chipGroup;
    /**
     * Assigned only in the detail-spinner branch of onItemSelected. Every show method reads its
     * fields.
     */
    public SchoolInfo selectedItem;
    public PieChart pieChart;
    public Listing2 listInfo;
    public BarChart barChart;
    public CombinedChart combinedChart;
    public YAxis combinedYAxis;
    /**
     * The pie data set, data and the three lists below are rebuilt from scratch each time a pie
     * chart is drawn.
     */
    public PieDataSet pieDataSet;
    public PieData pieData;
    public XAxis combinedXAxis;
    public ArrayList<Integer> pieColors;
    public ArrayList<PieEntry> pieEntries;
    public ArrayList<String> pieLabels;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate later casts this context to DetailActivity to read the display metrics, so the
        // sheet must be hosted by that activity.
        this.context = context;
    }

    /* SetTextI18n, DefaultLocale - context.getString을 이용하기 위해 String.format을 이용하는 것은 어쩔 수 없다. */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void showGenderChart() {

        /* 성별 Chart에서는 BarChart를 사용 - 남, 여로 구분 */
        ArrayList<BarEntry> barEntries, barEntries2;

        // Builds two data sets of three entries each, or six for a school whose name equals
        // "初등학교". Every x is 0 because groupBars below reassigns each entry's x position.
        barEntries = new ArrayList<>();
        barEntries2 = new ArrayList<>();
        barEntries.add(new BarEntry(0.0f, selectedItem.classroomCount));
        barEntries.add(new BarEntry(0.0f, selectedItem.staffCount));
        barEntries.add(new BarEntry(0.0f, selectedItem.gymCount));
        barEntries2.add(new BarEntry(0f, selectedItem.teacherCount));
        barEntries2.add(new BarEntry(0f, selectedItem.libraryCount));
        barEntries2.add(new BarEntry(0f, selectedItem.labCount));

        // groupCount is the number of bar pairs, and it sets the width of the x axis below.
        int groupCount = 3;
        if (selectedItem.name.equals("초등학교")) {
            groupCount = 6;
            barEntries.add(new BarEntry(0f, selectedItem.computerRoomCount));
            barEntries.add(new BarEntry(0f, selectedItem.artRoomCount));
            barEntries.add(new BarEntry(0f, selectedItem.dormCount));
            barEntries2.add(new BarEntry(0f, selectedItem.musicRoomCount));
            barEntries2.add(new BarEntry(0f, selectedItem.cafeteriaCount));
            barEntries2.add(new BarEntry(0f, selectedItem.sportsFieldCount));
        }

        // With two sets, one group is (0.4 + 0.08) * 2 + 0.06 = 1.02 units wide on the x axis.
        float groupSpace = 0.06f;
        float barSpace = 0.08f; // x2 dataset
        float barWidth = 0.4f; // x2 dataset

        // When the chart already holds data, the existing two sets receive the new entries and are
        // notified from set up to chart, so ranges are recomputed and the colors and formatter
        // from the first draw are kept. Otherwise two new colored sets are built and attached.
        if ((barChart.getData() != null) && (((BarData) barChart.getData()).getDataSetCount() > 0)) {
            BarDataSet set1 = (BarDataSet)((BarData)barChart.getData()).getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet)((BarData)barChart.getData()).getDataSetByIndex(1);
            set1.setValues(barEntries);
            set1.notifyDataSetChanged();
            set2.setValues(barEntries2);
            set2.notifyDataSetChanged();
            ((BarData)barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(barEntries, context.getString(R.string.txt_repo_edu_gender_1));
            set1.setColor(Color.parseColor("#021D30"));
            BarDataSet set2 = new BarDataSet(barEntries2, context.getString(R.string.txt_repo_edu_gender_2));
            set2.setColor(Color.parseColor("#306F9A"));

            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());
            data.setValueTextSize(14f);
            barChart.setData(data);
        }

        /* specify the width each bar should have */
        barChart.getBarData().setBarWidth(barWidth);

        /* restrict the x-axis range */
        barChart.getXAxis().setAxisMinimum(1);

        /* barData have 2 data to grouping */
        barChart.getAxisLeft().setDrawZeroLine(true);
        // The bar width must be set before this line, because the group width depends on it.
        // Traced: three groups give 1 + 1.02 * 3 = 4.06, and six give 1 + 1.02 * 6 = 7.12,
        // matching the span that groupBars fills from x = 1.
        barChart.getXAxis().setAxisMaximum(1 + barChart.getBarData().getGroupWidth(barSpace, groupSpace) * groupCount);
        // Lays the pairs out side by side starting at x = 1, shifting each entry's x, with
        // barSpace between the two bars and groupSpace between pairs.
        barChart.groupBars(1, barSpace, groupSpace);

        /* show bar chart in frame */
        if (!barChart.isShown()) {
            // Visibility changes only when the bar chart is not already showing, so redrawing it
            // for another school leaves the frame as it is.
            pieChart.setVisibility(View.INVISIBLE);
            combinedChart.setVisibility(View.INVISIBLE);
            barChart.setVisibility(View.VISIBLE);
        }

        /* table의 label 설정 */
        tableLabel1.setText(context.getString(R.string.tv_table_40));
        // The three caption rows are retitled for this chart; the other chart methods overwrite
        // the same rows with their own resources.
        tableLabel2.setText(context.getString(R.string.tv_table_41));
        tableLabel3.setText(context.getString(R.string.tv_table_42));

        /* 성별 합계 계산 */
        int total1 = selectedItem.classroomCount +
                selectedItem.staffCount +
                selectedItem.gymCount +
                selectedItem.computerRoomCount +
                selectedItem.artRoomCount +
                selectedItem.dormCount;

        // Each total adds all six fields of its set, including the three extra fields, even when
        // only three bars were drawn.
        int total2 = selectedItem.teacherCount +
                selectedItem.libraryCount +
                selectedItem.labCount +
                selectedItem.musicRoomCount +
                selectedItem.cafeteriaCount +
                selectedItem.sportsFieldCount;

        /* 남녀 비율 계산 */
        float totalAll = total1 + total2;
        // The ratios are float divisions. A grand total of 0 makes both NaN, and both casts to int
        // then give 0.
        float temp1 = total1 / totalAll;
        float temp2 = total2 / totalAll;
        int percent1 = (int)(temp1 * 100f);
        int percent2 = (int)(temp2 * 100f);
        // Truncation can drop one point, which is given to the larger share. Example: totals 1 and
        // 2 give 0.333 and 0.667, so the percents are 33 and 66, summing to 99. percent2 becomes
        // 67 and the row reads "33 : 67".
        if (percent1 + percent2 != 100) {
            if (temp1 > temp2)
                percent1++;
            else
                percent2++;
        }

        // %,d inserts grouping separators for the default locale; with comma grouping, 12345 shows
        // as "12,345명".
        valueView12.setText(String.format("%,d명", total1));
        valueView13.setText(String.format("%,d명", total2));
        valueView14.setText(percent1 + " : " + percent2);

        // invalidate redraws with the new data, and animateY replays the bars rising over 1000 ms.
        barChart.invalidate();
        barChart.animateY(1000);
    }

    /* SetTextI18n, DefaultLocale - context.getString을 이용하기 위해 String.format을 이용하는 것은 어쩔 수 없다. */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public final void showGradeChart() {

        /* CombinedChart - 학년별 학생 수 */

        /* graph 그리기 */
        CombinedData combinedData = new CombinedData();
        // Each bar carries its grade label as entry data. x positions 0 to 2, or 0 to 5 for
        // "초등학교", put one bar per grade.
        ArrayList<BarEntry> barEntries;
        ArrayList<Integer> pieValues;
        LineData lineData;

        lineData = new LineData();
        barEntries = new ArrayList<>();
        pieValues = new ArrayList<>();
        barEntries.add(new BarEntry(0, selectedItem.grade1Count, context.getString(R.string.txt_repo_edu_grade_1)));
        barEntries.add(new BarEntry(1, selectedItem.grade2Count, context.getString(R.string.txt_repo_edu_grade_2)));
        barEntries.add(new BarEntry(2, selectedItem.grade3Count, context.getString(R.string.txt_repo_edu_grade_3)));

        if (selectedItem.name.equals("초등학교")) {
            barEntries.add(new BarEntry(3, selectedItem.grade4Count, context.getString(R.string.txt_repo_edu_grade_4)));
            barEntries.add(new BarEntry(4, selectedItem.grade5Count, context.getString(R.string.txt_repo_edu_grade_5)));
            barEntries.add(new BarEntry(5, selectedItem.grade6Count, context.getString(R.string.txt_repo_edu_grade_6)));
        }

        // pieValues collects all six grade counts whatever the school level, and in this method it
        // is used only to find the maximum.
        pieValues.add(selectedItem.grade1Count);
        pieValues.add(selectedItem.grade2Count);
        pieValues.add(selectedItem.grade3Count);
        pieValues.add(selectedItem.grade4Count);
        pieValues.add(selectedItem.grade5Count);
        pieValues.add(selectedItem.grade6Count);

        /* 학년별 학생 수 중 max 찾기 */
        maxCount = 0;
        // Example: counts 80, 95, 120, 0, 0, 0 leave maxCount at 120.
        for (int i = 0; i < pieValues.size(); i++) {
            if (maxCount < pieValues.get(i))
                maxCount = pieValues.get(i);
        }

        /* set bar data - 1 */
        BarDataSet barDataSet = new BarDataSet(barEntries, context.getString(R.string.txt_repo_edu_legend_6));
        barDataSet.setValueTextSize(14f);
        barDataSet.setColors(Color.parseColor("#306F9A"));
        barDataSet.setValueFormatter(IntegerLabelFormatter.INSTANCE);

        /* CombinedChart - BarData setting */
        ArrayList<IBarDataSet> list = new ArrayList<>();
        list.add(barDataSet);
        BarData barData = new BarData(list);

        // Padding half a unit on each side keeps the outer bars whole; x from 0 to 5 becomes an
        // axis from -0.5 to 5.5.
        combinedXAxis.setAxisMinimum(barData.getXMin() - 0.5f);
        combinedXAxis.setAxisMaximum(barData.getXMax() + 0.5f);

        StringUtils.setupXAxisLabels(barDataSet , combinedChart.getXAxis());
        combinedData.setData(barData);
        combinedData.notifyDataChanged();

        /* set line data - 1 */
        ArrayList<Entry> lineEntries = new ArrayList<>();
        // Each line point divides the sum of two counts by one grade's count, cast to float so the
        // fraction is kept. Example: (30 + 20) / 25 = 2.0. A grade count of 0 yields Infinity or
        // NaN rather than an exception.
        lineEntries.add(new Entry(0, (selectedItem.classroomCount + selectedItem.teacherCount)
                / (float)selectedItem.grade1Count, context.getString(R.string.txt_repo_edu_grade_1)));

        lineEntries.add(new Entry(1, (selectedItem.staffCount + selectedItem.libraryCount)
                / (float)selectedItem.grade2Count, context.getString(R.string.txt_repo_edu_grade_2)));

        lineEntries.add(new Entry(2, (selectedItem.gymCount + selectedItem.labCount)
                / (float)selectedItem.grade3Count, context.getString(R.string.txt_repo_edu_grade_3)));

        if (selectedItem.name.equals("초등학교")) {
            lineEntries.add(new Entry(3, (selectedItem.computerRoomCount + selectedItem.musicRoomCount)
                    / (float)selectedItem.grade4Count, context.getString(R.string.txt_repo_edu_grade_4)));

            lineEntries.add(new Entry(4,(selectedItem.artRoomCount + selectedItem.cafeteriaCount)
                    / (float)selectedItem.grade5Count, context.getString(R.string.txt_repo_edu_grade_5)));

            lineEntries.add(new Entry(5, (selectedItem.dormCount + selectedItem.sportsFieldCount)
                    / (float)selectedItem.grade6Count, context.getString(R.string.txt_repo_edu_grade_6)));
        }

        /* LineData setting */
        if (lineEntries.size() > 0) {
            // The line is tied to the right axis, whose minimum of 0 is set in onCreateView. Its
            // ratios therefore scale apart from the bar counts measured on the left axis.
            LineDataSet lineDataSet = new LineDataSet(lineEntries, context.getString(R.string.txt_repo_edu_legend_5));
            lineDataSet.setValueTextSize(14f);
            lineDataSet.setColor(Color.parseColor("#021D30"));
            lineDataSet.setCircleColor(Color.parseColor("#021D30"));
            lineDataSet.setValueTextColor(Color.parseColor("#021D30"));
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setValueFormatter(AreaLabelFormatter.INSTANCE);
            lineDataSet.setLineWidth(1.8f);
            lineDataSet.setCircleRadius(4f);
            lineData.addDataSet(lineDataSet);
        }
        // The same CombinedData holds both the bar data and the line data. The draw order set in
        // onCreateView puts the line over the bars.
        combinedData.setData(lineData);
        combinedData.notifyDataChanged();
        // This runs before setData, so the fixed maximum overrides the automatic range when the
        // current data is scaled.
        combinedYAxis.setAxisMaximum(maxCount * 3);
        // With maxCount at 120, the fixed maximum above makes the left axis top out at 360, so the
        // tallest bar fills a third of the height and leaves room for value labels and the line.
        combinedChart.setData(combinedData);

        /* show combined chart in frame */
        if (!combinedChart.isShown()) {
            barChart.setVisibility(View.INVISIBLE);
            pieChart.setVisibility(View.INVISIBLE);
            combinedChart.setVisibility(View.VISIBLE);
        }

        /* table label 설정 */
        tableLabel1.setText(context.getString(R.string.tv_table_46));
        tableLabel2.setText(context.getString(R.string.tv_table_47));
        tableLabel3.setText(context.getString(R.string.tv_table_48));

        // The count from sumEarlyCounts on SchoolInfo is divided by the student total for the last
        // summary row.
        int scholarshipCount = selectedItem.sumEarlyCounts();
        int totalStudentCount = selectedItem.grade1Count +
                selectedItem.grade2Count + selectedItem.grade3Count +
                selectedItem.grade4Count + selectedItem.grade5Count + selectedItem.grade6Count;   // 총학생수

        // valueView12 takes the school's own formatted total, while valueView13 shows the sum of
        // the six grade counts computed just above.
        valueView12.setText(selectedItem.getTotalStudentsText());
        valueView13.setText(totalStudentCount + "개");
        // The total here includes grade4Count, grade5Count and grade6Count even for three-grade
        // schools. A total of 0 makes the double division produce NaN or Infinity, with no
        // exception thrown.
        valueView14.setText(String.format("%.1f" + "명", (double)scholarshipCount / totalStudentCount));

        combinedChart.invalidate();
        combinedChart.animateY(1000);
    }

    /* SetTextI18n, DefaultLocale - context.getString을 이용하기 위해 String.format을 이용하는 것은 어쩔 수 없다. */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void showPieChart() {

        /* PieChart - 수업교사, 이외 인원을 남녀로 구분 */
        pieLabels = new ArrayList<>();
        pieEntries = new ArrayList<>();
        pieColors = new ArrayList<>();

        // Uses four labels and four base colors, then the default colors from StringUtils.
        // PieDataSet picks each slice's color by entry index, wrapping around the list.
        pieLabels.add("수업교사(女)");
        pieLabels.add("수업교사(男)");
        pieLabels.add("이외(女)");
        pieLabels.add("이외(男)");
        StringUtils.addColor("#021D30", pieColors);
        StringUtils.addColor("#023354", pieColors);
        StringUtils.addColor("#034878", pieColors);
        StringUtils.addColor("#306F9A", pieColors);
        StringUtils.addDefaultColor(pieColors);
        // Each entry's label is its count formatted into a string resource. These labels reach the
        // user through the legend, since slice values and entry labels are hidden.
        pieEntries.add(new PieEntry(selectedItem.specialClasses, String.format(context.getString(R.string.txt_repo_edu_legend_1), selectedItem.specialClasses)));
        pieEntries.add(new PieEntry(selectedItem.regularClasses, String.format(context.getString(R.string.txt_repo_edu_legend_2), selectedItem.regularClasses)));
        // The last two slices are remainders: femaleStudents minus specialClasses, and
        // maleStudents minus regularClasses. Example: 300 - 40 = 260.
        pieEntries.add(new PieEntry(selectedItem.femaleStudents - selectedItem.specialClasses, String.format(context.getString(R.string.txt_repo_edu_legend_3),
                selectedItem.femaleStudents - selectedItem.specialClasses)));
        pieEntries.add(new PieEntry(selectedItem.maleStudents - selectedItem.regularClasses, String.format(context.getString(R.string.txt_repo_edu_legend_4),
                selectedItem.maleStudents - selectedItem.regularClasses)));

        pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(2f);
        // A tapped slice moves outward by 8, and a gap of 2 separates neighbouring slices.
        pieDataSet.setSelectionShift(8f);
        pieDataSet.setColors(pieColors);

        /* PieData setting */
        pieData = new PieData(pieDataSet);

        /* value 텍스트는 표시하지 않는다 */
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);
        // Clears any slice still highlighted from the data shown before this call.
        pieChart.highlightValues(null);
        pieChart.setCenterText(selectedItem.getGenderCountText());
        pieChart.setCenterTextSize(24f);

        /* show pie chart in frame */
        if (!pieChart.isShown()) {
            combinedChart.setVisibility(View.INVISIBLE);
            barChart.setVisibility(View.INVISIBLE);
            pieChart.setVisibility(View.VISIBLE);
        }

        /* table label 설정 */
        tableLabel1.setText(context.getString(R.string.tv_table_43));
        tableLabel2.setText(context.getString(R.string.tv_table_44));
        tableLabel3.setText(context.getString(R.string.tv_table_45));

        /* table label에 따른 value 설정 */
        int scholarshipCount = selectedItem.sumEarlyCounts();
        // Here the student total is regularClasses plus specialClasses, so valueView14 divides by
        // a different denominator than in showGradeChart. A sum of 0 gives NaN or Infinity in the
        // double division.
        int totalStudentCount = selectedItem.regularClasses + selectedItem.specialClasses;

        valueView12.setText(selectedItem.getTotalStudentsText());
        valueView13.setText(totalStudentCount + "명");
        valueView14.setText(String.format( "%.1f" + "명", (double)scholarshipCount / totalStudentCount));
        pieChart.invalidate();
        pieChart.animateY(1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists are created fresh, so later size checks and adapters work on empty lists even
        // when no arguments were passed.
        group1Items = new ArrayList<>();
        group2Items = new ArrayList<>();
        group3Items = new ArrayList<>();
        categoryLabels = new ArrayList<>();
        detailLabels = new ArrayList<>();

        Bundle args = getArguments();
        if (args != null) {
            // Each list comes back through getSerializable, and an element is kept only if it is a
            // SchoolInfo, so other objects are skipped instead of failing a cast.
            listInfo = (Listing2) args.getSerializable("extra_list_info");

            /* bundle에서 배열 형태로 학교 리스트 정보 가져오기 */
            final Serializable eduList1 = args.getSerializable("extra_edu_list_1");
            final Serializable eduList2 = args.getSerializable("extra_edu_list_2");
            final Serializable eduList3 = args.getSerializable("extra_edu_list_3");

            if (eduList1 instanceof ArrayList<?>) {
                for (Object object : (ArrayList<?>) eduList1) {
                    if (object instanceof SchoolInfo) {
                        group1Items.add((SchoolInfo)object);
                    }
                }
            }

            if (eduList2 instanceof ArrayList<?>) {
                for (Object object : (ArrayList<?>) eduList2) {
                    if (object instanceof SchoolInfo) {
                        group2Items.add((SchoolInfo) object);
                    }
                }
            }

            if (eduList3 instanceof ArrayList<?>) {
                for (Object object : (ArrayList<?>) eduList3) {
                    if (object instanceof SchoolInfo) {
                        group3Items.add((SchoolInfo)object);
                    }
                }
            }
        }

        /* get screen size */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((DetailActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // This relies on context being a DetailActivity, set by onAttach before onCreate runs; any
        // other host throws ClassCastException at the cast above.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        /* categoryLabel 설정 */
        if (group1Items.size() > 0)
            categoryLabels.add(context.getString(R.string.txt_repo_edu_1));
        // A label is added only for a non-empty group, in a fixed order. A spinner position
        // therefore need not equal a group index, and levelGroup maps back by label.
        if (group2Items.size() > 0)
            categoryLabels.add(context.getString(R.string.txt_repo_edu_2));
        if (group3Items.size() > 0)
            categoryLabels.add(context.getString(R.string.txt_repo_edu_3));
    }

    /* 학교 구분 pieChart를 그리게 하는 함수 */
    public final void showCategoryPieChart() {

        // Draws the breakdown for the selected school. Unlike the other three chart methods, it
        // leaves the caption rows and summary values as they were.
        pieLabels = new ArrayList<>();
        pieEntries = new ArrayList<>();
        pieColors = new ArrayList<>();

        // A school whose name equals "중학교" gets six slices and six base colors; any other school
        // gets four slices and four base colors.
        if (selectedItem.name.equals("중학교")) {
            /* 일반고, 특성화고, 특목고, 자사고, 자공고 */
            pieLabels.add("일반고");
            pieLabels.add("특성화고");
            pieLabels.add("특목고");
            pieLabels.add("자사고");
            pieLabels.add("자공고");
            pieLabels.add("기타");
            StringUtils.addColor("#021D30", pieColors);
            StringUtils.addColor("#022C48", pieColors);
            StringUtils.addColor("#033A61", pieColors);
            StringUtils.addColor("#034878", pieColors);
            StringUtils.addColor("#195F8F", pieColors);
            StringUtils.addColor("#477FA5", pieColors);
            StringUtils.addDefaultColor(pieColors);
            pieEntries.add(new PieEntry(selectedItem.bookCount, String.format(context.getString(R.string.txt_repo_edu_legend_7), selectedItem.bookCount)));
            pieEntries.add(new PieEntry(selectedItem.seatCount, String.format(context.getString(R.string.txt_repo_edu_legend_8), selectedItem.seatCount)));
            // sumSpecialCounts and sumLowerGradeCounts are computed by SchoolInfo. Each is called
            // twice, once for the slice value and once for its legend label.
            pieEntries.add(new PieEntry(selectedItem.sumSpecialCounts(), String.format(context.getString(R.string.txt_repo_edu_legend_9), selectedItem.sumSpecialCounts())));
            pieEntries.add(new PieEntry(selectedItem.specialGrade1Count, String.format(context.getString(R.string.txt_repo_edu_legend_10), selectedItem.specialGrade1Count)));
            pieEntries.add(new PieEntry(selectedItem.specialGrade2Count, String.format(context.getString(R.string.txt_repo_edu_legend_11), selectedItem.specialGrade2Count)));
            pieEntries.add(new PieEntry(selectedItem.sumLowerGradeCounts(), String.format(context.getString(R.string.txt_repo_edu_legend_12), selectedItem.sumLowerGradeCounts())));
        } else {
            pieLabels.add("진학자");
            pieLabels.add("취업자");
            pieLabels.add("기타");
            StringUtils.addColor("#021D30", pieColors);
            StringUtils.addColor("#022C48", pieColors);
            StringUtils.addColor("#033A61", pieColors);
            StringUtils.addColor("#034878", pieColors);
            StringUtils.addDefaultColor(pieColors);
            pieEntries.add(new PieEntry(selectedItem.bookCount, String.format(context.getString(R.string.txt_repo_edu_legend_15), selectedItem.bookCount)));
            pieEntries.add(new PieEntry(selectedItem.seatCount, String.format(context.getString(R.string.txt_repo_edu_legend_13), selectedItem.seatCount)));
            pieEntries.add(new PieEntry(selectedItem.grade3Count, String.format(context.getString(R.string.txt_repo_edu_legend_14), selectedItem.grade3Count)));
            pieEntries.add(new PieEntry(selectedItem.specialGrade3Count, String.format(context.getString(R.string.txt_repo_edu_legend_12), selectedItem.specialGrade3Count)));
        }

        pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setSelectionShift(8f);
        pieDataSet.setColors(pieColors);

        /* PieData setting */
        pieData = new PieData(pieDataSet);

        // value 텍스트는 표시하지 않는다
        pieData.setValueTextSize(0f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);
        pieChart.highlightValues(null);
        // The center text is the sum from sumGradeCounts followed by "명".
        pieChart.setCenterText(selectedItem.sumGradeCounts() + "명");
        pieChart.setCenterTextSize(24f);

        // show pie chart in frame
        if (!pieChart.isShown()) {
            combinedChart.setVisibility(View.INVISIBLE);
            barChart.setVisibility(View.INVISIBLE);
            pieChart.setVisibility(View.VISIBLE);
        }
        pieChart.invalidate();
        pieChart.animateY(1000);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        /* Screen 크기에 따른 view binding */
        View view = inflater.inflate(R.layout.bottom_sheet_3, group, false);
        // The root layout is forced to the full display size measured in onCreate, which the
        // fragment lifecycle runs before this method.
        ConstraintLayout constLayout = view.findViewById(R.id.constLayout);

        /* set width and height same to screen */
        constLayout.setLayoutParams(new ConstraintLayout.LayoutParams(screenWidth, screenHeight));

        /* table set */
        tableLabel1 = view.findViewById(R.id.tv_table12);
        tableLabel2 = view.findViewById(R.id.tv_table13);
        tableLabel3 = view.findViewById(R.id.tv_table14);
        valueView1 = view.findViewById(R.id.tv_value1);
        valueView2 = view.findViewById(R.id.tv_value2);
        valueView3 = view.findViewById(R.id.tv_value3);
        valueView4 = view.findViewById(R.id.tv_value4);
        valueView5 = view.findViewById(R.id.tv_value5);
        valueView6 = view.findViewById(R.id.tv_value6);
        valueView7 = view.findViewById(R.id.tv_value7);
        valueView8 = view.findViewById(R.id.tv_value8);
        valueView9 = view.findViewById(R.id.tv_value9);
        valueView10 = view.findViewById(R.id.tv_value10);
        valueView11 = view.findViewById(R.id.tv_value11);
        valueView12 = view.findViewById(R.id.tv_value12);
        valueView13 = view.findViewById(R.id.tv_value13);
        valueView14 = view.findViewById(R.id.tv_value14);

        /* bar, combination, pie chart setting */
        barChart = view.findViewById(R.id.barChart);
        pieChart = view.findViewById(R.id.pieChart);
        combinedChart = view.findViewById(R.id.combinedChart);

        /* Chip Bar set */
        chipGroup = view.findViewById(R.id.chipGroup);
        // The listener is registered before any chip is checked, so the first check made from
        // onItemSelected reaches onCheckedChanged and draws a chart.
        chipGroup.setOnCheckedChangeListener(this);
        Chip chip4 = view.findViewById(R.id.chip_4);

        /* Spinner set */
        categorySpinner = view.findViewById(R.id.spinner1);
        detailSpinner = view.findViewById(R.id.spinner2);

        /* barChart, pieChart, combinedChart initiate */

        /* barChart */
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        /* legend setting */
        Legend barLegend = barChart.getLegend();
        barLegend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        barLegend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        barLegend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        barLegend.setFormSize(8f);
        barLegend.setXEntrySpace(8f);
        barLegend.setTextSize(14f);

        /* axis setting */
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new GradeLabelFormatter(this));

        // Both y axes of the bar chart are hidden; the values appear as text on the bars,
        // formatted by LargeValueFormatter.
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        /* pieChart */
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDrawEntryLabels(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(64f);
        pieChart.setTransparentCircleRadius(68f);
        pieChart.setDrawCenterText(true);
        // The angle of 270 degrees starts the first slice at the top of the circle.
        pieChart.setRotationAngle(270);
        // disable rotation of the chart by touch
        pieChart.setRotationEnabled(false);
        pieChart.setCenterTextSize(24f);

        /* legend setting */
        Legend pieLegend = pieChart.getLegend();
        pieLegend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.CENTER);
        pieLegend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        pieLegend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        pieLegend.setFormSize(8f);
        pieLegend.setYEntrySpace(8f);
        pieLegend.setXEntrySpace(8f);
        pieLegend.setTextSize(14f);

        /* CombinedChart */
        combinedChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        // Bars are drawn before the line, so the ratio line and its circles sit on top of the
        // grade bars.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        /* disable interactive touch event */
        combinedChart.setDragEnabled(false);
        combinedChart.setScaleEnabled(false);
        combinedChart.setPinchZoom(false);

        /* get description */
        combinedChart.getDescription().setEnabled(false);

        /* axis setting */
        combinedXAxis = combinedChart.getXAxis();
        combinedXAxis.setDrawGridLines(false);
        combinedXAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        combinedXAxis.setTextSize(14f);

        /* right axis */
        AxisBase rightAxis = combinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // A minimum of 0 anchors the scale for the line's ratios.
        rightAxis.setAxisMinimum(0f);

        /* left axis */
        combinedYAxis = combinedChart.getAxisLeft();
        combinedYAxis.setDrawGridLines(false);
        // A minimum of 0 anchors the bar scale; showGradeChart later sets this axis's maximum from
        // maxCount.
        combinedYAxis.setAxisMinimum(0f);

        // Both y axes are hidden from view, but their minimums and the left maximum still decide
        // how tall the bars and line points are drawn.
        combinedChart.getAxisLeft().setEnabled(false);
        combinedChart.getAxisRight().setEnabled(false);
        // Bar values are drawn above their bars, inside the headroom created by the left-axis
        // maximum.
        combinedChart.setDrawValueAboveBar(true);

        /* legend setting */
        Legend combinedLegend = combinedChart.getLegend();
        combinedLegend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        combinedLegend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
        combinedLegend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        combinedLegend.setDrawInside(false);
        combinedLegend.setFormSize(8f);
        combinedLegend.setXEntrySpace(8f);
        combinedLegend.setTextSize(14f);

        /* set spinner setting */
        categorySpinner.getBackground().setColorFilter(getResources().getColor(R.color.grayDark), PorterDuff.Mode.SRC_ATOP);
        detailSpinner.getBackground().setColorFilter(getResources().getColor(R.color.grayDark), PorterDuff.Mode.SRC_ATOP);

        /* set spinner 1,2 drop down menu */
        categorySpinner.setOnItemSelectedListener(this);
        detailSpinner.setOnItemSelectedListener(this);
        // The adapter wraps categoryLabels itself, so the level spinner lists exactly the
        // non-empty groups found in onCreate.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_2, categoryLabels);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        categorySpinner.setAdapter(spinnerAdapter);

        return view;
    }

    /**
     * The group (0 elementary, 1 middle, 2 high) shown at a level spinner position: the spinner
     * lists only the levels that have schools.
     */
    public int levelGroup(int position) {
        // Labels are compared with the same string resources used in onCreate, and any label other
        // than the first two maps to 2. Example: with only middle and high schools, position 0
        // gives 1 and position 1 gives 2.
        String label = categoryLabels.get(position);
        if (label.equals(context.getString(R.string.txt_repo_edu_1))) return 0;
        return label.equals(context.getString(R.string.txt_repo_edu_2)) ? 1 : 2;
    }

    /* 학교의 종류가 선택되었을 때 - 학교 명이 선택 된다. */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Both spinners share this callback, told apart by view id. spinner1 rebuilds the school
        // list, and spinner2 picks a school and redraws.
        switch (parent.getId()) {
            case R.id.spinner1: {
                // Clearing and then refilling from the chosen group keeps detailLabels in the
                // group's list order, so each detail position indexes the same list in the
                // spinner2 branch.
                detailLabels.clear();
                switch(levelGroup(position)) {
                    case 0:
                        for (Object obj : group1Items) {
                            detailLabels.add(((SchoolInfo)obj).region);
                        }
                        break;
                    case 1:
                        for (Object obj : group2Items) {
                            detailLabels.add(((SchoolInfo)obj).region);
                        }
                        break;
                    case 2:
                        for (Object obj : group3Items) {
                            detailLabels.add(((SchoolInfo)obj).region);
                        }
                        break;
                }

                // 보조 Spinner 설정
                ArrayAdapter<String> subAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_2, detailLabels);
                subAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                // Each level choice gets a new adapter over the refilled detailLabels list.
                detailSpinner.setAdapter(subAdapter);
                break;
            }
            case R.id.spinner2: {
                // The group comes from the level spinner's current position, so the school list
                // shown must be the one built for that level for position to index correctly.
                switch(levelGroup(categorySpinner.getSelectedItemPosition())) {
                    case 0:
                        selectedItem = group1Items.get(position);
                        break;
                    case 1:
                        selectedItem = group2Items.get(position);
                        break;
                    case 2:
                        selectedItem = group3Items.get(position);
                        break;
                }

                /* 학교 정보 table 설정 */
                valueView1.setText(selectedItem.region);
                valueView2.setText(selectedItem.getLevelDescription(getResources()));
                // The distance figure is selectedItem.latitude formatted with "0.##", so 1.234
                // prints as 1.23 and 2.0 prints as 2.
                valueView3.setText(selectedItem.phone + "\n" +
                        "(" + listInfo.name + "로부터: " +
                        new DecimalFormat("0.##").format(selectedItem.latitude) + "km)"
                );
                valueView4.setText(selectedItem.schoolType);
                valueView5.setText(selectedItem.purpose);
                valueView6.setText(selectedItem.genderType);
                // An empty coedType is shown as "-".
                valueView7.setText((selectedItem.coedType.equals("")) ? "-" : selectedItem.coedType);
                valueView8.setText(selectedItem.getTotalStudentsText());
                valueView9.setText(selectedItem.getGenderCountText());
                valueView10.setText(selectedItem.address);
                valueView11.setText(selectedItem.homepage);

                /* 학교 select에 따른 데이터 변환 */
                switch (chipGroup.getCheckedChipId()) {
                    case -1:
                        Chip firstChip = (Chip)chipGroup.getChildAt(0);
                        firstChip.setChecked(true);
                        break;
                    case R.id.chip_1:
                        showGenderChart();
                        break;
                    case R.id.chip_2:
                        showPieChart();
                        break;
                    case R.id.chip_3:
                        showGradeChart();
                        break;
                    case R.id.chip_4:
                        showCategoryPieChart();
                }
                break;
            }
        }
    }

    /**
     * Nothing is cleared when a spinner loses its selection, so the last school, table and chart
     * stay on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /* 통계 탭이 선택 되었을 때 수행할 함수 */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // selection 에 따른 table 셋팅
        if (checkedId == -1)
            return;
        // checkedId is -1 when the group loses its selection, and the early return leaves the last
        // chart in place. Each chip maps to one show method, and each reads selectedItem.
        switch (checkedId) {
            case R.id.chip_1: {
                showGenderChart();
                break;
            }
            case R.id.chip_2:
                showPieChart();
                break;
            case R.id.chip_3:
                showGradeChart();
                break;
            case R.id.chip_4:
                showCategoryPieChart();
        }
    }
}
