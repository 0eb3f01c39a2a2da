/*
 * Shows a client's order records (subscriptions, contracts and deposits) as a pull-to-refresh lazy
 * list backed by ClientDetailVM. ClientSubscriptionListPage asks the view model for the list once
 * on entry and again on each pull. It renders whatever mainUiState currently holds, and keeps a
 * local isStop flag so the list returns to the top only after a successful pull has finished
 * animating. CustomItem draws one record with rows chosen by its type and sends taps to the
 * matching detail request, passing a click object built from the context and record. CombineItem
 * is a denser layout for subscription records that puts the title, type tag and status tag into
 * one annotated text.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.livedata.observeAsState
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.behavior.listFlingBehavior
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshFooter
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshHeader
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA_50
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_999999_50
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_FB7C47
import com.sohu.focus.kernel.utils.ScreenUtil

@Composable
fun ClientSubscriptionListPage() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this page
    // reads the clientId and list state held there, and passes the same instance down to every
    // row.
    val vm: ClientDetailVM = viewModel()
    // Keyed on Unit, this runs once when the page enters composition, not on every recomposition;
    // it runs again only if the page leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        vm.getSubscriptionList(vm.clientId)
    }
    // The list state is hoisted here so the refresh-finish effect below can scroll the same list
    // back to item 0.
    val state = rememberLazyListState()
    // The State object and its delegated value are both kept: updateRefreshFlags needs the State
    // itself, while the rest of the page reads the current value through mainUiState.
    val mainUiStateValue = vm.mainUiState.observeAsState()
    val mainUiState by mainUiStateValue
    // Set when a pull returns success and cleared when the finish animation ends. Plain remember
    // keeps it across recompositions only.
    val isStop = remember { mutableStateOf(false) }
    val refreshState = rememberSmartSwipeRefreshState(
        false,
        false
    )
    // A pull reloads the list for the same clientId; the result arrives through mainUiState, which
    // drives the effects below.
    SmartSwipeRefresh(
        state = refreshState,
        onRefresh = {
            vm.getSubscriptionList(
                vm.clientId
            )
        },
        headerIndicator = { MyRefreshHeader() },
        footerIndicator = { MyRefreshFooter() },
    ) {
        // Re-runs whenever the finish-animation value changes. It scrolls only when that value
        // reports isFinishing and a successful pull set isStop, so an ordinary first load never
        // jumps. The flag is cleared before scrolling so a later finish without a new success does
        // nothing.
        LaunchedEffect(key1 = refreshState.smartSwipeRefreshAnimateFinishing) {
            if (refreshState.smartSwipeRefreshAnimateFinishing.isFinishing && isStop.value) {
                isStop.value = false
                state.animateScrollToItem(0)
            }
        }
        // Re-runs on each new emission of mainUiState. isStop is tested against
        // refreshState.isRefreshing before updateRefreshFlags is handed the same refreshState, so
        // the flag reflects the pull that was in progress when this data arrived.
        LaunchedEffect(key1 = mainUiState) {
            if (mainUiState?.refreshSuccess == true && refreshState.isRefreshing) {
                isStop.value = true
            }
            updateRefreshFlags(mainUiStateValue, refreshState)
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            state = state,
            flingBehavior = listFlingBehavior(state)
        ) {
            // A null or empty list returns from the builder lambda without adding items, so the
            // page shows only the refresh container.
            val subscriptionList = mainUiState?.data
            if (subscriptionList.isNullOrEmpty()) return@LazyColumn
            val subscriptionSize = subscriptionList.size
            // With one record that record is also the last, so it alone gets lastItem = true and
            // the 20dp bottom gap.
            if (subscriptionSize == 1) {
                item {
                    CustomItem(
                        data = subscriptionList[0],
                        vm,
                        lastItem = true
                    )
                }
                return@LazyColumn
            }
            // items(n - 1) covers indices 0 to n - 2 without the bottom gap, and the final record
            // is added on its own with it. Example: 3 records give rows 0 and 1 plain and row 2
            // with the 20dp gap.
            items(subscriptionSize - 1) { i ->
                CustomItem(
                    data = subscriptionList[i],
                    viewModel = vm,
                    lastItem = false,
                )
            }
            item {
                CustomItem(
                    data = subscriptionList[subscriptionSize - 1],
                    viewModel = vm,
                    lastItem = true,
                )
            }
        }
    }
}

/**
 * Draws one record, with layout chosen by data.type: 1 is a subscription, 2 a contract, 3 a
 * deposit. Any other type ignores taps, shows "-" as its time and has no body block between the
 * time row and the divider.
 */
@Composable
fun CustomItem(data: SubscriptionListData,viewModel: ClientDetailVM,lastItem:Boolean) {
    val context = LocalContext.current
    // 不同状态的认购记录
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onFastClick {
                // The when has no else branch, so a tap on an unlisted type sends no request.
                when (data.type) {
                    1 -> { // 认购记录
                        // Subscriptions and contracts look up details by orderId, while deposits
                        // below use data.id. Each request also carries a click object built from
                        // the current context and this record.
                        viewModel.getSubscriptionDetail(data.orderId, CustomItemDetailClick(context, data))
                    }
                    2 -> { // 签约（合同）
                        viewModel.getContractDetail(data.orderId, CustomItemContractClick(context, data))
                    }
                    3 -> { // 认筹
                        viewModel.getDepositDetail(data.id, CustomItemDepositClick(context, data))
                    }
                }
            }
            .padding(start = 15.dp, end = 15.dp, top = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 楼盘标题和状态标签行
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 楼盘名称
            TextView(
                text = if (data.type == 3) data.depositRank else data.estateName,
                color = color_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END,
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
            )
            // The title uses weight(fill = false), so it takes only its own width up to the space
            // left over. The 5dp gap and status tag then sit right after it and stay visible when
            // a long name is cut with an ellipsis.
            Spacer(modifier = Modifier.width(5.dp))
            // 认购记录状态标签，有些没有状态
            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(18.dp),
                shape = RoundedCornerShape(1.dp),
                border = if (data.status != null && data.status == 1) {
                    // Only status == 1 gets the green border. Every other value, null included,
                    // falls to the grey border below, and the tag's text colour follows the same
                    // rule.
                    BorderStroke(
                        width = ScreenUtil.getPx2dp(1).dp,
                        color = color_44CCAA_50
                    )
                } else {
                    BorderStroke(
                        width = ScreenUtil.getPx2dp(1).dp,
                        color = color_999999_50
                    )
                }

            ) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The factory runs once per view instance, so it sets only fixed properties.
                    // Colour and text are applied in update, which runs again when data changes,
                    // so a reused row shows the new record's status.
                    AndroidView(factory = {
                        android.widget.TextView(it).apply {
                            includeFontPadding = false
                            textSize = 12F
                            maxLines = 1
                        }
                    }, modifier = Modifier, update = {
                        it.setTextColor(
                            if (data.status != null && data.status == 1) color_44CCAA.toArgb() else color_999999.toArgb()
                        )
                        it.text = data.statusDesc
                    })
                }
            }
        }
        // 类型标签、进度和时间行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 1.5.dp, top = 4.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 认购记录类型标签
            Surface(
                modifier = Modifier.height(18.dp),
                shape = RoundedCornerShape(1.dp),
                color = colorResource(id = R.color.color_7788BB)
            ) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The text colour here is constant white, so it is set in the factory and only
                    // the type text is refreshed in update.
                    AndroidView(factory = {
                        android.widget.TextView(it).apply {
                            setTextColor(Color.White.toArgb())
                            includeFontPadding = false
                            textSize = 12F
                            maxLines = 1
                        }
                    }, modifier = Modifier, update = {
                        it.text = data.typeDesc
                    })
                }
            }
            Spacer(modifier = Modifier.width(5.dp))
            // Progress text appears only for contracts; for other types the row goes straight from
            // the type tag to the divider line.
            if (data.type == 2) {
                // 进度描述，仅type == 2时存在
                Text(
                    text = data.processDesc,
                    color = color_7788BB,
                    fontSize = 13.sp,
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            // 细线
            Spacer(
                modifier = Modifier
                    .height(11.dp)
                    .width(0.5.dp)
                    .background(color_E5E5E5))
            Spacer(modifier = Modifier.width(5.dp))
            // 对应状态的签约时间
            Text(
                text = when (data.type) {
                    // Each type has its own date label and field. Example: type 1 shows the
                    // subscription time, and type 3 shows depositTime.
                    1 -> { // 认购记录
                        "认购时间：${
                            EnumUtils.checkString(
                                data.subscriptionTime
                            )
                        }"
                    }
                    2 -> { // 合同
                        // Contract dates depend on process: 1 uses initialTime, 2 uses signTime,
                        // and any other value prints "-". Example: type 2 with process 2 shows the
                        // signTime label.
                        when (data.process) {
                            1 -> { // 草签
                                "草签时间：${
                                    EnumUtils.checkString(
                                        data.initialTime
                                    )
                                }"
                            }
                            2 -> { // 网签
                                "网签时间：${
                                    EnumUtils.checkString(
                                        data.signTime
                                    )
                                }"
                            }
                            else -> "-"
                        }
                    }
                    3 -> { // 认筹
                        "认筹时间：${
                            EnumUtils.checkString(
                                data.depositTime
                            )
                        }"
                    }
                    else -> "-"
                },
                color = color_999999,
                fontSize = 13.sp
            )
        }
        // The body block below also switches on data.type, so it must stay consistent with the tap
        // and date branches above.
        Spacer(modifier = Modifier.height(9.5.dp))
        // 根据不同类型展示不同布局
        when (data.type) {
            // Subscriptions and contracts share one body, area and total price. The area passes
            // "㎡" as a second argument to checkString.
            1, 2 -> { // 认购、合同
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // 建筑面积
                    TextView(
                        text = "建筑面积：${
                            EnumUtils.checkString(
                                data.estateBuildupAreaDesc,
                            "㎡"
                            )
                        }",
                        color = color_666666,
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                        maxLines = 1,
                        ellipsize = TextUtils.TruncateAt.END
                    )
                    // 成交总价和关联客户
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the price fill the row, which pushes the optional link
                        // mark to the right edge and ellipsizes a long price before it.
                        TextView(
                            text = "成交总价：${
                                EnumUtils.checkString(
                                    data.totalPriceDesc
                                )
                            }",
                            color = color_666666,
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                            maxLines = 1,
                            ellipsize = TextUtils.TruncateAt.END,
                            modifier = Modifier
                                .weight(1f)
                        )
                        // Only orderClientType == 2 adds the link icon and its label; any other
                        // value leaves the price alone on the row.
                        if (data.orderClientType == 2) {
                            Spacer(modifier = Modifier.width(5.dp))
                            Image(
                                painter = painterResource(id = R.drawable.icon_client_subscription_link),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(1.dp))
                            Text(text = "关联",
                                color = color_FB7C47,
                                fontSize = 12.sp,
                                lineHeight = 19.sp)
                        }
                    }
                }
            }
            // Deposits reuse totalPriceDesc for the amount receivable and estateName for the
            // listing, because their title row shows depositRank in place of estateName.
            3 -> { // 认筹
                // 展示应收认筹金和认筹房源
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = "应收认筹金：${
                            EnumUtils.checkString(
                                data.totalPriceDesc
                            )
                        }",
                        style = TextStyle(
                            color = color_666666,
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = "认筹房源：${
                            EnumUtils.checkString(
                                data.estateName
                            )
                        }",
                        style = TextStyle(
                            color = color_666666,
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // The 15dp gap and hairline divider close every row, whatever its type.
        Spacer(modifier = Modifier.height(15.dp))
        // 分条线
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color_EEEEEE)
        )
        // Only the last row adds 20dp under the divider, so the end of the list has space below
        // it.
        if (lastItem) {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * A compact row for a subscription record at position index. Its tap always asks for subscription
 * details by orderId, whatever data.type holds.
 */
@Composable
fun CombineItem(index: Int,data: SubscriptionListData,viewModel: ClientDetailVM) {
    val context = LocalContext.current
    // The first row (index 0) gets a 15dp top padding and later rows get 9.5dp, so the gap above
    // the first row is larger.
    Column(modifier = Modifier
        .padding(
            start = 25.dp,
            end = 25.dp,
            top = if (index == 0) 15.dp else 9.5.dp
        )
        .fillMaxWidth()
        .onFastClick {
            viewModel.getSubscriptionDetail(data.orderId, CustomItemDetailClick(context, data))
    }) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top
        ) {
            // 类型
            val typeStr = data.typeDesc
            // 状态
            val statusStr = data.statusDesc
            // The title is the estate name (empty if null) followed by four inline placeholders.
            // Each alternate text is passed to that placeholder's content lambda as text, which is
            // how the type and status tags receive their strings.
            val cd = buildAnnotatedString {
                append(data.estateName ?: "")
                appendInlineContent("space5", "5")
                appendInlineContent("type", typeStr)
                appendInlineContent("space4", "4")
                appendInlineContent("status", statusStr)
            }
            // An 8dp allowance is converted to px and then to sp so it can be added to sp
            // placeholder widths. Each tag is sized as this allowance plus 11sp per character; for
            // a two-character type that is the allowance + 22sp.
            val textWidth = ScreenUtil.getPx2sp(ScreenUtil.getDp2px(8).toFloat())
            // Placeholders must be given a fixed size before their content is measured, so widths
            // are estimated from string length and the height is fixed at 18sp, centred on the
            // text line.
            val map = mapOf(
                "space4" to InlineTextContent(
                    Placeholder(
                        4.sp,
                        18.sp,
                        PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_client_subscription_link),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                },
                // 间距
                "space5" to InlineTextContent(
                    Placeholder(
                        5.sp,
                        18.sp,
                        PlaceholderVerticalAlign.TextCenter
                    )
                ) {

                },
                "type" to InlineTextContent(
                    Placeholder(
                        (textWidth + 11 * typeStr.length).sp,
                        18.sp,
                        PlaceholderVerticalAlign.TextCenter
                    )
                ) { text ->
                    // 认购记录类型标签
                    Surface(
                        modifier = Modifier
                            .height(18.dp)
                            .wrapContentWidth(),
                        shape = RoundedCornerShape(1.dp),
                        color = color_7788BB
                    ) {
                        // Only start padding is applied, so the tag text sits 3dp from the left
                        // edge of its estimated width.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = 3.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            AndroidView(factory = {
                                android.widget.TextView(it).apply {
                                    setTextColor(Color.White.toArgb())
                                    includeFontPadding = false
                                    textSize = 12F
                                    maxLines = 1
                                }
                            }, modifier = Modifier, update = {
                                it.text = text
                            })
                        }
                    }
                },
                "status" to InlineTextContent(
                    Placeholder(
                        (textWidth + 11 * statusStr.length).sp,
                        18.sp,
                        PlaceholderVerticalAlign.TextCenter
                    )
                ) { text ->
                    // 认购记录状态标签，有些没有状态
                    Surface(
                        modifier = Modifier,
                        shape = RoundedCornerShape(1.dp),
                        border = if (data.status != null && data.status == 1) {
                            BorderStroke(
                                width = ScreenUtil.getPx2dp(1).dp,
                                color = color_44CCAA_50
                            )
                        } else {
                            BorderStroke(
                                width = ScreenUtil.getPx2dp(1).dp,
                                color = color_999999_50
                            )
                        }
                    ) {
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = 3.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Here the status colour is fixed in the factory and only the text is
                            // refreshed in update.
                            AndroidView(factory = {
                                android.widget.TextView(it).apply {
                                    setTextColor(
                                        if (data.status != null && data.status == 1) color_44CCAA.toArgb() else color_999999.toArgb()
                                    )
                                    includeFontPadding = false
                                    textSize = 12F
                                    maxLines = 1
                                }
                            }, modifier = Modifier, update = {
                                it.text = text
                            })
                        }
                    }
                }
            )
            // weight(1f) lets the title wrap across lines in the space left after the trailing
            // icon box. The inline map keys must match the ids appended to cd.
            Text(
                text = cd,
                inlineContent = map,
                modifier = Modifier
                    .weight(1f),
                color = color_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
            // The box height uses the same number as the title's 21sp line height, which keeps the
            // trailing glyph centred against the first title line at default font scale.
            Box (modifier = Modifier
                .height(21.dp)
                .padding(start = 5.dp),
                contentAlignment = Alignment.Center){
                // The glyph is drawn with IconText at 14dp in light grey.
                IconText(
                    text = "\ue912",
                    modifier = Modifier
                        .size(14.dp),
                    style = TextStyle(
                        color = color_BBBBBB,
                        fontSize = 14.sp
                    )
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(top = 6.5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Unlike CustomItem, the area comes from the numeric estateBuildupArea through
            // checkNumber, with "㎡" as the unit argument.
            Text(
                text = "建筑面积：${
                    EnumUtils.checkNumber(
                        data.estateBuildupArea,
                        "㎡"
                    )
                }",
                modifier = Modifier,
                color = color_666666,
                fontSize = 13.sp,
                lineHeight = 19.sp,
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "成交总价：${data.totalPriceDesc}",
                modifier = Modifier,
                color = color_666666,
                fontSize = 13.sp,
                lineHeight = 19.sp
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "认购时间：${data.subscriptionTime}",
                modifier = Modifier,
                color = color_666666,
                fontSize = 13.sp,
                lineHeight = 19.sp,
            )
            // For orderClientType == 2, the weighted spacer takes the leftover width of the row,
            // so the link icon and label end up at its right edge after the subscription time.
            if (data.orderClientType == 2) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.icon_client_subscription_link),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(1.dp))
                Text(text = "关联",
                    color = color_FB7C47,
                    fontSize = 12.sp,
                    lineHeight = 19.sp)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Colour and thickness are passed positionally, giving a 0.5dp light grey rule under each
        // compact row.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color_EEEEEE,
            0.5.dp
        )
    }
}
