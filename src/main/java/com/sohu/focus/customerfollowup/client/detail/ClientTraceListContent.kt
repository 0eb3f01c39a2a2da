/*
 * Fills a lazy list with a client's trace records: a total-count header, one row per trace, and an
 * empty-state picture. The header and the empty page depend only on totalCount, with null read as
 * zero. The rows come from the ui state's data and do not depend on that count. The empty page is
 * drawn by the status composable, which centers an image above a grey caption.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.widget.theme.color_999999

fun LazyListScope.ClientTraceListContent(
    totalCount: State<Int?>,
    mainUiState: State<MainUiState<TraceListData>?>
) {
    // The header appears only for a count of 1 or more.
    if ((totalCount.value ?: 0) > 0) {
        item {
            Text(
                modifier = Modifier
                    .padding(start = 15.dp, top = 19.dp, bottom = 20.dp),
                text = "共" + (totalCount.value ?: 0).toString() + "条客户轨迹",
                style = TextStyle(color = color_999999, fontSize = 14.sp),
            )
        }
    }

    val uiState = mainUiState.value
    // A null state or null data adds no rows. Each trace's id is its row key, and lazy lists
    // require keys to be unique.
    uiState?.data?.let { list ->
        itemsIndexed(
            items = list,
            key = { _, trace ->
                trace.id
            }
        ) { index, item ->
            TraceItem(index = index, totalSize = list.size, data = item)
        }
    }
    // A null, zero or negative count adds the empty page, whatever rows were added above.
    if ((totalCount.value ?: 0) <= 0) {
        item {
            SohuStatusPage(
                illResource = R.drawable.ill_client_detail_empty,
                illDescription = "暂无数据"
            )
        }
    }
}

/** A page state shown instead of content: a picture and what it means. */
@Composable
fun SohuStatusPage(illResource: Int, illDescription: String) {
    // The column fills the width and starts 60 dp down so the picture sits below the top edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image has a fixed size of 210 by 65 dp and no content description.
        Image(painter = painterResource(id = illResource), contentDescription = null, modifier = Modifier.size(210.dp, 65.dp))
        Text(text = illDescription, modifier = Modifier.padding(top = 10.dp), style = TextStyle(color = color_999999, fontSize = 14.sp))
    }
}
