// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: a text drawn at the bottom right of
// the chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty here; MPAndroidChart starts with "Description Label".
     */
    private String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
