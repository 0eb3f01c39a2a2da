// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: the slices of a pie, with the gap
// between slices and how far a selected slice stands out (both in dp).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace;
    /**
     * Defaults to 12 dp, unlike the library's 18 dp.
     */
    private float mSelectionShift = 12f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        // There is no 20 dp upper limit, unlike the library.
        mSliceSpace = Math.max(0f, spaceDp);
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public void setSelectionShift(float shiftDp) {
        mSelectionShift = shiftDp;
    }
}
