/*
 * Interaction source that drops everything: the flow is empty and emit ignores its input, so
 * collectors never see a press or focus, while tryEmit reports success.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class DisabledInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {

    }

    override fun tryEmit(interaction: Interaction) = true
}
