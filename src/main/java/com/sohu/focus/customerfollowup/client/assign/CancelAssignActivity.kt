package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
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
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.LocalWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import java.util.HashMap
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA_14
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF_14
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_14

class CancelAssignActivity : StatusBarActivity() {

    companion object {
        const val Filters = "Filters"

        fun start(
            context: Context,
            filterFactorsMap: MutableMap<String, Any>
        ): Intent {
            // Copies the filters into a HashMap because an Intent extra has to be Serializable and
            // a MutableMap isn't guaranteed to be. The receiving side casts the extra back to
            // HashMap, so the type must match.
            val tempHashMap = HashMap<String, Any>()
            filterFactorsMap.forEach { entry ->
                tempHashMap[entry.key] = entry.value
            }
            return Intent(context, CancelAssignActivity::class.java).apply {
                putExtra(Filters, tempHashMap)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            CancelAssignContent(this)
        }
    }

    @Composable
    fun CancelAssignContent(activity: FragmentActivity) {
        //视图模型
        val vm: CancelAssignVM = viewModel()
        //监听loading
        vm.addLoadingObserver(this, supportFragmentManager)
        //获取传值
        (intent.getSerializableExtra(Filters))?.let {
            // This cast relies on start() having put a HashMap under the Filters key. Every entry
            // is copied into the view model's filter map before the first load runs.
            val map = it as HashMap<String, *>
            //更新筛选数据
            map.forEach { entry ->
                vm.filterFactorsMap[entry.key] = entry.value
            }
        }
        //客户列表数据
        val clientListLiveData = vm.clientList.observeAsState()
        //客户总数量
        val totalCountLiveData = vm.totalCount.observeAsState()
        //获取requestId数据
        val requestIdLiveData = vm.requestId.observeAsState()
        //获取调整上传响应数据
        val adjustResultLiveData = vm.batchAdjustResult.observeAsState()
        //协程作用域
        val coroutineScope = rememberCoroutineScope()
        //屏幕宽度
        val screenWidth = LocalConfiguration.current.screenWidthDp
        //按钮宽度
        val buttonWidth = (screenWidth - 50 * 2 - 40) / 2
        //选中的ClientDetail，key是index
        val selectedClientMap = remember { mutableStateMapOf<Int, ClientDetail>() }
        //全选业务
        val allSelect = remember { mutableStateOf(false) }
        //范围下限
        val min = remember { mutableStateOf(1) }
        //范围上限，初始为客户总量
        val max = remember { mutableStateOf(totalCountLiveData.value!!) }
        //排除的客户索引
        val excludedClients = remember { mutableStateListOf<Int>() }
        //包括的客户索引
        val includedClients = remember { mutableStateListOf<Int>() }
        // Cleared by onLoadChange together with the selection state.
        val isError = remember { mutableStateOf(false) }
        //清空选择并刷新列表
        var refresh: () -> Unit = {
            selectedClientMap.clear()
            includedClients.clear()
            excludedClients.clear()
            allSelect.value = false
            vm.getClientData(true)
        }

        // The broker screen returns RESULT_OK once the reassignment goes through. Only then is the
        // selection cleared and page one reloaded; cancelling leaves the current selection as it
        // is.
        val multiSelectBrokerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result: ActivityResult? ->
                run {
                    if (result?.resultCode == Activity.RESULT_OK) {
                        //刷新
                        refresh()
                    }
                }
            }
        )

        //更新客户数据
        LaunchedEffect(Unit) { vm.getClientData(true) }

        // Shared by the failure path of the batch adjust. The loading dialog is dismissed first so
        // the fail dialog is not shown underneath it.
        fun batchErrorHandle() {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // A brokerId above zero means a broker was picked in the dialog. The batch is then
            // resubmitted with the same excluded and included indices and request id. In every
            // case the selection and range are reset afterwards, with min back to 1 and max to 0.
            val dialog = AdjustFailDialog(
                callback = { brokerId, _ ->
                    if (brokerId > 0) {
                        val tempHashMap = HashMap<String, Any>()
                        vm.fillSubmitMap(
                            tempHashMap,
                            excludedClients,
                            includedClients,
                            brokerId,
                            requestIdLiveData.value,
                            0
                        )
                        vm.batchAdjust(tempHashMap)
                    }
                    refresh()
                    excludedClients.clear()
                    includedClients.clear()
                    allSelect.value = false
                    min.value = 1
                    max.value = 0
                },
                finish = { refresh() }
            )
            dialog.show(activity.supportFragmentManager, "javaClass")
        }

        //requestIdLiveData数据变更的监听
        LaunchedEffect(requestIdLiveData.value) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            if (requestIdLiveData.value != null) {
                // max.value is passed as the client count of the batch. It equals the total while
                // all-select is on and 0 after a reset.
                val dialog = AdjustResultDialog(
                    requestIdLiveData.value,
                    max.value,
                    false,
                    callback = {
                        val toDetailActivity: (requestId: String?) -> Unit = {
                            this@CancelAssignActivity.startActivity(
                                BatchDetailActivity.start(it)
                            )
                        }
                        requestIdLiveData.value?.let {
                            // The request id is read again at click time, so the detail screen
                            // opens with the current id rather than a stale one.
                            toDetailActivity(it)
                        }
                    },
                    finish = {
                        refresh()
                        excludedClients.clear()
                        includedClients.clear()
                        allSelect.value = false
                        min.value = 1
                        max.value = 0
                    })
                dialog.show(activity.supportFragmentManager, "javaClass")
            }
        }
        //adjustResultLiveData数据变更的监听
        LaunchedEffect(adjustResultLiveData.value) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            if (adjustResultLiveData.value?.success == true) {
                selectedClientMap.clear()
            } else if (adjustResultLiveData.value != null) {
                batchErrorHandle()
            }
            refresh()
        }

        // The window is drawn edge to edge (setDecorFitsSystemWindows false), so the Scaffold pads
        // itself by the navigation bar insets.
        ProvideWindowInsets {
            Scaffold(
                modifier = Modifier.padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.navigationBars)),
                topBar = {
                    //顶部标题栏，含返回、标题
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                    ) {
                        AndroidViewBinding(
                            factory = { inflater, parent, attachToParent ->
                                TitleBar(inflater, this@CancelAssignActivity)
                                    .apply {
                                        ivBack.setOnClickListener {
                                            // Back closes the screen without returning a result.
                                            finish()
                                        }
                                        tvTitle.text = "收回客户"
                                    }
                            },
                            modifier = Modifier.wrapContentHeight(),
                            update = {
                            }
                        )
                    }
                },
                bottomBar = {
                    //底部按钮区
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(color = color_EEEEEE)
                    ) {
                        // Each button's minimum width is derived from the screen width, e.g. 360dp
                        // gives (360 - 100 - 40) / 2 = 110dp.
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            //全选
                            Box(
                                Modifier
                                    .height(34.dp)
                                    .defaultMinSize(minWidth = buttonWidth.dp)
                                    .clickable(enabled = true) {
                                        //全选
                                        allSelect.value = !allSelect.value
                                        // Every toggle starts from an empty selection, so
                                        // switching all-select on or off never keeps earlier
                                        // manual picks.
                                        excludedClients.clear()
                                        includedClients.clear()
                                        selectedClientMap.clear()
                                        if (allSelect.value) {
                                            // Only the items already loaded go into the map, keyed
                                            // by list index. This lets a later manual deselect
                                            // under all-select remove one entry. Items not yet
                                            // loaded are covered by allSelect together with max.
                                            clientListLiveData.value?.forEachIndexed { index, clientDetail ->
                                                //map可以适用于全选手动取消的情况
                                                selectedClientMap[index] = clientDetail
                                            }
                                            // While all-select is on, max is the server total,
                                            // falling back to 0 when the total is unknown.
                                            max.value = totalCountLiveData.value ?: 0
                                        } else {
                                            max.value = 0
                                        }
                                    }
                                    .background(Color(0xFF333377), shape = RoundedCornerShape(3.dp))
                            ) {
                                Text(
                                    text = if (allSelect.value) "取消全选" else "全选",
                                    modifier = Modifier.align(Alignment.Center),
                                    color = Color.White,
                                    fontSize = 13.sp,
                                )
                            }
                            //是否有可提交的选择
                            val allEnable = derivedStateOf {
                                (selectedClientMap.isNotEmpty()) or
                                        ((totalCountLiveData.value ?: 0) > 0 && includedClients.isNotEmpty()) or
                                        ((totalCountLiveData.value ?: 0) > 0 && allSelect.value)
                            }
                            // The button is enabled when anything is explicitly selected, or when
                            // the total is above zero and there are included indices or all-select
                            // is on.
                            Box(
                                Modifier
                                    .height(34.dp)
                                    .defaultMinSize(minWidth = buttonWidth.dp)
                                    .clickable(enabled = allEnable.value) {
                                        //归属顾问
                                        requestIdLiveData.value?.let {
                                            multiSelectBrokerLauncher.launch(
                                                BrokerActivity.start(
                                                    activity,
                                                    BrokerActivity.ActionFlag.CANCEL
                                                ).apply {
                                                    putExtra(BrokerActivity.SEARCHID, it)
                                                }
                                            )
                                        } ?: ToastUtils.show("无法请求")
                                    }
                                    .background(
                                        color = if (allEnable.value) Color(0xFF33CC77) else Color(
                                            0xFFCCCCCC
                                        ),
                                        shape = RoundedCornerShape(3.dp)
                                    )
                            ) {
                                Text(
                                    text = "归属顾问",
                                    modifier = Modifier.align(Alignment.Center),
                                    color = Color.White,
                                    fontSize = 13.sp,
                                )
                            }
                        }
                    }
                },
                content = { paddingValues: PaddingValues ->
                    //列表主体
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Receives the total-count state itself, so the header follows count
                        // updates without this screen recomposing.
                        TotalCount(
                            totalCount = totalCountLiveData,
                            allSelect = allSelect.value
                        )
                        VerticalDivider()
                        // An index counts as selected if it is in the map, or if all-select is on
                        // and the index is not excluded. The same rule is checked again in
                        // onItemSelectChange below.
                        ListContent(
                            isSelected = { index ->
                                selectedClientMap.containsKey(index) || allSelect.value && excludedClients.contains(
                                    index
                                ).not()
                            },
                            onLoadChange = {
                                allSelect.value = false
                                excludedClients.clear()
                                includedClients.clear()
                                selectedClientMap.clear()
                                isError.value = false
                            },
                            onItemSelectChange = { index, clientDetail ->
                                if (selectedClientMap.containsKey(index) || allSelect.value && excludedClients.contains(
                                        index
                                    ).not()
                                ) {
                                    //清除集合
                                    selectedClientMap.remove(index)
                                    // Deselecting removes the index from both the map and the
                                    // included list. Under all-select the index is instead
                                    // recorded as excluded, at most once.
                                    includedClients.remove(index)
                                    //全选操作下，排除操作
                                    if (allSelect.value && excludedClients.contains(index).not()) {
                                        excludedClients.add(index)
                                    }
                                } else {
                                    // Reselecting under all-select only lifts the exclusion,
                                    // because the index is already covered. In normal mode the
                                    // index is added to the included list once.
                                    if (allSelect.value) {
                                        //全选操作下，取消排除操作
                                        excludedClients.remove(index)
                                    } else if (includedClients.contains(index).not()) {
                                        //普通操作下，加入操作
                                        includedClients.add(index)
                                    }
                                    //加入集合
                                    selectedClientMap[index] = clientDetail
                                }
                            },
                        )
                    }
                }
            )
        }
    }

    @Composable
    fun ListContent(
        isSelected: (Int) -> Boolean,
        onLoadChange: (Boolean) -> Unit = {},
        onItemSelectChange: (Int, ClientDetail) -> Unit = { _, _ -> },
    ) {
        // Called within the same activity, so this resolves to the same view model instance as
        // CancelAssignContent.
        val vm: CancelAssignVM = viewModel()
        val refreshLiveData = vm.refresh.observeAsState(false)
        // A true refresh flag reloads page one without the blocking loading dialog.
        LaunchedEffect(refreshLiveData.value) {
            if (refreshLiveData.value) vm.getClientData(
                refresh = true,
                loadingDialogEnable = false
            )
        }
        // This list state is also used by the scroll nudge below once a refresh animation ends.
        val list = rememberLazyListState()
        val uiStateLiveData = vm.mainUiState.observeAsState()
        // Load-more stays enabled until the UI state says otherwise, including before any state
        // arrives.
        val swipeRefreshState =
            rememberSmartSwipeRefreshState(
                false,
                canLoadMore = uiStateLiveData.value?.canLoadMore ?: true
            )
        // Runs each time the refresh animation flag changes. When the user is not scrolling, the
        // list is scrolled by its current first-item offset.
        LaunchedEffect(swipeRefreshState.smartSwipeRefreshAnimateFinishing) {
            if (list.isScrollInProgress.not()) {
                list.scrollBy(list.firstVisibleItemScrollOffset.toFloat())
            }
        }
        // OnGoing shows the refresh indicator; Idle, EmptyData and ResponseFail all hide it.
        LaunchedEffect(uiStateLiveData.value) {
            when (uiStateLiveData.value) {
                is MainUiState.OnGoing -> swipeRefreshState.isRefreshing = true
                is MainUiState.Idle, is MainUiState.EmptyData -> swipeRefreshState.isRefreshing =
                    false
                is MainUiState.ResponseFail -> swipeRefreshState.isRefreshing = false
            }
        }
        // Pull-to-refresh reloads page one, while load-more fetches the next page. Neither shows
        // the loading dialog, because the swipe indicator already shows progress.
        SmartSwipeRefresh(
            onRefresh = {
                vm.getClientData(true, loadingDialogEnable = false)
            },
            onLoadMore = {
                vm.getClientData(loadingDialogEnable = false)
            },
            state = swipeRefreshState,
            headerIndicator = {},
            footerIndicator = {}
        ) {
            // A null state renders nothing until the first load reports back.
            when (uiStateLiveData.value) {
                is MainUiState.EmptyData -> {
                    EmptyItem()
                }
                is MainUiState.Idle -> {
                    val data = (uiStateLiveData.value as MainUiState.Idle).clientList
                    LazyColumn(
                        state = list,
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This is called each time the list content is built, passing whether the
                        // current page is 0. The callback given here ignores that flag and clears
                        // all selection state.
                        onLoadChange(vm.curPage == 0)
                        // Items are keyed by their index field, which is also the key used in the
                        // selection map and the index lists.
                        items(
                            data,
                            key = { it.index }) { clientDetail ->
                            ClientDetailItem(
                                index = clientDetail.index,
                                clientDetail = clientDetail,
                                isSelected = isSelected,
                                onItemSelectChange = onItemSelectChange
                            )
                        }
                    }
                }
                is MainUiState.ResponseFail -> {
                    // Retrying from the failure view reloads page one with the loading dialog.
                    ResponseFail(this@CancelAssignActivity, onRefresh = { vm.getClientData(true) })
                }
                null -> {}
            }
        }
    }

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
                    MarkLabel(mark = clientDetail.mark)
                    Spacer(modifier = Modifier.width(5.dp))
                    //分配续接标签组件
                    AndroidView(factory = { context ->
                        InterestLabel(
                            context,
                            interestPriority = InterestPriority.NULL
                        ).apply {
                            interestPriority =
                                EnumUtils.getInterestPriority(clientDetail.continuationLevel)
                            interestPriority?.let {
                                visibility = GONE
                            } ?: run {
                                visibility = GONE
                            }
                        }
                    }, update = { label ->
                        label.interestPriority =
                            EnumUtils.getInterestPriority(clientDetail.continuationLevel)
                        label.interestPriority.let {
                            label.visibility = GONE
                        }
                    })
                    Spacer(modifier = Modifier.width(5.dp))
                    //逾期标签组件
                    AndroidViewBinding(
                        factory = { inflater, parent, attachToParent ->
                            ClientDetailTag(inflater)
                        },
                        modifier = Modifier,
                        update = {
                            odtDate.text = clientDetail.odtDate
                            when (clientDetail.overDueState) {
                                // An unknown state (null) hides the tag just like INCON.
                                INCON, null -> root.visibility = GONE
                                OVERDUE -> {
                                    // The tag view can be reused, so visibility is set again in
                                    // every branch, not only when hiding it.
                                    root.visibility = VISIBLE
                                    root.setBackgroundResource(R.drawable.background_client_detail_over_due_dark)
                                }
                                DISTRIBUTE -> {
                                    root.visibility = VISIBLE
                                    root.setBackgroundResource(R.drawable.background_client_detail_distribute_dark)
                                }
                            }
                        }
                    )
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

@Composable
fun MarkLabel(markType: Int) {
    // Only types 1 to 4 draw a label. Any other value, including 0, renders nothing and takes no
    // space.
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

            // The label text uses ExcludeFontPaddingTextView rather than Compose Text, presumably
            // so the font's extra top and bottom padding does not push it off centre from the 10dp
            // icon.
            AndroidView(
                factory = { context ->
                    ExcludeFontPaddingTextView(context).apply {
                        // The size and colour are set only once, in the factory, so a later change
                        // to textColor does not reach an existing view. Only the text is
                        // refreshed, in update.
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
