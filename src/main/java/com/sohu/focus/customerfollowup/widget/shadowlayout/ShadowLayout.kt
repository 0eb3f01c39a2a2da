/*
 * Draws a rounded card behind this FrameLayout's children and a blurred shadow around that card.
 * Attributes read in init give the starting shadow size, colour, corner radius, card colour and
 * global hidden flag; the setters change them later. Changes to shadow size or to any hidden flag
 * go through applyPadding, which pads each side by the shadow size unless that side is hidden, so
 * children and card both sit inside the shadow margin. onDraw rebuilds the card path from the
 * padded bounds and paints it, with or without a shadow layer, before the children draw.
 */
package com.sohu.focus.customerfollowup.widget.shadowlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sohu.focus.customerfollowup.R

/**
 * FrameLayout on a white card with its own corners and a shadow of [setShadowLimit] px around it;
 * each side's shadow can be hidden. The card is inset by the shadow on the sides that show it.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used both as the shadow blur radius and as the padding on each side that shows a shadow; at
     * 0 onDraw clears the shadow layer.
     */
    private var shadowLimit = 0
    private var shadowColor = Color.TRANSPARENT
    private var hidden = false
    /**
     * The per-side flags only zero that side's padding, so the card reaches that edge and its
     * shadow on that side lies outside the view; only hidden turns the shadow layer off in onDraw.
     */
    private var hiddenLeft = false
    private var hiddenTop = false
    private var hiddenRight = false
    private var hiddenBottom = false
    /**
     * Eight values, an x and a y radius per corner, clockwise from top-left, the layout
     * Path.addRoundRect takes.
     */
    private val radii = FloatArray(8)
    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val path = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        shadowLimit = a.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowLimit, 0)
        shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, Color.TRANSPARENT)
        val corner = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0f)
        cardPaint.color = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.WHITE)
        hidden = a.getBoolean(R.styleable.ShadowLayout_hl_shadowHidden, false)
        a.recycle()
        radii.fill(corner)
        // FrameLayout skips onDraw unless this flag is cleared, and the card would never be
        // painted.
        setWillNotDraw(false)
        // Software rendering so the paint's shadow layer is drawn around the path, not only around
        // text.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Run once here so the first layout already leaves room for the shadow.
        applyPadding()
    }

    fun setShadowLimit(limit: Int) {
        shadowLimit = limit
        applyPadding()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        invalidate()
    }

    /** Corner radii in px: left-top, right-top, left-bottom, right-bottom. */
    fun setSpecialCorner(leftTop: Int, rightTop: Int, leftBottom: Int, rightBottom: Int) {
        // Maps the arguments into addRoundRect's clockwise order, so leftBottom goes last:
        // setSpecialCorner(8, 8, 0, 0) rounds only the top corners.
        floatArrayOf(
            leftTop.toFloat(), leftTop.toFloat(), rightTop.toFloat(), rightTop.toFloat(),
            rightBottom.toFloat(), rightBottom.toFloat(), leftBottom.toFloat(), leftBottom.toFloat()
        ).copyInto(radii)
        // Only a redraw is needed, since corners do not affect padding.
        invalidate()
    }

    fun setShadowHidden(isHidden: Boolean) {
        hidden = isHidden
        applyPadding()
    }

    fun setShadowHiddenLeft(isHidden: Boolean) {
        hiddenLeft = isHidden
        applyPadding()
    }

    fun setShadowHiddenTop(isHidden: Boolean) {
        hiddenTop = isHidden
        applyPadding()
    }

    fun setShadowHiddenRight(isHidden: Boolean) {
        hiddenRight = isHidden
        applyPadding()
    }

    fun setShadowHiddenBottom(isHidden: Boolean) {
        hiddenBottom = isHidden
        applyPadding()
    }

    /**
     * Example: shadowLimit 12 with hiddenTop set gives top padding 0 and 12 on the other sides.
     */
    private fun inset(sideHidden: Boolean) = if (hidden || sideHidden) 0 else shadowLimit

    private fun applyPadding() {
        setPadding(inset(hiddenLeft), inset(hiddenTop), inset(hiddenRight), inset(hiddenBottom))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The card fills the view minus the padding, that is the area inside the shadow margin.
        rect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Set or cleared on every draw because the same paint is reused after the shadow settings
        // change.
        if (!hidden && shadowLimit > 0 && shadowColor != Color.TRANSPARENT) {
            cardPaint.setShadowLayer(shadowLimit.toFloat(), 0f, 0f, shadowColor)
        } else {
            cardPaint.clearShadowLayer()
        }
        canvas.drawPath(path, cardPaint)
        // Card first, then the default drawing, so children paint on top of the card.
        super.onDraw(canvas)
    }
}
