/*
 * Writes the captured string into whichever CustomTextView it is given, replacing any text the
 * view already shows.
 */
package com.sohu.focus.customerfollowup.plan

import com.sohu.focus.customerfollowup.widget.CustomTextView

import kotlin.jvm.functions.Function1

internal class DetailRowTextSetter(private val value: String) : Function1<CustomTextView, Unit> {
    override fun invoke(it: CustomTextView) {
        it.text = value
    }
}
