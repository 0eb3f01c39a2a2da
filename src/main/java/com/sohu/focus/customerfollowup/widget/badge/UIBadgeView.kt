/*
 * Hosts a BadgeDrawable in a view. The constructor reads styled attributes into a
 * BadgeDrawable.Builder. onMeasure sizes the view from the drawable's intrinsic size, onLayout
 * bounds the drawable, and onDraw centers it. The setters only forward to the drawable, so
 * refresh() must follow them; it picks requestLayout() or invalidate() from what the drawable
 * reports.
 */
package com.sohu.focus.customerfollowup.widget.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.kernel.utils.ScreenUtil

class UIBadgeView : View {

    var badgeDrawable: BadgeDrawable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val ta = context.obtainStyledAttributes(
            attributeSet,
            intArrayOf(
                R.attr.badgeBackground,
                R.attr.badgeIcon,
                R.attr.badgePadding,
                R.attr.badgeRadius,
                R.attr.text,
                R.attr.textColor,
                R.attr.textSize
            ), defStyleAttr, 0
        )
        // Indexes are positions in the attribute array above. Padding and text size arrive as
        // pixels and go to the builder unconverted, while the later setters convert through the
        // drawable.
        val background = ta.getDrawable(0)
        val radius = ta.getDimensionPixelSize(3, 0)
        val icon = ta.getDrawable(1)
        val padding = ta.getDimensionPixelSize(2, 0)
        val textColor = ta.getColor(5, Color.WHITE)
        val textSize = ta.getDimensionPixelSize(6, ScreenUtil.getDpToPx(12))
        // The text attribute becomes the badge number.
        val textStyle = ta.getText(4)
        ta.recycle()
        badgeDrawable = BadgeDrawable.Builder()
            .background(background)
            .icon(icon)
            .setRadius(radius.toFloat())
            .padding(padding.toFloat())
            .badgeNum(textStyle)
            .textColor(textColor)
            .textSize(textSize.toFloat())
            .build()
    }

    fun refresh() {
        // True means the intrinsic size changed, so measure and layout must rerun; otherwise a
        // repaint suffices.
        if (badgeDrawable!!.invalidate()) {
            requestLayout()
        } else {
            invalidate()
        }
    }

    fun setBadgeBackground(background: Drawable?): UIBadgeView {
        badgeDrawable?.setBackground(background)
        return this
    }

    fun setBadgeIcon(icon: Drawable): UIBadgeView {
        badgeDrawable!!.setIcon(icon)
        return this
    }

    fun setTextSize(value: Float): UIBadgeView {
        badgeDrawable!!.setTextSize(context, value)
        return this
    }

    fun setBadgePadding(value: Float): UIBadgeView {
        badgeDrawable!!.setPadding(context, value)
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centers the drawable's intrinsic box in the view, e.g. a 40 px wide view and a 36 px
        // drawable shift it right by 2 px.
        canvas.translate(
            ((width - badgeDrawable!!.intrinsicWidth) / 2).toFloat(),
            ((height - badgeDrawable!!.intrinsicHeight) / 2).toFloat()
        )
        badgeDrawable!!.draw(canvas)
    }

    fun setTextColor(value: Int): UIBadgeView {
        badgeDrawable!!.setTextColor(value)
        return this
    }

    fun setDrawable(id: Int): UIBadgeView {
        // An id of 0 clears the background instead of loading a resource.
        val background = if (id == 0) null else {
            AppCompatResources.getDrawable(context, id)
        }
        return setBadgeBackground(background)
    }

    fun setBadgeNum(text: String): UIBadgeView {
        badgeDrawable!!.setBadgeNum(text)
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dw = badgeDrawable!!.intrinsicWidth
        val dh = badgeDrawable!!.intrinsicHeight


        // Ignores the measure specs and uses the intrinsic size raised to the minimum, e.g.
        // intrinsic 36 with minimum 48 measures 48.
        val width = dw.coerceAtLeast(minimumWidth)
        val height = dh.coerceAtLeast(minimumHeight)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        badgeDrawable?.run {
            val width = intrinsicWidth
            val height = intrinsicHeight
            // setBounds also makes the drawable recompute its size, so each layout pass refreshes
            // its icon and background bounds.
            badgeDrawable!!.setBounds(0, 0, width, height)
        }
    }
}
