/*
 * Callbacks for a page being shown and for double-click refresh.
 */
package com.sohu.focus.customerfollowup.base

interface IRefresh {
    /**
     * 显示的时候的回调
     */
    fun onSelected()
    /**
     * 双击刷新的回调
     */
    fun onDoubleClickRefresh()
}
