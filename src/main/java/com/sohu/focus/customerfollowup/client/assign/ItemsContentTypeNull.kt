/*
 * Content-type function that returns null for every item, whatever it holds.
 */
package com.sohu.focus.customerfollowup.client.assign

import kotlin.jvm.functions.Function1

object ItemsContentTypeNull : Function1<Any?, Void?>  {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
