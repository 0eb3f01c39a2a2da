/*
 * Wraps a Boolean click handler as a no-argument function that passes true to it on every call.
 */
package com.sohu.focus.customerfollowup.statistics.management

import kotlin.jvm.internal.Lambda

internal class ClickTrueAction(
    private val onclick: (Boolean) -> Unit,
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = onclick.invoke(true)
}
