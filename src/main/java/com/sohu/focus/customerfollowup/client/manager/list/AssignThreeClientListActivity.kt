/*
 * Shows the consultants of one client group, each with a client count, and lets the user select
 * clients and submit them for a batch consultant change or a move to the public pool. On start the
 * "group" extra seeds the view model's filter map, and the first page of consultants is requested.
 * The consultantLiveData observer merges each page into the adapter and marks new rows to match
 * the current selection mode: select all, a 1-based position range (min..max), or per-row picks.
 * Selection state is split between the view model and the adapter rows. Every change runs
 * updateSelectCount first, then updateSelectView and updateAllView, which draw from its result.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.AdjustSuccessDialog
import com.sohu.focus.customerfollowup.client.assign.BatchViewSelectDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.SomeAdjustFailDialog
import com.sohu.focus.customerfollowup.client.list.ClientFilter
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.client.manager.backup.TypeSpaceItemDecoration
import com.sohu.focus.customerfollowup.databinding.ActivityManagerClientListBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class AssignThreeClientListActivity : StatusBarActivity() {
    /**
     * Holds the filter map, paging, the batch requests and the screen-wide selection state:
     * isAllSelected, min/max, excludeBrokerIds, selectCount and totalCount.
     */
    val viewModel: ManagerTwoClientViewModel by viewModels()

    private val groupViewModel: GroupViewModel by viewModels()

    /**
     * Supplies filter options, belong data and the broker list. Filter options are fetched again
     * on every resume.
     */
    val clientVM: ClientVM by viewModels()

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    internal val binding by lazy { ActivityManagerClientListBinding.inflate(layoutInflater) }

    /**
     * When the search screen returns RESULT_OK, that result is passed on to this screen's caller,
     * and resetViews clears the selection and reloads from page one.
     */
    internal val clientDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            resetViews()
        }
    }

    // The adapter's callbacks are the helpers written for this screen.
    internal val outerAdapter = OuterAdapter(
        onLoadNextPage = OuterAdapterFetchAction(this),
        onBrokerSelectChange = OuterAdapterSelectAction(this),
        onClientSelectChange = OuterAdapterRefreshAction(this),
        onClientClick = OuterAdapterLaunchHandler(this)
    )
    /**
     * Set after the first layout in setRecyclerView, and used there to move the suspension bar
     * above the screen.
     */
    private var barRawY = 0f
    /**
     * The row index that updateSuspensionBar reads from outerAdapter.data. It starts at 0.
     */
    private var mCurrentPosition = 0
    /**
     * The recycler height minus the suspension bar height, measured after layout. updateSelectView
     * takes 30dp off it while the count strip shows.
     */
    private var nestedMaxHeight = 0

    /**
     * Gates the select-all, range and submit buttons. It is cleared when a batch request starts
     * and set again by the failure callback or by the result handlers.
     */
    internal var canClick = true

    /**
     * Handles results the same way as clientDetailLauncher: on RESULT_OK it passes the result on
     * and resets the selection.
     */
    val multiSelectBrokerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                resetViews()
            }
        }

    /**
     * The setup steps run in this order. initialize must come before setRecyclerView, because that
     * step reads filterFactorsMap to decide setHasGroupOptions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content out inside the system bars instead of drawing behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(binding.root)

        initialize()
        setClicks()
        fetchData()
        setRefreshAndLoadMore()
        setRecyclerView()
        observeViewModel()
        assignClicks()
    }

    /**
     * The "group" extra is required. The non-null cast throws if it is missing or has another
     * type.
     */
    private fun initialize() {
        viewModel.addLoadingObserver(this, supportFragmentManager)
        val group = intent.getSerializableExtra("group") as OptionsGroup
        // toMutableMap gives the view model a map of its own. The filter and sort dialogs later
        // clear it and write to it.
        val filterFactors = group.optionGroupJson?.toMap() ?: mutableMapOf()
        viewModel.filterFactorsMap = filterFactors.toMutableMap()

        groupViewModel.groupOptions = group.optionGroupJson

        // The filter label is blue and bold while any factor is set, and grey and normal when the
        // map is empty.
        if (filterFactors.isNotEmpty()) {
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
        } else {
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_999999))
            binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_999999))
        }
        // Example title: a group named "A" with count 12 gives "A (12人)".
        binding.title.tvTitle.text = "${group.name} (${group.count}人)"
    }

    private fun setClicks() {
        binding.title.btnBack.setOnClickListener { finish() }

        // Opening the filter marks the label as active right away. A null result from the dialog
        // keeps the old factors, while a non-null one replaces them all. Either way page one is
        // reloaded, and the label goes grey again only if the map ends up empty.
        binding.llFilter.setOnClickListener {
            val filter = ClientFilter(this, binding.viewFilterAnchor)
            binding.tvFilterIcon.text = "\ue904"
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
            filter.showFilter(viewModel.filterFactorsMap.toMap()) { filterMap: Map<String, Any>? ->
                filterMap?.let { filterFactors ->
                    viewModel.filterFactorsMap.clear()
                    viewModel.filterFactorsMap.putAll(filterFactors)
                }
                viewModel.getMapBroker()
                if (viewModel.filterFactorsMap.isEmpty()) {
                    binding.tvFilterIcon.text = "\uE714"
                    binding.tvFilterLabel.setTextColor(getColor(R.color.color_999999))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                    binding.tvFilterIcon.setTextColor(getColor(R.color.color_999999))
                }
            }
        }
        val sortChange = Ref.BooleanRef()
        // The sort icon is tinted blue when the sort dialog opens. This listener does not clear
        // the tint.
        binding.ivFilterSort.setOnClickListener {
            val sortFilter = ClientPoolFilter(this, binding.viewFilterAnchor)
            binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
            // The current sort is read as Int?, so a missing key shows no choice. The selection is
            // stored back under "sort".
            sortFilter.showSortFilter(viewModel.filterFactorsMap["sort"] as Int?) { select: Int ->
                if (viewModel.filterFactorsMap != null) {
                    val temp = viewModel.filterFactorsMap["sort"] as Int?
                    if (temp != null) {
                        sortChange.element = true
                    }
                }
                // The new choice always overwrites "sort", and getMapBroker reloads from page one
                // with it.
                viewModel.filterFactorsMap["sort"] = select
                viewModel.getMapBroker()
            }
        }
    }

    /**
     * Starts three clientVM requests and the first consultant page. Their results arrive through
     * the observers, not as return values.
     */
    private fun fetchData() {
        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()
        viewModel.getMapBroker()
    }

    private fun observeViewModel() {
        // Page one or lower replaces the list, and later pages are appended. The empty view shows
        // when the value is null or totalCount is 0.
        viewModel.consultantLiveData.observe(this) {
            binding.llEmpty.visibility = if (it == null || it.totalCount == 0) View.VISIBLE else View.GONE
            if (it == null) return@observe
            // Load-more stays on only while the server reports a next page.
            binding.refresh.setEnableLoadMore(it.hasNext)
            // A copy of the adapter's list, so it can be cleared or extended before setData hands
            // it back.
            val list = outerAdapter.list.toMutableList()
            if (it.currentPage <= 1) {
                list.clear()
            } else if (viewModel.isAllSelected.value == true) {
                it.list.forEach { item ->
                    item.selectStatus = SelectStatus.ALL
                    item.isAllSelect = true
                    item.inBatchRange = false
                }
            } else if (viewModel.min > 0 && viewModel.max > 0) {
                var total = 0
                list.forEach { item ->
                    total += item.clientCount
                }
                for (i in it.list.indices) {
                    val item = it.list[i]
                    // A row with clients takes part only if its last position, total+clientCount,
                    // is at least min.
                    if (item.clientCount != 0 && viewModel.min <= total + item.clientCount) {
                        if (viewModel.min <= total + 1 && viewModel.max >= total + item.clientCount) {
                            item.selectStatus = SelectStatus.ALL
                            item.isAllSelect = true
                            item.inBatchRange = true
                            item.from = 0
                            item.to = item.clientCount - 1
                        } else if (viewModel.min > total + 1 || viewModel.max < total + item.clientCount && viewModel.max > total) {
                            item.inBatchRange = true
                            item.selectStatus = SelectStatus.PART
                            item.from = max(viewModel.min - total - 1, 0)
                            item.to = min(item.clientCount - 1, (viewModel.max - total - 1))
                        }
                    } else if (item.clientCount == 0 && viewModel.min <= total && viewModel.max >= total) {
                        item.selectStatus = SelectStatus.ALL
                    }
                    // total advances for every row, whether or not it was selected, so later rows
                    // keep the correct positions.
                    total += item.clientCount
                }
            }
            list.addAll(it.list)
            // The footer shows only when there is data and no further page.
            outerAdapter.setShowFooter(it.totalCount > 0 && !it.hasNext)
            outerAdapter.setData(list)
            // Rebound on every page, so the search screen always gets the current filter map. Its
            // result comes back through clientDetailLauncher.
            binding.bgSearch.setOnClickListener { view: View? ->
                clientDetailLauncher.launch(
                    ManagerSearchClientActivity.newIntent(
                        this,
                        0,
                        viewModel.filterFactorsMap
                    )
                )
            }
            // Both indicators are finished whichever gesture started the load.
            binding.refresh.finishRefresh()
            binding.refresh.finishLoadMore()
            // The count is updated first, because updateSelectView reads selectCount.
            updateSelectCount()
            updateSelectView()
            updateAllView()
        }

        // Each pair is an adapter position and a change type, and each is turned into the matching
        // notify call. The payload numbers are passed on as they are.
        viewModel.clientLiveData.observe(this) { positions ->
            if (positions.isEmpty()) return@observe
            positions.forEach {
                when (it.second) {
                    ManagerTwoClientViewModel.ItemChangeType.INSERT -> {
                        // Rows from the insert point onward are rebound as well, because their
                        // positions have shifted.
                        outerAdapter.notifyItemInserted(it.first.toInt())
                        outerAdapter.notifyItemRangeChanged(it.first.toInt(), outerAdapter.itemCount)
                    }
                    ManagerTwoClientViewModel.ItemChangeType.REMOVE -> {
                        outerAdapter.notifyItemRemoved(it.first.toInt())
                    }
                    ManagerTwoClientViewModel.ItemChangeType.UPDATE -> {
                        outerAdapter.notifyItemChanged(it.first.toInt(), 3)
                    }
                    ManagerTwoClientViewModel.ItemChangeType.CLIENT_INSERT -> {
                        outerAdapter.notifyItemChanged(it.first.toInt(), 2)
                    }
                    ManagerTwoClientViewModel.ItemChangeType.CLIENT_MORE -> {
                        outerAdapter.notifyItemChanged(it.first.toInt(), 3)
                    }
                    else -> {

                    }
                }
            }
        }
        // Results without a requestId are ignored. fail == 0 takes the success branch even when
        // success is 0. All three branches close LoadingProcessDialog before showing their own
        // dialog.
        viewModel.batchAdjustResult.observe(this) {
            if (it == null || it.requestId.isNullOrEmpty()) return@observe
            if (it.fail == 0) {
                LoadingProcessDialog.dismiss(supportFragmentManager)
                Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                val successDialog = AdjustSuccessDialog {
                    clientVM.getBelongData()
                    viewModel.getMapBroker()
                    this@AssignThreeClientListActivity.setResult(RESULT_OK)
                    resetViews()
                }
                successDialog.show(supportFragmentManager, "javaClass")
            } else if (it.fail > 0 && it.success == 0) {
                LoadingProcessDialog.dismiss(supportFragmentManager)
                // The first callback refreshes other pages and shows the success dialog. The
                // second callback only resets the selection.
                val adjustFailDialog = AdjustFailDialog(false, { _, _ ->
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    val successDialog = AdjustSuccessDialog {
                        clientVM.getBelongData()
                        this@AssignThreeClientListActivity.setResult(RESULT_OK)
                        resetViews()
                    }
                    successDialog.show(supportFragmentManager, "javaClass")
                }, this@AssignThreeClientListActivity::resetViews)
                adjustFailDialog.show(supportFragmentManager, "javaClass")
            } else if (it.fail > 0 && it.success > 0) {
                LoadingProcessDialog.dismiss(supportFragmentManager)
                // On partial failure REFRESH_PAGE is posted right away, and again if the dialog's
                // first callback runs.
                Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                val someAdjustFailDialog = SomeAdjustFailDialog(it.success, it.fail, {
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    val successDialog = AdjustSuccessDialog {
                        clientVM.getBelongData()
                        this@AssignThreeClientListActivity.setResult(RESULT_OK)
                        resetViews()
                    }
                    successDialog.show(supportFragmentManager, "javaClass")
                }, this@AssignThreeClientListActivity::resetViews)
                someAdjustFailDialog.show(supportFragmentManager, "javaClass")
            }
        }
    }

    /**
     * Clears every screen-wide selection field. min=1 with max=0 switches range mode off, because
     * both must be above 0. Reloading page one empties the adapter through the currentPage <= 1
     * path. selectCount is set straight to 0, not recomputed.
     */
    internal fun resetViews() {
        viewModel.isAllSelected.value = false
        viewModel.excludeBrokerIds.clear()
        viewModel.selectCount.value = 0
        viewModel.min = 1
        viewModel.max = 0
        viewModel.getMapBroker()
        updateSelectView()
        updateAllView()
    }

    /**
     * Pull-to-refresh reloads page one. Load-more stays off until a page reports hasNext.
     */
    private fun setRefreshAndLoadMore() {
        binding.refresh.setEnableRefresh(true) //是否启用下拉刷新功能
        binding.refresh.setEnableLoadMore(false)
        //下拉刷新
        binding.refresh.setOnRefreshListener { refreshLayout: RefreshLayout ->
            viewModel.getMapBroker()
        }
        //加载更多
        binding.refresh.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            viewModel.getNextMapBroker()
        }
    }

    private fun assignClicks() {
        //全选以及取消全选
        binding.checkboxLayout.setOnClickListener {
            if (!canClick) return@setOnClickListener
            if (viewModel.consultantLiveData.value != null && viewModel.consultantLiveData.value!!.totalCount == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            if (viewModel.selectCount.value == viewModel.totalCount.value && (viewModel.totalCount.value != 0 || viewModel.isAllSelected.value != false)) {
                viewModel.isAllSelected.value = false
                viewModel.excludeBrokerIds.clear()
                // Each loaded row loses its status, range and per-client picks and exclusions, so
                // updateSelectCount starts again from zero.
                outerAdapter.list.forEachIndexed { index, outerAdapterData ->
                    outerAdapterData.selectStatus = SelectStatus.NONE
                    outerAdapterData.isAllSelect = false
                    outerAdapterData.from = -1
                    outerAdapterData.to = -1
                    outerAdapterData.clientIds.clear()
                    outerAdapterData.excludeClientIds.clear()
                    outerAdapterData.inBatchRange = false
                }
                outerAdapter.notifyDataSetChanged()
                updateSelectCount()
                updateAllView()
                updateSelectView()
            } else {
                // Select-all wipes all per-row and per-consultant exceptions. Rows loaded later
                // come in as ALL through the observer.
                viewModel.isAllSelected.value = true
                viewModel.excludeBrokerIds.clear()
                outerAdapter.list.forEachIndexed { index, outerAdapterData ->
                    outerAdapterData.selectStatus = SelectStatus.ALL
                    outerAdapterData.isAllSelect = true
                    outerAdapterData.from = -1
                    outerAdapterData.to = -1
                    outerAdapterData.clientIds.clear()
                    outerAdapterData.excludeClientIds.clear()
                    outerAdapterData.inBatchRange = false
                }
                // The range is dropped so that rows loaded later are not put into a range.
                viewModel.min = 1
                viewModel.max = 0
                outerAdapter.notifyDataSetChanged()
                updateSelectCount()
                updateAllView()
                updateSelectView()
            }
        }

        //批量选择
        binding.multiSelect.setOnClickListener {
            if (!canClick) return@setOnClickListener
            if (viewModel.totalCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            // The dialog is seeded with the current range. When max is 0 (no range), the upper
            // bound shown is the total. totalCount.value must be set, or the !! throws.
            BatchViewSelectDialog(viewModel.min, if (viewModel.max == 0) viewModel.totalCount.value!! else viewModel.max, viewModel.totalCount.value!!) { (min, max) ->
                //全选: the dialog hands back the range only; a range over every client selects all
                if (max - min + 1 == viewModel.totalCount.value) {
                    viewModel.isAllSelected.value = true
                    viewModel.excludeBrokerIds.clear()
                    outerAdapter.list.forEachIndexed { index, outerAdapterData ->
                        outerAdapterData.selectStatus = SelectStatus.ALL
                        outerAdapterData.isAllSelect = true
                        outerAdapterData.from = -1
                        outerAdapterData.to = -1
                        outerAdapterData.clientIds.clear()
                        outerAdapterData.excludeClientIds.clear()
                        outerAdapterData.inBatchRange = false
                    }
                    // The range is kept even in select-all. updateSelectCount checks isAllSelected
                    // first, so this range does not change the count.
                    viewModel.min = min
                    viewModel.max = max
                } else {
                    // Every loaded row is cleared first, then the same position rule as the page
                    // observer is applied. Rows not loaded yet get the rule when their page
                    // arrives.
                    viewModel.isAllSelected.value = false
                    viewModel.excludeBrokerIds.clear()
                    outerAdapter.list.forEachIndexed { index, outerAdapterData ->
                        outerAdapterData.selectStatus = SelectStatus.NONE
                        outerAdapterData.isAllSelect = false
                        outerAdapterData.from = -1
                        outerAdapterData.to = -1
                        outerAdapterData.clientIds.clear()
                        outerAdapterData.excludeClientIds.clear()
                        outerAdapterData.inBatchRange = false
                    }
                    viewModel.min = min
                    viewModel.max = max
                    var total = 0
                    for (i in outerAdapter.list.indices) {
                        val item = outerAdapter.list[i]
                        // This is the observer's nested test written as one condition: the row's
                        // positions total+1..total+clientCount lie wholly inside min..max.
                        if (item.clientCount != 0 && viewModel.min <= total + item.clientCount && viewModel.min <= total + 1 && viewModel.max >= total + item.clientCount) {
                            item.selectStatus = SelectStatus.ALL
                            item.isAllSelect = true
                            item.inBatchRange = true
                            item.from = 0
                            item.to = item.clientCount - 1
                        } else if (item.clientCount != 0 && viewModel.min <= total + item.clientCount && (viewModel.min > total + 1 || viewModel.max < total + item.clientCount && viewModel.max > total)) {
                            item.inBatchRange = true
                            val from = kotlin.math.max(viewModel.min - total - 1, 0)
                            val to = kotlin.math.min(item.clientCount - 1, (viewModel.max - total - 1))
                            item.selectStatus = SelectStatus.PART
                            item.from = from
                            item.to = to
                        } else if (item.clientCount == 0 && viewModel.min <= total && viewModel.max >= total) {
                            item.selectStatus = SelectStatus.ALL
                        }
                        total += item.clientCount
                    }
                }
                // A full rebind is used because any row may have changed.
                outerAdapter.notifyDataSetChanged()
                updateSelectCount()
                updateAllView()
                updateSelectView()
            }.show(supportFragmentManager, "javaClass")
        }

        //按顾问调整
        binding.changeBroker.setOnClickListener {
            if (!canClick) return@setOnClickListener
            // Only an exact 0 blocks the request. A null count lets it go through.
            if (viewModel.selectCount.value != null && viewModel.selectCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            // canClick stays false until the batchAdjustBrokerInfo callbacks are done, after the
            // confirm dialog when one shows. This blocks a second submit and selection changes
            // while a request is in flight.
            canClick = false
            FixedProgressDialog.show(supportFragmentManager)
            // The count of selected clients that already have a consultant is confirmed, then the
            // consultants are picked, and the adjustment sent, on MultiAssignBrokerActivity.
            viewModel.batchAdjustBrokerInfo(
                outerAdapter.data,
                AssignBrokerResultHandler(this),
                {
                    // On failure the gate is reopened, the spinner is dismissed, and the failure
                    // dialog is shown.
                    canClick = true
                    FixedProgressDialog.dismiss(supportFragmentManager)
                    batchErrorHandle()
                }
            )
        }

        //转公池
        binding.clearBroker.setOnClickListener {
            if (!canClick) return@setOnClickListener
            // Same guard as the consultant change: only a count of exactly 0 stops it.
            if (viewModel.selectCount.value != null && viewModel.selectCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            canClick = false
            FixedProgressDialog.show(supportFragmentManager)
            // After the same count and confirmation, batchAdjustBroker sends the adjustment, whose
            // outcome arrives through batchAdjustResult.
            viewModel.batchAdjustBrokerInfo(
                outerAdapter.data,
                BatchAdjustResultHandler(this),
                {
                    canClick = true
                    FixedProgressDialog.dismiss(supportFragmentManager)
                    batchErrorHandle()
                }
            )
        }
    }

    /**
     * Also closes LoadingProcessDialog in case it is open. The dialog's first callback resets the
     * selection, and its second does nothing.
     */
    fun batchErrorHandle() {
        LoadingProcessDialog.dismiss(supportFragmentManager)
        val adjustFailDialog = AdjustFailDialog(false, { _, _ ->
            resetViews()
        }, {
        })
        adjustFailDialog.show(supportFragmentManager, "javaClass")
    }

    /**
     * Picks one of three icons from the loaded rows. On an empty list both checks are true, and
     * "all" wins.
     */
    internal fun updateAllView() {
        val selectAllSta = outerAdapter.list
        val all = selectAllSta.all { it.selectStatus == SelectStatus.ALL }
        val none = selectAllSta.all { it.selectStatus == SelectStatus.NONE }
        binding.allCheckbox.setImageResource(
            if (all) R.drawable.icon_client_assign_all_selected else if (none) R.drawable.icon_client_assign_all_unselected
            else R.drawable.icon_client_assign_no_all_selected
        )
    }


    /**
     * The strip shows only when selectCount is above 0, e.g. "共120条，已选30条", with both numbers in
     * blue. The visibility before and after is compared so that the adapter's parent height
     * changes only when the strip appears or hides.
     */
    internal fun updateSelectView() {
        val canSelect = binding.assignSelectCount.visibility == View.VISIBLE
        binding.assignSelectCount.visibility = if ((viewModel.selectCount.value ?: 0) > 0) View.VISIBLE else View.GONE
        binding.assignSelectCount.text = SpannableStringBuilder().apply {
            append("共")
            append(
                (viewModel.totalCount.value ?: 0).toString(),
                ForegroundColorSpan(color_134AED.toArgb()),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("条，已选")
            append(
                (viewModel.selectCount.value ?: 0).toString(),
                ForegroundColorSpan(color_134AED.toArgb()),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("条")
            // From 3000 selected onward, a limit notice is added to the text.
            if ((viewModel.selectCount.value ?: 0) >= 3000) {
                append(", 单次最多处理3000条数据")
            }
        }
        val select = binding.assignSelectCount.visibility == View.VISIBLE
        if (canSelect != select) {
            outerAdapter.setParentHeight(nestedMaxHeight - if (select) ScreenUtil.getDpToPx(30) else 0)
        }
    }

    /**
     * Works out selectCount in one of three modes, tried in order: select-all, range, then
     * per-row. Only rows already loaded are visited, except for the range correction below.
     */
    fun updateSelectCount() {
        val childList = outerAdapter.data
        val isAllSelect = viewModel.isAllSelected.value == true
        // Starts from the full total and adjusts per loaded row. Example: total 100, with one
        // excluded consultant who has 10 clients and 2 picked back, gives 100-10+2 = 92.
        val num = if (isAllSelect) {
            var all = viewModel.totalCount.value ?: 0
            childList.forEach {
                if (viewModel.excludeBrokerIds.contains(it.personnelId)) {
                    all = all - it.clientCount + it.clientIds.size
                } else all = all + it.clientIds.size - it.excludeClientIds.size
            }
            all
        } else if (viewModel.min > 0 && viewModel.max > 0) {
            var allSelectNum = 0
            for (index in childList.indices) {
                val item = childList[index]
                if (item.inBatchRange) {
                    // A range row counts its span plus extra picks minus exclusions. Example: from
                    // 2, to 4, one extra pick gives 3+1 = 4.
                    if (item.from > -1 && item.to > -1) {
                        allSelectNum = allSelectNum + (item.to - item.from + 1) + item.clientIds.size - item.excludeClientIds.size
                    } else if (item.isAllSelect) {
                        allSelectNum += item.clientCount - item.excludeClientIds.size
                    } else {
                        allSelectNum += item.clientIds.size
                    }
                }else {
                    if (item.isAllSelect) {
                        allSelectNum += item.clientCount - item.excludeClientIds.size
                    } else {
                        allSelectNum += item.clientIds.size
                    }
                }
            }
            var total = 0
            childList.forEach {
                total += it.clientCount
            }
            // When max is beyond the number of clients loaded so far, the result is raised by the
            // part of the range beyond them. Example: 9 loaded, max=12, sum 8 gives
            // 8 + 12 - 9 = 11.
            if (viewModel.max > total) {
                allSelectNum + viewModel.max - max(total, viewModel.min - 1)
            } else allSelectNum
        } else {
            var allSelectNum = 0
            for (index in childList.indices) {
                val item = childList[index]
                // An ALL row counts its whole clientCount. A PART row counts either its count
                // minus exclusions, or the selected loaded clients whose itemType is -100.
                if (item.selectStatus == SelectStatus.ALL) {
                    allSelectNum += item.clientCount
                } else if (item.selectStatus == SelectStatus.PART) {
                    allSelectNum += if (item.isAllSelect) {
                        item.clientCount - item.excludeClientIds.size
                    } else {
                        item.clientList.filter { client -> client.itemType == -100 }
                            .count { client -> client.isSelected }
                    }
                }
            }
            allSelectNum
        }
        // The result is published here. updateSelectView and the submit guards read it from this
        // LiveData.
        viewModel.selectCount.value = num
    }

    override fun onResume() {
        super.onResume()
        // Filter options are fetched again each time the screen comes back to the front.
        clientVM.getClientFilterOptions()
    }

    private fun updateSuspensionBar() {
        // Shows the name and the count of the row at mCurrentPosition, e.g. "12人".
        binding.consultantName.text = outerAdapter.data[mCurrentPosition].name
        binding.clientCount.text = outerAdapter.data[mCurrentPosition].clientCount.toString() + "人"

    }

    private fun setRecyclerView() {
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(this)
        // No item animator is set, so the notify calls redraw rows without animation.
        binding.mainRecyclerView.itemAnimator = null
        // Set only once, from the filter map as initialize left it.
        outerAdapter.setHasGroupOptions(!viewModel.filterFactorsMap.isEmpty())
        binding.mainRecyclerView.addItemDecoration(TypeSpaceItemDecoration(ScreenUtil.getDpToPx(10)))
        binding.mainRecyclerView.adapter = outerAdapter


        // Runs after layout, so the view heights read here are measured values.
        binding.mainRecyclerView.post {
            barRawY = binding.space.y + ScreenUtil.getDp2px(10)
            //先把吸顶条移出屏幕
            binding.suspensionBar.y = -barRawY - binding.suspensionBar.height
            //抓取外层嵌套的滑动高度
            nestedMaxHeight = binding.mainRecyclerView.height - binding.suspensionBar.height
            outerAdapter.setParentHeight(binding.mainRecyclerView.height - binding.suspensionBar.height)
        }
        // Any row click refreshes the suspension bar text.
        outerAdapter.setOnItemClickListener { _, _ ->
            updateSuspensionBar()
        }
    }

    /**
     * Reloads from page one without touching the selection state.
     */
    internal fun refreshData() {
        viewModel.getMapBroker()
    }

    companion object {
        /**
         * Both entry points put the group under "group", the key initialize reads. newIntent suits
         * launching for a result, while start just starts the screen.
         */
        fun newIntent(context: Context, group: OptionsGroup): Intent {
            return Intent(context, AssignThreeClientListActivity::class.java).apply {
                putExtra("group", group)
            }
        }

        fun start(context: Context, group: OptionsGroup) {
            val starter = Intent(context, AssignThreeClientListActivity::class.java)
            starter.putExtra("group", group)
            context.startActivity(starter)
        }
    }
}
