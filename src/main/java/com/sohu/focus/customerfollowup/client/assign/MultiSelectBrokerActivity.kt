/*
 * Runs a Compose screen for picking several brokers and sending them as one batch adjustment for a
 * set of clients. The intent carries the client count, an optional range, included and excluded
 * client ids and the list's filter map. The content copies those filters into CancelAssignVM,
 * starts loading, and keeps the chosen brokers in a state map keyed by team full name, which the
 * bars, body and the SelectBrokerContent helpers all share. Sending the batch yields a request id;
 * a non-empty id starts fetching the result, and a failure opens a retry dialog that either
 * resends the batch or retries that id.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiSelectBrokerActivity : StatusBarActivity() {


    /**
     * Read lazily from the intent on first access; 0 if the extra is missing.
     */
    val clientCount by lazy { intent.getIntExtra(KEY_CLIENT_COUNT, 0) }
    /**
     * -1 stands for no bound: the second newIntent never puts from or to.
     */
    val from by lazy { intent.getIntExtra(KEY_FROM, -1) }
    val to by lazy { intent.getIntExtra(KEY_TO, -1) }
    /**
     * Null when the extra is missing, as with intents built by the second newIntent.
     */
    val clientIds by lazy { intent.getIntArrayExtra(KEY_CLIENT_ID_LIST) }
    val excludeClientIds by lazy { intent.getIntArrayExtra(KEY_EXCLUDE_CLIENT_ID_LIST) }

    companion object {
        const val KEY_CLIENT_COUNT = "clientCount"
        const val KEY_FROM = "from"
        const val KEY_TO = "to"
        const val KEY_CLIENT_ID_LIST = "clientIds"
        const val KEY_EXCLUDE_CLIENT_ID_LIST = "excludeClientIds"
        /**
         * Holds the filter map as a HashMap, read back in SelectBrokerContent with
         * getSerializableExtra.
         */
        const val Filters = "Filters"
        /**
         * Builds the intent for a batch chosen by range or by id lists; the filter map is copied
         * into a HashMap so that putExtra can store it as a Serializable.
         */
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
                // A null from or to is stored as null, so the lazy getter falls back to -1.
                putExtra(KEY_FROM, from)
                putExtra(KEY_TO, to)
                putExtra(KEY_CLIENT_ID_LIST, clientIds.toIntArray())
                putExtra(KEY_EXCLUDE_CLIENT_ID_LIST, excludeClientIds.toIntArray())
                val map = HashMap<String, Any?>()
                filterFactorsMap.forEach { (key, value) ->
                    map[key] = value
                }
                putExtra(Filters, map)
            }

        /**
         * Puts only the count and the filters, so from and to read -1 and both id arrays read null
         * on the screen.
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

        // Lets the content draw behind the system bars; the Scaffold adds the system-bar insets
        // back as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            SelectBrokerContent(this)
        }
    }

    @Composable
    fun SelectBrokerContent(activity: FragmentActivity) {
        // viewModel() ties the model to this activity, so the same instance survives
        // recomposition.
        val viewModel: CancelAssignVM = viewModel()
        // The filters of the client list are copied in once; the batch request sends them along.
        LaunchedEffect(Unit) {
            (intent.getSerializableExtra(Filters) as HashMap<String, Any>?)?.forEach { (key, value) ->
                viewModel.filterFactorsMap[key] = value
            }
            // Runs once, in the same effect and after the filters are copied, so loading starts
            // with them in place.
            selectBrokerContentLoader(viewModel, this@MultiSelectBrokerActivity)
        }
        val teamMap = viewModel.teamMapLiveData.observeAsState()
        val allBrokerList = viewModel.allBrokerList.observeAsState()
        // Starts as "", which the request-id effect reads as no accepted request yet.
        val requestId = viewModel.requestId.observeAsState("")
        val batchResult = viewModel.batchAdjustResult.observeAsState()
        val scope = rememberCoroutineScope()
        val inputText = remember { mutableStateOf("") }
        val showSearchResult = remember { mutableStateOf(false) }
        val selectLabel = remember { mutableStateOf("") }
        // Selected brokers grouped under their team's full name.
        val stateListMap = remember { mutableStateMapOf<String, SnapshotStateList<Broker>>() }
        // A plain mutable holder rather than Compose state, so flipping it never triggers
        // recomposition; it is remembered so the bottom bar and requestBatchAdjustBroker share one
        // flag.
        val canClick = remember { Ref.BooleanRef().apply { element = true } }
        // The list of the selected brokers comes back edited.
        val contactLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ContactLauncherResultHandler(stateListMap)
        )
        // A new request id means the batch was accepted: its result is fetched.
        LaunchedEffect(requestId.value) {
            // The effect also runs on the first composition with "", and this check skips it.
            if (requestId.value.isNotEmpty()) {
                viewModel.getBatchAdjustBrokerResult(requestId.value) {
                    // Called when the result cannot be fetched, handing the current id and
                    // selection to the retry dialog.
                    SelectBrokerContent.batchErrorHandle(this@MultiSelectBrokerActivity, requestId, stateListMap, viewModel)
                }
            }
        }
        // Keyed on the result value, so the effect reruns for each new batch result.
        LaunchedEffect(batchResult.value) {
            BatchAdjustResultEffect(batchResult, activity, this@MultiSelectBrokerActivity, viewModel, requestId, stateListMap).run()
        }
        ProvideWindowInsets {
            // The insets padding matches the decor change made in onCreate.
            Scaffold(
                modifier = Modifier.padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.systemBars)),
                topBar = { TitleBarContent(this@MultiSelectBrokerActivity)() },
                bottomBar = {
                    SelectBrokerBottomBar(
                        teamMap, showSearchResult, canClick, stateListMap, activity, viewModel,
                        inputText, this@MultiSelectBrokerActivity, scope, requestId
                    )()
                }
            ) { paddingValues ->
                SelectBrokerContentBody(
                    teamMap, viewModel, this@MultiSelectBrokerActivity, allBrokerList, inputText,
                    stateListMap, contactLauncher, activity, showSearchResult, selectLabel
                )(paddingValues)
            }
        }
    }

    /**
     * The selection rules of the broker picker, shared by its bars, actions and callbacks.
     */
    object SelectBrokerContent {
        // 已选经纪人总数是否等于全部经纪人总数
        fun isAllSelected(
            stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            teamMap: State<CancelAssignVM.BrokerUiState?>
        ): Boolean {
            // Sums the sizes of every team group, e.g. groups of 2 and 3 brokers give 5.
            var selectedCount = 0
            stateListMap.forEach { entry ->
                selectedCount += entry.value.size
            }
            var totalCount = 0
            // Counts only brokers in child team trees; a null UI state leaves the total at 0, so
            // an empty selection then also counts as all selected.
            teamMap.value?.teamMap?.forEach { entry ->
                entry.value.childTeamTreeList.forEach { tree ->
                    totalCount += tree.brokerList.size
                }
            }
            // Compares counts only, e.g. 5 selected against trees holding 3 and 2 brokers gives
            // true.
            return selectedCount == totalCount
        }

        /**
         * Total number of selected brokers across all team groups; 0 for an empty map.
         */
        fun getBrokerCount(stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>): Int {
            var count = 0
            stateListMap.forEach { entry ->
                count += entry.value.size
            }
            return count
        }

        // Selected brokers are identified by personnelId, not brokerId, in group iteration order.
        fun getBrokerIds(stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>): ArrayList<Int> {
            // Duplicates are kept, so a broker listed under two teams appears twice.
            val list = ArrayList<Int>()
            stateListMap.forEach { entry ->
                entry.value.forEach { broker ->
                    list.add(broker.personnelId)
                }
            }
            return list
        }

        /**
         * The batch could not be sent or its result not fetched. Retrying sends the batch again
         * when no request was accepted yet, otherwise retries that request; an expired retry
         * window or closing the sheet ends the screen with RESULT_OK.
         */
        fun batchErrorHandle(
            activity: MultiSelectBrokerActivity,
            requestId: State<String>,
            stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            viewModel: CancelAssignVM
        ) {
            // The loading sheet is closed first so the failure dialog is not shown under it.
            LoadingProcessDialog.dismiss(activity.supportFragmentManager)
            AdjustFailDialog(
                onRetry = { _, finished ->
                    if (finished) {
                        BatchErrorDismissCallback(activity).invoke()
                    } else {
                        LoadingProcessDialog.show(activity.supportFragmentManager)
                        // An empty id means no request was accepted, so the whole batch is sent
                        // again from the current selection.
                        if (requestId.value.isEmpty()) {
                            activity.lifecycleScope.launch {
                                // lifecycleScope is used because this object holds no composition
                                // scope.
                                requestBatchAdjustBrokerCoroutine(viewModel, activity, stateListMap, requestId)
                            }
                        } else {
                            // The same failure callback is reused, so a failed retry leads back
                            // into this error flow.
                            viewModel.batchAdjustBrokerRetry(
                                requestId.value,
                                error = RequestBatchAdjustBrokerCallback(viewModel, activity, requestId, stateListMap)
                            )
                        }
                    }
                },
                onCancel = BatchErrorDismissCallback(activity)
            ).show(activity.supportFragmentManager, "javaClass")
        }

        /**
         * Sends the batch with the selected brokers under the loading sheet.
         */
        fun requestBatchAdjustBroker(
            activity: MultiSelectBrokerActivity,
            canClick: Ref.BooleanRef,
            scope: CoroutineScope,
            viewModel: CancelAssignVM,
            stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
            requestId: State<String>
        ) {
            // The loading sheet stays up until the result or error handling dismisses it.
            LoadingProcessDialog.show(activity.supportFragmentManager)
            // Sets the click flag back to true before the request is launched.
            canClick.element = true
            // The scope comes from rememberCoroutineScope, so the request is cancelled if the
            // composition leaves.
            scope.launch {
                requestBatchAdjustBrokerCoroutine(viewModel, activity, stateListMap, requestId)
            }
        }
    }
}
