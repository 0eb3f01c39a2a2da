/*
 * Holds composable lambdas, each emitting a fixed-height vertical Spacer in a lazy list item
 * scope; as object properties, each lambda is created once and shared by every caller.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer items used by the lists in MultiAssignBrokerActivity
object ComposableSingletonsMultiAssignBrokerActivityKt {

    /**
     * 10 dp gap, identical to lambda_2.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * Larger 35 dp gap.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(35.dp))
    }
}
