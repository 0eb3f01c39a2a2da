package com.sohu.focus.customerfollowup.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Blank space of [width] px in place of the text it covers. */
class SpacerSpan(private val width: Int) : ReplacementSpan() {

    /**
     * Only the width is reported; fm is left unchanged, so the line height comes from the
     * surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    /**
     * Draws nothing, so the covered text stays invisible.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }
}
