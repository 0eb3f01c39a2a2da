/*
 * Reports a dragged item's move from one list position to another.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
