/*
 * Supplies lazy-list keys by handing each index and its item to key.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

class ConversionFunnelKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(i, items[i])
}
