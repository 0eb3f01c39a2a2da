/*
 * Shows two ranking panels, one for individual consultants and one for consultant teams, stacked
 * in a column on a FragmentActivity. Each panel reads its list, time period and filter label from
 * the shared StatisticsVM LiveData. Each panel's time tabs write the new period to the view model,
 * then request its list again. The custom tab opens a date-range dialog whose result goes to a
 * separate callback. Each panel shows an error view with retry while its list is null, an empty
 * view for an empty list, and otherwise a lazy list. Touch down and up on that list are reported
 * to the caller's two callbacks.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.ExperimentalComposeUiApi
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.calendar.dialog.RangeTimeDialog
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * Declared as an extension on a FragmentActivity subtype so the body can reach
 * supportFragmentManager, which both panels need to show their filter and date dialogs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> T.ConsultantPage(
    onTouchListStart: () -> Unit,
    onTouchListEnd: () -> Unit
) where T : FragmentActivity {
    val vm = viewModel<StatisticsVM>()

    // The constant key means this effect runs once per entry into composition, not on each
    // recomposition. It loads both lists at the start.
    LaunchedEffect("once") {
        vm.getStatisticsBrokerRankList(true)
        vm.getStatisticsTeamRankList(true)
    }
    // Providing null removes the overscroll effect for every scrollable below, including both rank
    // lists.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .padding(
                    start = 10.dp,
                    top = 15.dp,
                    end = 10.dp,
                    bottom = 15.dp
                )
        ) {

            // Both panels apply weight(1f) inside this column, so they split the height left after
            // the 10dp spacer equally. That weight is why they are declared as ColumnScope
            // extensions.
            Column(

            ) {
                //个人排行
                PersonnelRank(
                    supportFragmentManager,
                    vm = vm,
                    { onTouchListStart() },
                    { onTouchListEnd() }
                )
                Spacer(modifier = Modifier.height(10.dp))
                //团队排行
                TeamRank(
                    supportFragmentManager,
                    vm = vm,
                    { onTouchListStart() },
                    { onTouchListEnd() }
                )
            }
        }
    }
}

/**
 * Team panel, laid out top to bottom: title, filter and time-tab row, then the list. The list area
 * is an error, empty or content view, chosen from the team LiveData values.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ColumnScope.TeamRank(
    manager: FragmentManager,
    vm: StatisticsVM,
    onTouchListStart: () -> Unit,
    onTouchListEnd: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(Color.White, RoundedCornerShape(5.dp))
    ) {
        // observeAsState starts from the LiveData's current value. Until the first team list is
        // posted, the value is null and the error view below is shown.
        val rankListState = vm.teamRankList.observeAsState()
        val timeTypeState = vm.teamRankTimeType.observeAsState()
        val filterNameState = vm.currentTeamFilterName.observeAsState()
        //标题
        Row(
            Modifier.padding(vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .width(7.dp)
                    .background(color_134AED)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "顾问团队排名",
                style = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )
        }
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )

        Row(
            Modifier
                .padding(horizontal = 15.dp, vertical = 9.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //筛选
            Surface(
            ) {
                // These flags are remembered inside the Surface and only read here. The filter
                // action receives them, and while either one is true the label is drawn
                // highlighted.
                val filterOpen = remember { mutableStateOf(false) }
                val timeOpen = remember { mutableStateOf(false) }

                Row(
                    Modifier.onFastClick {
                        // The action factory returns a function object, and the trailing ()
                        // invokes it right away on each fast click.
                        TeamRankFilterOpenAction(vm, manager, filterOpen, timeOpen)()
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null filter name renders as an empty label rather than hiding the row.
                    val text = filterNameState.value ?: ""
                    val textColor: Color
                    val fontWeight: FontWeight
                    // Text colour and weight follow either flag. The arrow glyph below follows
                    // filterOpen alone, so an open time picker highlights the label without
                    // flipping the arrow.
                    if (filterOpen.value || timeOpen.value) {
                        textColor = color_134AED
                        fontWeight = FontWeight.Bold
                    } else {
                        textColor = color_999999
                        fontWeight = FontWeight.Normal
                    }
                    Text(
                        text = text,
                        style = TextStyle(color = textColor, fontSize = 14.sp, fontWeight = fontWeight)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    IconText(
                        text = if (filterOpen.value) "\ue904" else "\ue906",
                        style = TextStyle(color = textColor, fontSize = 9.sp)
                    )
                }

            }
            //时间选择器
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // mapOf keeps insertion order, so the tabs render left to right exactly as
                    // listed. The map is rebuilt on every recomposition of this row.
                    val timeTextMap = mapOf<String, EnumUtils.RankTimeType>(
                        "累计" to EnumUtils.RankTimeType.TIME_TOTAL,
                        "今日" to EnumUtils.RankTimeType.TIME_TODAY,
                        "近7日" to EnumUtils.RankTimeType.TIME_SEVEN_DAY,
                        "近30日" to EnumUtils.RankTimeType.TIME_MONTH,
                        "自定义" to EnumUtils.RankTimeType.TIME_CUSTOM,
                    )
                    for (text in timeTextMap) {
                        SelectedText(
                            text = text.key,
                            isSelected = timeTypeState.value == text.value,
                            click = {
                                if (text.key == "自定义") {
                                    RangeTimeDialog.Builder()
                                        .title("请选择起止时间")
                                        .defaultTime(
                                            if (timeTypeState.value == EnumUtils.RankTimeType.TIME_CUSTOM && (vm.teamStartTime != null) && (vm.teamEndTime != null))
                                                listOf(vm.teamStartTime!!, vm.teamEndTime!!)
                                            else
                                                listOf()
                                        )
                                        .multipleConfirmCallback(
                                            TeamRankTimeSelectAction(vm)
                                        ).build().show(manager)
                                } else {
                                    // The period is updated before the reload so the request is
                                    // built with the newly chosen period.
                                    vm.updateTeamTimes(text.value)
                                    vm.getStatisticsTeamRankList(true)
                                }
                            }
                        )
                        // The custom tab is the last entry, so skipping it leaves four separators
                        // between five tabs. Each separator is 1dp wide and 10dp tall, because
                        // thickness sets the divider's height.
                        if (text.key != "自定义") {
                            Divider(
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .width(1.dp),
                                color = color_EEEEEE,
                                thickness = 10.dp
                            )
                        }
                    }
                }
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )
        // A null list means a failed or not-yet-loaded request and offers a retry that reloads the
        // team list. A non-null list splits into empty and content views.
        when (val list = rankListState.value) {
            null -> {
                //错误布局
                ConsultantErrorView {
                    vm.getStatisticsTeamRankList(true)
                }

            }
            else -> {
                if (list.isEmpty()) {
                    //空布局
                    StatisticsEmptyView()
                } else {
                    // Remembered with the two callbacks as keys, so the listener is rebuilt only
                    // when a callback changes. Only ACTION_DOWN and ACTION_UP are forwarded, and
                    // every other action is ignored.
                    val touchListener = remember(onTouchListStart,onTouchListEnd){
                        fun(motionEvent: MotionEvent){
                            when (motionEvent?.action) {
                                MotionEvent.ACTION_DOWN -> onTouchListStart()
                                MotionEvent.ACTION_UP -> onTouchListEnd()
                            }
                        }
                    }
                    //内容布局
                    LazyColumn(
                        Modifier
                            .fillMaxSize()
                            .padding(top = (3 + 11.5).dp, bottom = 15.dp)
                            .motionEventSpy ( touchListener )
                    ) {
                        // The arguments are positional. The key is null, so items are identified
                        // by index, and the third argument fills the contentType slot. Each item
                        // builds an object from the whole list and invokes it with the item index.
                        items(
                            list.size,
                            null,
                            TeamRankItemPlaceholder(list)
                        ) { with(TeamRankItemLambda(list)) { invoke(it) } }
                    }
                }
            }
        }
    }
}

/**
 * Individual panel, built the same way as the team panel but wired to the person LiveData. It uses
 * PersonnelRankFilterAction for the filter, CustomTimeRangeAction for the custom range and
 * getStatisticsBrokerRankList for loading.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ColumnScope.PersonnelRank(
    manager: FragmentManager,
    vm: StatisticsVM,
    onTouchListStart: () -> Unit,
    onTouchListEnd: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(Color.White, RoundedCornerShape(5.dp))
    ) {
        // As in the team panel, a LiveData with no value yet gives null here, and null shows the
        // error view.
        val rankListState = vm.personRankList.observeAsState()
        val timeTypeState = vm.personRankTimeType.observeAsState()
        val filterNameState = vm.currentPersonFilterName.observeAsState()
        //标题
        Row(
            Modifier.padding(vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .width(7.dp)
                    .background(color_134AED)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "顾问个人排名",
                style = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )
        }
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )

        Row(
            Modifier
                .padding(horizontal = 15.dp, vertical = 9.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //筛选
            Surface(
            ) {
                val filterOpen = remember { mutableStateOf(false) }
                val timeOpen = remember { mutableStateOf(false) }

                Row(
                    Modifier.onFastClick {
                        // Builds the filter action from the view model, manager and both open
                        // flags, then invokes it immediately.
                        PersonnelRankFilterAction(vm, manager, filterOpen, timeOpen)()

                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val text = filterNameState.value ?: ""
                    val textColor: Color
                    val fontWeight: FontWeight
                    if (filterOpen.value || timeOpen.value) {
                        textColor = color_134AED
                        fontWeight = FontWeight.Bold
                    } else {
                        textColor = color_999999
                        fontWeight = FontWeight.Normal
                    }
                    Text(
                        text = text,
                        style = TextStyle(color = textColor, fontSize = 14.sp, fontWeight = fontWeight)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The arrow glyph depends on filterOpen only, while the colour above also
                    // reacts to timeOpen.
                    IconText(
                        text = if (filterOpen.value) "\ue904" else "\ue906",
                        style = TextStyle(color = textColor, fontSize = 9.sp)
                    )
                }

            }
            //时间选择器
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val timeTextMap = mapOf<String, EnumUtils.RankTimeType>(
                        "累计" to EnumUtils.RankTimeType.TIME_TOTAL,
                        "今日" to EnumUtils.RankTimeType.TIME_TODAY,
                        "近7日" to EnumUtils.RankTimeType.TIME_SEVEN_DAY,
                        "近30日" to EnumUtils.RankTimeType.TIME_MONTH,
                        "自定义" to EnumUtils.RankTimeType.TIME_CUSTOM,
                    )
                    for (text in timeTextMap) {
                        SelectedText(
                            text = text.key,
                            isSelected = timeTypeState.value == text.value,
                            click = {
                                if (text.key == "自定义") {
                                    // The custom range is prefilled only when the period is
                                    // already custom and both person times are non-null. Otherwise
                                    // the dialog opens with an empty default list.
                                    RangeTimeDialog.Builder()
                                        .title("请选择起止时间")
                                        .defaultTime(
                                            if (timeTypeState.value == EnumUtils.RankTimeType.TIME_CUSTOM && (vm.personStartTime != null) && (vm.personEndTime != null))
                                                listOf(vm.personStartTime!!, vm.personEndTime!!)
                                            else
                                                listOf()
                                        )
                                        .multipleConfirmCallback(
                                            CustomTimeRangeAction(vm)
                                        ).build().show(manager)
                                } else {
                                    // The period is written before the request so the broker list
                                    // reloads with the newly chosen period.
                                    vm.updatePersonnelTimes(text.value)
                                    vm.getStatisticsBrokerRankList(true)
                                }
                            }
                        )
                        // No separator after the last tab, giving four vertical 1dp by 10dp bars
                        // between the five tabs.
                        if (text.key != "自定义") {
                            Divider(
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .width(1.dp),
                                color = color_EEEEEE,
                                thickness = 10.dp
                            )
                        }
                    }
                }
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )
        // A null list gives an error view whose retry reloads the broker list. An empty list gives
        // the empty view.
        when (val list = rankListState.value) {
            null -> {
                //错误布局
                ConsultantErrorView {
                    vm.getStatisticsBrokerRankList(true)
                }
            }
            else -> {
                if (list.isEmpty()) {
                    //空布局
                    StatisticsEmptyView()
                } else {
                    // Forwards only down and up events to the callbacks, and is recreated only
                    // when either callback changes.
                    val touchListener = remember(onTouchListStart,onTouchListEnd){
                        fun(motionEvent: MotionEvent){
                            when (motionEvent?.action) {
                                MotionEvent.ACTION_DOWN -> onTouchListStart()
                                MotionEvent.ACTION_UP -> onTouchListEnd()
                            }
                        }
                    }
                    //内容布局
                    LazyColumn(
                        Modifier
                            .fillMaxSize()
                            .padding(top = (3 + 11.5).dp, bottom = 15.dp)
                            .motionEventSpy ( touchListener )
                    ) {
                        // Index-based items with the same contentType builder as the team list.
                        // The item content function is built from the list and called with the
                        // LazyItemScope receiver and the index passed explicitly.
                        items(
                            list.size,
                            null,
                            TeamRankItemPlaceholder(list)
                        ) { PersonnelRankItemContent(list)(this, it) }
                    }
                }
            }
        }
    }
}

/**
 * A tab label drawn at 13sp. Selected labels use the accent colour in bold, others grey and normal
 * weight, matching the filter label's open and closed styles.
 */
@Composable
fun SelectedText(
    text: String,
    isSelected: Boolean,
    click: () -> Unit
) {
    val textColor: Color
    val fontWeight: FontWeight
    if (isSelected) {
        textColor = color_134AED
        fontWeight = FontWeight.Bold
    } else {
        textColor = color_999999
        fontWeight = FontWeight.Normal
    }
    Text(
        text = text,
        modifier = Modifier.onClick {
            click()
        },
        style = TextStyle(color = textColor, fontSize = 13.sp, fontWeight = fontWeight)
    )
}

/**
 * Centred failure message with a pill-shaped retry button. reload defaults to a no-op, so the view
 * can be shown without a retry action.
 */
@Composable
fun ConsultantErrorView(reload: () -> Unit = {}) {
    // defaultMinSize applies its 160dp only when the incoming minimum height is zero, so the
    // message keeps some height even when the parent imposes no minimum.
    Column(
        Modifier
            .fillMaxSize()
            .defaultMinSize(minHeight = 160.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "— 数据加载失败 —",
            color = color_999999,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The border and background are applied before the padding, so both cover the whole padded
        // pill around the text.
        Box(
            Modifier
                .border(
                    width = 0.5.dp,
                    color_E5E5E5,
                    shape = RoundedCornerShape(15.dp)
                )
                .background(
                    Color.White,
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(horizontal = 10.dp, vertical = 5.5.dp)
                .onClick {
                    reload()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "重新加载", color = color_666666, fontSize = 13.sp)
        }
    }
}

/**
 * Placeholder for a loaded but empty list: an image and a grey label, centred horizontally.
 */
@Composable
fun StatisticsEmptyView() {
    Column(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top gap works out to 32 + 22.5 = 54.5dp above the image.
        Spacer(modifier = Modifier.height((32 + 22.5).dp))
        Image(
            painterResource(id = R.drawable.bg_client_detail_empty),
            contentDescription = null,
            Modifier.size(210.dp, 65.dp)
        )
        Text(
            text = "暂无数据",
            style = TextStyle(
                color = color_999999,
                fontSize = 14.sp
            ),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}
