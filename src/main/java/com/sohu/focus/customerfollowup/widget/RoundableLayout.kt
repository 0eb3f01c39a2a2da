/*
 * Draws a FrameLayout inside a rounded path. The corner radii, fill colour and stroke are read
 * once from attributes, and the path is rebuilt in onSizeChanged. dispatchDraw then fills the
 * path, draws the children clipped to it, and finally strokes the outline after the clip is
 * lifted.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sohu.focus.customerfollowup.R

/**
 * FrameLayout with rounded corners: children are clipped to the corners, the background colour
 * and an optional stroke follow them.
 */
class RoundableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Eight values, an x and a y radius per corner, clockwise from top-left as Path.addRoundRect
     * expects.
     */
    private val radii = FloatArray(8)
    private val path = Path()
    private val rect = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundableLayout)
        val all = a.getDimension(R.styleable.RoundableLayout_cornerAll, 0f)
        // Each corner falls back to cornerAll; cornerAll 8dp with cornerLeftTop 0 leaves only the
        // top-left corner square.
        val leftTop = a.getDimension(R.styleable.RoundableLayout_cornerLeftTop, all)
        val rightTop = a.getDimension(R.styleable.RoundableLayout_cornerRightTop, all)
        val rightBottom = a.getDimension(R.styleable.RoundableLayout_cornerRightBottom, all)
        val leftBottom = a.getDimension(R.styleable.RoundableLayout_cornerLeftBottom, all)
        floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
            .copyInto(radii)
        // A colour of 0 is transparent and turns the fill off in dispatchDraw.
        fillPaint.color = a.getColor(R.styleable.RoundableLayout_backgroundColor, 0)
        strokePaint.color = a.getColor(R.styleable.RoundableLayout_strokeLineColor, 0)
        strokePaint.strokeWidth = a.getDimension(R.styleable.RoundableLayout_strokeLineWidth, 0f)
        a.recycle()
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        // The path stays empty until the first size change.
        path.addRoundRect(rect, radii, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(path)
        // The fill is painted before the children so it sits beneath them.
        if (fillPaint.color != 0) canvas.drawPath(path, fillPaint)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
        // Drawn after restoreToCount, so the stroke is not clipped by the path; it needs both a
        // width and a colour.
        if (strokePaint.strokeWidth > 0f && strokePaint.color != 0) canvas.drawPath(path, strokePaint)
    }
}
