/*
 * Runs a fling for a lazy list that stops at the list's edges instead of passing leftover velocity
 * on. performFling first rejects flings past the top or bottom, then animates a decay from 0 and
 * scrolls by each frame's change. It returns whatever velocity the decay still had when it ended.
 */
package com.sohu.focus.customerfollowup.widget.behavior

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

class LazyColumnFling(
    private val flingDecay: DecayAnimationSpec<Float>,
    val state: LazyListState
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // 顶部或者底部
        if (state.firstVisibleItemIndex == 0 &&
            initialVelocity < 0F
        ) {
            return 0F// 不让motion继续传递fling
        }

        // If the first visible index plus the visible items' last index reaches the final item, a
        // forward fling stops; e.g. first visible 7 with 3 visible items gives 7 + 2 = 9, which
        // equals 10 items - 1.
        if (state.layoutInfo.visibleItemsInfo.lastIndex + state.firstVisibleItemIndex ==
            (state.layoutInfo.totalItemsCount - 1) && initialVelocity > 0F
        ) {
            return 0F// 不让motion继续传递fling
        }

        var velocityLeft = initialVelocity
        var lastValue = 0F

        // Near-zero velocities are handed back unchanged without running the animation.
        if (abs(initialVelocity) < 1F) {
            return initialVelocity
        }

        AnimationState(
            initialValue = 0F,
            initialVelocity = initialVelocity
        ).animateDecay(flingDecay, false) {
            // The animated value is the total offset since the start, so its difference from the
            // last frame is this frame's scroll distance.
            val delta = value - lastValue
            val consumed = scrollBy(delta)

            lastValue = value

            velocityLeft = this.velocity
            // avoid rounding errors and stop if anything is unconsumed
            if (abs(delta - consumed) > 0.5f) {
                this.cancelAnimation()
            }
        }
        // This is nonzero when the animation was cancelled because a scroll was not fully
        // consumed.
        return velocityLeft
    }
}
