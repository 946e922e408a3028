/*
 * Groups small static helpers that screens call instead of inline code: stream reading, text
 * assembly, unit and money conversions, preference reads and writes, chart styling and Glide
 * loads. Most text helpers append onto a StringBuilder the caller passes in, then return or show
 * its final content. The call therefore changes the builder, and it should not be reused for
 * another text. Preferences are read with a default the caller supplies. The seekbar pair writes
 * through one editor, and only the second call applies it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

/**
 * The app's shared static helpers (text building, number formatting, preferences, charts and
 * image loads), imported by its screens under one name.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Reads the whole stream as UTF-8 text; null when it can't be read. */
    public static String readText(InputStream stream) {
        // try-with-resources closes the caller's stream, whether reading succeeds or an
        // IOException occurs, so the caller gives up the stream on this call.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1. The whole content is held in memory
            // before decoding, so a multi-byte UTF-8 character split across chunks still decodes
            // correctly.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The failure is only printed and reported as null, so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Logs a failed request under tag, after the prefix in builder. */
    public static void logError(Exception error, StringBuilder builder, String tag) {
        // Logged at debug level. The error's toString (its class and message) is appended to the
        // builder, which keeps that text afterwards.
        Log.d(tag, builder.append(error).toString());
    }

    /** dp to whole pixels for this device. */
    public static int dpToPx(float dp, Context context) {
        // The float result is truncated, not rounded: 10.3 dp at density 1.5 is 15.45 px and gives
        // 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Starts a Glide load of the URL builder + middle + end. */
    public static RequestBuilder<Drawable> loadImage(StringBuilder builder, String middle, String end, RequestManager requestManager) {
        // This only builds the Glide request; nothing loads until the caller adds a target, for
        // example with into.
        return requestManager.load(builder.append(middle).append(end).toString());
    }

    /** Bars on the left axis, one x label per bar. */
    public static void setupXAxisLabels(BarDataSet barDataSet, XAxis xAxis) {
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // A granularity of 1 stops the axis from placing labels between whole x values, so a
        // zoomed chart does not repeat a bar's label.
        xAxis.setGranularity(1f);
    }

    /** Sizes a price line and adds it to the line data. */
    public static void addLineDataSet(LineDataSet style, float lineWidth, float circleRadius, LineData lineData, LineDataSet dataSet) {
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

    /** The builder's text with middle and end appended. */
    public static String appendAndFinish(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static String concat(String first, String middle, String last) {
        return first + middle + last;
    }

    /** Enables or disables the child at index of a tab strip, and gives the index after next step. */
    public static int enableChildAt(LinearLayout strip, int index, boolean enabled, int current, int step) {
        // getChildAt returns null for an index outside the strip, and this line then throws. The
        // return value is plain arithmetic: current 2 with step 1 gives 3.
        strip.getChildAt(index).setEnabled(enabled);
        return current + step;
    }

    /** A dialog button in the given background and text colours. */
    public static void applyButtonColors(Context context, int backgroundColor, Button button, int textColor) {
        // backgroundColor and textColor are colour resource ids, resolved through the resources,
        // not ARGB values. An unknown id throws Resources.NotFoundException.
        button.setBackgroundColor(context.getResources().getColor(backgroundColor));
        button.setTextColor(context.getResources().getColor(textColor));
    }

    /** Whether the device has a network connection. */
    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo is null when there is no default network, and that case gives false
        // rather than an exception.
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** An amount with thousands separators, e.g. 16600 gives "16,600". */
    public static String withThousandsSeparators(int value) {
        // The separator comes from the default locale.
        return String.format("%,d", value);
    }

    /**
     * The brokerage fee of a jeonse deposit given in 10,000 won, scaled by 10000 like the other
     * expenses of the cost calculator.
     */
    public static int brokerageFee(int deposit) {
        int fee;
        // Tiers by deposit size: below 5000 the rate is 0.5% capped at 20, and below 10000 it is
        // 0.4% capped at 30. Above that the rates are 0.3%, 0.4% and 0.8% with no cap. The int
        // cast drops the fraction before the cap is applied.
        if (deposit < 5000) {
            fee = Math.min((int) (deposit * .005), 20);
        } else if (deposit < 10000) {
            fee = Math.min((int) (deposit * .004), 30);
        } else if (deposit < 30000) {
            fee = (int) (deposit * .003);
        } else if (deposit < 60000) {
            fee = (int) (deposit * .004);
        } else {
            fee = (int) (deposit * .008);
        }
        // Worked example: 8000 gives 32, which is capped to 30 and returned as 300000. 50000 gives
        // 200, returned as 2000000.
        return fee * 10000;
    }

    public static void addColor(String hex, List<Integer> colors) {
        // parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for text
        // it can't parse.
        colors.add(Color.parseColor(hex));
    }

    /** The light grey that closes every pie palette. */
    public static void addDefaultColor(List<Integer> colors) {
        colors.add(Color.parseColor("#D3D3D3"));
    }

    /** A saved int preference with its unit, after what builder holds: "30억 이하". */
    public static String rangeText(SharedPreferences prefs, String key, int defaultValue, StringBuilder builder, String end) {
        return builder.append(prefs.getInt(key, defaultValue)).append(end).toString();
    }

    /** A saved int preference whose default is the current value of a Calendar field (1: the year). */
    public static int getPrefInt(int calendarField, SharedPreferences prefs, String key) {
        // The default is computed at each call, so an unsaved year follows the calendar at the
        // moment of reading.
        return prefs.getInt(key, Calendar.getInstance().get(calendarField));
    }

    public static String yearRangeText(int calendarField, SharedPreferences prefs, String key, StringBuilder builder, String end) {
        // Works like rangeText, except that the default comes from the calendar through
        // getPrefInt.
        return builder.append(getPrefInt(calendarField, prefs, key)).append(end).toString();
    }

    /** Shows value with its unit, after what builder holds. */
    public static void setNumberText(Object value, StringBuilder builder, String end, TextView view) {
        view.setText(builder.append(value).append(end).toString());
    }

    public static void setIntText(StringBuilder builder, int value, String end, TextView view) {
        view.setText(builder.append(value).append(end).toString());
    }

    /** Formats the arguments, then shows them with their unit after what builder holds. */
    public static void setFormattedText(String format, Object[] args, StringBuilder builder, String end, TextView view) {
        // String.format uses the default locale, so decimal marks follow the device.
        view.setText(builder.append(String.format(format, args)).append(end).toString());
    }

    /** A saved float preference with its unit, after what builder holds: "1.5대 이상". */
    public static String getFloatWithLabel(SharedPreferences prefs, String key, float defaultValue, StringBuilder builder, String end) {
        return builder.append(prefs.getFloat(key, defaultValue)).append(end).toString();
    }

    /** The saved float's fraction as digits: (value * scale) % modulus, 0 for a whole number. */
    public static float getBoundedFloat(SharedPreferences prefs, String key, float defaultValue, float scale, float modulus) {
        // Worked example: 1.5 with scale 10 and modulus 10 gives 15 % 10 = 5, while 2.0 gives 0.
        // Float arithmetic means a value not exact in binary can land slightly off a whole digit.
        return (prefs.getFloat(key, defaultValue) * scale) % modulus;
    }

    /** Puts the seekbar's selected minimum under key; the editor is handed on for the maximum. */
    public static SharedPreferences.Editor putSeekbarMin(CrystalRangeSeekbar seekbar, SharedPreferences.Editor editor, String key) {
        // Nothing is saved yet. putSeekbarMax must follow with the same editor, because only it
        // calls apply.
        editor.putInt(key, seekbar.getSelectedMinValue().intValue());
        return editor;
    }

    /** Puts the seekbar's selected maximum under key and saves the editor. */
    public static void putSeekbarMax(CrystalRangeSeekbar seekbar, SharedPreferences.Editor editor, String key) {
        editor.putInt(key, seekbar.getSelectedMaxValue().intValue());
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
