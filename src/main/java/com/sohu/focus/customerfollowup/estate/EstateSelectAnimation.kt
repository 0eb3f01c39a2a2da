/*
 * Animates a selection value toward 28 when grid display is chosen and toward 2 otherwise. The
 * call suspends until that animation completes or is cancelled.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.data.estate.EstateShowType

private suspend fun estateSelectAnimation(
    selectAnima: Animatable<Float, AnimationVector1D>,
    showTypeState: State<EstateShowType>
) {
    selectAnima.animateTo(if (showTypeState.value == EstateShowType.GRID) 28f else 2f)
}
