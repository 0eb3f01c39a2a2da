/*
 * Adapts a given action into a no-argument function that simply runs that action when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.management

import kotlin.jvm.internal.Lambda

internal class NewVisitorAction(
    private val action: () -> Unit,
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = action.invoke()
}
