// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: maps chart values to pixels
// in the content rectangle and back, for the visible x window and the y range of one axis.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps through the value window only; MPAndroidChart's Transformer also applies the viewport's
 * zoom and pan matrix.
 */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value window shown in the content rectangle. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange > 0f ? xRange : 1f;
        mYMin = yMin;
        mYRange = yRange > 0f ? yRange : 1f;
    }

    public float getPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / mXRange * c.width();
    }

    public float getPixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / mYRange * c.height();
    }

    public float getValueX(float pixelX) {
        RectF c = mViewPortHandler.getContentRect();
        return c.width() <= 0f ? mXMin : mXMin + (pixelX - c.left) / c.width() * mXRange;
    }

    /** Pixels per x unit. */
    public float getScaleX() {
        RectF c = mViewPortHandler.getContentRect();
        return c.width() / mXRange;
    }

    /** Transforms x,y value pairs into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = getPixelX(pts[i]);
            pts[i + 1] = getPixelY(pts[i + 1]);
        }
    }

    /** Transforms a rectangle given in values (top = larger y) into pixels in place. */
    public void rectValueToPixel(RectF r) {
        float left = getPixelX(r.left);
        float right = getPixelX(r.right);
        float top = getPixelY(r.top);
        float bottom = getPixelY(r.bottom);
        r.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }
}
