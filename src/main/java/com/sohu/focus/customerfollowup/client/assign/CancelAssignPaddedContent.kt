/*
 * Builds the padded body of the cancel-assign screen: a full-size column on a light background, a
 * label with the total client count, then the activity's ListContent with three callbacks. The
 * callbacks keep the same state holders passed in here, so toggling a row in the list updates
 * stateListMap and the id lists owned by the caller.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.theme.Color_999999
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA

class CancelAssignPaddedContent(
    private val activity: CancelAssignActivity,
    private val stateListMap: SnapshotStateMap<Int, ClientDetail?>,
    private val isError: MutableState<Boolean>,
    private val isAllSelected: MutableState<Boolean>,
    private val excludeClientIds: SnapshotStateList<Int>,
    private val clientIds: SnapshotStateList<Int>,
    private val totalCount: State<Int>

) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Background and fillMaxSize come before padding, so the colour fills the whole area while
        // the children are inset by the incoming padding.
        Column(
            modifier = Modifier
                .background(Color_F5F7FA)
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(5.dp))

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(10.dp))
                // Reads totalCount.value during composition, so the label recomposes whenever that
                // count changes.
                Text(
                    text = "共${totalCount.value}人",
                    color = Color_999999,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            Spacer(modifier = Modifier.height(5.dp))
            // Each callback is remembered with its holders as keys, so it is not rebuilt on every
            // recomposition; because it keeps the holders, it still sees later changes to their
            // contents.
            activity.ListContent(
                remember(stateListMap) { ContainsClientFilter(stateListMap) },
                remember(isError) { IsErrorSetter(isError) },
                remember(isAllSelected, stateListMap, excludeClientIds, clientIds) {
                    // The toggle gets both id lists and the select-all flag so it can choose which
                    // list records each change.
                    ClientSelectionToggle(stateListMap, excludeClientIds, clientIds, isAllSelected)
                }
            )
        }
    }
}
