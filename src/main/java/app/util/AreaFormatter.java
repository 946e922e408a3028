/*
 * Static conversions between raw numbers and display text: square metres to pyeong, sp to pixels,
 * prices in units of 10000 to 억 text, and yyyyMM spans to short labels. Nothing holds state, and
 * the private constructor keeps the class from being instantiated.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

/**
 * Area, price, period and screen-size formatting shared by the app's screens.
 */
public final class AreaFormatter {
    // Square metres in one pyeong.
    public static final double PYEONG = 3.3058;

    private AreaFormatter() {
    }

    /** An area in pyeong with one decimal, e.g. 84.9 gives 25.7. */
    public static double toPyeong(double squareMetres) {
        return Math.round(squareMetres / PYEONG * 10) / 10.0;
    }

    /** An area in whole pyeong as text, e.g. 84.9 gives "26". */
    public static String toPyeongText(double squareMetres) {
        return String.valueOf(Math.round(squareMetres / PYEONG));
    }

    /** sp to pixels for this device. */
    public static float toPixels(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * A price in units of 10000 as 억 text, as Listing2 writes its prices: 125000 gives "12.5억원",
     * 123400 gives "12.34억원", 90000 gives "9억원".
     */
    @SuppressLint("DefaultLocale")
    public static String formatPrice(int price) {
        if (price % 10000 == 0) {
            return price / 10000 + "억원";
        }
        // A third decimal digit appears only when the thousands part is non-zero: 120500 % 1000 is
        // 500, so "%.2f" gives "12.05억원". String.format uses the default locale, so the decimal
        // mark follows the device.
        return String.format(price % 1000 > 0 ? "%.2f억원" : "%.1f억원", price / 10000f);
    }

    /** A span of yyyyMM months as text, e.g. "202103" and "202202" give "21.03~22.02". */
    public static String formatPeriod(String from, String to) {
        // Both strings need at least six characters, or substring throws
        // StringIndexOutOfBoundsException.
        return from.substring(2, 4) + "." + from.substring(4, 6) + "~" + to.substring(2, 4) + "." + to.substring(4, 6);
    }

    /** The width of the default display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
