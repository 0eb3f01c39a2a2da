/*
 * Renders one trace entry of a lazy list as a timeline row, showing the entry's bold title with a
 * toggle and showing its level-one content only while the entry is expanded. The expanded flag is
 * held both on the Trace and in remembered Compose state. Toggling flips the Trace field and then
 * copies it into the state, which recomposes the content slot.
 */
package com.sohu.focus.customerfollowup.sandtable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.data.Position
import com.sohu.focus.customerfollowup.data.Trace
import com.sohu.focus.customerfollowup.widget.theme.Color_222222

private class TraceContentItemLambda(
    private val items: List<Trace>,
    private val activity: SandTableTraceActivity,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws, so the lazy list must report exactly items.size entries.
        val entry = items[index]
        // A MIDDLE entry enables both connecting lines, while TOP and BOTTOM entries each enable
        // only one.
        val lineTop = entry.position == Position.MIDDLE ||
            entry.position == Position.BOTTOM
        val lineBottom = entry.position == Position.MIDDLE ||
            entry.position == Position.TOP
        // The remember call has no key, so entry.expand is read only when this item first enters
        // composition, and later changes arrive through onToggle.
        val expanded = remember { mutableStateOf(entry.expand) }
        activity.TimeLineItem(
            modifier = Modifier.fillMaxWidth(),
            time = {
                activity.TimeTitle(
                    entry = entry,
                    expand = expanded.value,
                    style = TextStyle(
                        color = Color_222222,
                        fontWeight = FontWeight.Bold
                    ),
                    onToggle = {
                        entry.expand = !entry.expand
                        expanded.value = entry.expand
                    }
                )
            },
            content = {
                if (expanded.value) {
                    activity.LevelOneContent(entry = entry)
                }
            },
            drawBottomLine = lineTop,
            drawTopLine = lineBottom,
            topPadding = 0.dp,
            bottomPadding = 20.dp,
        )
    }
}
