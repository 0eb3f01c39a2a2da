/*
 * Holds one composable lambda, in an object field, that emits a 10 dp tall Spacer as an item in a
 * lazy list.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$SelectOptionScreenKt` {
    // Spacer item placed in the option list
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
}
