package com.sohu.focus.customerfollowup.client.manager.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts space pixels between the rows of a vertical list, none above the first. */
class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) both fail this check, so only later rows get space above
        // them.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
