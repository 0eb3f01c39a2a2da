package com.sohu.focus.customerfollowup.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * Shared composable lambdas for the message detail screen.
 */
object `ComposableSingletons$MessageDetailActivityKt` {

    // Pull-to-refresh indicator tinted blue
    internal val lambda_1: @Composable (SwipeRefreshState, Dp) -> Unit = { state, distance ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = distance,
            contentColor = Color.Blue
        )
    }

    // Placeholder filling the list when there are no messages
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        EmptyMessage(
            Modifier.fillParentMaxSize()
        )
    }
}
