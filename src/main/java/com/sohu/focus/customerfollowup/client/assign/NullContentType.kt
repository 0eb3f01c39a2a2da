/*
 * Returns null for any item, which gives every row one shared content type.
 */
package com.sohu.focus.customerfollowup.client.assign

object NullContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
