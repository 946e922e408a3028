package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's shared static helpers (text building, number formatting, preferences, charts and
 * image loads), imported by its screens under one name.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Reads the whole stream as UTF-8 text; null when it can't be read. */
    public static String o(InputStream stream) {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Logs a failed request under tag, after the prefix in builder. */
    public static void logError(Exception error, StringBuilder builder, String tag) {
        Log.d(tag, builder.append(error).toString());
    }

    /** dp to whole pixels for this device. */
    public static int h(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Starts a Glide load of the URL builder + middle + end. */
    public static RequestBuilder<Drawable> loadImage(StringBuilder builder, String middle, String end, RequestManager requestManager) {
        return requestManager.load(builder.append(middle).append(end).toString());
    }

    /** Bars on the left axis, one x label per bar. */
    public static void setupXAxisLabels(BarDataSet barDataSet, XAxis xAxis) {
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        xAxis.setGranularity(1f);
    }

    /** Sizes a price line and adds it to the line data. */
    public static void O(LineDataSet style, float lineWidth, float circleRadius, LineData lineData, LineDataSet dataSet) {
        style.setLineWidth(lineWidth);
        style.setCircleRadius(circleRadius);
        lineData.addDataSet(dataSet);
    }

    /** Shows builder + middle + end in the view. */
    public static void appendToView(StringBuilder builder, String middle, String end, TextView view) {
        view.setText(builder.append(middle).append(end).toString());
    }

    public static String concat(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }

    public static void addColor(String hex, List<Integer> colors) {
        colors.add(Color.parseColor(hex));
    }

    /** The light grey that closes every pie palette. */
    public static void addDefaultColor(List<Integer> colors) {
        colors.add(Color.parseColor("#D3D3D3"));
    }
}
