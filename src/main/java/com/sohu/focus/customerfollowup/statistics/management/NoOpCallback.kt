/*
 * A single shared no-argument callback that does nothing and returns Unit.
 */
package com.sohu.focus.customerfollowup.statistics.management

import kotlin.jvm.internal.Lambda

internal object NoOpCallback : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = Unit
}
