/*
 * Callbacks for moving an item between adapter positions and ending an interaction.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement.adapter

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemClear()
}
