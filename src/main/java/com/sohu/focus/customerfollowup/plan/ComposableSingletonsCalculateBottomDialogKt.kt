/*
 * Holds one composable lambda instance that wraps CalculateBottomDialogLambda1. It is built once,
 * on first use of this object, and callers reuse it.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit
import kotlin.jvm.functions.Function2

object ComposableSingletonsCalculateBottomDialogKt {
    /**
     * The key is the same one CalculateBottomDialogLambda1 passes to traceEventStart, and false is
     * the tracked flag.
     */
    internal val lambda1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1924311320,
            false,
            CalculateBottomDialogLambda1
        ) as Function2<Composer, Int, Unit>
}
