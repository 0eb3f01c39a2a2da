// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: a data set holding its entries (the
// list handed in is kept, not copied) and their bounds.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues;
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public DataSet(List<T> values, String label) {
        super(label);
        mValues = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<>() : values;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    /**
     * An index out of range gives null in this stub, unlike MPAndroidChart, which reads the list
     * directly and throws.
     */
    @Override
    public T getEntryForIndex(int index) {
        return index >= 0 && index < mValues.size() ? mValues.get(index) : null;
    }

    /**
     * Scans every entry, and the first one wins on ties; MPAndroidChart searches by bisection and
     * needs entries sorted by x.
     */
    @Override
    public T getEntryForXValue(float xValue) {
        T closest = null;
        for (T e : mValues) {
            if (closest == null || Math.abs(e.getX() - xValue) < Math.abs(closest.getX() - xValue)) {
                closest = e;
            }
        }
        return closest;
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }
}
