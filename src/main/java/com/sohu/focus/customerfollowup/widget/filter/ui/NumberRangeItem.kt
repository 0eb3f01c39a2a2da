/*
 * Shows two numeric text fields that hold the lower and upper bound of one filter. Both ends are
 * stored as one Pair under the filter's key in a shared state map. Each field rewrites only its
 * own half of the pair and keeps the other half. An error reported by either field is shown in red
 * below the row.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.NumberTextField
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433

@Composable
fun LazyItemScope.NumberRangeItem(
    numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    filter: FilterNode,
) {
    // This is null until something has been typed for this key, and both fields then show empty
    // text.
    val value = numberStateMap[filter.key]?.value
    // The error text belongs to this item alone and is remembered across recompositions. Both
    // fields write to it, so the last error reported wins, and an empty string means there is no
    // message to show.
    val errorMsg = remember {
        mutableStateOf("")
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 on both fields splits the row width evenly between them, after the fixed
            // dash and spacers take their space.
            NumberTextField(
                value = value?.first ?: "",
                modifier = Modifier.weight(1f),
                style = TextStyle(textAlign = TextAlign.Center, fontSize = 13.sp, color = color_666666),
                onValueChange = {
                    if (numberStateMap[filter.key] == null) {
                        // The pair is created when the field is first edited, so the !! reads
                        // below always succeed. For example, typing 5 into the lower field with no
                        // entry yields ("5", "").
                        numberStateMap[filter.key] = mutableStateOf("" to "")
                    }
                    numberStateMap[filter.key]!!.value = it to numberStateMap[filter.key]!!.value.second
                }, onError = {
                    errorMsg.value = it
                })
            Spacer(modifier = Modifier.width(5.dp))
            Text(text = "-", color = color_666666, fontSize = 13.sp)
            Spacer(modifier = Modifier.width(5.dp))
            NumberTextField(
                value = value?.second ?: "",
                modifier = Modifier.weight(1f),
                style = TextStyle(textAlign = TextAlign.Center, fontSize = 13.sp, color = color_666666),
                onValueChange = {
                    if (numberStateMap[filter.key] == null) {
                        // The upper field works the same way, so typing 9 here after the lower
                        // bound is 5 gives ("5", "9").
                        numberStateMap[filter.key] = mutableStateOf("" to "")
                    }
                    numberStateMap[filter.key]!!.value = numberStateMap[filter.key]!!.value.first to it
                }, onError = {
                    errorMsg.value = it
                })
        }
        // The spacer and message are only added when the text is not empty, so the item takes no
        // extra height otherwise.
        if (errorMsg.value.isNotEmpty()) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = errorMsg.value, color = color_EE4433, fontSize = 13.sp)
        }
    }
}
