/*
 * A Compose screen that lists clients matching the filters it was opened with. The user can select
 * rows, all rows or a range, then hand them to a broker screen or submit a batch adjust. onCreate
 * installs CancelAssignContent, which loads the filters from the intent into the activity-scoped
 * view model, starts the first load and remembers the selection holders. Those holders are shared
 * by the bottom bar, the list and the dialog callbacks. A new request id from the view model leads
 * to fetching the batch result. The counts in that result pick the success, partial-failure or
 * failure sheet. Each path that closes a sheet calls the shared refresh reference.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.LocalWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import java.util.HashMap
import kotlin.jvm.internal.Ref
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA_14
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF_14
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_14
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.VerticalDivider

/**
 * Hosts the whole screen; all state lives in composables of CancelAssignContent, not in activity
 * fields, so it is rebuilt when the activity is recreated.
 */
class CancelAssignActivity : StatusBarActivity() {

    /**
     * Members reached without an instance: the intent builder, the extra key, thin accessors for
     * state holders and the batch error path.
     */
    companion object {
        /**
         * Extra key under which start stores the filters and CancelAssignContent reads them back.
         */
        const val Filters = "Filters"

        /**
         * Builds, but does not launch, the intent; the caller starts it, for example through an
         * activity result launcher.
         */
        fun start(
            context: Context,
            filterFactorsMap: MutableMap<String, Any>
        ): Intent {
            // The entries are copied into a java.util.HashMap because putExtra needs a
            // Serializable value, which a MutableMap interface does not promise; the reader casts
            // back to HashMap<String, Any>.
            val tempHashMap = HashMap<String, Any>()
            filterFactorsMap.forEach { entry ->
                tempHashMap[entry.key] = entry.value
            }
            return Intent(context, CancelAssignActivity::class.java).apply {
                putExtra(Filters, tempHashMap)
            }
        }

        // Readers and writers of the screen's state holders, used by the click and dialog
        // callbacks of this screen.
        fun readIsAllSelected(isAllSelected: MutableState<Boolean>) = isAllSelected.value
        fun writeIsAllSelected(isAllSelected: MutableState<Boolean>, value: Boolean) {
            isAllSelected.value = value
        }
        fun readMin(min: MutableState<Int>) = min.value
        fun writeMin(min: MutableState<Int>, value: Int) {
            min.value = value
        }
        fun readMax(max: MutableState<Int>) = max.value
        fun writeMax(max: MutableState<Int>, value: Int) {
            max.value = value
        }
        fun readItems(items: State<List<ClientDetail>?>) = items.value

        /**
         * A batch adjust request or its result query failed: the loading sheet closes and the fail
         * sheet offers a retry of the same batch; closing it drops the selection and reloads.
         */
        fun batchErrorHandle(
            activity: FragmentActivity,
            cancelAssignActivity: CancelAssignActivity,
            viewModel: CancelAssignVM,
            clientIds: SnapshotStateList<Int>,
            excludeClientIds: SnapshotStateList<Int>,
            requestId: State<String>,
            refresh: Ref.ObjectRef<() -> Unit>,
            isAllSelected: MutableState<Boolean>,
            min: MutableState<Int>,
            max: MutableState<Int>
        ) {
            // The loading sheet goes first so it is not left open under the fail sheet.
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // The retry callback gets the same selection holders and request id as the failed
            // attempt, so a retry resubmits the same batch; the fragment tag is the literal string
            // "javaClass".
            AdjustFailDialog(
                onRetry = BatchErrorHandleCallback(
                    cancelAssignActivity, viewModel, clientIds, excludeClientIds, requestId,
                    refresh, isAllSelected, min, max, activity
                ),
                onCancel = { refresh.element() }
            ).show(activity.supportFragmentManager, "javaClass")
        }
    }

    /**
     * The Activity entry point; it does no loading itself and leaves all work to the composable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the status and navigation bars; the Scaffold at the end of
        // CancelAssignContent adds system-bar insets as padding to make up for it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            CancelAssignContent(this)
        }
    }

    @Composable
    fun CancelAssignContent(activity: FragmentActivity) {
        // viewModel() here is scoped to this activity, so ListContent, which calls it again, gets
        // the same instance and the same filters.
        val viewModel: CancelAssignVM = viewModel()
        viewModel.addLoadingObserver(this, supportFragmentManager)
        // The filters of the list this screen was opened from, copied in once.
        LaunchedEffect(Unit) {
            (intent.getSerializableExtra(Filters) as? HashMap<String, Any>)?.forEach { entry ->
                viewModel.filterFactorsMap[entry.key] = entry.value
            }
            // Called only after the filter copy above, so the first page is already requested with
            // the caller's filters.
            viewModel.getCancelAssignList()
        }
        // Each LiveData becomes Compose state; totalCount starts at 0 and requestId at "" until
        // the view model posts.
        val totalCount = viewModel.totalCount.observeAsState(0)
        val items = viewModel.clientList.observeAsState()
        val requestId = viewModel.requestId.observeAsState("")
        val batchAdjustResult = viewModel.batchAdjustResult.observeAsState()
        val scope = rememberCoroutineScope()
        // Selected rows keyed by list index; rows not loaded yet are selected with a null value.
        val stateListMap = remember { mutableStateMapOf<Int, ClientDetail?>() }
        // clientIds and excludeClientIds are always passed together to the bottom bar, the content
        // and the retry callback, which read and change them.
        val clientIds = remember { mutableStateListOf<Int>() }
        val excludeClientIds = remember { mutableStateListOf<Int>() }
        // Shared with the bottom bar, the content and the refresh action, so a select-all toggle
        // in one is seen by the others.
        val isAllSelected = remember { mutableStateOf(false) }
        // 1-based range of a select-all or batch pick.
        val min = remember { mutableStateOf(1) }
        // With min at 1 and max at 0 the range starts empty until a select-all or batch pick
        // writes both.
        val max = remember { mutableStateOf(0) }
        // Written and read by the bottom bar and the list content; kept here so both see one
        // value.
        val isError = remember { mutableStateOf(false) }
        // A plain BooleanRef, not state, so flipping it never triggers recomposition; remember
        // keeps the same object across recompositions.
        val canClick = remember { Ref.BooleanRef().apply { element = true } }
        // Held in an ObjectRef so that callbacks built once call refresh.element() and run
        // whatever action is stored at that moment; the action is given the selection holders and
        // the view model.
        val refresh = remember {
            Ref.ObjectRef<() -> Unit>().apply {
                element = RefreshAction(stateListMap, clientIds, excludeClientIds, viewModel, isAllSelected)
            }
        }
        // The broker screen returns RESULT_OK once the reassignment went through; only then is the
        // selection dropped and the list reloaded.
        val multiSelectBrokerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any other result code, such as a back press, leaves the selection as it was.
                refresh.element()
            }
        }
        // A new request id means a batch was accepted: its result is fetched.
        LaunchedEffect(requestId.value) {
            // Keyed on the request id value, so the fetch runs again each time the view model
            // posts a different id.
            fetchBatchAdjustResult(
                requestId, viewModel, activity, this@CancelAssignActivity, clientIds,
                excludeClientIds, refresh, isAllSelected, min, max
            )
        }
        // Keyed on the result object, so each newly posted result is handled once.
        LaunchedEffect(batchAdjustResult.value) {
            val result = batchAdjustResult.value
            // A missing result or one without a request id shows no sheet and keeps the loading
            // sheet open.
            if (result != null && result.requestId.isNotEmpty()) {
                LoadingProcessDialog.dismiss(activity.supportFragmentManager)
                // fail == 0 means the whole batch went through: other pages listening on the bus
                // for "REFRESH_PAGE" are told to reload, and closing the success sheet refreshes
                // this list.
                if (result.fail == 0) {
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    AdjustSuccessDialog { refresh.element() }
                        .show(activity.supportFragmentManager, "javaClass")
                } else {
                    // One retry callback serves both failure branches below.
                    val onRetry = BatchErrorHandleCallback(
                        this@CancelAssignActivity, viewModel, clientIds, excludeClientIds,
                        requestId, refresh, isAllSelected, min, max, activity
                    )
                    // success == 0 with fail > 0 means nothing moved, so no bus message is sent
                    // and only the fail sheet shows.
                    if (result.success == 0) {
                        AdjustFailDialog(onRetry = onRetry, onCancel = { refresh.element() })
                            .show(activity.supportFragmentManager, "javaClass")
                    } else {
                        // Some rows moved, for example success 3 and fail 2, so other pages are
                        // told to reload before the partial sheet shows.
                        Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                        // The sheet reports the success and fail counts; a finished callback of
                        // true refreshes the list, and false calls the retry callback directly,
                        // handing it a new fail sheet and false.
                        SomeAdjustFailDialog(result.success, result.fail, { finished ->
                            if (finished) refresh.element() else onRetry(AdjustFailDialog(onRetry = onRetry), false)
                        }, { refresh.element() }).show(activity.supportFragmentManager, "javaClass")
                    }
                }
            }
        }
        // Each of the two wide buttons takes half of what is left beside the select icons.
        val boxWidth = (LocalConfiguration.current.screenWidthDp - 22 - 16 - 11 - 10 - 10 - 60) / 2
        // Supplies the LocalWindowInsets that the Scaffold padding below reads.
        ProvideWindowInsets {
            // The bottom bar and content helpers return composable lambdas that are invoked at
            // once; the content lambda gets the Scaffold's padding.
            Scaffold(
                modifier = Modifier.padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.systemBars)),
                topBar = { CancelAssignContent5(this@CancelAssignActivity) },
                bottomBar = {
                    CancelAssignBottomBar(
                        isError, stateListMap, totalCount, boxWidth, canClick, clientIds,
                        excludeClientIds, isAllSelected, items, min, max, activity, scope, viewModel,
                        multiSelectBrokerLauncher, this@CancelAssignActivity, requestId, refresh
                    )()
                },
                content = { paddingValues: PaddingValues ->
                    CancelAssignPaddedContent(
                        this@CancelAssignActivity, stateListMap, isError, isAllSelected,
                        excludeClientIds, clientIds, totalCount
                    )(paddingValues)
                }
            )
        }
    }

    /**
     * The paged list with pull-to-refresh and load-more; selection is decided by the caller
     * through isSelected and onItemSelectChange.
     */
    @Composable
    fun ListContent(
        isSelected: (Int) -> Boolean,
        onLoadChange: (Boolean) -> Unit = {},
        onItemSelectChange: (Int, ClientDetail) -> Unit = { _, _ -> },
    ) {
        // Called within the same activity, so this is the view model of CancelAssignContent.
        val viewModel: CancelAssignVM = viewModel()
        // A counter in the view model, observed as state so that a change restarts the effect
        // below.
        val refresh = viewModel.refresh.observeAsState()
        // A bumped refresh counter reloads page one.
        LaunchedEffect(refresh.value) {
            // Skipping 0 keeps the first composition from issuing a second page-one request on top
            // of the one CancelAssignContent makes; a counter that goes from 0 to 1 reloads page
            // one.
            if (refresh.value != 0) viewModel.getCancelAssignList(false)
        }
        val mainUiState = viewModel.mainUiState.observeAsState()
        val scrollState = rememberLazyListState()
        // Load-more is enabled only while the latest UI state says more pages exist; a missing
        // state disables it.
        val refreshState = rememberSmartSwipeRefreshState(canLoadMore = mainUiState.value?.canLoadMore == true)
        // The swipe flags change only after a load finishes. While isLoading is true the previous
        // flags stay. A null success value maps to IDLE, so a request that neither refreshed nor
        // loaded more resets that indicator.
        LaunchedEffect(mainUiState.value) {
            mainUiState.value?.apply {
                if (!isLoading) {
                    refreshState.refreshFlag = when (refreshSuccess) {
                        true -> SmartSwipeStateFlag.SUCCESS
                        false -> SmartSwipeStateFlag.ERROR
                        null -> SmartSwipeStateFlag.IDLE
                    }
                    refreshState.loadMoreFlag = when (loadMoreSuccess) {
                        true -> SmartSwipeStateFlag.SUCCESS
                        false -> SmartSwipeStateFlag.ERROR
                        null -> SmartSwipeStateFlag.IDLE
                    }
                }
            }
        }
        // false reloads from page one, while true appends the next page to the view model's list.
        SmartSwipeRefresh(
            onRefresh = { viewModel.getCancelAssignList(false) },
            onLoadMore = { viewModel.getCancelAssignList(true) },
            state = refreshState
        ) {
            // The rows come from the shared view model state; the selection callbacks are passed
            // through to the slot.
            ListContentSlot(
                mainUiState, onLoadChange, scrollState, this@CancelAssignActivity, isSelected,
                onItemSelectChange, 0, viewModel
            )()
        }
    }

    /**
     * One client card; tapping anywhere on it reports its list index and data to
     * onItemSelectChange, and the check icon shows isSelected for that same index.
     */
    @Composable
    fun ClientDetailItem(
        index: Int,
        clientDetail: ClientDetail,
        isSelected: (Int) -> Boolean,
        onItemSelectChange: (Int, ClientDetail) -> Unit = { _, _ -> },
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = Color.White, shape = RoundedCornerShape(5.dp)
                )
                .padding(start = 15.dp, top = 17.dp, end = 15.dp, bottom = 7.dp)
                .onClick { onItemSelectChange(index, clientDetail) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //姓名
                    Text(
                        text = if (clientDetail.name.length >= 7) clientDetail.name.substring(
                            0,
                            6
                        ) + "..." else clientDetail.name,
                        modifier = Modifier
                            .defaultMinSize(minHeight = 21.dp),
                        color = color_222222,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    //意向标签组件
                    MarkLabel(clientDetail.mark)
                    // The weight pushes the selection icon to the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    //选择状态标识组件
                    Image(
                        painter = painterResource(
                            id = if (isSelected(index)) R.drawable.icon_client_assign_item_selected
                            else R.drawable.icon_client_assign_item_unselected
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
                //电话
                Spacer(modifier = Modifier.height(1.dp))
                Text(
                    text = EnumUtils.checkString(clientDetail.telephone),
                    modifier = Modifier.defaultMinSize(minHeight = 15.dp),
                    color = color_999999,
                    fontSize = 13.sp
                )
                //最近跟进
                Spacer(modifier = Modifier.height(5.dp))
                // Only the part of followTime before the first space is shown, so "a b" shows "a",
                // followed by the follow content; an empty followTime shows a dash instead.
                Text(
                    text = if (clientDetail.followTime.isNotEmpty()) "最近跟进：${
                        clientDetail.followTime.split(
                            " "
                        ).first()
                    }  ${clientDetail.followContent}" else "最近跟进：-",
                    modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                    color = color_666666,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                //归属顾问
                Spacer(modifier = Modifier.height(1.dp))
                // An empty broker name shows a dash rather than an empty label.
                Text(
                    text = if (clientDetail.brokerName.isNotEmpty()) "归属顾问：${clientDetail.brokerName}" else "归属顾问：-",
                    modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                    color = color_666666,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                //轨迹
                Spacer(modifier = Modifier.height(10.dp))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp), color = color_EEEEEE
                )
                Spacer(modifier = Modifier.height(6.5.dp))
                // Trace and trace time are always joined with a space, even when both are empty,
                // and cut to one line.
                Text(
                    text = "最新轨迹：${clientDetail.trace} ${clientDetail.traceTime}",
                    modifier = Modifier.defaultMinSize(minHeight = 16.dp),
                    color = color_BBBBBB,
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Maps mark codes 1 to 4 to a badge with its own icon, text and colours; codes 1 and 2 share the
 * orange colours, and any other code draws nothing.
 */
@Composable
fun MarkLabel(markType: Int) {
    when (markType) {
        1 -> CommonMarkLabel(
            R.drawable.icon_client_mark_not_mark,
            "未标记",
            color_FFA433_14,
            color_FFA433
        )
        2 -> CommonMarkLabel(
            R.drawable.icon_client_mark_need_follow,
            "需再跟进",
            color_FFA433_14,
            color_FFA433
        )
        3 -> CommonMarkLabel(
            R.drawable.icon_client_mark_active_client,
            "有效客户",
            color_44CCAA_14,
            color_44CCAA
        )
        4 -> CommonMarkLabel(
            R.drawable.icon_client_mark_invalid_client,
            "无效客户",
            color_9EA8AF_14,
            color_9EA8AF
        )
    }
}

/**
 * A rounded pill with a 10dp icon and a short text, drawn on the given background colour.
 */
@Composable
fun CommonMarkLabel(imageId: Int, content: String, backgroundColor: Color, textColor: Color) {
    Box(
        modifier = Modifier.background(backgroundColor, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )

            // The text is a platform view hosted in Compose. Size, in sp, and colour are set once
            // when the factory creates the view. Only the text is applied again in update, on each
            // recomposition that changes content.
            AndroidView(
                factory = { context ->
                    ExcludeFontPaddingTextView(context).apply {
                        setTextSize(12f)
                        setTextColor(textColor.toArgb())
                    }
                },
                modifier = Modifier.padding(start = 2.dp),
                update = { textView -> textView.text = content }
            )
        }
    }
}
