/*
 * Renders the follow-up record list as one lazily composed column: a count header when the total
 * is positive, one FollowItem per entry of the UI state's data, and an empty-state image when the
 * total is zero or below. The header and placeholder depend only on totalCount, while the rows
 * depend only on the data list, so the two inputs are read independently on each recomposition.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.widget.behavior.listFlingBehavior
import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * 客户跟进记录列表
 *
 * @param state LazyListState
 * @param totalCount 跟进总数
 * @param mainUiState 页面状态
 */
@Composable
internal fun ClientFollowListColumn(
  state: LazyListState,
  totalCount: State<Int?>,
  mainUiState: State<MainUiState<FollowListData>?>,
) {
  Column {
    // Scrolling uses the caller's LazyListState, so the scroll position is shared with whoever
    // owns it, and the fling behavior is built from that same state.
    LazyColumn(
      modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(),
      state = state,
      flingBehavior = listFlingBehavior(state),
    ) {
      /*跟进记录总数*/
      if (totalCount.value!! > 0) {
        item {
          Text(
            text = "共${totalCount.value}条跟进记录",
            modifier = Modifier.padding(start = 15.dp, top = 19.dp, bottom = 20.dp),
            style = TextStyle(color = color_999999, fontSize = 14.sp)
          )
        }
      }
      // When the UI state or its data is null, no rows are added; otherwise each entry receives
      // its index and the list size, e.g. the third of five entries gets 2 and 5.
      mainUiState.value?.data?.let {
        itemsIndexed(it) { index: Int, followData ->
          FollowItem(index, it.size, followData!!)
        }
      }
      /*暂无数据*/
      if (totalCount.value!! <= 0) {
        item {
          // A fixed 500dp tall box centers the empty image inside the list.
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .height(500.dp), contentAlignment = Alignment.Center
          ) {
            Image(modifier = Modifier
              .align(Alignment.Center)
              .size(199.dp, 160.dp), painter = painterResource(id = R.mipmap.empty), contentDescription = "")
          }
        }
      }
    }
  }
}
