/*
 * Shows a client's follow-up trace history as a timeline that supports pull-to-refresh and
 * load-more, and draws each entry in it. ClientTraceListPage takes the client id from the detail
 * view model and asks the trace view model to fetch data. The trace view model's main UI state
 * decides whether more items can load, and each new value is passed to syncSwipeRefreshFlags.
 * TraceItem lays out one entry beside a TimeLine whose height follows the measured height of the
 * entry's content column.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientTraceVM
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.sandtable.SandTableTraceActivity
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshFooter
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshHeader
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_50
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

@Composable
fun ClientTraceListPage() {
    // viewModel() without a key returns the instance held by the current ViewModelStoreOwner, so
    // clientId comes from the detail view model that other composables under the same owner also
    // read.
    val clientVm: ClientDetailVM = viewModel()
    val traceVm: ClientTraceVM = viewModel()
    val totalCount = traceVm.traceListTotalCount.observeAsState()
    val ctx = LocalContext.current
    // The key true never changes, so this block runs once when the page enters composition. The
    // loading observer is added only when the context is a FragmentActivity, and the first fetch
    // is then made with false.
    LaunchedEffect(key1 = true, block = {
        if (ctx is FragmentActivity) {
            traceVm.addLoadingObserver(manager = ctx.supportFragmentManager)
        }
        traceVm.getTraceListData(clientVm.clientId, false)
    })
    val listState = rememberLazyListState()
    val currentMainUiState = traceVm.mainUiState.observeAsState()
    // A null UI state counts as false, so load-more stays disabled until the first state arrives.
    val refreshState = rememberSmartSwipeRefreshState(canLoadMore = currentMainUiState.value?.canLoadMore == true)
    // Refresh repeats the initial fetch call. Load-more passes true as the second argument and
    // adds a third true argument.
    SmartSwipeRefresh(
        onRefresh = { traceVm.getTraceListData(clientVm.clientId, false) },
        onLoadMore = { traceVm.getTraceListData(clientVm.clientId, true, true) },
        state = refreshState,
        headerIndicator = { MyRefreshHeader() },
        footerIndicator = { MyRefreshFooter() }
    ) {
        //刷新完成
        LaunchedEffect(refreshState.smartSwipeRefreshAnimateFinishing) {
            // Runs on first composition and again each time the finishing-animation flag of the
            // refresh state flips.
            animateToNextTraceItem(refreshState, listState)
        }
        // Restarts on every new UI state value and hands over the State object itself, not a
        // snapshot of it.
        LaunchedEffect(currentMainUiState.value) { syncSwipeRefreshFlags(currentMainUiState, refreshState) }
        // Providing null removes the platform overscroll effect, so only the refresh header and
        // footer react when the list is pulled past its ends.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // TraceListColumnContent returns a composable function, which is called at once here.
            TraceListColumnContent(listState, totalCount, currentMainUiState)()
        }
    }
}

@Composable
fun TraceItem(index: Int, totalSize: Int, data: TraceListData) {
    // Height of the content column in pixels. It starts at 0, so the timeline has no height until
    // the first measure. For example, 126 px at density 3 becomes 42.dp for TimeLine on the next
    // recomposition.
    var localHeight by remember { mutableStateOf(0) }
    val context = LocalContext.current
    Row(modifier = Modifier.padding(start = 25.dp)) {
        TimeLine(
            index, totalSize, Modifier
                .height(with(LocalDensity.current) { localHeight.toDp() })
                .width(6.dp)
        )
        // onSizeChanged comes before padding, so the reported height includes the 21.dp bottom
        // padding. This makes the timeline reach the start of the next item.
        Column(
            modifier = Modifier
                .onSizeChanged { localHeight = it.height }
                .padding(start = 10.dp, end = 15.dp, bottom = 21.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = data.title,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = color_222222)
                )
                // When sourceName is null or empty, the tag still takes up space, but its border
                // is transparent.
                Surface(
                    modifier = Modifier.padding(start = 5.dp),
                    shape = RoundedCornerShape(1.dp),
                    border = BorderStroke(
                        width = 0.5.dp,
                        color = if (data.sourceName.isNullOrEmpty()) Color.Transparent else color_134AED_50
                    )
                ) {
                    // The factory builds the view once, and the update binder runs again on each
                    // recomposition with the current data.
                    Box(
                        modifier = Modifier.fillMaxHeight().padding(horizontal = 5.dp, vertical = 3.dp),
                        contentAlignment = Alignment.Center
                    ) { AndroidView(factory = ExcludeFontPaddingTextViewFactory, update = SourceNameBinder(data)) }
                }
            }
            Box(modifier = Modifier.padding(top = 1.dp, bottom = 5.dp), contentAlignment = Alignment.TopStart) {
                Text(
                    text = data.createTime,
                    style = TextStyle(fontSize = 13.sp, color = color_999999)
                )
            }
            // The content text is shown only when it is non-null and non-empty.
            if (!data.content.isNullOrEmpty()) {
                Box(contentAlignment = Alignment.TopStart) {
                    Text(
                        text = data.content, style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                            color = color_666666
                        )
                    )
                }
            }
            // The image row appears only when traceExtInfo exists and its imageList has at least
            // one URL.
            if (!data.traceExtInfo?.imageList.isNullOrEmpty()) {
                LazyRow(
                    modifier = Modifier.padding(
                        top = 5.dp,
                        bottom = 5.dp
                    )
                ) {
                    // The index is ignored. Each URL becomes its own lazy item, and TraceItemCard
                    // returns a function of the item scope, which is invoked with this.
                    data.traceExtInfo?.imageList!!.forEachIndexed { _, imgUrl ->
                        item { TraceItemCard(imgUrl, data, context)(this) }
                    }
                }
            }
            // The detail box is shown only when sandTableInfo has a non-null traces value. A click
            // passes the whole sandTableInfo to SandTableTraceActivity.start.
            if (data.traceExtInfo?.sandTableInfo?.traces != null) {
                Box(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .background(color_F5F7FA, RoundedCornerShape(2.dp))
                        .padding(7.dp)
                        .onFastClick { SandTableTraceActivity.start(context, data.traceExtInfo?.sandTableInfo!!) },
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_sand_trace),
                            contentDescription = null,
                            modifier = Modifier
                                .size(21.dp)
                                .padding(end = 5.dp)
                        )
                        Text(text = "查看详情", color = color_7788BB, fontSize = 14.sp)
                        // Uses the same color and font size as the label before it, so the two
                        // read as one link.
                        IconText(
                            text = "\ue912",
                            style = TextStyle(color = color_7788BB, fontSize = 14.sp)
                        )
                    }
                }
            }
        }
    }
}
