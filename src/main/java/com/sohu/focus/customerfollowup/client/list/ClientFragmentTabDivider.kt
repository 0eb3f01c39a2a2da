/*
 * Tab row divider that requests zero thickness and a transparent color from the local
 * TabRowDefaults.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.widget.TabRowDefaults

@Composable
internal fun ClientFragmentTabDivider() {
    TabRowDefaults.Divider(thickness = 0.dp, color = Color.Transparent)
}
