/*
 * A full-screen Compose picker that reassigns a batch of clients to consultants, chosen from a
 * team tree or found by a name search. newIntent packs the client count, client records, filter
 * map, all-selected flag and excluded ids into extras. SelectBrokerContent copies those extras
 * into a ManagerTwoClientViewModel, starts loading the teams and observes the view model's
 * LiveData. The chosen consultants live in one remembered map of snapshot lists, shared by the
 * body, the bottom bar and the edit-result launcher, so any edit recomposes the count and the
 * chips. Submitting shows a loading dialog and calls batchAdjustBroker with the flattened
 * personnel ids, and its callback hands off to batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.BrokerListRows
import com.sohu.focus.customerfollowup.client.assign.BrokerTeamList
import com.sohu.focus.customerfollowup.client.assign.ContactLauncherResultHandler
import com.sohu.focus.customerfollowup.client.assign.OpenBrokerPicker
import com.sohu.focus.customerfollowup.client.assign.TeamLazyColumnContent
import com.sohu.focus.customerfollowup.widget.BrokerEmptyView
import com.sohu.focus.customerfollowup.widget.SearchTextField
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.retryLoad
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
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
     * Read once, on first access; an absent extra gives 0, and the heading then shows zero
     * clients.
     */
    val clientCount by lazy {
        intent.getIntExtra(KEY_CLIENT_COUNT, 0)
    }

    /**
     * The client records written by newIntent, passed unchanged to batchAdjustBroker; if the extra
     * is missing, the cast of null fails on first access.
     */
    val data by lazy {
        intent.getSerializableExtra(Data) as ArrayList<ConsultantData>
    }

    companion object {
        /**
         * newIntent writes these keys and SelectBrokerContent reads them back, so both sides must
         * use the same strings.
         */
        const val KEY_CLIENT_COUNT = "clientCount"
        const val KEY_ALL_SELECTED = "isAllSelected"
        const val KEY_EXCLUDE_BROKER = "excludeBrokerIds"

        const val Data = "data"
        const val Filters = "Filters"
        /**
         * Sums the sizes of every list in the map, for example lists of 2 and 3 give 5; an empty
         * map gives 0.
         */
        fun brokerCount(map: SnapshotStateMap<String, SnapshotStateList<Broker>>) =
            map.entries.sumOf {
                it.value.size
            }

        /**
         * Flattens the personnel ids in map iteration order with no de-duplication, so a
         * consultant stored under two keys is sent twice.
         */
        fun brokerIds(map: SnapshotStateMap<String, SnapshotStateList<Broker>>) =
            arrayListOf<Int>().apply {
                map.entries.forEach {
                    it.value.forEach { broker ->
                        add(broker.personnelId)
                    }
                }
            }

        /**
         * Compares the chosen count with the number of brokers in every child team of every team
         * in the UI state.
         */
        fun isAllSelected(
            map: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            state: State<CancelAssignVM.BrokerUiState?>
        ): Boolean {
            var count = brokerCount(map)
            var totalCount = 0
            // While the state is null, totalCount stays 0, so the result is true only for an empty
            // selection; with teams of 4 and 3 brokers, 7 chosen gives true and 6 gives false.
            state.value?.teamMap?.entries?.forEach {
                it.value.childTeamTreeList.forEach { item ->
                    totalCount += item.brokerList.size
                }
            }
            return count == totalCount
        }

        /**
         * Shows the loading dialog, sets the flag, then launches the request in the given scope;
         * the callback passed to batchAdjustBroker leads to batchErrorHandle.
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
                // The ids are flattened when this line runs, so later edits to the map do not
                // change a request already in flight.
                viewModel.batchAdjustBroker(activity.data, brokerIds(assignedBrokerList)) {
                    batchErrorHandle(activity, inputText, assignedBrokerList, viewModel)
                }
            }
        }

        /**
         * Builds the launch intent; every extra written here is read back in SelectBrokerContent
         * under the same key.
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
            // The filter map is copied into a HashMap because Intent.putExtra needs a Serializable
            // value; each filter value must itself be serializable for the extra to be written.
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
         * Replaces the loading dialog with a dialog that offers to retry or to close the screen.
         */
        fun batchErrorHandle(
            activity: MultiAssignBrokerActivity,
            input: State<String?>,
            brokerMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            viewModel: ManagerTwoClientViewModel,
        ) {
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            // A retry gets a fresh BooleanRef and the view model's scope, so the new request is
            // tied to the view model rather than to the composition; cancelling finishes the
            // activity.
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
        // Draws edge to edge; the Scaffold below pads itself by the system-bar insets in return.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            SelectBrokerContent(this)
        }

    }

    /**
     * Wires the view model, the remembered screen state and the effects, then hands them to the
     * title bar, the bottom bar and ContentBody.
     */
    @Composable
    fun SelectBrokerContent(
        activity: FragmentActivity
    ) {
        val viewModel: ManagerTwoClientViewModel = viewModel()
        // This runs in the composable body, so the filters are copied again on every
        // recomposition; the same keys are simply overwritten with the same values.
        val filters = intent.getSerializableExtra(Filters)
        if (filters != null) {
            filters as HashMap<String, Any>
            val filterFactorMap = viewModel.filterFactorsMap
            filters.entries.forEach {
                filterFactorMap[it.key] = it.value
            }
        }
        // Like the filters, the all-selected flag and the excluded ids are reset from the intent
        // on each recomposition.
        viewModel.isAllSelected.value =
            intent.getBooleanExtra(KEY_ALL_SELECTED, false)
        intent.getSerializableExtra(KEY_EXCLUDE_BROKER)?.let {
            viewModel.excludeBrokerIds = (it as ArrayList<Long>).toMutableList()
        }
        // observeAsState turns each LiveData into Compose state; requestId starts as an empty
        // string and the others start as null.
        val teamMap = viewModel.teamMapLiveData.observeAsState()
        val filterList = viewModel.allBrokerList.observeAsState()
        val requestId = viewModel.requestId.observeAsState("")
        val response = viewModel.batchAdjustResult.observeAsState()
        val coroutine = rememberCoroutineScope()
        val inputText = remember { mutableStateOf("") }
        val isSearchResult = remember { mutableStateOf(false) }
        val searchContent = remember { mutableStateOf("") }
        val selectedTree = remember { mutableStateOf(listOf<ChildTeamTree>()) }
        // Keyed by string to a list of chosen Broker objects; remember keeps it across
        // recompositions but not across a configuration change.
        val brokerMap = remember {
            mutableStateMapOf<String, SnapshotStateList<Broker>>()
        }
        // The list of the selected brokers comes back edited.
        val activityResultHandle = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ContactLauncherResultHandler(brokerMap)
        )
        // A constant key means the load starts once, when this composable enters composition.
        LaunchedEffect(null) {
            loadSelectBrokerContent(viewModel, this@MultiAssignBrokerActivity)
        }
        // A fresh ref on every composition, always starting from the remembered initial value
        val showFailDialog = Ref.BooleanRef().apply {
            element = remember { true }
        }
        // Keyed on the response, so the effect also runs once for the initial null value and again
        // each time a new result arrives.
        LaunchedEffect(key1 = response.value) {
            batchAdjustResultEffect(
                activity,
                viewModel,
                this@MultiAssignBrokerActivity,
                response,
                requestId,
                brokerMap
            )
        }
        // ProvideWindowInsets supplies the LocalWindowInsets that the Scaffold padding reads.
        ProvideWindowInsets {
            // SelectBrokerBoxContent returns a composable lambda, which the trailing call invokes
            // immediately inside the bottom-bar slot.
            Scaffold(modifier = Modifier.padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
                topBar = { selectBrokerTitleBar(this@MultiAssignBrokerActivity) },
                bottomBar = {
                    SelectBrokerBoxContent(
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
                    )()
                }) { k ->
                ContentBody(k, viewModel, teamMap, filterList, inputText, brokerMap, activityResultHandle, isSearchResult)
            }
        }
    }

    /**
     * The picker's body: how many clients are assigned to how many chosen consultants (chips of
     * them, and a list to edit them), a name search, and otherwise the teams on the left with the
     * chosen team's consultants on the right.
     */
    @Composable
    private fun ContentBody(
        paddingValues: PaddingValues,
        viewModel: ManagerTwoClientViewModel,
        teamMap: State<CancelAssignVM.BrokerUiState?>,
        allBrokerList: State<List<Broker>?>,
        inputText: MutableState<String>,
        stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
        contactLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        showSearchResult: MutableState<Boolean>
    ) {
        // Nothing is drawn until the UI state reports initialed, so the heading and search field
        // appear only once loading has set that flag.
        if (teamMap.value?.initialed != true) return
        val selectLabel = remember { mutableStateOf("") }
        Column(modifier = Modifier.padding(paddingValues)) {
            // Reading the snapshot lists here makes the heading and the chip row recompose
            // whenever the selection changes.
            val brokerCount = brokerCount(stateListMap)
            TextView(
                text = "您正在分配${clientCount}位客户${if (brokerCount != 0) "，已选${brokerCount}位顾问" else ""}",
                color = color_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)
            )
            // The chip row and its edit icon appear only while at least one consultant is chosen.
            if (brokerCount != 0) {
                Row(
                    modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LazyRow(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        content = remember(stateListMap) { BrokerListRows(stateListMap) }
                    )
                    Spacer(modifier = Modifier.width(9.dp))
                    Text(
                        text = "\ue912",
                        modifier = Modifier.onFastClick {
                            // The editor is started through the launcher, and its result flows
                            // back into the same map via ContactLauncherResultHandler.
                            OpenBrokerPicker(contactLauncher, this@MultiAssignBrokerActivity, stateListMap).invoke()
                        },
                        color = color_999999,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.iconfont2018))
                    )
                }
            }
            Box(modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)) {
                SearchTextField(
                    value = inputText.value,
                    onValueChange = remember(inputText, showSearchResult) { SearchTextChanged(inputText, showSearchResult) },
                    hint = "请输入顾问姓名",
                    textStyle = TextStyle(color = color_666666, fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search)
                )
            }
            // The branches are checked in order: missing team data shows a retry, search mode
            // shows matching names, an empty team map shows the empty view, and otherwise the
            // two-pane tree is shown.
            if (teamMap.value?.teamMap == null) {
                retryLoad { loadSelectBrokerContent(viewModel, this@MultiAssignBrokerActivity) }
            } else if (showSearchResult.value) {
                Divider(modifier = Modifier.fillMaxWidth(), color = color_EEEEEE, thickness = 0.5.dp)
                LazyColumn(
                    contentPadding = PaddingValues(15.dp, 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = remember(allBrokerList, inputText, stateListMap) {
                        // Search results come from the flat broker list filtered by inputText,
                        // with checks backed by the same selection map.
                        BrokerListContent(allBrokerList, inputText, stateListMap)
                    }
                )
            } else if (teamMap.value?.teamMap?.isEmpty() == true) {
                BrokerEmptyView()
            } else {
                Row(verticalAlignment = Alignment.Top) {
                    // The team column takes 24 percent of the width and the consultant column 76
                    // percent; both share selectLabel, so tapping a team changes the right pane.
                    LazyColumn(
                        modifier = Modifier.weight(0.24f).fillMaxHeight().background(color_F5F7FA),
                        content = remember(teamMap, selectLabel) { BrokerTeamList(teamMap, selectLabel) }
                    )
                    LazyColumn(
                        modifier = Modifier.weight(0.76f).background(Color.White).padding(start = 15.dp, end = 15.dp),
                        content = remember(teamMap, selectLabel, stateListMap) {
                            TeamLazyColumnContent(teamMap, selectLabel, stateListMap)
                        }
                    )
                }
            }
        }
    }

    /**
     * The selection rules of the picker, as its bottom bar and assign action call them.
     */
    object SelectBrokerContent {
        /**
         * Each member forwards to the companion function of the same name, so the bottom bar and
         * the submit action follow the same selection rules.
         */
        fun getBrokerIds(map: SnapshotStateMap<String, SnapshotStateList<Broker>>) = brokerIds(map)

        fun getBrokerCount(map: SnapshotStateMap<String, SnapshotStateList<Broker>>) = brokerCount(map)

        fun isAllSelected(
            map: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            state: State<CancelAssignVM.BrokerUiState?>
        ) = MultiAssignBrokerActivity.isAllSelected(map, state)

        /**
         * Forwards all arguments unchanged and in the same order to the companion
         * requestBatchAdjustBroker.
         */
        fun requestBatchAdjustBroker(
            activity: MultiAssignBrokerActivity,
            canClick: Ref.BooleanRef,
            scope: CoroutineScope,
            viewModel: ManagerTwoClientViewModel,
            map: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            requestId: State<String?>
        ) = MultiAssignBrokerActivity.requestBatchAdjustBroker(activity, canClick, scope, viewModel, map, requestId)
    }
}
