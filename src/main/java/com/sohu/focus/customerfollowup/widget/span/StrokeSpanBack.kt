/*
 * Draws the spanned text filled in textColor and surrounds its glyph bounds with a stroked rounded
 * rectangle in strokeColor. Both paints are new for each draw call. The paint passed in is only
 * read, to measure text bounds, so its state is left unchanged. The text baseline is shifted from
 * y using the gap in bound heights between the two paints. The rectangle starts from the glyph
 * bounds, is widened by padding, and its vertical padding shrinks so it stays inside the line's
 * top and bottom.
 */
package com.sohu.focus.customerfollowup.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import kotlin.math.min

/**
 * 自定义空心字span
 */
class StrokeSpanBack(private val strokeColor: Int,
                     private val strokeWidth: Float = 1.0f,
                     private val textColor: Int,
                     private val textSize: Float,
                     private val radius: Int,
                     private val horizontalPadding: Int = 0,
                     private val verticalPadding: Int = 0,
                     private val margin: Int = 0) : ReplacementSpan() {
    /**
     * Used only to compute the width that getSize returns.
     */
    private var textWidth: Int = 0
    private var mSize: Int = 0

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        paint.textSize = textSize
        textWidth = paint.measureText(text, start, end).toInt()
        mSize = textWidth + horizontalPadding * 2 + margin
        return mSize
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        val paintStroke = Paint()
        paintStroke.color = strokeColor
        paintStroke.style = Paint.Style.STROKE   //设置空心文字
        paintStroke.textSize = textSize
        paintStroke.strokeWidth = 1f
        paintStroke.isAntiAlias = true

        val textPaint = TextPaint()
        textPaint.color = textColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true

        val tempRect = Rect()
        paint.getTextBounds(text.toString(), start, end, tempRect)
        val paintRect = Rect()
        textPaint.getTextBounds(text.toString(), start, end, paintRect)
        // Shifts the baseline by half the height gap between the bounds under the line's paint and
        // under textSize. For example, heights 20 and 30 give y + 5, and integer division drops
        // any odd pixel.
        val baseline = y + (paintRect.height() - tempRect.height()) / 2

        canvas.drawText(text, start, end, x + margin + horizontalPadding, baseline.toFloat(), textPaint)

        // Both edges get x and margin; padding is added to the right by the padding
        // widening below.
        paintRect.left = (paintRect.left + x + margin).toInt()
        paintRect.right = (paintRect.right + x + margin).toInt()
        // Text bounds are relative to the baseline, so adding the baseline moves them into canvas
        // coordinates.
        paintRect.top += baseline
        paintRect.bottom += baseline

        var rectF = RectF(paintRect)
        // The width grows by twice the horizontal padding, all of it on the right edge.
        rectF.right = rectF.right + horizontalPadding * 2
        rectF.top = rectF.top - verticalPadding
        rectF.bottom = rectF.bottom + verticalPadding
        var topDistance = verticalPadding.toFloat()
        var bottomDistance = verticalPadding.toFloat()
        // A side that would leave the line gets only the room it has. With verticalPadding 8, a
        // line top of 0 and a glyph top of 4, topDistance becomes 4.
        if (rectF.top < top) topDistance = (paintRect.top - top).toFloat()
        if (rectF.bottom > bottom) bottomDistance = (bottom - paintRect.bottom).toFloat()
        // The smaller room is applied to both sides, so the padding above and below the glyphs
        // stays equal.
        val distance = min(topDistance, bottomDistance)
        if (distance < verticalPadding) {
            rectF.top = paintRect.top - distance
            rectF.bottom = paintRect.bottom + distance
        }
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paintStroke);
    }
}
