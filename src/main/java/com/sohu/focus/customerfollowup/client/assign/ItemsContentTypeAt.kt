/*
 * Turns a per-item content-type function into a per-index one by reading items[index]; an index
 * out of range throws.
 */
package com.sohu.focus.customerfollowup.client.assign

import kotlin.jvm.functions.Function1

class ItemsContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
