/*
 * Supplies lazy-list keys by passing each index and its item to key.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

class ClientDistributeKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(i, items[i])
}
