package com.sohu.focus.customerfollowup.plan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * Draws its text slanted and faint, repeated over the whole view, as the watermark of a shared
 * plan. Each line of the text is drawn on its own row.
 */
class WatermarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var text: String = ""

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // An alpha of 26 out of 255 is about 10% black.
        color = Color.argb(26, 0, 0, 0)
        // 12sp in pixels, scaled by the user's font size setting.
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    fun getText(): String = text

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lineHeight = paint.fontSpacing
        // with no line height (no font to measure) the rows would never advance
        if (text.isEmpty() || width == 0 || height == 0 || lineHeight <= 0f) return
        val lines = text.split("\n")
        // Blocks sit one longest line apart plus two line heights of gap: a 100px line with a 16px
        // line height gives 132px.
        val blockWidth = lines.maxOf { paint.measureText(it) } + lineHeight * 2
        // Two lines take 4 line heights: the lines plus a gap of two.
        val blockHeight = lineHeight * (lines.size + 2)
        canvas.save()
        // Rotated about the centre, so the slant is the same on every side.
        canvas.rotate(-20f, width / 2f, height / 2f)
        // the rotated rows must still cover the corners
        val extent = max(width, height).toFloat()
        // A 1080x1920 view gives an extent of 1920, so rows run from -960 up to 2880.
        var y = -extent / 2
        while (y < height + extent / 2) {
            var x = -extent / 2
            while (x < width + extent / 2) {
                // drawText takes a baseline, so line n sits n+1 line heights below the block's
                // top.
                lines.forEachIndexed { index, line ->
                    canvas.drawText(line, x, y + lineHeight * (index + 1), paint)
                }
                x += blockWidth
            }
            y += blockHeight
        }
        canvas.restore()
    }
}
