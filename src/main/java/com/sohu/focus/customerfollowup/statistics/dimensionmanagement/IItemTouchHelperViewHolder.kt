package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

/**
 * 拖拽动画
 */
interface IItemTouchHelperViewHolder {
    /**
     * 拖拽后 item change 放 后调用
     */
    fun onItemSelected()

    /*
    *  拖拽后 item clear 时调用
    * */
    fun onItemClear()
}
