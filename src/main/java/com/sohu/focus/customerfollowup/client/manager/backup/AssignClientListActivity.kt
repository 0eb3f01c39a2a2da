/*
 * Shows a paged list of brokers and their clients for the filter group passed in the intent, and
 * lets the user pick clients for a batch broker adjustment. There are three selection modes:
 * select-all with exclusions, a numeric range from `viewModel.min` to `viewModel.max`, and manual
 * picks. `viewModel.getMapBroker` loads page one into `consultantLiveData`. The observer marks
 * each broker's selection state for the active mode and hands the merged list to `outerAdapter`.
 * Adapter callbacks and buttons change the shared selection state on `viewModel`, then call
 * `updateSelectCount`, `updateSelectView` and `updateAllView` in that order. Results posted to
 * `batchAdjustResult` pick which outcome dialog is shown.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.AdjustSuccessDialog
import com.sohu.focus.customerfollowup.client.assign.BatchViewSelectDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.SomeAdjustFailDialog
import com.sohu.focus.customerfollowup.client.list.ClientFilter
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.SearchClientActivity
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.databinding.ActivityManagerClientListBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.jvm.internal.Ref

/**
 * The screen's selection state lives in `viewModel` rather than in the activity. The adapter
 * callbacks, the click listeners and the page observer all read and write it: `isAllSelected`,
 * `min`/`max`, `excludeBrokerIds` and `selectedBrokers`.
 */
class AssignClientListActivity : StatusBarActivity() {

    companion object {

        /**
         * Starts the screen without waiting for a result; callers that need `RESULT_OK` should
         * launch `newIntent` through a result launcher instead.
         */
        fun start(context: Context, group: OptionsGroup) {
            val intent = newIntent(context, group)
            context.startActivity(intent)
        }

        /**
         * `onCreate` reads the group back under the same "group" key and casts it to
         * `OptionsGroup`, so both sides must use this key.
         */
        fun newIntent(context: Context, group: OptionsGroup) = Intent(context, AssignClientListActivity::class.java).apply {
            putExtra("group", group)
        }
    }

    /**
     * Holds the paging, the filter map, the range bounds, the exclusion lists and the counts
     * shared by every selection path in this screen.
     */
    val viewModel by viewModels<ManagerClientViewModel>()

    private val groupViewModel by viewModels<GroupViewModel>()

    /**
     * Supplies `belongChannelBroker`. When it is positive, that value is passed to the broker
     * picker as an int array.
     */
    val clientVM by viewModels<ClientVM>()

    /**
     * Measured after the first layout in `initRecyclerView`, because view positions are zero
     * before then.
     */
    private var barRawY = 0f

    /**
     * Index into `outerAdapter.data` read by `updateSuspensionBar`; it must stay inside the list
     * bounds.
     */
    private var mCurrentPosition: Int = 0 //当前位置

    /**
     * Lazy, so the layout is inflated on first use, which is the `setContentView` call in
     * `onCreate`.
     */
    internal val binding: ActivityManagerClientListBinding by lazy {
        ActivityManagerClientListBinding.inflate(layoutInflater)  }

    /**
     * When the detail screen reports `RESULT_OK`, that result is passed on to this screen's
     * caller. The selection is then reset and page one reloaded, so counts match the changed data.
     */
    internal val clientDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                resetViews()
            }
        }

    /**
     * The adapter reports row events back here. Each handler checks the active mode in the same
     * order: select-all first, then a range where both `min` and `max` are positive, else manual
     * selection.
     */
    internal val outerAdapter =
        MultiTypeOuterAdapter(
            onClientClick = { broker, personnel ->
                ClientDetailActivity.start(clientDetailLauncher, broker.name,
                    broker.personnelId.toLong(), personnel)
            },
            onClientSelect = { _, item ->
                if (viewModel.isAllSelected.value != true && !(viewModel.min > 0 && viewModel.max > 0)) {
                    // `inList` records whether this broker is among the selected brokers. `inIds`
                    // gathers the client ids stored on every selected broker.
                    var inList = false
                    val inIds = mutableListOf<Int>()
                    for (selectedBroker in viewModel.selectedBrokers) {
                        // The comparison is made on the string form of the ids. A row that is not
                        // a `ManualOfferBrokerData` gives null here and never matches.
                        if (selectedBroker.personnelId.toString() == (item as? ManualOfferBrokerData)?.personnelId) {
                            inList = true
                        }
                        selectedBroker.ids?.also { ids ->
                            inIds.addAll(ids)
                        }
                    }

                    if (item is ManualOfferBrokerData) {
                        if (inList) {
                            item.checked = true
                            item.selectStatus = SelectStatus.ALL
                        } else {
                            // A broker that was not picked is unchecked only when it holds no
                            // picked clients, so a partial client selection keeps its checkbox.
                            if (item.clientIds?.isEmpty() == true)
                                item.checked = false
                        }
                    } else if (item is ManualOfferedClientData) {
                        // A client row is marked selected again if any selected broker stored its
                        // id.
                        if (item.clientId in inIds) {
                            item.isSelected = true
                        }
                    }
                }
            },
            onMultiSelect = {
                if (clientVM.belongChannelBroker > 0) {
                    MultiSelectBrokerActivity.start(this,
                        intArrayOf(clientVM.belongChannelBroker),
                        permission = true,
                        multiSelectResultCallback = {
                            multiSelectBrokerLauncher.launch(MultiSelectBrokerActivity.newIntent(
                                this,
                                it,
                                intArrayOf(clientVM.belongChannelBroker),
                                permission = true
                            ))
                        })
                } else {
                    MultiSelectBrokerActivity.start(this,
                        permission = true,
                        multiSelectResultCallback = {
                        multiSelectBrokerLauncher.launch(MultiSelectBrokerActivity.newIntent(this, it, permission = true))
                    })
                }
            },
            onBrokerSelect = {
                if (viewModel.isAllSelected.value == true) {
                    viewModel.excludeBrokerIds.add(it.personnelId)
                    it.selectStatus = SelectStatus.NONE
                } else {
                    // In range mode the broker is turned off but keeps `inBatchRange`, so
                    // `updateSelectCount` still handles it as a range member and applies its
                    // status.
                    if (viewModel.min > 0 && viewModel.max > 0) {
                        it.selectStatus = SelectStatus.NONE
                        it.inBatchRange = true
                        it.checked = false
                    } else {
                        // Manual mode cycles the status: ALL goes to NONE and PART goes to ALL.
                        // NONE has no branch and stays NONE, and any broker left at NONE is added
                        // to the exclusions.
                        if (it.selectStatus == SelectStatus.ALL)
                            it.selectStatus = SelectStatus.NONE
                        else if (it.selectStatus == SelectStatus.PART)
                            it.selectStatus = SelectStatus.ALL

                        if (it.selectStatus == SelectStatus.NONE)
                            viewModel.excludeBrokerIds.add(it.personnelId)
                    }
                }
                updateSelectCount()
                updateSelectView()
                updateAllView()
            }
        )
    internal var canClick = true
    /**
     * Same handling as `clientDetailLauncher`: a successful pick resets the selection and reloads
     * the list.
     */
    val multiSelectBrokerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            resetViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With `true`, content is laid out inside the system bars rather than behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(binding.root)
        viewModel.addLoadingObserver(this, supportFragmentManager)

        // The screen must be opened through `start` or `newIntent`; without the extra the non-null
        // cast throws.
        val group: OptionsGroup = intent.getSerializableExtra("group") as OptionsGroup
        // A null option JSON becomes an empty map. The filter label then starts grey and normal
        // weight, and a non-empty map makes it blue and bold.
        val filters = group.optionGroupJson?.toMap() ?: mutableMapOf()
        viewModel.filterFactorsMap = filters
        groupViewModel.setGroupOptions(group.optionGroupJson)

        if (filters.isNotEmpty()) {
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
        } else {
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_999999))
            binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_999999))
        }

        // The title shows the group name followed by its member count in brackets.
        binding.title.tvTitle.text = "${group.name} (${group.count}人)"
        binding.title.btnBack.setOnClickListener { finish() }
        // Opening the filter popup highlights the label straight away. The popup gets a copy of
        // `filterFactorsMap` made with `toMap`, and its confirm callback reloads page one.
        binding.llFilter.setOnClickListener {
            val filter = ClientFilter(this, binding.viewFilterAnchor)
            binding.tvFilterIcon.text = "\ue904"
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
            filter.showFilter(viewModel.filterFactorsMap.toMap(), {
                viewModel.getMapBroker()
            })
        }

        // Kept in a `BooleanRef` so the sort callback can record whether the pick differs from the
        // stored "sort" value. Picking the sort already stored, for example 1 when "sort" is 1,
        // leaves the map alone and skips the reload.
        val sortChange = Ref.BooleanRef()
        binding.ivFilterSort.setOnClickListener {
            val filterSort = ClientPoolFilter(this, binding.viewFilterAnchor)
            binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
            filterSort.showSortFilter(viewModel.filterFactorsMap["sort"] as Int?) {
                sortChange.element = it != viewModel.filterFactorsMap["sort"]
                if (sortChange.element) {
                    viewModel.filterFactorsMap["sort"] = it
                    viewModel.getMapBroker()
                }
            }
        }

        // Initial loads. `getMapBroker` fetches page one, which arrives in the
        // `consultantLiveData` observer below.
        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()
        viewModel.getMapBroker()

        initRefreshAndLoadMore()
        initRecyclerView()
        // A row was turned on. Under select-all only its exclusion is removed. In manual mode it
        // joins `selectedBrokers` or `selectedClients`. In range mode nothing changes, but the
        // counts are still recomputed.
        outerAdapter.setOnItemClickListener { broker, data ->
            if (data is ManualOfferBrokerData) {
                if (viewModel.isAllSelected.value == true) {
                    // Reselecting under select-all only removes the exclusion; brokers match on
                    // personnelId, as where exclusions are added.
                    val index = viewModel.excludeBrokerIds.indexOfFirst { id -> id == broker.personnelId.toInt() }
                    // `indexOfFirst` gives -1 when the broker was never excluded, so the guard
                    // skips the removal.
                    if (index >= 0) viewModel.excludeBrokerIds.removeAt(index)
                } else if (!(viewModel.min > 0 && viewModel.max > 0)) {
                    viewModel.selectedBrokers.add(data)
                    data.selectStatus = SelectStatus.ALL
                }
            } else if (data is ManualOfferedClientData) {
                if (viewModel.isAllSelected.value == true) {
                    // Client exclusions are pairs keyed by client id in `first`.
                    val index = viewModel.excludeClientIds.indexOfFirst { pair -> pair.first == data.clientId }
                    if (index >= 0) viewModel.excludeClientIds.removeAt(index)
                } else if (!(viewModel.min > 0 && viewModel.max > 0)) {
                    viewModel.selectedClients.add(data)
                }
            }
            updateSelectCount()
            updateSelectView()
            updateAllView()
        }

        // Builds the shown list from the pages. Page one or lower replaces what is shown, and
        // later pages are appended. New rows get the selection state of the active mode before
        // they reach the adapter.
        viewModel.consultantLiveData.observe(this) {
            if (it == null) return@observe
            // Load-more stays enabled only while the server reports a next page.
            binding.refresh.setEnableLoadMore(it.hasNext)
            val data = outerAdapter.list.toMutableList()
            if (it.currentPage <= 1) data.clear()
            // Under select-all, rows on each new page also arrive fully selected and outside any
            // range, matching the rows already shown.
            if (viewModel.isAllSelected.value == true) {
                it.list.forEach {  d ->
                    d.selectStatus = SelectStatus.ALL
                    d.isAllSelect = true
                    d.inBatchRange = false
                }

                updateSelectCount()
                updateSelectView()
                updateAllView()
            } else if (viewModel.min > 0 && viewModel.max > 0) {
                // `clientCount` holds the clients in rows already shown. It makes range positions
                // global and 1-based across pages, not per page.
                var clientCount = 0
                data.forEach { d -> clientCount = clientCount.plus(d.clientCount) }
                // Worked example: `min`=5, `max`=12, no rows before. Broker A with 3 clients ends
                // before 5 and is skipped. Broker B with 6 clients gets PART with `from`=5-3-1=1
                // and `to`=min(12-3-1, 5)=5, which covers global clients 5..9. Broker C with 4
                // clients gets PART with `from`=0 and `to`=12-9-1=2, which covers 10..12. Any
                // later broker starts after 12 and matches neither branch.
                it.list.forEachIndexed { index, consultant ->
                    if (consultant.clientCount != 0 && viewModel.min <= clientCount + consultant.clientCount) {
                        // The whole broker lies inside the range, so every client from index 0 to
                        // `clientCount`-1 is taken.
                        if (viewModel.min <= clientCount + 1 && viewModel.max >= clientCount + consultant.clientCount) {
                            consultant.selectStatus = SelectStatus.ALL
                            consultant.isAllSelect = true
                            consultant.inBatchRange = true
                            consultant.from = 0
                            consultant.to = consultant.clientCount - 1
                        } else if (viewModel.min > clientCount + 1 || (viewModel.max < clientCount + consultant.clientCount && viewModel.max > clientCount)) {
                            consultant.inBatchRange = true
                            consultant.selectStatus = SelectStatus.PART
                            val from = (viewModel.min - clientCount - 1).coerceAtLeast(0)
                            val to = (viewModel.max - clientCount - 1).coerceAtMost(consultant.clientCount - 1)
                            consultant.from = from
                            consultant.to = to
                        }
                    } else if (consultant.clientCount == 0 && viewModel.min <= clientCount && viewModel.max >= clientCount) {
                        consultant.selectStatus = SelectStatus.ALL
                    }
                    // Advances the running total by this broker's clients, so the next broker's
                    // positions follow on.
                    clientCount += it.list[index].clientCount
                }
                updateSelectCount()
                updateSelectView()
                updateAllView()
            }
            if (it.currentPage <= 1) data.clear()
            data.addAll(it.list)
            // The footer is shown once there are no more pages.
            outerAdapter.setShowFooter(!it.hasNext)
            outerAdapter.setData(data)

            // Rebound on each page with the current filter map, so search opens with the filters
            // in force now.
            binding.bgSearch.setOnClickListener { SearchClientActivity.start(this,
                0,
                viewModel.filterFactorsMap) }
            // Both indicators are stopped, whichever gesture started the load.
            binding.refresh.finishRefresh()
            binding.refresh.finishLoadMore()
        }

        // Applies a list of (position, change type) pairs from the view model as targeted adapter
        // notifications instead of resetting the whole list. An empty list does nothing.
        viewModel.clientLiveData.observe(this) {
            if (it.isEmpty()) return@observe
            it.forEach { pair ->
                when (pair.second) {
                    ManagerClientViewModel.ItemChangeType.INSERT -> {
                        // After an insert, the rows from that position onward are also marked
                        // changed, because their positions have moved.
                        outerAdapter.notifyItemInserted(pair.first)
                        outerAdapter.notifyItemRangeChanged(pair.first,
                            outerAdapter.itemCount)
                    }
                    ManagerClientViewModel.ItemChangeType.REMOVE -> {
                        outerAdapter.notifyItemRemoved(pair.first)
                    }
                    ManagerClientViewModel.ItemChangeType.UPDATE -> {
                        // The payload `true` lets the adapter do a partial rebind of the row.
                        outerAdapter.notifyItemChanged(pair.first, true)
                    }
                }
            }
        }

        // A result without a `requestId` is ignored. Otherwise `fail` and `success` choose the
        // dialog: no failures gives the success dialog, only failures gives the fail dialog, and a
        // mix gives the partial dialog with both counts. Each dialog's close action starts a
        // refresh.
        viewModel.batchAdjustResult.observe(this) {
            val requestId = it?.requestId
            if (requestId.isNullOrEmpty()) {
                return@observe
            } else {
                if (it == null) {
                    return@observe
                }
                if (it.fail == 0) {
                    LoadingProcessDialog.dismiss(supportFragmentManager)
                    // `REFRESH_PAGE` is posted only when at least one adjustment succeeded, in
                    // this branch and in the mixed branch, so other screens reload their data.
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    AdjustSuccessDialog {
                        binding.refresh.autoRefresh()
                    }.show(supportFragmentManager, "javaClass")
                } else if (it.fail > 0 && it.success == 0) {
                    LoadingProcessDialog.dismiss(supportFragmentManager)
                    AdjustFailDialog(onRetry = { _, _ ->
                        if (it.failClients.isNullOrEmpty()) {
                            multiSelectBrokerLauncher.launch(MultiSelectBrokerActivity.newIntent(
                                this, arrayListOf<OfferedManager>().apply {
                                    viewModel.selectedBrokers.forEach { data ->
                                        add(
                                            OfferedManager(data.name,
                                                data.personnelId,
                                                data.type))
                                    }
                                }, intArrayOf(clientVM.belongChannelBroker), true))
                        } else {
                            batchErrorHandle()
                        }
                    }) {
                        binding.refresh.autoRefresh()
                    }.show(supportFragmentManager, "javaClass")
                } else if (it.fail > 0 && it.success > 0) {
                    LoadingProcessDialog.dismiss(supportFragmentManager)
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    SomeAdjustFailDialog(it.success, it.fail, { _ ->
                        if (it.failClients.isNullOrEmpty()) {
                            multiSelectBrokerLauncher.launch(MultiSelectBrokerActivity.newIntent(
                                this, arrayListOf<OfferedManager>().apply {
                                    viewModel.selectedBrokers.forEach { data ->
                                        add(
                                            OfferedManager(data.name,
                                                data.personnelId,
                                                data.type))
                                    }
                                }, intArrayOf(clientVM.belongChannelBroker), true))
                        } else {
                            batchErrorHandle()
                        }
                    }, {
                        binding.refresh.autoRefresh()
                    }).show(supportFragmentManager, "javaClass")
                }
            }
        }

        assignClickEvents()
    }

    /**
     * Turns off select-all and clears the broker exclusions and the count, then reloads page one.
     * `min` and `max` are left as they are, so the page observer applies an active range again to
     * the reloaded rows.
     */
    internal fun resetViews() {
        viewModel.isAllSelected.value = false
        viewModel.excludeBrokerIds.clear()
        viewModel.selectCount.value = 0
        viewModel.getMapBroker()
        updateSelectView()
        updateAllView()
    }

    private fun assignClickEvents() {
        // Toggles between selecting all and selecting none, depending on whether the current count
        // already equals the total.
        binding.checkboxLayout.setOnClickListener {
            // With nothing to select, the handler only shows a toast and changes no state.
            if (viewModel.totalCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            if (viewModel.selectCount.value != viewModel.totalCount.value) {
                viewModel.isAllSelected.value = true
                viewModel.excludeBrokerIds.clear()
                outerAdapter.list.forEach {
                    it.selectStatus = SelectStatus.ALL
                    it.isAllSelect = true
                    // `from` and `to` of -1 mean no partial range. `updateSelectCount` checks
                    // `from > -1` and `to > -1` for this.
                    it.from = -1
                    it.to = -1
                    it.clientIds.clear()
                    it.excludeClientIds.clear()
                    it.inBatchRange = false
                }
                // Select-all also sets the range to the whole list, from 1 to the total.
                viewModel.min = 1
                viewModel.max = viewModel.totalCount.value ?: 0
                // Every row's state changed, so the whole list is redrawn.
                outerAdapter.notifyDataSetChanged()
            } else {
                viewModel.isAllSelected.value = false
                viewModel.excludeBrokerIds.clear()
                outerAdapter.list.forEach {
                    it.selectStatus = SelectStatus.NONE
                    it.isAllSelect = false
                    it.from = -1
                    it.to = -1
                    it.clientIds.clear()
                    it.excludeClientIds.clear()
                    it.inBatchRange = false
                }
                outerAdapter.notifyDataSetChanged()
            }

            updateSelectCount()
            updateAllView()
            updateSelectView()
        }

        // Opens the range dialog with the current bounds. An unset `max` of 0 is shown as the
        // total, and the total is also the upper limit. Confirming stores the range, clears the
        // exclusions and reloads, and the page observer then marks rows from the new bounds.
        binding.multiSelect.setOnClickListener {
            if (viewModel.totalCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            val min = viewModel.min
            val max = if (viewModel.max == 0) viewModel.totalCount.value!! else viewModel.max
            val upperLimit = viewModel.totalCount.value!!
            BatchViewSelectDialog(min, max, upperLimit) {
                viewModel.min = it.first
                viewModel.max = it.second
                viewModel.excludeBrokerIds.clear()
                viewModel.getMapBroker()
            }.show(supportFragmentManager, "javaClass")
        }

        binding.changeBroker.setOnClickListener {
            // Needs a non-zero count, which is the number computed by `updateSelectCount`, not the
            // number of rows.
            if (viewModel.selectCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            // The progress dialog is shown before the request. A non-null result is handed over
            // with `postValue`, so the callback may run off the main thread, and the
            // `batchAdjustResult` observer then shows the outcome. A failure goes to
            // `batchErrorHandle`.
            FixedProgressDialog.show(supportFragmentManager)
            viewModel.batchAdjustBrokerInfo(outerAdapter.data, {
                if (it != null) viewModel.batchAdjustResult.postValue(it)
            }, {
                batchErrorHandle()
            })
        }

        // Makes the same calls as the change button: same count check, progress dialog and
        // `batchAdjustBrokerInfo` with the adapter's rows.
        binding.clearBroker.setOnClickListener {
            if (viewModel.selectCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            FixedProgressDialog.show(supportFragmentManager)
            viewModel.batchAdjustBrokerInfo(outerAdapter.data, {
                if (it != null) viewModel.batchAdjustResult.postValue(it)
            }, {
                batchErrorHandle()
            })
        }
    }

    /**
     * Closes the loading dialog and shows the fail dialog. Retry reopens the broker picker,
     * pre-filled from `selectedBrokers`, only when `viewModel.failResult` is null or empty; its
     * close action does nothing.
     */
    fun batchErrorHandle() {
        LoadingProcessDialog.dismiss(supportFragmentManager)
        AdjustFailDialog(onRetry = { _, _ ->
            if (viewModel.failResult.isNullOrEmpty()) {
                multiSelectBrokerLauncher.launch(MultiSelectBrokerActivity.newIntent(this, arrayListOf<OfferedManager>().apply {
                    viewModel.selectedBrokers.forEach { data ->
                        add(OfferedManager(data.name, data.personnelId, data.type))
                    }
                },
                    intArrayOf(clientVM.belongChannelBroker),
                    permission = true))
            }
        }) {
        }.show(supportFragmentManager, "javaClass")
    }

    /**
     * Three icon states from the counts. For example, 0 of 50 shows unselected, 50 of 50 shows all
     * selected, and 20 of 50 shows partly selected.
     */
    internal fun updateAllView() {
        binding.allCheckbox.setImageResource(
            if (viewModel.selectCount.value == 0) R.drawable.icon_client_assign_all_unselected
            else if (viewModel.selectCount.value == viewModel.totalCount.value) R.drawable.icon_client_assign_all_selected
            else R.drawable.icon_client_assign_no_all_selected)
    }

    /**
     * The count bar appears only for a positive count. It shows the total and the selected number
     * in the theme blue, and adds the 3000-per-run note once the count reaches 3000.
     */
    internal fun updateSelectView() {
        // The previous visibility is saved so the list height is recomputed only when the bar
        // appears or disappears.
        val isOn = binding.assignSelectCount.visibility == View.VISIBLE
        binding.assignSelectCount.visibility = if ((viewModel.selectCount.value ?: 0) > 0) View.VISIBLE else View.GONE
        binding.assignSelectCount.text = SpannableStringBuilder().apply {
            this.append("共")
            this.append("${viewModel.totalCount.value ?: 0}", ForegroundColorSpan(color_134AED.toArgb()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            this.append("条，已选")
            this.append("${viewModel.selectCount.value ?: 0}", ForegroundColorSpan(color_134AED.toArgb()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            this.append("条")
            if ((viewModel.selectCount.value ?: 0) >= 3000) {
                this.append(", 单次最多处理3000条数据")
            }
        }
        // The list height shrinks by the count bar's height whenever the bar becomes visible
        if (isOn != (binding.assignSelectCount.visibility == View.VISIBLE))
            // Uses the same base as `initRecyclerView`, the list height minus the suspension bar,
            // and subtracts a further 30dp while the count bar is shown.
            outerAdapter.setParentHeight(binding.mainRecyclerView.height - binding.suspensionBar.height -
                    if (binding.assignSelectCount.visibility == View.VISIBLE) ScreenUtil.getDpToPx(30) else 0)
    }

    /**
     * Computes `selectCount` from the view model's mode and the rows shown. It covers select-all
     * with exclusions, a range with per-broker corrections, and manual picks. A client row, type
     * 1, right after a broker row, type 0, is read as that broker's expanded clients.
     */
    fun updateSelectCount() {
        val list = outerAdapter.data
        viewModel.selectCount.value =
            if (viewModel.isAllSelected.value == true) {
                var count = viewModel.totalCount.value ?: 0
                list.forEachIndexed { index, data ->
                    if (data.type == 0) {
                        if (viewModel.excludeBrokerIds.contains(data.personnelId)) count -= data.clientCount
                    } else if (data.type == 1) {
                        count += data.clientIds.size
                        count -= data.excludeClientIds.size
                    }
                }
                count
            } else {
                if (viewModel.min > 0 && viewModel.max > 0) {
                    // Starts from the range size, for example `min`=5 and `max`=12 gives 8. Range
                    // brokers whose `from`..`to` covers all their clients lose clients only
                    // through exclusions. A partly covered broker marked select-all adds back its
                    // uncovered clients. A broker set to NONE loses its whole `clientCount`.
                    // Brokers outside the range add all their clients or their manual picks.
                    var count = viewModel.max - viewModel.min + 1
                    list.forEachIndexed { index, data ->
                        if (data.type == 0) {
                            if (data.inBatchRange) {
                                if (data.to - data.from + 1 == data.clientCount) {
                                    if (viewModel.excludeBrokerIds.contains(data.personnelId)) count -= data.clientCount
                                    if (index + 1 < list.size && list[index + 1].type == 1) {
                                        count -= data.excludeClientIds.size
                                    }
                                } else if (data.isAllSelect) {
                                    count += data.clientCount - (data.to - data.from + 1)
                                } else if (data.selectStatus == SelectStatus.NONE) {
                                    count -= data.clientCount
                                } else if (data.selectStatus == SelectStatus.PART) {
                                    if (index + 1 < list.size && list[index + 1].type == 1) {
                                        count += data.clientIds.size
                                        count -= data.excludeClientIds.size
                                    }
                                }
                            } else {
                                if (data.isAllSelect) {
                                    count += data.clientCount
                                } else if (index + 1 < list.size && list[index + 1].type == 1) {
                                    count += data.clientIds.size
                                    count -= data.excludeClientIds.size
                                }
                            }
                        }
                    }
                    count
                } else {
                    // Manual mode sums `clientCount` of brokers marked ALL. For PART brokers it
                    // uses the following client row when there is one.
                    var count = 0
                    list.forEachIndexed { index, data ->
                        if (data.selectStatus == SelectStatus.ALL && data.type == 0) {
                            count+=data.clientCount
                        } else if (data.selectStatus == SelectStatus.PART && data.type == 0) {
                            // Without a client row after it, a PART broker counts its range. For
                            // example, `from`=2 and `to`=6 adds 5.
                            if (index + 1 >= list.size) {
                                count += (data.to - data.from + 1)
                            }
                            else {
                                val consultantData = list[index + 1]
                                if (consultantData.type == 0) {
                                    count += (data.to - data.from + 1)
                                }
                                else {
                                    // The client row decides the count. A select-all row gives its
                                    // total minus exclusions. A row with a range gives the range
                                    // size minus exclusions plus extra picks. Otherwise the count
                                    // is the selected entries of `itemType` -100 in its
                                    // `clientList`.
                                    if (consultantData.isAllSelect) {
                                        count += consultantData.clientCount - consultantData.excludeClientIds.size
                                    } else if (consultantData.from > -1 && consultantData.to > -1  ) {
                                        count += (consultantData.to - consultantData.from + 1) - consultantData.excludeClientIds.size + consultantData.clientIds.size
                                    } else {
                                        count += consultantData.clientList.filter { obj -> obj.itemType == -100 }.count { data -> data.isSelected }
                                    }
                                }
                            }
                        }
                    }
                    count
                }
            }
    }

    /**
     * Filter options are fetched again each time the screen returns to the foreground, not just on
     * creation.
     */
    override fun onResume() {
        super.onResume()
        clientVM.getClientFilterOptions()
    }

    /**
     * Reloads page one with the current filters and sort.
     */
    internal fun refreshData() {
        viewModel.getMapBroker()
    }

    /**
     * Load-more starts disabled; the page observer turns it on once a page reports `hasNext`.
     */
    private fun initRefreshAndLoadMore() {
        binding.refresh.setEnableRefresh(true)
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener {
            viewModel.getMapBroker()
        }
        binding.refresh.setOnLoadMoreListener {
            // Requests the next page, which the page observer appends because its `currentPage` is
            // above 1.
            viewModel.getNextMapBroker()
        }
    }

    private fun initRecyclerView() {
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(this)
        (binding.mainRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.mainRecyclerView.addItemDecoration(TypeSpaceItemDecoration(ScreenUtil.getDpToPx(10)))
        binding.mainRecyclerView.adapter = outerAdapter
        // Deferred until after layout, so the heights and positions read here are measured. The
        // suspension bar is moved above the visible area, and the adapter gets the list height
        // minus that bar.
        binding.mainRecyclerView.post {
            barRawY = binding.space.y + ScreenUtil.getDp2px(10)
            binding.suspensionBar.y = -barRawY - binding.suspensionBar.height
            outerAdapter.setParentHeight(binding.mainRecyclerView.height - binding.suspensionBar.height)
        }
    }

    /**
     * Fills the floating bar with the name and client count of the row at `mCurrentPosition`.
     */
    private fun updateSuspensionBar() {
        val data = outerAdapter.data[mCurrentPosition]
        binding.consultantName.text = data.name
        binding.clientCount.text = "${data.clientCount}人"
    }
}
