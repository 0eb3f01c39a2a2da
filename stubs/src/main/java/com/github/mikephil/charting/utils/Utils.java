// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: dp conversion for the chart stand-in.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system density; MPAndroidChart uses the metrics stored by Utils.init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Height of one text line drawn with the paint. */
    public static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
