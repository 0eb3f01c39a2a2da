/*
 * Receives the tab row's positions but emits no composable content.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.Composable
import com.sohu.focus.customerfollowup.widget.TabPosition

@Composable
internal fun ClientFragmentTabPositionsContent(
    tabPositions: List<TabPosition>
) {
}
