/*
 * Reserves a gap after each list item in getItemOffsets and paints the drawable into that gap in
 * onDraw. Both steps go through hasDivider, so reserved gaps and painted dividers match. The
 * orientation picks whether the gap lies below an item, sized by the drawable's height, or to its
 * right, sized by its width.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] between the items of a linear list; after the last item only when
 * [showLastDivider].
 */
class MyDividerItemDecoration(
    context: Context,
    private val orientation: Int = LinearLayoutManager.VERTICAL,
    private val showLastDivider: Boolean = true,
) : RecyclerView.ItemDecoration() {

    /**
     * A plain ColorDrawable reports no intrinsic size, so the default is given 1px both ways;
     * assigning another drawable changes the thickness.
     */
    var drawable: Drawable = object : ColorDrawable(context.getColor(android.R.color.darker_gray)) {
        override fun getIntrinsicWidth(): Int = 1
        override fun getIntrinsicHeight(): Int = 1
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Children without an adapter position, such as items being animated out, get neither gap
        // nor divider.
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items and showLastDivider false, positions 0 to 3 get dividers and position 4
        // does not.
        return showLastDivider || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty()
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight.coerceAtLeast(0))
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), 0)
        }
    }

    /**
     * Runs before the items are drawn and visits only attached children.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts just below the child's bottom margin and follows translationY, so the
                // divider moves with item animations; it spans the parent's width minus its
                // horizontal padding.
                val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
                drawable.setBounds(
                    parent.paddingLeft,
                    top,
                    parent.width - parent.paddingRight,
                    top + drawable.intrinsicHeight.coerceAtLeast(0)
                )
            } else {
                val left = child.right + params.rightMargin + Math.round(child.translationX)
                drawable.setBounds(
                    left,
                    parent.paddingTop,
                    left + drawable.intrinsicWidth.coerceAtLeast(0),
                    parent.height - parent.paddingBottom
                )
            }
            drawable.draw(c)
        }
    }
}
