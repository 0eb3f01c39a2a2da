package com.sohu.focus.customerfollowup.client.manager.backup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels below every row whose view type is the same as the next row's, so the rows of
 * one type are spaced apart and the last row before another type (the footer) gets no space.
 */
class TypeSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter attached, no row gets any space.
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The bound check keeps getItemViewType in range; the last row never has a next row, so it
        // gets no space.
        if (position + 1 < adapter.itemCount && adapter.getItemViewType(position) == adapter.getItemViewType(position + 1)) {
            outRect.bottom = space
        }
    }
}
