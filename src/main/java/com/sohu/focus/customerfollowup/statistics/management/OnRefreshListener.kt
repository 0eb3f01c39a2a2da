/*
 * Declares a single callback, onRefresh, with no arguments or result.
 */
package com.sohu.focus.customerfollowup.statistics.management

interface OnRefreshListener {
    fun onRefresh()
}
