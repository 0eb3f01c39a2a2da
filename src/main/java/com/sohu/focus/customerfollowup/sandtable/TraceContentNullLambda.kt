/*
 * A function object that ignores its argument and always returns null.
 */
package com.sohu.focus.customerfollowup.sandtable

private object TraceContentNullLambda : (Any?) -> Void? {
    override fun invoke(ignore: Any?): Void? {
        return null
    }
}
