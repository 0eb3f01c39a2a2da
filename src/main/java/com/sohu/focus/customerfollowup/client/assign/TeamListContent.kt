package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666

/**
 * Fills a lazy list with one label per teamMap key. The entry equal to selectLabel is highlighted,
 * and a tapped key is written back into selectLabel.
 */
internal class TeamListContent(
    private val teamMap: State<CancelAssignVM.BrokerUiState>,
    private val selectLabel: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        //默认选中第一项
        if (teamMap.value?.teamMap?.containsKey(selectLabel.value) != true) {
            selectLabel.value = teamMap.value?.teamMap?.firstKey().toString()
        }
        // Each key becomes its own item, in the map's iteration order. Nothing is emitted when the
        // state or map is null.
        teamMap.value?.teamMap?.keys?.forEach { key ->
            lazyListScope.item {
                Box(contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .background(if (selectLabel.value == key) Color.White else Color.Transparent)
                        .padding(horizontal = 12.5.dp)
                        .onFastClick {
                            // Assigning this key moves the highlight to this row.
                            selectLabel.value = key
                        }
                ) {
                    Text(
                        text = key,
                        fontSize = 13.sp,
                        color = if (selectLabel.value == key) Color_134AED else Color_666666,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
