/*
 * Renders a client's follow-up history as a timeline list with pull-to-refresh and load-more.
 * ClientFollowListPage takes the client id from ClientDetailVM, asks ClientFollowVM for the first
 * page once, and sends refresh and load-more gestures back to ClientFollowVM.getFollowListData.
 * The observed mainUiState then drives both the refresh flags and the list. FollowItem draws one
 * record: a TimeLine strip whose height follows the measured record content, the record's header,
 * and either a chat entry or before/after change rows built by CustomRow and the get*Name lookups.
 * Tag chips are drawn by addTagContent and removeTagContent.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.detail

import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FollowChatListActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientFollowVM
import com.sohu.focus.customerfollowup.data.FieldChange
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshFooter
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshHeader
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_212974_20
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB_50
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_999999_50
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Both view models come from viewModel(), so they are scoped to the current ViewModelStoreOwner
 * and shared with any other caller in that scope. clientDetailVM.clientId is read each time a
 * fetch starts, not captured once.
 */
@Composable
fun ClientFollowListPage() {
    val clientDetailVM = viewModel<ClientDetailVM>()
    val clientFollowVM = viewModel<ClientFollowVM>()
    // followListTotalCount is observed under the name rowHeight and only passed through to
    // ClientFollowListColumn. Its value is null until the LiveData first emits.
    val rowHeight = clientFollowVM.followListTotalCount.observeAsState()
    val context = LocalContext.current
    // Keyed on a constant, this effect runs once when the page enters composition and again only
    // after it leaves and re-enters. The loading observer is attached before the first fetch is
    // issued. A context that is not a FragmentActivity skips the observer but still fetches page
    // one.
    LaunchedEffect(true) {
        if (context is FragmentActivity) {
            clientFollowVM.addLoadingObserver(manager = context.supportFragmentManager)
        }
        clientFollowVM.getFollowListData(clientDetailVM.clientId, loadMore = false)
    }
    val lazyListState = rememberLazyListState()

    // Null until ClientFollowVM posts its first UI state, so every reader below must handle a
    // missing value.
    val mainUiState = clientFollowVM.mainUiState.observeAsState()
    // While mainUiState has no value, canLoadMore is passed as false, so load-more is not offered
    // before the first result arrives.
    val refreshState = rememberSmartSwipeRefreshState(
        canLoadMore = mainUiState.value?.canLoadMore ?: false
    )

    // Refresh reloads from the start with loadMore = false. Load-more asks for the next page with
    // loadMore = true and showLoading = true. Both calls read the client id at the moment of the
    // gesture.
    SmartSwipeRefresh(
        onRefresh = {
            clientFollowVM.getFollowListData(clientDetailVM.clientId, loadMore = false)
        },
        onLoadMore = {
            clientFollowVM.getFollowListData(clientDetailVM.clientId, loadMore = true, showLoading = true)
        },
        state = refreshState,
        headerIndicator = { MyRefreshHeader() },
        footerIndicator = { MyRefreshFooter() }
    ) {
        // Restarts whenever smartSwipeRefreshAnimateFinishing changes, and hands both the refresh
        // state and the list state to scrollToNextItemWhenRefreshFinishes.
        LaunchedEffect(refreshState.smartSwipeRefreshAnimateFinishing) {
            scrollToNextItemWhenRefreshFinishes(refreshState, lazyListState)
        }
        // Keyed on the value rather than the State object, so it reruns on every new UI state.
        // This lets syncRefreshFlags update refreshState from the latest result.
        LaunchedEffect(mainUiState.value) {
            syncRefreshFlags(mainUiState, refreshState)
        }

        // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
        // content in this scope. The refresh header and footer are then the only feedback at the
        // list edges.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            ClientFollowListColumn(lazyListState, rowHeight, mainUiState)
        }
    }

}

/**
 * index and totalSize only decide which TimeLine segments are drawn; every visible value comes
 * from data. Long-press and tap handlers start activities with the composition's context.
 */
@Composable
fun FollowItem(index: Int, totalSize: Int, data: FollowListData) {
    // Height in pixels of the content column, fed back into the TimeLine height. It starts at 0,
    // so the first frame draws a zero-height timeline. onSizeChanged then stores the measured
    // height, and the next recomposition stretches the strip to match: a 180px column gives a
    // 180px timeline.
    var rowHeight by remember {
        mutableStateOf(0)
    }
    val context = LocalContext.current
    Row(
        Modifier.padding(start = 25.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The strip is 6dp wide. Its height is the stored pixel height converted back to dp with
        // the current density.
        TimeLine(
            index, totalSize, Modifier
                .height(LocalDensity.current.run { rowHeight.toDp() })
                .width(6.dp)
        )
        Column(
            Modifier
                .onSizeChanged {
                    // onSizeChanged sits before padding in the chain, so the reported height
                    // includes the 20dp bottom padding. That lets the timeline run through the gap
                    // to the next record.
                    rowHeight = it.height
                }
                .padding(start = 10.dp, end = 15.dp, bottom = 20.dp)
        ) {
            Row(Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = data.createTime,
                    style = TextStyle(color = color_666666, fontSize = 13.sp)
                )
                // weight(1f, fill = false) lets the advisor text shrink and ellipsize on one line
                // when space is short. The time and the type badge keep their natural widths.
                Box(
                    Modifier
                        .padding(start = 10.dp, end = 5.dp)
                        .weight(1f, fill = false)
                ) {
                    Text(
                        text = "跟进顾问：${data.brokerName}",
                        style = TextStyle(color = color_999999, fontSize = 13.sp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The outline becomes transparent when EnumUtils.getFollowName returns an empty
                // string for followType. An unnamed type then leaves no visible empty badge.
                Surface(
                    shape = RoundedCornerShape(1.dp),
                    border = BorderStroke(
                        0.5.dp,
                        if (EnumUtils.getFollowName(data.followType).isEmpty()) Color.Transparent
                        else color_7788BB_50
                    )
                ) {
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 5.dp, vertical = 3.dp), contentAlignment = Alignment.Center
                    ) {
                        // The badge uses a platform TextView. factory sets style once per view,
                        // and update reassigns the text on each recomposition, so a changed
                        // followType is shown without recreating the view.
                        AndroidView(factory = {
                            TextView(it).apply {
                                ellipsize = TextUtils.TruncateAt.END
                                includeFontPadding = false
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                setTextColor(ContextCompat.getColorStateList(context, R.color.color_7788BB))
                            }
                        }, update = {
                            it.text = EnumUtils.getFollowName(data.followType)
                        })
                    }
                }
            }
            // The content block appears only for non-empty followContent. A long press on it opens
            // ClientDetailDialogActivity with type CONTENT and this whole record.
            if (data.followContent.isNotEmpty()) {
                Box(
                    Modifier
                        .padding(top = 5.dp, bottom = 5.dp)
                        .pointerInput(Unit) {
                            detectTapGestures(onLongPress = {
                                ClientDetailDialogActivity.start(context, ClientDetailEventEntity().apply {
                                    type = ClientDetailType.CONTENT
                                    this.data = data
                                })
                            })
                        }
                ) {
                    // No maxLines is set, so the content wraps in full and the ellipsis setting
                    // has no line limit to act on.
                    Text(
                        text = data.followContent,
                        style = TextStyle(color = color_222222, fontSize = 14.sp, lineHeight = 21.sp),
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // Records whose followSource is 15 show a chat entry. All others show images, the next
            // follow time, change rows and tags instead. The two branches never appear together.
            if (data.followSource == 15) {
                // When content is present, its box already adds 5dp of bottom padding, so the
                // spacer is 0dp. Without content, the spacer supplies the same 5dp gap.
                Spacer(Modifier.height(if (data.followContent.isNotEmpty()) 0.dp else 5.dp))
                Box(
                    Modifier
                        .background(color_F5F7FA, shape = RoundedCornerShape(2.dp))
                        .onFastClick {
                            // A tap opens FollowChatListActivity with the record id converted to
                            // Long. onFastClick wraps the handler.
                            FollowChatListActivity.start(context, data.id.toLong())
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(Modifier.padding(7.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_client_follow_list_chat),
                            contentDescription = null,
                            modifier = Modifier.size(21.dp)
                        )
                        // Label text comes from a string resource set once in factory. The 12sp
                        // size is reapplied in update on every recomposition.
                        AndroidView(
                            factory = {
                                TextView(it).apply {
                                    setText(R.string.icon_show_more)
                                    ellipsize = TextUtils.TruncateAt.END
                                    setTextColor(ContextCompat.getColorStateList(context, R.color.color_7788BB))
                                }
                            },
                            modifier = Modifier.padding(start = 5.dp),
                            update = {
                                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            }
                        )
                        // A glyph from the iconfont2018 font drawn after the label.
                        Text(text = "\ue912",
                            color = color_7788BB,
                            fontFamily = FontFamily(Font(R.font.iconfont2018)),
                            fontSize = 14.sp)
                    }
                }
            } else {
                // Read into a local val so the null-or-empty check also covers the loop that
                // follows.
                val imageList = data.imageList
                if (!imageList.isNullOrEmpty()) {
                    LazyRow(Modifier.padding(top = 5.dp, bottom = 5.dp)) {
                        // Each URL becomes its own lazy item, and FollowItemCard receives that
                        // URL's position within imageList.
                        imageList.forEachIndexed { index, s ->
                            item {
                                FollowItemCard(url = s, index = index, data = data)
                            }
                        }
                    }
                }
                // Shown only when nextFollowTime is neither null nor empty; the non-null assertion
                // below relies on this check.
                if (!data.nextFollowTime.isNullOrEmpty()) {
                    Row(
                        Modifier.padding(top = 5.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "下次跟进时间：",
                            style = TextStyle(color = color_666666, fontSize = 14.sp)
                        )
                        // Only the text before the first space is displayed. A value containing no
                        // space is shown whole, because split then returns a single element.
                        val textSplit = data.nextFollowTime!!.split(" ")
                        Text(
                            text = textSplit[0],
                            style = TextStyle(color = color_7788BB, fontSize = 14.sp)
                        )
                    }
                }
                // Shown only when mark is non-zero and differs from oldMark. An unmapped oldMark
                // such as 0 is shown as getMarkName's fallback text.
                if (data.mark != 0 && data.oldMark != data.mark) {
                    CustomRow("客户标记：", getMarkName(data.oldMark), getMarkName(data.mark))
                }
                // Same rule as the mark row, using process and getProcessName. An unmapped old
                // value is shown as that function's fallback text.
                if (data.process != 0 && data.oldProcess != data.process) {
                    CustomRow("客户状态：", getProcessName(data.oldProcess), getProcessName(data.process))
                }
                // Shown whenever the old and new channel names differ, including null against a
                // value. A null or empty old name is replaced by the fallback label.
                if (data.oldChannelName != data.channelName) {
                    CustomRow("获客渠道：", if (data.oldChannelName.isNullOrEmpty()) "空" else data.oldChannelName!!, data.channelName!!)
                }
                // getIntentName returns an empty string for unmapped codes, so an oldIntent of 0
                // leaves the old side blank, followed by the arrow glyph.
                if (data.intent != 0 && data.oldIntent != data.intent) {
                    CustomRow("意向级别：", getIntentName(data.oldIntent), getIntentName(data.intent))
                }
                // Same comparison and fallback as the channel row, applied to oldRemark and
                // remark.
                if (data.oldRemark != data.remark) {
                    CustomRow("客户备注：", if (data.oldRemark.isNullOrEmpty()) "空" else data.oldRemark!!, data.remark!!)
                }
                val addTagNameList = data.addTagNameList
                // The label sits in an 18dp box so it lines up vertically with the first line of
                // chips.
                if (!addTagNameList.isNullOrEmpty()) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(Modifier.height(18.dp), contentAlignment = Alignment.Center) {
                            Text(
                                text = "新增标签：",
                                style = TextStyle(color = color_666666, fontSize = 14.sp)
                            )
                        }
                        // AutoFitTagLayout receives one outlined Surface per added tag. The
                        // Surface outline is blue-grey at 50 percent.
                        AutoFitTagLayout(Modifier.wrapContentWidth()) {
                            addTagNameList.forEach {
                                Surface(modifier = Modifier.padding(end = 5.dp, bottom = 5.dp), shape = RoundedCornerShape(1.dp), border = BorderStroke(0.5.dp, color_7788BB_50)) {
                                    addTagContent(content = it)
                                }
                            }
                        }
                    }
                }
                val removeTagNameList = data.removeTagNameList
                if (!removeTagNameList.isNullOrEmpty()) {
                    // When the added-tag row is present, its chips already carry 5dp of bottom
                    // padding. A 2dp top gap then keeps the two tag rows close together.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = if (addTagNameList.isNullOrEmpty()) 5.dp else 2.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(Modifier.height(18.dp), contentAlignment = Alignment.Center) {
                            Text(
                                text = "去除标签：",
                                style = TextStyle(color = color_666666, fontSize = 14.sp)
                            )
                        }
                        AutoFitTagLayout(Modifier.wrapContentWidth()) {
                            removeTagNameList.forEach {
                                // The outline for removed tags uses the grey 50 percent colour,
                                // which keeps them visually apart from added tags.
                                Surface(modifier = Modifier.padding(end = 5.dp, bottom = 5.dp), shape = RoundedCornerShape(1.dp), border = BorderStroke(0.5.dp, color_999999_50)) {
                                    removeTagContent(content = it)
                                }
                            }
                        }
                    }
                }
                // Shown only when fieldChangeResults is non-empty. The label box above uses the
                // same 18dp height as the tag labels.
                if (data.fieldChangeResults.isNotEmpty()) {
                    Box(Modifier
                        .padding(top = 5.dp)
                        .height(18.dp), contentAlignment = Alignment.Center) {
                        Text(
                            text = "其他信息：",
                            style = TextStyle(color = color_666666, fontSize = 14.sp)
                        )
                    }

                    // All changes are joined into one annotated string. For example, changes A
                    // (old "x", new "y") and B (old "-", new "z") give "A：x ⟨glyph⟩ y｜B：z".
                    val string = buildAnnotatedString {
                        data.fieldChangeResults.forEachIndexed {index, it: FieldChange ->
                            withStyle(
                                SpanStyle(
                                    color = color_666666,
                                    fontSize = 14.sp
                                )
                            ) {
                                append("${it.fieldName}：")
                            }
                            // The old value and the arrow glyph appear only when the old value is
                            // non-empty and not "-". Otherwise only the new value follows the
                            // field name.
                            if (it.oldValue.isNotEmpty() && it.oldValue != "-") {
                                withStyle(
                                    SpanStyle(
                                        color = color_666666,
                                        fontSize = 14.sp
                                    )
                                ) {
                                    append(it.oldValue)
                                }
                                append(" ")
                                withStyle(
                                    SpanStyle(
                                        color = color_999999,
                                        fontSize = 10.sp,
                                        fontFamily = FontFamily(
                                            Font(R.font.iconfont2018)
                                        )
                                    )
                                ) {
                                    append("\ue90e")
                                }
                                append(" ")
                            }
                            withStyle(
                                SpanStyle(
                                    color = color_7788BB,
                                    fontSize = 14.sp
                                )
                            ) {
                                append(it.newValue)
                            }
                            // The separator is appended after every change except the last, so the
                            // string never ends with one.
                            if (index != data.fieldChangeResults.size - 1) {
                                withStyle(
                                    SpanStyle(
                                        color = color_BBBBBB,
                                        fontSize = 14.sp
                                    )
                                ) {
                                    append("｜")
                                }
                            }
                        }
                    }

                    // A lineHeight of 21sp matches the content text, so wrapped change lists keep
                    // the same line spacing.
                    Text(
                        text = string,
                        modifier = Modifier.padding(top = 5.dp),
                        lineHeight = 21.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws the timeline strip for one row using pixel offsets from ScreenUtil.getDp2px. Example with
 * totalSize 3: index 0 gets the dot and the lower line; index 1 gets the upper segment, dot and
 * lower line; index 2 gets the upper segment and dot. A single row (totalSize 1) gets only the
 * dot.
 */
@Composable
fun TimeLine(index: Int, totalSize: Int, modifier: Modifier) {
    Canvas(modifier = modifier) {
        // The short upper segment runs from y = 0 to getDp2px(6). It is skipped for the first and
        // the last row.
        if (index != 0 && index != totalSize - 1) {
            drawLine(
                color_212974_20, start = Offset(ScreenUtil.getDp2px(3), 0f),
                end = Offset(ScreenUtil.getDp2px(3), ScreenUtil.getDp2px(6)), strokeWidth = ScreenUtil.getDp2px(2),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(5f, 15f), 0f
                )
            )
        }
        // The dot is centred at getDp2px(9) with radius getDp2px(3), so it spans getDp2px(6) to
        // getDp2px(12). That places it between the two line segments.
        drawCircle(
            color = color_134AED,
            center = Offset(ScreenUtil.getDp2px(3), ScreenUtil.getDp2px(9)),
            radius = ScreenUtil.getDp2px(3),
            style = Fill
        )
        // The lower line starts just below the dot and reaches the canvas bottom, so it follows
        // the row height measured in FollowItem. Dashes are 5px drawn and 15px skipped, with a
        // phase of 10. It is skipped for the last row.
        if (index != totalSize - 1) {
            drawLine(
                color_212974_20,
                start = Offset(ScreenUtil.getDp2px(3), ScreenUtil.getDp2px(12)),
                end = Offset(ScreenUtil.getDp2px(3), size.height),
                strokeWidth = ScreenUtil.getDp2px(2),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(5f, 15f), 10f
                )
            )
        }
    }
}

/**
 * One labelled change line: title, then old value, arrow glyph and new value. The lookups return
 * text even for unmapped codes, so callers can always pass their result.
 */
@Composable
fun CustomRow(title: String, oldStatusName: String, newStatusName: String) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(top = 5.dp)
    ) {
        // The content is anchored to the title's end and top, so values start right after the
        // label and wrap under it rather than under the title.
        val (titleRef, contentRef) = createRefs()
        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            style = TextStyle(color = color_666666, fontSize = 14.sp, lineHeight = 21.sp)
        )
        // The styles here differ from the TextStyle on the outer Text: the old value is grey, the
        // glyph is smaller and greyer, and the new value is blue-grey.
        val annotatedString = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
            ) {
                append(oldStatusName)
            }
            append(" ")
            withStyle(
                SpanStyle(
                    color = color_999999,
                    fontSize = 10.sp,
                    fontFamily = FontFamily(
                        Font(R.font.iconfont2018)
                    )
                )
            ) {
                append("\ue90e")
            }
            append(" ")
            withStyle(
                SpanStyle(
                    color = color_7788BB,
                    fontSize = 14.sp
                )
            ) {
                append(newStatusName)
            }
        }
        Text(
            text = annotatedString,
            modifier = Modifier.constrainAs(contentRef) {
                start.linkTo(titleRef.end)
                top.linkTo(titleRef.top)
            },
            style = TextStyle(color = color_222222, fontSize = 14.sp, lineHeight = 21.sp)
        )
    }
}

/**
 * Maps an intent code to its label. Codes 1 to 4 give graded labels and -1 gives its own label.
 * Any other code, including 0, returns an empty string.
 */
fun getIntentName(intent: Int): String {
    val intentName = when (intent) {
        1 -> "A-强烈"
        2 -> "B-较高"
        3 -> "C-一般"
        4 -> "D-较低"
        -1 -> "未知"
        else -> ""
    }
    return intentName
}

/**
 * Maps a mark code to its label. Codes 1 to 4 are named, and every other code returns the same
 * fallback text that FollowItem uses for empty old values.
 */
fun getMarkName(mark: Int): String {
    val markName = when (mark) {
        1 -> "未标记"
        2 -> "需再跟进"
        3 -> "有效客户"
        4 -> "无效客户"
        else -> "空"
    }
    return markName
}

/**
 * Maps a process code to its label. Codes 1 to 6 are named, and every other code returns the
 * shared fallback text.
 */
fun getProcessName(process: Int): String {
    val processName = when (process) {
        1 -> "未看房"
        2 -> "已看房"
        3 -> "已认购"
        4 -> "已草签"
        5 -> "已网签"
        6 -> "已认筹"
        else -> "空"
    }
    return processName
}

/** A tag the follow-up added. */
@Composable
private fun addTagContent(content: String) {
    // The padding sits inside the outlined Surface supplied by FollowItem, giving each chip 5dp of
    // horizontal and 2dp of vertical inset.
    Text(
        text = content,
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp),
        style = TextStyle(color = color_7788BB, fontSize = 12.sp)
    )
}

/** A tag the follow-up removed. */
@Composable
private fun removeTagContent(content: String) {
    // The inset matches addTagContent, so added and removed chips differ only in colour.
    Text(
        text = content,
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp),
        style = TextStyle(color = color_999999, fontSize = 12.sp)
    )
}
