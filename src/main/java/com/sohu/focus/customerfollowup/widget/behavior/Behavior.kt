/*
 * Supplies fling behaviors for lists: one only logs the velocity and stops the fling, and the
 * other is a LazyColumnFling built on the spline decay and remembered across recompositions.
 */
package com.sohu.focus.customerfollowup.widget.behavior

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

val DefaultFlingBehavior = object : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        println("performFling $initialVelocity")
        // Returning 0 reports that no velocity is left over, so the fling scrolls nothing further.
        return 0f
    }
}

@Composable
fun listFlingBehavior(state: LazyListState): FlingBehavior {
    val flingSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay()
    return remember(flingSpec) {
        LazyColumnFling(
            flingDecay = flingSpec,
            state = state
        )
    }
}
