/*
 * Ignores its argument and always returns null, whatever item is passed.
 */
package com.sohu.focus.customerfollowup.client.manager.list

object NoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
