/*
 * Builds the rows of a server picker in a lazy list from a name-to-value map held in a Ref. Each
 * row shows the entry's key, and clicking it writes the entry's value into the shared selection
 * state. Rows whose value equals the current selection are drawn in the highlight color with a
 * check icon. Selection is compared by value, so two keys with the same value highlight together.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_999999
import kotlin.jvm.internal.Ref

internal class ServerListContent(
    private val serverMap: Ref.ObjectRef<Map<String, String>>,
    private val selectServer: MutableState<String>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // The map is read through the Ref each time this runs, so a replaced map appears the next
        // time the list content is built.
        serverMap.element.forEach { entry ->
            lazyListScope.item {
                Row(
                    modifier = Modifier
                        .onClick { selectServer.value = entry.value }
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = entry.key,
                        color = if (selectServer.value == entry.value)
                            Color_134AED
                        else
                            Color_999999
                    )
                    // This uses the same test as the text color. With no match, only the text is
                    // shown, and SpaceBetween leaves it at the start of the row.
                    if (selectServer.value == entry.value)
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            tint = Color_134AED
                        )
                }
            }
        }
    }
}
