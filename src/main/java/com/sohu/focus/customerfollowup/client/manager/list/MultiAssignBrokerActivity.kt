package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiAssignBrokerActivity : StatusBarActivity() {

    /**
     * Defaults to 0 when the extra is missing.
     */
    val clientCount by lazy {
        intent.getIntExtra(KEY_CLIENT_COUNT, 0)
    }

    /**
     * Unchecked cast; a missing extra gives null here, which fails the non-null cast when the
     * value is first read.
     */
    val data by lazy {
        intent.getSerializableExtra(Data) as ArrayList<ConsultantData>
    }

    companion object {
        const val KEY_CLIENT_COUNT = "clientCount"
        const val KEY_ALL_SELECTED = "isAllSelected"
        const val KEY_EXCLUDE_BROKER = "excludeBrokerIds"

        const val Data = "data"
        const val Filters = "Filters"
        /**
         * Counts brokers across all teams; a broker stored under two keys is counted twice.
         */
        fun brokerCount(map: SnapshotStateMap<String, SnapshotStateList<Broker>>) =
            map.entries.sumOf {
                it.value.size
            }

        /**
         * Collects personnelId values in map order, duplicates included.
         */
        fun brokerIds(map: SnapshotStateMap<String, SnapshotStateList<Broker>>) =
            arrayListOf<Int>().apply {
                map.entries.forEach {
                    it.value.forEach { broker ->
                        add(broker.personnelId)
                    }
                }
            }

        fun isAllSelected(
            map: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            state: State<CancelAssignVM.BrokerUiState?>
        ): Boolean {
            var count = brokerCount(map)
            var totalCount = 0
            // Counts only brokers under each team's child trees; a null state or null teamMap
            // leaves the total at 0.
            state.value?.teamMap?.entries?.forEach {
                it.value.childTeamTreeList.forEach { item ->
                    totalCount += item.brokerList.size
                }
            }
            // Also true when nothing is selected and the team tree is empty or not yet loaded,
            // since both counts are then 0.
            return count == totalCount
        }

        /**
         * The loading dialog is shown before the coroutine starts, so it is already on screen
         * while the request runs; closing it is left to the result and error paths.
         */
        fun requestBatchAdjustBroker(
            activity: MultiAssignBrokerActivity,
            isShow: Ref.BooleanRef,
            coroutine: CoroutineScope,
            viewModel: ManagerTwoClientViewModel,
            assignedBrokerList: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            inputText: State<String?>
        ) {
            LoadingProcessDialog.show(activity.supportFragmentManager)
            isShow.element = true
            coroutine.launch {
                batchAdjustRequest(
                    viewModel,
                    activity,
                    assignedBrokerList,
                    inputText
                )
            }
        }

        /**
         * The filters are copied into a HashMap because it is Serializable and fits putExtra,
         * which a plain Map does not; SelectBrokerContent reads the same key back and casts it to
         * HashMap.
         */
        fun newIntent(
            context: Context,
            clientCount: Int,
            data: ArrayList<ConsultantData>,
            filterFactorsMap: Map<String, Any?>,
            isAllSelected: Boolean,
            excludeBrokerIds: ArrayList<Long>
        ) = Intent(context, MultiAssignBrokerActivity::class.java).apply {
            putExtra(KEY_CLIENT_COUNT, clientCount)
            val filtersExtraData = hashMapOf<String, Any?>()
            filterFactorsMap.entries.forEach {
                filtersExtraData[it.key] = it.value
            }
            putExtra(Data, data)
            putExtra(Filters, filtersExtraData)
            putExtra(KEY_ALL_SELECTED, isAllSelected)
            putExtra(KEY_EXCLUDE_BROKER, excludeBrokerIds)
        }

        /**
         * Retrying starts a new request on viewModelScope instead of the composition scope, so the
         * retry keeps running even if the screen's composition goes away; cancelling closes the
         * activity.
         */
        fun batchErrorHandle(
            activity: MultiAssignBrokerActivity,
            input: State<String?>,
            brokerMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            viewModel: ManagerTwoClientViewModel,
        ) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            AdjustFailDialog(onRetry = { _, _ ->
                requestBatchAdjustBroker(
                    activity,
                    Ref.BooleanRef(),
                    viewModel.viewModelScope,
                    viewModel,
                    brokerMap,
                    input
                )
            }, onCancel = {
                activity.finish()
            }).show(activity.supportFragmentManager, "javaClass")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws under the system bars; the Scaffold below adds the system bar insets back as
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            SelectBrokerContent(this)
        }

    }

    @Composable
    fun SelectBrokerContent(
        activity: FragmentActivity
    ) {
        val viewModel: ManagerTwoClientViewModel = viewModel()
        // The filters, select-all flag and excluded ids are copied into the view model on every
        // recomposition, not only on first entry, so edits made to those fields elsewhere are
        // overwritten by the intent values.
        val filters = intent.getSerializableExtra(Filters)
        if (filters != null) {
            filters as HashMap<String, Any?>
            val filterFactorMap = viewModel.filterFactorsMap
            filters.entries.forEach {
                filterFactorMap[it.key] = it.value
            }
        }
        viewModel.isAllSelected.value =
            intent.getBooleanExtra(KEY_ALL_SELECTED, false)
        // Only replaces the excluded ids when the extra is present; otherwise the view model keeps
        // its current list.
        intent.getSerializableExtra(KEY_EXCLUDE_BROKER)?.let {
            viewModel.excludeBrokerIds = (it as ArrayList<Long>).toMutableList()
        }
        val teamMap = viewModel.teamMapLiveData.observeAsState()
        val filterList = viewModel.allBrokerList.observeAsState()
        val requestId = viewModel.requestId.observeAsState()
        val response = viewModel.batchAdjustResult.observeAsState()
        val coroutine = rememberCoroutineScope()
        val inputText = remember { mutableStateOf("") }
        val isSearchResult = remember { mutableStateOf(false) }
        val searchContent = remember { mutableStateOf("") }
        val selectedTree = remember { mutableStateOf(listOf<ChildTeamTree>()) }
        val brokerMap = remember {
            mutableStateMapOf<String, SnapshotStateList<Broker>>()
        }
        val activityResultHandle =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val resultIntent = it.data
                    val data =
                        resultIntent?.getSerializableExtra(AssignBrokerActivity.SelectBrokerList) as ArrayList<MutableBroker>
                    val selectBrokerListData = HashMap<String, SnapshotStateList<Broker>>()
                    data.forEach {
                        val broker = Broker(
                            districtGroupName = "",
                            brokerAreaName = "",
                            brokerName = it.name,
                            brokerId = it.id,
                            brokerType = 0,
                            itemId = 0,
                            mobile = 0,
                            name = it.name,
                            onlineState = 0,
                            personnelId = it.id,
                            shopCodeId = 0,
                            shopName = "",
                            teamId = 0
                        )
                        // Every broker built above has teamId 0, so all picked brokers land in one
                        // bucket keyed "0"; the add is posted through doOnMainThreadIdle, so a new
                        // list is empty when first stored.
                        selectBrokerListData.getOrPut(broker.teamId.toString()) {
                            mutableStateListOf<Broker>().apply {
                                doOnMainThreadIdle(
                                    {
                                        add(broker)
                                    }
                                )
                            }
                        }
                    }
                    // Drops from the new picks any broker already assigned under the same key, so
                    // putAll below does not bring it back twice; keys absent from the new picks
                    // are left untouched.
                    val keys = brokerMap.keys
                    keys.forEach { key ->
                        val assignedList = brokerMap[key]
                        assignedList?.let {
                            it.forEach { broker ->
                                val selectList = selectBrokerListData[key]
                                if (selectList?.contains(broker) == true) {
                                    selectList.remove(broker)
                                }
                            }
                        }
                    }
                    // putAll replaces a whole list for each key it carries, so for key "0" the new
                    // list, minus the brokers removed above, takes the place of the old one.
                    brokerMap.putAll(selectBrokerListData)
                }
            }
        // A constant key runs this once for the life of the composition, not on each
        // recomposition.
        LaunchedEffect(null) {
            selectBrokerEffect(viewModel, this@MultiAssignBrokerActivity)
        }
        // A fresh ref on every composition, always starting from the remembered initial value
        val showFailDialog = Ref.BooleanRef().apply {
            element = remember { true }
        }
        // Keyed on the batch result, so the effect restarts each time a new response arrives, and
        // is cancelled if another arrives before it ends.
        LaunchedEffect(key1 = response.value) {
            batchResultEffect(
                response,
                activity,
                this@MultiAssignBrokerActivity,
                viewModel,
                requestId,
                brokerMap
            )
        }
        ProvideWindowInsets {
            Scaffold(modifier = Modifier.padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
                topBar = { topBarContent(this@MultiAssignBrokerActivity) },
                bottomBar = {
                    bottomBarContent(
                        teamMap,
                        isSearchResult,
                        showFailDialog,
                        brokerMap,
                        activity,
                        viewModel,
                        inputText,
                        this@MultiAssignBrokerActivity,
                        coroutine,
                        requestId
                    )
                }) { k ->
                contentBody(
                    k,
                    teamMap,
                    viewModel,
                    this@MultiAssignBrokerActivity,
                    filterList,
                    inputText,
                    brokerMap,
                    activityResultHandle,
                    activity,
                    isSearchResult,
                    selectedTree,
                    searchContent
                )
            }
        }
    }

    @Composable
    fun RowScope.BrokerList(
        team: MutableState<List<ChildTeamTree>>,
        stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
    ) {
        LazyColumn(
            modifier =
            Modifier
                .weight(0.76f)
                .fillMaxHeight()
                .background(color = Color.White)
                .padding(start = 15.dp, end = 15.dp),
            content = remember(team, stateListMap) { brokerListContent(team, stateListMap) }
        )
    }
}
