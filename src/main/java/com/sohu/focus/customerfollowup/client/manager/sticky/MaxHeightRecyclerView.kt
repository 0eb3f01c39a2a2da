package com.sohu.focus.customerfollowup.client.manager.sticky

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that never grows taller than its max height (no limit while it is 0 or less), so
 * a long nested list scrolls inside its row.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    fun setMaxHeight(height: Int) {
        // Layout is requested only when the limit actually changes.
        if (maxHeight != height) {
            maxHeight = height
            requestLayout()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // AT_MOST lets the list be shorter than the limit. When a limit is set, it replaces the
        // parent's height spec.
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
