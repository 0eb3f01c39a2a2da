/*
 * Draws a badge from a background drawable, an optional icon and, when no icon is set, a centered
 * text label, and sizes itself from the text metrics, the icon and the background. The setters
 * only store new values and raise sizeChanged or colorChanged. Nothing is remeasured until
 * invalidate() either recomputes the size through calculateSize() or just repaints. setBounds also
 * recomputes the size. Builder collects the starting values, which the constructor reads once.
 */
package com.sohu.focus.customerfollowup.widget.badge

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.text.TextUtils

import com.sohu.focus.kernel.utils.ScreenUtil

class BadgeDrawable(builder: Builder) : Drawable() {
    private val paint: Paint
    private val rect = Rect()
    /**
     * Not null after construction, because init substitutes a red ColorDrawable when the builder
     * has none; only setBackground(null) clears it.
     */
    private var background: Drawable?
    private var icon: Drawable?
    private var padding: Float
    private var textSize: Float
    private var badgeNum: CharSequence?
    private var textColor: Int
    private var intrinsicWidth: Int = 0
    private var intrinsicHeight: Int = 0

    /**
     * Raised by the setters that affect measurement and cleared only by invalidate().
     */
    @Volatile
    private var sizeChanged: Boolean = false

    @Volatile
    private var colorChanged: Boolean = false

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    //计算尺寸
    private fun calculateSize() {
        // A single character yields a square whose side is the larger of text width and font
        // height plus padding on both sides, e.g. width 20, height 28, padding 4 gives 36 by 36.
        // Longer text gets a box dp2px(8) wider than its text plus padding.
        if (!TextUtils.isEmpty(badgeNum)) {
            val fontWidth = paint.measureText(badgeNum.toString())
            val fontHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
            if (badgeNum?.length == 1) {
                intrinsicHeight = (fontWidth.coerceAtLeast(fontHeight) + padding * 2).toInt()
                intrinsicWidth = intrinsicHeight
            } else {
                intrinsicWidth = (fontWidth + padding * 2 + dp2px(8f)).toInt()
                intrinsicHeight = (fontHeight + padding * 2).toInt()
            }
        } else {
            intrinsicWidth = 0
            intrinsicHeight = 0
        }

        // An icon always overrides the width, while a height already taken from the text is kept.
        if (icon != null) {
            // the icon is laid out as a square based on its width
            val widthFromIcon = icon!!.intrinsicWidth
            val heightFromIcon = icon!!.intrinsicWidth
            icon!!.setBounds(0, 0, widthFromIcon, heightFromIcon)
            intrinsicWidth = widthFromIcon
            intrinsicHeight = if (intrinsicHeight != 0) intrinsicHeight else heightFromIcon
        }
        // The background only fills in dimensions that are still zero, then is bounded to the
        // final size so draw() can center it.
        if (background != null) {
            intrinsicWidth =
                if (intrinsicWidth != 0) intrinsicWidth else background!!.intrinsicWidth
            intrinsicHeight =
                if (intrinsicHeight != 0) intrinsicHeight else background!!.intrinsicHeight
            background!!.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    /**
     * Returns true when the size was recomputed, meaning the caller needs a new layout. A
     * color-only change returns false after scheduling a repaint. The size path also clears
     * colorChanged because it already asks the callback to redraw.
     */
    fun invalidate(): Boolean {
        if (sizeChanged) {
            calculateSize()
            callback?.invalidateDrawable(this)
            sizeChanged = false
            colorChanged = false
            return true
        }
        if (colorChanged) {
            colorChanged = false
            invalidateSelf()
            return false
        }
        return false
    }

    fun isEmpty(): Boolean {
        return background == null && icon == null && TextUtils.isEmpty(badgeNum)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    private fun dp2px(dpValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 makes a later toInt() round to nearest instead of truncating.
        return dpValue * scale + 0.5f
    }

    fun setTextColor(color: Int): BadgeDrawable {
        if (textColor != color) {
            textColor = color
            paint.color = color
        }
        // Raised even when the color is unchanged, so the next invalidate() repaints anyway unless
        // a size change takes precedence.
        colorChanged = true
        return this
    }

    fun setBackground(background: Drawable?): BadgeDrawable {
        val tempDrawable = this.background
        if (tempDrawable !== background) {
            // sameSize() returns false for every pair, so any different drawable reference marks
            // the size as changed. OR-ing keeps an earlier pending change.
            val changed = sizeChanged || !sameSize(background, tempDrawable)
            this.background = background
            sizeChanged = changed
        }
        return this
    }

    override fun draw(canvas: Canvas) {
        val drawBounds = bounds


        // Centers the background inside the bounds using the bounds calculateSize() gave it.
        // save/restore keeps the translation from reaching the icon or text.
        background?.run {
            val backgroundBounds = background!!.bounds
            val bW = backgroundBounds.width()
            val bH = backgroundBounds.height()

            canvas.save()
            canvas.translate(
                ((drawBounds.width() - bW) / 2).toFloat(),
                ((drawBounds.height() - bH) / 2).toFloat()
            )
            background?.draw(canvas)
            canvas.restore()
        }
        // run yields the Unit from restore(), so the branch after ?: runs only when there is no
        // icon, and icon and text are never drawn together.
        icon?.run {
            canvas.save()
            canvas.translate(
                ((drawBounds.width() - icon!!.bounds.width()) / 2).toFloat(),
                ((drawBounds.height() - icon!!.bounds.width()) / 2).toFloat()
            )
            icon!!.draw(canvas)
            canvas.restore()
        } ?: run {
            if (!TextUtils.isEmpty(badgeNum)) {
                val text = badgeNum.toString()
                paint.getTextBounds(text, 0, badgeNum!!.length, rect)
                // CENTER alignment puts x in the middle. getTextBounds is relative to the
                // baseline, so subtracting its center centers the glyphs vertically, e.g. centerY
                // 18 with bounds top -20 and bottom 0 gives a baseline at 28.
                canvas.drawText(
                    text,
                    drawBounds.centerX().toFloat(),
                    drawBounds.centerY() - rect.exactCenterY(),
                    paint
                )
            }
        }
    }

    private fun sameSize(first: Drawable?, second: Drawable?): Boolean {
        return false
    }


    fun setIcon(icon: Drawable): BadgeDrawable {
        val tempDrawable = this.icon
        if (tempDrawable !== icon) {
            val changed = sizeChanged || !sameSize(icon, tempDrawable)
            this.icon = icon

            sizeChanged = changed
        }
        return this
    }

    fun setBadgeNum(badgeNum: String?): BadgeDrawable {
        // Null to null and equal text leave the flag untouched. Any other change marks the size
        // dirty.
        if ((badgeNum == null && this.badgeNum != null) || (badgeNum != null && badgeNum != this.badgeNum)) {
            this.badgeNum = badgeNum
            sizeChanged = true
        }
        return this
    }

    fun setPadding(context: Context, value: Float): BadgeDrawable {
        val padding: Float = ScreenUtil.getSp2px(value)
        if (this.padding != padding) {
            this.padding = padding
        }
        // Unlike setTextSize, this marks the size changed even when the converted padding is
        // equal.
        sizeChanged = true
        return this
    }

    fun setTextSize(context: Context, value: Float): BadgeDrawable {
        val textSize: Float = ScreenUtil.getSp2px(value)
        // Compares after ScreenUtil.getSp2px conversion, so only a new pixel size updates the
        // paint.
        if (this.textSize != textSize) {
            this.textSize = textSize
            paint.textSize = textSize
            sizeChanged = true
        }
        return this
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Each bounds change recomputes the intrinsic size and re-bounds icon and background.
        calculateSize()
    }

    /**
     * Init blocks run in order. This one fills the fields and clamps non-positive text size and
     * negative padding to 0 before the next block builds the paint from them.
     */
    init {
        badgeNum = builder.badgeNum
        textSize = if (builder.textSize > 0) builder.textSize else 0f
        textColor = builder.textColor
        background = builder.background ?: ColorDrawable(Color.RED)
        icon = builder.icon
        padding = if (builder.padding >= 0) builder.padding else 0f
    }

    init {
        paint = TextPaint()
        paint.isAntiAlias = true
        paint.color = textColor
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        paint.alpha = 255
        // Typeface.create with a weight exists only from API 28, so older devices keep the default
        // typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            paint.typeface = Typeface.create(Typeface.DEFAULT, 500, false)
        }
        // Must follow the paint setup, since measureText and fontMetrics read the paint's size and
        // typeface.
        calculateSize()
    }


    /**
     * Values are taken as raw pixels, without the sp conversion the drawable's setters apply.
     */
    class Builder {
        fun build(): BadgeDrawable {
            return BadgeDrawable(this)
        }

        var textSize = 0f
        var padding = 0f
        var textColor = Color.WHITE
        var badgeNum: CharSequence? = null
        var background: Drawable? = null
        var icon: Drawable? = null

        fun textSize(value: Float) = apply { this.textSize = value }
        fun padding(value: Float) = apply { this.padding = value }
        fun textColor(value: Int) = apply { this.textColor = value }
        fun icon(value: Drawable?) = apply { this.icon = value }
        fun background(value: Drawable?) = apply { this.background = value }
        fun badgeNum(value: CharSequence?) = apply { badgeNum = value }
        fun setRadius(value: Float) = apply {

        }
    }
}
