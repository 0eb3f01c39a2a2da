/*
 * Draws the spanned text inside an outlined rounded rectangle. getSize measures the text at
 * textSize and caches the width, which draw reuses to place the rectangle. draw switches the given
 * paint to STROKE in strokeColor and strokes rectangles at the text bounds. It then strokes a
 * rounded rect that is centred in the line and inset by strokeWidth on every side. Finally it
 * switches to FILL in textColor and draws the text, with its baseline centred in that rect. Only
 * color and stroke width are restored afterwards; style, text size and anti-aliasing keep their
 * new values.
 */
package com.sohu.focus.customerfollowup.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 自定义空心字span
 */
class StrokeSpan(private val strokeColor: Int,
                 private val strokeWidth: Float = 1.0f,
                 private val textColor: Int,
                 private val textSize: Float,
                 private val radius: Int,
                 private val horizontalPadding: Int = 0,
                 private val verticalPadding: Int = 0,
                 private val margin: Int = 0) : ReplacementSpan() {
    /**
     * Written by getSize and read by draw to find the rect's right edge.
     */
    private var textWidth: Int = 0
    private var mSize: Int = 0

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        paint.textSize = textSize
        textWidth = paint.measureText(text, start, end).toInt()
        // mSize is the advance returned to the layout: text width plus padding on both sides plus
        // a left margin.
        mSize = textWidth + horizontalPadding * 2 + margin
        return mSize
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int,
                      y: Int, bottom: Int, paint: Paint) {
        val oldC: Int = paint.color
        val oldS: Float = paint.strokeWidth

        paint.getFontMetrics()//获取fontMetrics
        val rect = Rect()
        paint.getTextBounds(text.toString(), start, end, rect)
        // Text bounds are relative to the baseline, so adding y moves them to canvas coordinates;
        // x is added as well, so this rect sits at the span.
        rect.left = (rect.left + x).toInt()
        rect.right = (rect.right + x).toInt()
        rect.top += y
        rect.bottom += y
        canvas.drawRect(rect, paint);
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE   //设置空心文字
        paint.textSize = textSize
        // The outline is always 1 px wide. The strokeWidth field only shrinks the rounded rect and
        // does not set the line thickness.
        paint.strokeWidth = 1f
        paint.isAntiAlias = true
        val paintRect = Rect()
        paint.getTextBounds(text.toString(), start, end, paintRect)
        paintRect.left = (paintRect.left + x).toInt()
        paintRect.right = (paintRect.right + x).toInt()
        paintRect.top += y
        paintRect.bottom += y
        canvas.drawRect(paintRect, paint);

        val textHeight = paint.descent() - paint.ascent()

        var rectTop = top.toFloat()
        var rectBottom = bottom.toFloat()
        val rectLeft = x + margin
        val rectRight = rectLeft + textWidth + horizontalPadding * 2

        val height = textHeight + verticalPadding * 2
        val totalHeight = bottom - top
        // The rect is centred only when it fits in the line; otherwise it keeps the line's full
        // top and bottom.
        if (height < totalHeight) {
            // This uses integer division, so top 10 and bottom 51 give a centerY of 30.
            val centerY = ((top + bottom) / 2).toFloat()
            rectTop = centerY - height / 2
            rectBottom = centerY + height / 2
        }

        // The rect is pulled inward by strokeWidth. With strokeWidth 2 and a rect from 15 to 45,
        // it becomes 17 to 43, and left and right move 2 inward. The top is never placed above the
        // line top.
        rectTop = Math.max(top.toFloat(), rectTop + strokeWidth)
        rectBottom = rectBottom - strokeWidth
        val rectLeftWidth = rectLeft + strokeWidth
        val rectRightWidth = rectRight - strokeWidth

        val rectF = RectF(rectLeftWidth, rectTop, rectRightWidth, rectBottom)
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        // Centres the glyphs vertically in the inset rect: half the text height below its centre,
        // minus the descent.
        val baseline = (rectF.centerY() + textHeight / 2 - paint.descent())
        paint.color = textColor
        paint.style = Paint.Style.FILL
        canvas.drawLine(x, y.toFloat(), x + margin + mSize, y.toFloat(), paint)
        canvas.drawText(text, start, end, x + margin + horizontalPadding, baseline, paint)

        // Puts back only the two values saved at the start.
        paint.color = oldC
        paint.strokeWidth = oldS
    }
}
