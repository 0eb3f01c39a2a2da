/*
 * A key function that ignores its argument and always returns null.
 */
package com.sohu.focus.customerfollowup.client.assign

object NullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
