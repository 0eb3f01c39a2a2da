/*
 * Fills a lazy list with one row per key of the team map held in the observed UI state,
 * highlighting the row whose key equals the shared selectLabel. The class is itself a
 * LazyListScope builder function, so the list calls invoke when it builds its content: invoke
 * first repairs the selection, then emits the team rows, then one empty trailing item. Clicking a
 * row writes its key into selectLabel, so the caller reading that state sees which team is chosen.
 */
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
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/*================================================
 *  团队列表，点击切换选中的团队
 *=================================================
 */
internal class BrokerTeamList(
    val teamMap: State<CancelAssignVM.BrokerUiState?>,
    val selectLabel: MutableState<String>,

    ) : (LazyListScope) -> Unit {
    /**
     * When the list content is built and the current selection is not a team key, this resets
     * the selection to the first team key. With an empty map or a null state the label becomes
     * the string "null".
     */
    override fun invoke(p1: LazyListScope) {
        //选择第一个
        val keys = teamMap.value?.teamMap?.keys
        // The != true test treats a null key set the same as a missing label, so the reset also
        // runs when the state or its map is null.
        if (keys?.contains(selectLabel.value) != true) {
            selectLabel.value = keys?.firstOrNull().toString()
        }

        teamMap.value?.teamMap?.forEach { (key, value) ->
            p1.item {
                // The selected row gets a white background and the others stay transparent; the
                // text colour below uses the same key test, so both change together.
                Box(modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(if (selectLabel.value == key) Color.White else Color.Transparent)
                    .padding(horizontal = 12.5.dp)
                    .onFastClick {
                        // Writing the shared MutableState recomposes every row that reads it,
                        // which moves the highlight to this row.
                        selectLabel.value = key
                    }, contentAlignment = Alignment.Center) {
                    val secondTitle = if (selectLabel.value == key) color_134AED else color_666666
                    Text(text = key, color = secondTitle, fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
                }
            }
        }

        // 列表末尾项
        p1.item { }
    }
}
