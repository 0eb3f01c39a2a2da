// Stand-in for a PictureSelector v2 class (com.luck.picture.lib); the served v3.11.1 has no such package: the scale, centre and orientation a
// SubsamplingScaleImageView starts with.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

public class ImageViewState implements Serializable {
    private final float mScale;
    private final float mCenterX;
    private final float mCenterY;
    private final int mOrientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        mScale = scale;
        mCenterX = center.x;
        mCenterY = center.y;
        mOrientation = orientation;
    }

    public float getScale() {
        return mScale;
    }

    public PointF getCenter() {
        return new PointF(mCenterX, mCenterY);
    }

    public int getOrientation() {
        return mOrientation;
    }
}
