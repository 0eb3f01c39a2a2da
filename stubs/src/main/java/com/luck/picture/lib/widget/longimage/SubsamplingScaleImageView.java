// Stand-in for a PictureSelector v2 class (com.luck.picture.lib); the served v3.11.1 has no such package: a view for long images. It keeps its
// zoom settings and draws the image scaled to its width from the top (it does not subsample, zoom or pan).
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mDst = new RectF();
    private Bitmap mBitmap;
    private ImageViewState mState;
    private boolean mQuickScaleEnabled = true;
    private boolean mZoomEnabled = true;
    private int mDoubleTapZoomDuration = 500;
    private int mMinimumScaleType = 1;
    private int mDoubleTapZoomDpi = 160;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isQuickScaleEnabled() {
        return mQuickScaleEnabled;
    }

    public void setQuickScaleEnabled(boolean enabled) {
        mQuickScaleEnabled = enabled;
    }

    public boolean isZoomEnabled() {
        return mZoomEnabled;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        mDoubleTapZoomDuration = durationMs;
    }

    public void setMinimumScaleType(int scaleType) {
        mMinimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        mDoubleTapZoomDpi = dpi;
    }

    public void setImage(ImageSource imageSource, ImageViewState state) {
        mBitmap = imageSource.getBitmap();
        // The state is kept but onDraw never reads it, so the image always starts at the top,
        // scaled to the width; the real view opens at the state's scale, centre and orientation.
        mState = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mBitmap.getWidth() == 0) {
            return;
        }
        float scale = (float) getWidth() / mBitmap.getWidth();
        mDst.set(0, 0, getWidth(), mBitmap.getHeight() * scale);
        canvas.drawBitmap(mBitmap, null, mDst, mPaint);
    }
}
