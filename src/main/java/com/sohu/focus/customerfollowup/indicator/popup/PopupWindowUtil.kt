/*
 * Computes a popup offset from the anchor's size and its position inside its parent, rather than
 * absolute screen coordinates.
 */
package com.sohu.focus.customerfollowup.indicator.popup

import android.view.View
import com.sohu.focus.customerfollowup.widget.getParentView

object PopupWindowUtil {
    /**
     * 计算popWindow位置
     */
    fun calculatePopWindowPos(anchorView: View, contentView: View,isLast:Boolean): IntArray {
        val pos = IntArray(2)
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight: Int = anchorView.height
        val anchorWidth: Int = anchorView.width
        val parentView: View = anchorView.getParentView()
        val parentLocation = IntArray(2)
        parentView.getLocationOnScreen(parentLocation)
        // Measuring with 0 (UNSPECIFIED) specs gives the content's natural size before it is
        // attached anywhere.
        contentView.measure(0, 0)
        val popupHeight: Int = contentView.measuredHeight
        val popupWidth: Int = contentView.measuredWidth
        // For example, with an anchor 300 wide and a popup 200 wide, the result is 50, which
        // centres it, or 100 when isLast is set, which aligns the right edges.
        pos[0] = (anchorWidth - popupWidth) / if(isLast) 1 else 2
        // The anchor's top relative to its parent's top; the anchor height and popup height are
        // not added in.
        pos[1] = anchorLoc[1] - parentLocation[1]
        return pos
    }

}
