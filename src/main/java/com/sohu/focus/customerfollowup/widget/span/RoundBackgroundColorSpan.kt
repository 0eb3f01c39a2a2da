/*
 * Draws the spanned text inside a filled rounded rectangle. getSize sets the paint's text size,
 * measures the text and stores the width in textWidth, and draw then reuses that width, so draw
 * depends on getSize having run first for the same text. draw saves the paint's color and stroke
 * width and puts them back at the end. It leaves style, anti-aliasing and text size changed.
 */
package com.sohu.focus.customerfollowup.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.max

/**
 * 圆角span
 */
class RoundBackgroundColorSpan(private val backgroundColor: Int,
                               private val textColor: Int,
                               private val textSize: Float,
                               private val radius: Int,
                               private val horizontalPadding: Int = 0,
                               private val verticalPadding: Int = 0,
                               private val margin: Int = 0) : ReplacementSpan() {
    /**
     * Set only in getSize and read in draw. It stays 0 until getSize has run.
     */
    private var textWidth: Int = 0
    private var mSize: Int = 0

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int,
                         fm: Paint.FontMetricsInt?): Int {

        paint.textSize = textSize
        textWidth = paint.measureText(text, start, end).toInt()
        // Margin is added on the left only. For example, 40 px of text with padding 6 and margin 4
        // gives 40 + 12 + 4 = 56.
        mSize = textWidth + horizontalPadding * 2 + margin
        return mSize
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int,
                      y: Int, bottom: Int, paint: Paint) {
        val oldC: Int = paint.color
        val oldS: Float = paint.strokeWidth
        run {
            paint.color = backgroundColor
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.isAntiAlias = true
            // Measured with the paint's current text size. textSize is set again only just before
            // the text is drawn.
            val textHeight = paint.descent() - paint.ascent()

            var rectTop = top.toFloat()
            var rectBottom = bottom.toFloat()
            val rectLeft = x + margin
            val rectRight = rectLeft + textWidth + horizontalPadding * 2

            val height = textHeight + verticalPadding * 2
            val totalHeight = bottom - top
            // With top 0, bottom 60, textHeight 20 and padding 5, height 30 < 60, so centerY is 30
            // and the rect spans 15 to 45. Otherwise the rect fills the line from top to bottom.
            if (height < totalHeight) {
                val centerY = (top + totalHeight / 2).toFloat()
                rectTop = centerY - height / 2
                rectBottom = centerY + height / 2
            }
            rectTop = max(top.toFloat(), rectTop)
            val rectF = RectF(rectLeft, rectTop, rectRight, rectBottom)
            val rect = Rect()
            paint.getTextBounds(text.toString(), start, end, rect)

            canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
            // The baseline goes half the text height below the rect's centre, less the descent, so
            // the glyphs sit centred in the rect.
            val baseline = (rectF.centerY() + textHeight / 2 - paint.descent())
            paint.textSize = textSize
            paint.color = textColor
            paint.style = Paint.Style.FILL

            canvas.drawText(text, start, end, x + margin + horizontalPadding, baseline, paint)
            paint.color = oldC
            paint.strokeWidth = oldS
        }
    }

}
