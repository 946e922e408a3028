/* Stand-in for android-maps-utils' IconGenerator, kept simple: a marker icon is the text drawn on a plain bubble. */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class IconGenerator {
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_WHITE = 2;
    public static final int STYLE_RED = 3;
    public static final int STYLE_BLUE = 4;
    public static final int STYLE_GREEN = 5;
    public static final int STYLE_PURPLE = 6;
    public static final int STYLE_ORANGE = 7;

    private static final int[] COLOURS = {Color.WHITE, Color.WHITE, Color.WHITE, Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA, Color.rgb(255, 165, 0)};

    private final float density;
    private int style = STYLE_DEFAULT;

    public IconGenerator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Fills a plain rectangle in the style's colour behind the text, where the real generator
     * draws a speech bubble with a pointer.
     */
    public Bitmap makeIcon(CharSequence text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * density);
        int padding = (int) (8 * density);
        int width = (int) paint.measureText(text.toString()) + padding * 2;
        int height = (int) (paint.getTextSize() + padding * 2);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(COLOURS[style]);
        paint.setColor(style == STYLE_DEFAULT || style == STYLE_WHITE ? Color.BLACK : Color.WHITE);
        canvas.drawText(text.toString(), padding, padding - paint.ascent(), paint);
        return bitmap;
    }
}
