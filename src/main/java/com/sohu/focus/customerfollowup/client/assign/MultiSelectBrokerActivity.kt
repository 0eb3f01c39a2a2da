package com.sohu.focus.customerfollowup.client.assign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import kotlinx.coroutines.launch

class MultiSelectBrokerActivity : StatusBarActivity() {


    val clientCount by lazy { intent.getIntExtra(KEY_CLIENT_COUNT, 0) }
    val from by lazy { intent.getIntExtra(KEY_FROM, -1) }
    val to by lazy { intent.getIntExtra(KEY_TO, -1) }
    val clientIds by lazy { intent.getIntArrayExtra(KEY_CLIENT_ID_LIST) }
    val excludeClientIds by lazy { intent.getIntArrayExtra(KEY_EXCLUDE_CLIENT_ID_LIST) }

    companion object {
        const val KEY_CLIENT_COUNT = "clientCount"
        const val KEY_FROM = "from"
        const val KEY_TO = "to"
        const val KEY_CLIENT_ID_LIST = "clientIds"
        const val KEY_EXCLUDE_CLIENT_ID_LIST = "excludeClientIds"
        const val Filters = "Filters"
        fun newIntent(
            context: Context, count: Int,
            from: Int? = null,
            to: Int? = null,
            clientIds: List<Int> = emptyList(),
            excludeClientIds: List<Int> = emptyList(),
            filterFactorsMap: Map<String, Any?>
        ) =
            Intent(context, MultiSelectBrokerActivity::class.java).apply {
                putExtra(KEY_CLIENT_COUNT, count)
                // A null Int? is stored as a null extra, so reading it back with getIntExtra
                // yields the -1 default rather than a value.
                putExtra(KEY_FROM, from)
                putExtra(KEY_TO, to)
                putExtra(KEY_CLIENT_ID_LIST, clientIds.toIntArray())
                putExtra(KEY_EXCLUDE_CLIENT_ID_LIST, excludeClientIds.toIntArray())
                // The filters are copied into a HashMap because putExtra needs a Serializable
                // value, which a plain Map does not promise. The values themselves must also be
                // Serializable for the extra to be written.
                val map = HashMap<String, Any?>()
                filterFactorsMap.forEach { (key, value) ->
                    map[key] = value
                }
                putExtra(Filters, map)
            }

        /**
         * This overload writes only the count and the filters. An activity started from it reads
         * from and to as -1 and clientIds and excludeClientIds as null, which later calls replace
         * with empty arrays.
         */
        fun newIntent(
            context: Context, count: Int,
            data: List<ConsultantData>,
            filterFactorsMap: Map<String, Any?>
        ) =
            Intent(context, MultiSelectBrokerActivity::class.java).apply {
                putExtra(KEY_CLIENT_COUNT, count)
                val map = HashMap<String, Any?>()
                filterFactorsMap.forEach { (key, value) ->
                    map[key] = value
                }
                putExtra(Filters, map)
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            SelectBrokerContent(this)
        }
    }

    @Composable
    fun SelectBrokerContent(activity: FragmentActivity) {
        val viewModel: CancelAssignVM = viewModel()
        (intent.getSerializableExtra(Filters) as HashMap<String, Any>?)?.apply {
            this.forEach { (key, value) ->
                viewModel.filterFactorsMap[key] = value
            }
        }
        val teamMap = viewModel.teamMapLiveData.observeAsState()
        val allBrokerList = viewModel.allBrokerList.observeAsState()
        val requestId = viewModel.requestId.observeAsState()
        val batchResult = viewModel.batchAdjustResult.observeAsState()
        val scope = rememberCoroutineScope()
        var inputText by remember { mutableStateOf("") }
        var showSearchResult by remember {
            mutableStateOf(false)
        }
        var selectLabel by remember {
            mutableStateOf("")
        }
        val stateListMap = remember {
            mutableStateMapOf<String, SnapshotStateList<Broker>>()
        }
        // The launcher must be registered during composition, not inside a click handler, for the
        // result callback to be delivered.
        val contactLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            // 按返回的经纪人列表重建已选分组
            if (it.resultCode == SelectClientActivity.RESULT_CODE_SUCCESS) {
                val resultList =
                    it.data?.extras?.getSerializable(SelectClientActivity.RESULT_KEY_BROKER_LIST) as? ArrayList<BrokerBean>
                // Only the lists are emptied and every group key is kept, so a group missing from
                // the returned list stays in the map as an empty entry. It then adds zero to the
                // counts.
                stateListMap.forEach { (key, value) ->
                    value.clear()
                }
                // Null fields on the returned broker become "" or -1, so Broker always gets
                // non-null values. A -1 personnelId is still sent by getBrokerIds.
                resultList?.forEachIndexed { index, broker ->
                    val list = stateListMap[broker.teamId] ?: SnapshotStateList<Broker>()
                    list.add(
                        Broker(
                            userType = broker.userType ?: "",
                            brokerId = broker.brokerId ?: -1,
                            trueName = broker.trueName ?: "",
                            companyName = broker.company ?: "",
                            personnelId = broker.personnelId ?: -1,
                            storeName = broker.storeName ?: "",
                            imId = broker.imId ?: ""
                        )
                    )
                    // A broker with no teamId is stored under the "" key.
                    stateListMap[broker.teamId ?: ""] = list
                }
            }
        }
        // Because the key is constant, this loads once when the composable enters and does not
        // reload on recomposition. The first load passes empty id arrays, whatever clientIds
        // holds.
        LaunchedEffect(key1 = null) {
            viewModel.getBrokerList(from, to, IntArray(0), IntArray(0))
        }

        // This runs again each time requestId changes. The null check skips both the initial state
        // and any reset to null.
        LaunchedEffect(key1 = requestId.value) {
            if (requestId.value != null) {
                // 获取任务id跳转
                jumpToTaskDetail {
                    // The dialog is dismissed and the selection cleared before finish(), so
                    // nothing stale stays on screen while the task page opens.
                    LoadingProcessDialog.dismiss(this@MultiSelectBrokerActivity.supportFragmentManager)
                    stateListMap.clear()
                    ToastHelper.show(it)
                    finish()
                    ActivityHelper.go(this@MultiSelectBrokerActivity, TaskDetailActivity::class.java) {
                        // Here it is the Intent of the lambda given to ActivityHelper.go, not the
                        // message from the outer lambda. The request id is read when the intent is
                        // built.
                        it.putExtra(TaskDetailActivity.KEY_REQUEST_ID, requestId.value)
                    }
                }
            }
        }
        var canClick = remember {
            true
        }

        // 已选经纪人总数是否等于全部经纪人总数
        fun isAllSelected(
            stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            teamMap: State<CancelAssignVM.BrokerUiState?>
        ): Boolean {
            // This counts brokers across every group, with no de-duplication. For example, teams
            // holding 3 and 2 brokers give a total of 5, and 5 selected entries count as all
            // selected. With no team data and nothing selected, 0 == 0 returns true.
            var selectedCount = 0
            stateListMap.forEach { entry ->
                selectedCount += entry.value.size
            }
            var totalCount = 0
            teamMap.value?.teamMap?.forEach { entry ->
                entry.value.childTeamTreeList.forEach { tree ->
                    totalCount += tree.brokerList.size
                }
            }
            return selectedCount == totalCount
        }

        // This is the number of selected brokers summed over all groups, including groups that are
        // now empty.
        fun getBrokerCount(stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>): Int {
            var count = 0
            stateListMap.forEach { entry ->
                count += entry.value.size
            }
            return count
        }

        // Selected brokers are identified by personnelId, not brokerId, in group iteration order.
        // Any -1 placeholders are included.
        fun getBrokerIds(stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>): ArrayList<Int> {
            val list = ArrayList<Int>()
            stateListMap.forEach { entry ->
                entry.value.forEach { broker ->
                    list.add(broker.personnelId)
                }
            }
            return list
        }

        fun batchErrorHandle(
            activity: MultiSelectBrokerActivity,
            requestId: State<String?>,
            stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            viewModel: CancelAssignVM
        ) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // A retry reuses the current requestId and re-reads the selection when confirmed, so
            // changes made before confirming are sent. Cancelling closes the screen without
            // retrying.
            AdjustFailDialog(
                onConfirm = { _, _ ->
                    LoadingProcessDialog.show(activity.supportFragmentManager)
                    viewModel.retryBatchAdjust(requestId.value, getBrokerIds(stateListMap))
                },
                onCancel = {
                    activity.finish()
                }
            ).show(activity.supportFragmentManager, "javaClass")
        }

        fun requestBatchAdjustBroker() {
            LoadingProcessDialog.show(supportFragmentManager)
            canClick = true
            // The launch is tied to this composition's scope, so it is cancelled if the content
            // leaves composition before the request returns.
            scope.launch {
                viewModel.batchAdjustBroker(
                    from,
                    to,
                    clientIds ?: IntArray(0),
                    excludeClientIds ?: IntArray(0),
                    getBrokerIds(stateListMap),
                    requestId.value
                )
            }
        }

        // This re-runs whenever the result string changes. A null result takes the success path
        // and opens the task flow.
        LaunchedEffect(key1 = batchResult.value) {
            if (batchResult.value != null) {
                try {
                    // Only a successful parse into BatchAdjustErrorBean counts as a structured
                    // failure, and the parsed value is not used. Text that is not valid JSON for
                    // the bean throws and is shown to the user as-is.
                    Gson().fromJson<BatchAdjustErrorBean>(
                        batchResult.value,
                        object : TypeToken<BatchAdjustErrorBean>() {}.type
                    )
                    batchErrorHandle(this@MultiSelectBrokerActivity, requestId, stateListMap, viewModel)
                } catch (e: Exception) {
                    (this@MultiSelectBrokerActivity).showMessage(batchResult.value ?: "")
                }
            } else {
                // 跳任务页面
                jumpToTaskDetail {
                    LoadingProcessDialog.dismiss(this@MultiSelectBrokerActivity.supportFragmentManager)
                    stateListMap.clear()
                    ToastHelper.show(it)
                    finish()
                }
            }
        }
        ProvideWindowInsets {
            Scaffold(
                modifier = Modifier
                    .padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.navigationBars,
                        )
                    ),
                topBar = {
                    TopAppBar(title = {
                        Text(
                            text = "转入经纪人",
                            style = TextStyle(fontSize = 18.sp, color = Color.Black),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                        )
                    })
                },
                bottomBar = {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .clickable(
                                onClick = {
                                    if (viewModel.teamMapLiveData.value?.teamMap?.isNullOrEmpty() == false) {
                                        // The same button toggles its action. When everything is
                                        // selected it clears the selection and reloads, otherwise
                                        // it selects every broker.
                                        if (isAllSelected(
                                                stateListMap,
                                                teamMap
                                            )
                                        ) {
                                            kotlin.run {
                                                // The lists are cleared but their keys are kept,
                                                // then the broker list is reloaded with the real id
                                                // filters. The first load used empty arrays instead.
                                                stateListMap.forEach { it1 ->
                                                    it1.value.clear()
                                                }
                                                viewModel.getBrokerList(
                                                    from,
                                                    to,
                                                    clientIds ?: IntArray(0),
                                                    excludeClientIds ?: IntArray(0)
                                                )
                                            }
                                        } else {
                                            // Select-all rebuilds the map from scratch, with one
                                            // list for each child team keyed by its group name.
                                            // Two child teams with the same name end up sharing
                                            // one key, and the later one wins.
                                            val map = teamMap.value?.teamMap
                                            stateListMap.clear()
                                            map?.forEach { it1 ->
                                                it1.value.childTeamTreeList.forEach { listBean ->
                                                    val stateList = SnapshotStateList<Broker>()
                                                    listBean.brokerList.forEach { brokerListBean ->
                                                        stateList.add(
                                                            Broker(
                                                                userType = brokerListBean.broker.userType
                                                                    ?: "",
                                                                brokerId = brokerListBean.broker.brokerId
                                                                    ?: -1,
                                                                trueName = brokerListBean.broker.trueName
                                                                    ?: "",
                                                                companyName = brokerListBean.broker.companyName
                                                                    ?: "",
                                                                storeName = brokerListBean.broker.storeName
                                                                    ?: "",
                                                                personnelId = brokerListBean.broker.personnelId
                                                                    ?: -1,
                                                                imId = brokerListBean.broker.imId ?: ""
                                                            )
                                                        )
                                                    }
                                                    stateListMap[listBean.group.name] = stateList
                                                }
                                            }
                                            // The summary names the first group in the map's
                                            // insertion order. A group with a blank name gets the
                                            // shorter wording without "所有人".
                                            if (stateListMap.keys.first()
                                                == ""
                                            ) {
                                                inputText =
                                                    "共${clientCount}个客户将从${
                                                        stateListMap.keys.first()
                                                    } 转入"
                                            } else {
                                                inputText =
                                                    "共${clientCount}个客户将从${
                                                        stateListMap.keys.first()
                                                    } 所有人转入"
                                            }
                                        }
                                    } else {
                                        showMessage("当前没有可选转入经纪人")
                                    }
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // This label must follow the same conditions as the click handler above,
                        // or the button's text and its action would disagree.
                        if (viewModel.teamMapLiveData.value?.teamMap?.isNullOrEmpty() == false) {
                            if (isAllSelected(stateListMap, teamMap)) {
                                Row {
                                    Text(
                                        text = "清空转入经纪人",
                                        style = PhoenixTheme.typography.paragraph.button,
                                        maxLines = 1,
                                        modifier = Modifier,
                                    )
                                }

                            } else {
                                Row {
                                    Text(
                                        text = "选择全部经纪人",
                                        style = PhoenixTheme.typography.paragraph.button,
                                        maxLines = 1,
                                        modifier = Modifier
                                            .padding(bottom = 17.dp),
                                    )
                                }
                            }

                        } else {
                            Row {
                                Text(
                                    text = "选择全部经纪人",
                                    style = PhoenixTheme.typography.paragraph.button,
                                    maxLines = 1,
                                    modifier = Modifier
                                        .padding(bottom = 17.dp),
                                )
                            }
                        }
                    }
                },
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp)) {
                        AppBarSearch(
                            value = selectLabel,
                            onValueChange = { text ->
                                selectLabel = text
                            },
                            onCloseClick = { showSearchResult = false },
                            onSearchClicked = {},
                            onSearchClear = {
                                showSearchResult = false
                                selectLabel = ""
                                Log.e("搜索", "onSearchClear.....别忘记清空关键字")
                            },
                            onFilterClicked = {},
                            placeholder = "搜索经纪人姓名",
                            enableFilter = false
                        )
                    }
                    // The full list and the search results are exclusive views. Clearing or
                    // closing the search switches back to the full list.
                    if (!showSearchResult) {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            item {
                                Text(
                                    text = "全部经纪人",
                                    style = PhoenixTheme.typography.paragraph.body2,
                                    maxLines = 1,
                                    modifier = Modifier.padding(vertical = 16.dp, horizontal = 8.dp),
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                            // The last item is flagged so BrokerListItem can draw it differently,
                            // for example without a trailing divider.
                            if (allBrokerList.value?.isNullOrEmpty() == false) {
                                itemsIndexed(allBrokerList.value!!) { index, item ->
                                    BrokerListItem(item, index == allBrokerList.value!!.size - 1)
                                }
                            } else {
                                item {
                                    Box(modifier = Modifier.fillMaxWidth()) {
                                        com.sohu.focus.customerfollowup.widget.EmptyView(title = "空空如也")
                                    }
                                }
                            }
                        }
                    } else {
                        // A fresh LiveData is requested for the current label on each
                        // recomposition, so results follow every keystroke.
                        val resultList = viewModel.getSearchResultLD(selectLabel)
                            .observeAsState().value
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            if (resultList.isNullOrEmpty()) {
                               item {
                                   Box(modifier = Modifier.fillMaxWidth()) {
                                       com.sohu.focus.customerfollowup.widget.EmptyView(title = "空空如也")
                                   }
                               }
                            } else {
                                itemsIndexed(resultList) { index, team ->
                                    var openList by remember {
                                        mutableStateOf(true)
                                    }
                                    TeamListItemBase(
                                        dp = 0.dp,
                                        title = team.group.name,
                                        count = team.groupCount,
                                        onclick = {
                                            team.isOpen = !team.isOpen
                                            openList = false
                                        },
                                        openList = !team.isOpen
                                    ) {
                                        // The early return leaves a team with no child teams
                                        // showing only its header.
                                        if (!openList) {
                                            val groupList = team.childTeamTreeList
                                            if (groupList.isEmpty()) {
                                                return@TeamListItemBase
                                            } else {
                                                groupList.forEachIndexed { index, it1 ->
                                                    var open by remember { mutableStateOf(true) }
                                                    TeamListItemBase(
                                                        title = it1.group.name,
                                                        onclick = {
                                                            it1.isOpen = !it1.isOpen
                                                            open = false
                                                        },
                                                        openList = !it1.isOpen,
                                                        {
                                                            if (!open) {
                                                                val itemList = it1.brokerList
                                                                if (itemList.isEmpty()) {
                                                                    return@TeamListItemBase
                                                                } else {
                                                                    itemList.forEachIndexed { subIndex, item ->
                                                                        BrokerListItem(
                                                                            item.broker,
                                                                            false
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        },
                                                        index == team.childTeamTreeList.size - 1
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
