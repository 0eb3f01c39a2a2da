/*
 * Renders a client's call history as a pull-to-refresh, load-more list of call records. Each
 * record shows a direction icon and its details, plus an optional recording player and an optional
 * transcript button. ClientCallListPage starts the first load through ClientCallVM, using the
 * client id held by ClientDetailVM. It then passes the observed list state and total count to
 * clientCallListContent, which emits a count header, one CallItem per record, or EmptyView.
 * Playback state is shared in two places: ClientDetailVM.currentPlayUrl holds the URL being
 * played, and a SnapshotStateMap keyed by recording URL holds each player's position in seconds,
 * so starting one clip can reset another's slider. getTime and getDurationShow turn second counts
 * into the clock and duration text shown in each item.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.detail

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientCallVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.data.CallListData
import com.sohu.focus.customerfollowup.widget.PlayerSoundManager
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_50
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_9
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Entry composable that wires the two view models, the shared slider map and the refresh container
 * around the list.
 */
@Composable
fun ClientCallListPage() {
    // viewModel() returns the instance scoped to the hosting owner, so the ClientDetailVM here is
    // the same one each CallItem obtains, and they share clientId and currentPlayUrl.
    val vm = viewModel<ClientDetailVM>()
    val callVM = viewModel<ClientCallVM>()
    // Observed separately from the list state; the header and the empty view both decide from this
    // count alone.
    val total = callVM.callListTotalCount.observeAsState()
    // Created once and handed to every CallItem so one item's player can zero another's position.
    // Keys are recording URLs and values are seconds played. It uses remember, not
    // rememberSaveable, so positions are not saved across configuration changes.
    val slideValue = remember { mutableStateMapOf<String, Float>() }
    val context = LocalContext.current
    // Keyed on the constant true, so it runs only on the first composition. The loading observer
    // is attached only when the context is a FragmentActivity. The first page is requested with
    // false, the flag onLoadMore passes as true; onRefresh relies on the method's default for that
    // argument.
    LaunchedEffect(key1 = true, block = {
        if (context is FragmentActivity) {
            callVM.addLoadingObserver(manager = context.supportFragmentManager)
        }
        callVM.getCallListData(vm.clientId, false)
    })
    val lazyListState = rememberLazyListState()
    val uiState = callVM.mainUiState.observeAsState()
    // Before any MainUiState arrives the value is null, so canLoadMore starts false and load-more
    // stays off until the view model reports otherwise.
    val refreshState = rememberSmartSwipeRefreshState(
        canLoadMore = uiState.value?.canLoadMore ?: false
    )
    SmartSwipeRefresh(
        onRefresh = {
            callVM.getCallListData(vm.clientId)
        },
        onLoadMore = {
            callVM.getCallListData(vm.clientId, true)
        },
        state = refreshState,
    ) {
        // Keyed on the finishing flag, so the helper runs again each time that flag changes, and
        // it receives the list state along with the refresh state.
        LaunchedEffect(key1 = refreshState.smartSwipeRefreshAnimateFinishing, block = {
            scrollToNextItemWhenRefreshFinishes(refreshState, lazyListState)
        })
        // Keyed on the whole state object, so every new state the view model publishes is passed
        // to syncRefreshFlags once.
        LaunchedEffect(key1 = uiState.value, block = {
            syncRefreshFlags(uiState, refreshState)
        })
        // Providing null removes the overscroll effect for the list inside.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            clientCallListContent(lazyListState, total, uiState, vm, slideValue)
        }
    }
}

/**
 * One call record, laid out top to bottom: a header row with direction icon, type, source tag and
 * actions, then the begin time, the recording player, a line with number, result and duration, and
 * a divider. name and avatar are only forwarded to the transcript screen.
 */
@Composable
fun CallItem(
    data: CallListData,
    name: String,
    avatar: String,
    slideValue: SnapshotStateMap<String, Float>
) {
    val vm = viewModel<ClientDetailVM>()
    // Every item observes the shared URL, so when any clip starts or ends all items recompose and
    // pick their play or pause icon again.
    val currentPlayUrl = vm.currentPlayUrl.observeAsState()
    // The cast requires the composition to sit in a FragmentActivity; that activity is handed to
    // the player and to the transcript intent.
    val activity = LocalContext.current as FragmentActivity
    // Per-item flag that only counts while currentPlayUrl equals this item's URL; the icon test
    // checks both.
    val isPlaying = rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 1.dp)
    ) {
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(
                    when (data.callType) {
                        6 -> {
                            if (data.callResult == 1) {
                                R.drawable.icon_outgoing_call_success
                            } else {
                                R.drawable.icon_outgoing_call_failed
                            }
                        }
                        12 -> {
                            if (data.callResult == 1) {
                                R.drawable.icon_incoming_call_success
                            } else {
                                R.drawable.icon_incoming_call_failed
                            }
                        }
                        13 -> {
                            if (data.callResult == 1) {
                                R.drawable.icon_outgoing_call_success
                            } else {
                                R.drawable.icon_outgoing_call_failed
                            }
                        }
                        32, 33 -> {
                            if (data.callResult == 1) {
                                R.drawable.icon_incoming_call_success
                            } else {
                                R.drawable.icon_incoming_call_failed
                            }
                        }
                        else -> {
                            R.drawable.icon_outgoing_call_failed
                        }
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(17.dp)
            )
            Text(
                text = data.callTypeName,
                modifier = Modifier.padding(horizontal = 5.dp, vertical = 0.dp),
                style = TextStyle(
                    color = color_222222,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
            Surface(
                shape = RoundedCornerShape(1.dp),
                border = BorderStroke(0.5.dp, color_134AED_50)
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // update reapplies callSourceName each time the item recomposes, so the view
                    // always shows the current record's source.
                    AndroidView(
                        factory = ExcludeFontPaddingTextViewFactory,
                        update = { it.text = data.callSourceName }
                    )
                }
            }
            // weight(1f) takes the rest of the row, and CenterEnd pushes the action icons to its
            // right edge.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Row(verticalAlignment = Alignment.Top) {
                    // The play button only exists when a recording URL is present, which is what
                    // the later !! uses of callRecordUrl rely on.
                    if (!data.callRecordUrl.isNullOrEmpty()) {
                        Image(
                            painter = painterResource(
                                if (currentPlayUrl.value == data.callRecordUrl && isPlaying.value) {
                                    R.drawable.icon_player_playing
                                } else {
                                    R.drawable.icon_player_pause
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .onFastClick {
                                    // Three cases on tap. With nothing playing, the item claims
                                    // the shared URL and starts. With this same URL, it toggles
                                    // pause and resume through PlayerSoundManager and returns
                                    // without restarting. With another URL, it stops that clip,
                                    // zeroes its slider entry, takes over the shared URL and
                                    // starts this one.
                                    if (currentPlayUrl.value.isNullOrEmpty()) {
                                        isPlaying.value = true
                                        vm.currentPlayUrl.value = data.callRecordUrl
                                    } else if (currentPlayUrl.value == data.callRecordUrl!!) {
                                        if (PlayerSoundManager.isPlaying()) {
                                            isPlaying.value = false
                                            PlayerSoundManager.pausePlay()
                                        } else {
                                            isPlaying.value = true
                                            PlayerSoundManager.resumePlay()
                                        }
                                        return@onFastClick
                                    } else {
                                        PlayerSoundManager.stopPlay()
                                        slideValue[currentPlayUrl.value!!] = 0f
                                        isPlaying.value = true
                                        vm.currentPlayUrl.value = data.callRecordUrl
                                    }
                                    // Reached only from the first and third cases, so a fresh
                                    // start always begins the slider at 0 before startPlay.
                                    slideValue[data.callRecordUrl!!] = 0f
                                    PlayerSoundManager.startPlay(
                                        activity,
                                        Uri.parse(data.callRecordUrl),
                                        object : PlayerSoundManager.FocusPlayListener {
                                            // The slider follows the clip in seconds.
                                            override fun onTimeUpdate(mills: Long) {
                                                // Integer division truncates, so 2,750 ms becomes
                                                // 2.0.
                                                slideValue[data.callRecordUrl!!] = (mills / 1000).toFloat()
                                            }

                                            // Completion resets this item's icon and slider.
                                            // Setting the shared URL to "" counts as empty for
                                            // isNullOrEmpty, so the next tap anywhere takes the
                                            // first branch.
                                            override fun onPlayCompleted() {
                                                isPlaying.value = false
                                                slideValue[data.callRecordUrl!!] = 0f
                                                vm.currentPlayUrl.value = ""
                                            }
                                        }
                                    )
                                }
                        )
                    }
                    // Only the value 1 shows the transcript button.
                    if (data.hasCallToText == 1) {
                        Spacer(modifier = Modifier.size(15.dp))
                        Image(
                            painter = painterResource(R.drawable.icon_transfer_to_text),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .onFastClick {
                                    // Passes the record's clientTraceId, the client's name and
                                    // avatar, and the call's begin time to
                                    // CallMessageListActivity.newIntent.
                                    CallMessageListActivity.newIntent(
                                        activity,
                                        data.clientTraceId,
                                        name,
                                        avatar,
                                        data.callBeginTime,
                                    )
                                }
                        )
                    }
                }
            }
        }
        Box(
            modifier = Modifier.padding(bottom = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = data.callBeginTime,
                style = TextStyle(color = color_666666, fontSize = 13.sp)
            )
        }
        //录音播放器
        if (data.callDuration != null) {
            // The player row needs both a non-null duration, which bounds the slider range, and a
            // recording URL to key the map entry.
            if (!data.callRecordUrl.isNullOrEmpty()) {
                Box(
                    modifier = Modifier.padding(bottom = 5.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier
                            .height(45.dp)
                            .fillMaxWidth()
                            .background(
                                color = color_F5F7FA,
                                shape = RoundedCornerShape(1.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Left label is the current position. The slider value is truncated to
                        // whole seconds and formatted with the total duration as the pattern
                        // selector, so both labels use the same pattern. With no map entry yet it
                        // shows position 0.
                        Text(
                            text = getTime(
                                data.callDuration,
                                slideValue[data.callRecordUrl]?.toInt() ?: 0
                            ),
                            style = TextStyle(
                                color = color_666666,
                                fontSize = 13.sp
                            )
                        )
                        // Dragging only writes the map entry for this URL; while playing, the next
                        // onTimeUpdate from the player overwrites that value.
                        Slider(
                            value = slideValue[data.callRecordUrl] ?: 0f,
                            onValueChange = { slideValue[data.callRecordUrl ?: ""] = it },
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 10.dp, vertical = 0.dp),
                            valueRange = 0f..data.callDuration.toFloat(),
                            colors = SliderDefaults.colors(
                                thumbColor = Color.White,
                                activeTrackColor = color_134AED,
                                inactiveTrackColor = color_134AED_9
                            )
                        )
                        // Right label is the full length, using the duration both to choose the
                        // pattern and as the value.
                        Text(
                            text = getTime(data.callDuration, data.callDuration),
                            style = TextStyle(
                                color = color_666666,
                                fontSize = 13.sp
                            )
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = color_999999,
                            fontSize = 13.sp
                        )
                    ) {
                        // A null or empty number is shown as 未知.
                        append("通话号码 ${if (data.callTelephone.isNullOrEmpty()) "未知" else data.callTelephone}")
                    }
                    withStyle(
                        SpanStyle(
                            color = color_E5E5E5,
                            fontSize = 13.sp
                        )
                    ) {
                        append("丨")
                    }
                    withStyle(
                        SpanStyle(
                            color = color_999999,
                            fontSize = 13.sp
                        )
                    ) {
                        // Only results 1 and 2 show the record's callResultName; any other value
                        // gets the fixed unknown-result text.
                        append(
                            when (data.callResult) {
                                1, 2 -> {
                                    data.callResultName
                                }
                                else -> {
                                    "通话结果未知"
                                }
                            }
                        )
                    }
                    // Duration is appended only for callResult 1, the same value that selects a
                    // success icon.
                    if (data.callResult == 1) {
                        withStyle(
                            SpanStyle(
                                color = color_999999,
                                fontSize = 13.sp
                            )
                        ) {
                            // For example, callDuration 75 appends ，通话时长1分15秒, and a null duration
                            // appends 未知.
                            append("，通话时长${getDurationShow(data.callDuration)}")
                        }
                    }
                }
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = color_E5E5E5)
        )
    }
}

/**
 * Placeholder emitted when the total count is zero or not yet known: a fixed 105 dp gap, then the
 * image and the text.
 */
@Composable
fun EmptyView() {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(105.dp))
        Image(
            painter = painterResource(R.drawable.bg_client_detail_empty),
            contentDescription = null,
            modifier = Modifier.size(210.dp, 65.dp)
        )
        Text(
            text = "暂无内容",
            modifier = Modifier.padding(top = 10.dp),
            style = TextStyle(
                color = color_999999,
                fontSize = 14.sp
            )
        )
    }
}

/**
 * Formats currentTime seconds as a clock string; time only chooses the pattern, with hours shown
 * when time exceeds 3600. For example, time 125 and currentTime 75 select mm:ss, and Date(75000)
 * in UTC formats as 01:15. A new formatter is built on each call, so no formatter state is shared
 * between callers.
 */
fun getTime(time: Int, currentTime: Int): String {
    val formatter = SimpleDateFormat(if (time > 3600) "HH:mm:ss" else "mm:ss")
    // format a duration, not a wall-clock time, so no local offset
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    // 1000L makes the product a Long, so the seconds-to-milliseconds step cannot overflow Int.
    return formatter.format(Date(currentTime * 1000L))
}

/**
 * Spells a second count in hours, minutes and seconds. Null gives 未知 and negatives give 00分00秒.
 * Leading zero units are dropped: 3,725 gives 1小时2分5秒, 3,605 gives 1小时0分5秒, which keeps the zero
 * minutes after an hour, and 45 gives 45秒.
 */
fun getDurationShow(second: Int?): String {
    if (second == null) {
        return "未知"
    }
    if (second < 0) {
        return "00分00秒"
    }
    val h = second / 3600
    // The modulo keeps hours from being counted again: 3,725 / 60 is 62, and 62 % 60 is 2.
    val m = second / 60 % 60
    val s = second % 60
    return when {
        h > 0 -> "${h}小时${m}分${s}秒"
        m > 0 -> "${m}分${s}秒"
        else -> "${s}秒"
    }
}

/** The call records, their count above them, or the empty view. */
@Composable
private fun clientCallListContent(
    state: LazyListState,
    total: State<Int?>,
    uiState: State<MainUiState<CallListData>?>,
    vm: ClientDetailVM,
    slideValue: SnapshotStateMap<String, Float>,
) {
    // The transcript names the client's side with the client's name and avatar.
    val client = vm.clientDetailLiveData.value
    // Emits up to three parts in order: a count header, the record rows, then the empty view,
    // sharing the page's LazyListState.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        state = state
    ) {
        // A null total counts as 0, so the header waits until a positive count arrives.
        if ((total.value ?: 0) > 0) {
            item {
                Text(
                    text = "共${total.value}条通话记录",
                    modifier = Modifier.padding(start = 15.dp, top = 19.dp, bottom = 5.dp),
                    style = TextStyle(color = color_999999, fontSize = 14.sp)
                )
            }
        }
        // Rows come from the state's data list whatever the total says; a null state or a null
        // list adds no rows.
        uiState.value?.data?.let { list ->
            items(list) { CallItem(it, client?.name ?: "", client?.avatar ?: "", slideValue) }
        }
        // Decided by the count, not by the list, so an unknown (null) total shows EmptyView even
        // if rows were emitted above.
        if ((total.value ?: 0) <= 0) {
            item { EmptyView() }
        }
    }
}
