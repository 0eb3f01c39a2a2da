/*
 * Shows the consultants of one client group, each with its clients, and lets a manager select
 * clients and then change their broker, clear it, or abandon them. Consultant pages arrive through
 * consultantLiveData, are merged into outerAdapter, and have the current selection applied.
 * Selection state is split between view-model fields (isAllSelected, excludeBrokerIds, min/max
 * range, selectCount) and per-consultant fields (selectStatus, isAllSelect, from/to, clientIds,
 * excludeClientIds, inBatchRange). updateSelectCount must run before updateSelectView, because the
 * view reads the count it publishes. canClick is set false while a batch action runs, and only the
 * result dialogs' callbacks set it back to true.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity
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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.AbandonFailDialog
import com.sohu.focus.customerfollowup.client.assign.AbandonLoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.AbandonSuccessDialog
import com.sohu.focus.customerfollowup.client.assign.AdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.AdjustSuccessDialog
import com.sohu.focus.customerfollowup.client.assign.BatchViewSelectDialog
import com.sohu.focus.customerfollowup.client.assign.LoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.SomeAdjustFailDialog
import com.sohu.focus.customerfollowup.client.assign.model.BatchAbandonResult
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.list.ClientFilter
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.data.MapConsultant
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.client.manager.backup.TypeSpaceItemDecoration
import com.sohu.focus.customerfollowup.databinding.ActivityManagerClientListBinding
import com.sohu.focus.customerfollowup.databinding.DialogBottomChangeBrokerBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog
import com.sohu.focus.customerfollowup.widget.dialog.Margin
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter
import com.sohu.focus.kernel.utils.dp2px
import com.sohu.focus.kernel.utils.dpToPx
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * Screen for one OptionsGroup passed under the "group" extra; setResult(RESULT_OK) tells the
 * opener that clients changed.
 */
class AssignTwoClientListActivity : StatusBarActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; every later access returns
     * the same binding.
     */
    internal val binding:ActivityManagerClientListBinding by lazy { ActivityManagerClientListBinding.inflate(layoutInflater) }

    /**
     * Activity-scoped and kept across configuration changes, so the selection fields on it outlive
     * view recreation.
     */
    val viewModel:ManagerTwoClientViewModel by viewModels()

    private val groupViewModel:GroupViewModel by viewModels()
    val clientVM: ClientVM by viewModels()

    // 是否可点击
    var canClick:Boolean = true
    /**
     * client详情
     */
    internal val clientDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        // On OK, passes RESULT_OK on to this screen's opener, then drops all selection and reloads
        // the first page, since the opened screen may have changed clients.
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            resetViews()
        }
    }

    /**
     * Handled like clientDetailLauncher: OK is forwarded to the opener and the selection is reset.
     */
    val multiSelectBrokerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            resetViews()
        }
    }
    /**
     * Index into outerAdapter.data read by updateSuspensionBar; starts at the first consultant.
     */
    private var mCurrentPosition = 0
    /**
     * Reads the same extra that initialize reads, but lazily, for use in onConsultantLoaded's
     * title.
     */
    private val group by lazy { intent.getSerializableExtra("group") as OptionsGroup }
    /**
     * Set only after layout inside setRecyclerView's post block; 0 before that.
     */
    private var barRawY = 0F
    // 外接adapter
    val outerAdapter: OuterAdapter = OuterAdapter(
        onLoadNextPage = NextBrokerClientsCallback(this),
        onBrokerSelectChange = BrokerSelectionCallback(this),
        onClientSelectChange = UpdateSelectionViewsCallback(this),
        onClientClick = ClientDetailOpenCallback(this)
    )


    /**
     * Both builders store the group under "group", the key that initialize and group read back
     * with getSerializableExtra.
     */
    companion object{
        fun start(context: Context, group: OptionsGroup) {
            val intent = Intent(context, AssignTwoClientListActivity::class.java)
            intent.putExtra("group",group)
            context.startActivity(intent)
        }
        // Returns the intent without starting it, for callers that launch for a result.
        fun newIntent(context: Context,group: OptionsGroup): Intent {
            val intent = Intent(context, AssignTwoClientListActivity::class.java)
            intent.putExtra("group",group)
            return intent
        }
    }

    /**
     * Order matters. initialize fills filterFactorsMap before fetchData requests data and before
     * setRecyclerView reads it for setHasGroupOptions. Observers are attached after the requests,
     * but LiveData hands its latest value to a new observer, so early results are still delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With true, content is laid out inside the system bars rather than behind them.
        WindowCompat.setDecorFitsSystemWindows(window,true)
        setContentView(binding.root)
        initialize()
        setClicks()
        fetchData()
        setRefreshAndLoadMore()
        setRecyclerView()
        initializeObservers()
        assignClicks()


    }

    /**
     * 初始化
     */
    private fun initialize() {
        viewModel.addLoadingObserver(this,supportFragmentManager)

        val mGroup = intent.getSerializableExtra("group") as OptionsGroup

        val optionGroupJson = mGroup.optionGroupJson
        // 选中的筛选项目添加
        val filterFactors = optionGroupJson?.toMap() ?: mutableMapOf()
        // toMutableMap gives the view model its own copy, so filter edits never write into the
        // group's option json. A group with no json starts with an empty map.
        viewModel.filterFactorsMap = filterFactors.toMutableMap()

        groupViewModel.groupOptions = mGroup.optionGroupJson
        // The group named "无效客户" gets the abandon button and the merged change button. Every other
        // group gets separate change and clear buttons.
        binding.changeBroker.isVisible = mGroup.name != "无效客户"
        binding.clearBroker.isVisible = mGroup.name != "无效客户"
        binding.abandonBroker.isVisible = mGroup.name == "无效客户"
        binding.changeBrokerMerge.isVisible = mGroup.name == "无效客户"
        // The filter label is highlighted from the start when the group already carries filter
        // factors.
        if (filterFactors.isNotEmpty()) {
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
        } else {
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_999999))
            binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_999999))
        }
        // Provisional title from the group's own count; onConsultantLoaded replaces it with the
        // server total.
        binding.title.tvTitle.text = "${mGroup.name} (${mGroup.count}人)"
    }

    /**
     * 设置点击
     */
    private fun setClicks() {

        // Closes without setResult, so the opener gets whatever result was set earlier, if any.
        binding.title.btnBack.setOnClickListener{
            finish()
        }
        // 选择与筛选
        binding.llFilter.setOnClickListener {

            // 显示筛选内容
            val clientFilter = ClientFilter(this,binding.viewFilterAnchor).apply {
                // Switches the icon glyph and highlights label and icon before the popup opens;
                // the filter lambda receives the chosen filters.
                binding.tvFilterIcon.text = "\ue904"
                binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
            }
            // toMap hands the popup a snapshot, so the live map changes only through the lambda.
            clientFilter.showFilter(viewModel.filterFactorsMap.toMap(), AssignTwoClientListActivitySetClicksFilterLambda(this))
        }


        // Created once per setClicks, so the same flag is shared by every opening of the sort
        // popup.
        val sortChange = Ref.BooleanRef()

        // 排序选择
        binding.ivFilterSort.setOnClickListener {
            // 显示筛选内容
            val clientPoolFilter = ClientPoolFilter(this,binding.viewFilterAnchor).apply {
                binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
            }

            // The current sort is read from the "sort" key; it is null when no sort has been
            // chosen yet.
            clientPoolFilter.showSortFilter(
                viewModel.filterFactorsMap["sort"] as Int?,
                AssignTwoClientListActivitySetClicksSortLambda(sortChange, this)
            )
        }

        // 无效客户处理
        binding.abandonBroker.setOnClickListener {
            // Goes through the canClick and selection-count guards inside performAbandonClients.
            performAbandonClients()
        }
        // 一键改渠专
        binding.changeBrokerMerge.setOnClickListener() {

                // A fresh bottom sheet is built on each tap. Its change and clear buttons pass
                // dismiss as onAfter, which runs only when the guards pass, so the sheet stays
                // open when nothing is selected.
                val changeDialogBinding = DialogBottomChangeBrokerBinding.inflate(layoutInflater)
                val changeDialog = BottomSheetDialog(this, R.style.BottomSheetDialogStyle1).apply {
                    setContentView(changeDialogBinding.root)
                }
                changeDialogBinding.changeBroker.setOnClickListener {
                    performChangeBroker{
                        changeDialog.dismiss()
                    }
                }
                changeDialogBinding.clearBroker.setOnClickListener {
                    performClearBroker{
                        changeDialog.dismiss()
                    }
                }
                changeDialogBinding.cancel.setOnClickListener {
                    changeDialog.dismiss()
                }
                changeDialog.show()
        }
    }

    /**
     * 获取数据
     */
    private fun fetchData() {
        // Loads filter options, ownership data and the broker list for the filter popups, then the
        // first consultant page through getMapBroker.
        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()
        viewModel.getMapBroker()
    }

    /**
     * 初始化观察者
     */
    private fun initializeObservers() {
        // Each observer forwards to one handler: consultant pages, item change positions,
        // batch-adjust results and abandon results.
        viewModel.consultantLiveData.observe(this) {
            onConsultantLoaded(it)
        }

        viewModel.clientLiveData.observe(this) {
            onPositionsChanged(it)
        }

        viewModel.batchAdjustResult.observe(this) {
            onBatchAdjusted(it)
        }

        viewModel.abandonResult.observe(this) {
            onAbandonResult(it)
        }
    }

    /**
     * 加载到数据
     */
    private fun onConsultantLoaded(it:MapConsultant?) {
        // A null page or a zero totalCount shows the empty view. The title switches to
        // extra.clientTotalCount, or 0 when that is missing.
        binding.llEmpty.isVisible = (it?.totalCount ?: 0) == 0
        binding.title.tvTitle.text = "${group.name} (${it?.extra?.clientTotalCount ?: 0}人)"
        // A null page stops here, so refresh and load-more indicators are not finished for it.
        if (it == null) return
        // Load-more is enabled only while the server reports more pages; it starts disabled in
        // setRefreshAndLoadMore.
        binding.refresh.setEnableLoadMore(it.hasNext)
        // Working copy of the consultants already shown; the new page is appended to it.
        val list = outerAdapter.list.toMutableList()
        // Page 1 replaces everything. Later pages first receive the active selection mode so new
        // consultants match the ones already selected.
        if (it.currentPage <= 1) {
            list.clear()
        } else if (viewModel.isAllSelected.value == true) {
            for (data in it.list) {
                data.selectStatus = SelectStatus.ALL
                data.isAllSelect = true
                data.inBatchRange = false
            }
        } else if (viewModel.min > 0 && viewModel.max > 0) {
            var index = 0
            list.forEach {
                index += it.clientCount
            }
            for (i in 0 until it.list.size) {
                // Example with index 40, min 45, max 60 and a consultant of 10 (positions 41..50):
                // it is not fully covered, min 45 > 41, so it becomes PART with from =
                // max(45-40-1, 0) = 4 and to = min(9, 19) = 9, that is, 0-based clients 4..9.
                if (it.list[i]!!.clientCount != 0 && viewModel.min <= (index + it.list[i]!!.clientCount)) {
                    // Fully covered: the first position index+1 and the last index+clientCount
                    // both lie inside min..max. from/to of -1 mean the whole consultant.
                    if (viewModel.min <= (index + 1) && viewModel.max >= (index + it.list[i]!!.clientCount)) {
                        it.list[i]!!.selectStatus = SelectStatus.ALL
                        it.list[i]!!.isAllSelect = true
                        it.list[i]!!.inBatchRange = false
                        it.list[i]!!.from = -1
                        it.list[i]!!.to = -1
                    } else if (viewModel.min > (index + 1) ||
                        (viewModel.max < (index + it.list[i]!!.clientCount) && viewModel.max > index)) {
                        it.list[i]!!.inBatchRange = true
                        it.list[i]!!.selectStatus = SelectStatus.PART
                        it.list[i]!!.from = max(viewModel.min - index - 1, 0)
                        it.list[i]!!.to = min(it.list[i]!!.clientCount - 1, viewModel.max - index - 1)
                    }
                } else if (it.list[i]?.clientCount == 0 && viewModel.min <= index && viewModel.max >= index) {
                    // 空白位置也支持框选
                    it.list[i]!!.selectStatus = SelectStatus.ALL
                }
                // Moves index past this consultant's clients, whatever branch ran.
                index += it!!.list[i]!!.clientCount
            }
        }

        list.addAll(it.list)
        // Footer only on the last page of a non-empty result.
        outerAdapter.setShowFooter(it.totalCount > 0 && !it.hasNext)
        outerAdapter.setData(list)
        // Rebound on each page; opens search with the current filters, and its OK result resets
        // this screen through clientDetailLauncher.
        binding.bgSearch.setOnClickListener {
            clientDetailLauncher.launch(
                ManagerSearchClientActivity.newIntent(this,0,viewModel.filterFactorsMap)
            )
        }
        // Both are finished because either a refresh or a load-more may have produced this page.
        binding.refresh.finishRefresh()
        binding.refresh.finishLoadMore()

        // Count first, then the count text, then the select-all icon, which reads the statuses set
        // above.
        updateSelectCount()
        updateSelectView()
        updateAllView()
    }

    /**
     * 遍历
     */
    private fun onPositionsChanged(it: List<Pair<Int, ManagerTwoClientViewModel.ItemChangeType>>?) {
        // Each pair is an adapter position and a change kind. The ints 2 and 3 are payloads for
        // partial rebinds; UPDATE and CLIENT_MORE send the same payload.
        if (it.isNullOrEmpty()) return
        for (s in it) {
            when(s.second) {

                ManagerTwoClientViewModel.ItemChangeType.UPDATE -> {
                    outerAdapter.notifyItemChanged(s.first, 3)
                }
                ManagerTwoClientViewModel.ItemChangeType.REMOVE -> {
                    outerAdapter.notifyItemRemoved(s.first)
                }
                ManagerTwoClientViewModel.ItemChangeType.INSERT -> {
                    // An insert shifts later rows, so rows from the insert point onward are
                    // rebound too.
                    outerAdapter.notifyItemInserted(s.first)
                    outerAdapter.notifyItemRangeChanged(s.first, outerAdapter.itemCount)
                }
                ManagerTwoClientViewModel.ItemChangeType.CLIENT_INSERT -> {
                    outerAdapter.notifyItemChanged(s.first, 2)
                }
                ManagerTwoClientViewModel.ItemChangeType.CLIENT_MORE -> {
                    outerAdapter.notifyItemChanged(s.first, 3)
                }
            }
        }
    }

    /**
     * Results with no requestId are ignored. The result is classed by counts: fail 0 (this
     * includes success 0) means success, success 0 means total failure, and both above 0 means
     * partial.
     */
    private fun onBatchAdjusted(requestIdWithResult: BatchAdjustResult?) {
        if (requestIdWithResult?.requestId.isNullOrEmpty()) return
        if (requestIdWithResult!!.fail == 0) {
            LoadingProcessDialog.dismiss(supportFragmentManager)
            // A broadcast is sent whenever at least one client changed, so other screens reload.
            Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
            AdjustSuccessDialog {
                canClick = true
            }.show(supportFragmentManager, "javaClass")
        }else if (requestIdWithResult.fail > 0 && requestIdWithResult.success == 0) {
            LoadingProcessDialog.dismiss(supportFragmentManager)
            AdjustFailDialog(
                onRetry = { _, finished ->
                    if (finished) {
                        canClick = true
                    } else {
                        LoadingProcessDialog.show(supportFragmentManager)
                        // Retry reuses the same requestId; on a retry error
                        // BatchRetryResultCallback gets this activity.
                        viewModel.batchAdjustBrokerRetry(requestIdWithResult.requestId, error = BatchRetryResultCallback(this))
                    }
                },
                onCancel = {
                    canClick = true
                })
                .show(supportFragmentManager, "javaClass")
        } else if (requestIdWithResult.fail > 0 && requestIdWithResult.success > 0) {
            LoadingProcessDialog.dismiss(supportFragmentManager)
            Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
            // Shows the success and fail counts; the first callback retries or finishes, the
            // second cancels.
            SomeAdjustFailDialog(
                requestIdWithResult.success,
                requestIdWithResult.fail,
                { finished ->
                    if (finished) {
                        canClick = true
                    } else {
                        LoadingProcessDialog.show(supportFragmentManager)
                        viewModel.batchAdjustBrokerRetry(requestIdWithResult.requestId, error = BatchRetryResultCallback(this))
                    }
                },
                {
                    canClick = true
                }
            ).show(supportFragmentManager, "javaClass")
        }
    }
    /**
     * 合计更改
     */
    fun updateSelectCount() {

        // Derives the number of selected clients from three selection modes and stores it in
        // viewModel.selectCount.
        var selectCount = 0

        val data = outerAdapter.data
        if (viewModel.isAllSelected.value == true) {
            // Select-all starts from the server total. An excluded consultant gives back its
            // clientCount but keeps its picked clientIds. Example: total 100, excluded consultant
            // of 10 with 2 picked gives 92.
            selectCount = viewModel.totalCount.value?:0
            for (i in data) {
                if (viewModel.excludeBrokerIds.contains(i.personnelId)) {
                    selectCount -= i.clientCount
                    selectCount += i.clientIds.size
                } else {
                    selectCount += i.clientIds.size
                    selectCount -= i.excludeClientIds.size
                }
            }
        } else {
            // Range mode counts loaded consultants first, then adds any part of the range beyond
            // them.
            if (viewModel.min > 0 && viewModel.max > 0) {
                selectCount = 0
                for (i in 0 until data.size) {
                    if (data[i].inBatchRange) {
                        if (data[i].from > -1 && data[i].to > -1) {
                            // Partial range: from/to is inclusive, so 4..9 counts 6, plus picked
                            // and minus excluded extras.
                            selectCount += (data[i].to - data[i].from + 1 + data[i].clientIds.size - data[i].excludeClientIds.size)
                        } else if (data[i].isAllSelect) {
                            selectCount += (data[i].clientCount - data[i].excludeClientIds.size)
                        } else {
                            selectCount += (data[i].clientIds.size)
                        }
                    } else {
                        if (data[i].isAllSelect) {
                            selectCount += (data[i].clientCount - data[i].excludeClientIds.size)
                        } else {
                            selectCount += (data[i].clientIds.size)
                        }
                    }
                }
                // index is the number of clients in all loaded consultants.
                var index = 0
                data.forEach {
                    index += it.clientCount
                }
                // The range may reach past the loaded data. max above the number of loaded clients
                // raises the count by the part of the range beyond them; with 40 loaded and max 50,
                // that is 10.
                if (viewModel.max > index) {
                    // max(index, min-1) counts only the range itself when it starts beyond the
                    // loaded clients. Example: 40 loaded, min 45, max 50 gives 50-44 = 6.
                    selectCount = selectCount + viewModel.max - max(index, viewModel.min - 1)
                }
            } else {
                // Manual mode: ALL counts the whole consultant. PART with isAllSelect counts all
                // but exclusions, else only selected loaded rows of itemType -100. NONE counts 0.
                for (i in 0 until data.size) {
                    selectCount += if (data[i].selectStatus == SelectStatus.ALL) {
                        data[i].clientCount
                    } else if (data[i].selectStatus == SelectStatus.PART) {
                        if (data[i].isAllSelect) {
                            (data[i].clientCount - data[i].excludeClientIds.size)
                        } else {
                            data[i].clientList.filter { it.itemType == -100 }
                                .count { it.isSelected }
                        }
                    } else 0
                }
            }
        }
        // updateSelectView and the action guards read this value.
        viewModel.selectCount.value = selectCount
    }

    override fun onResume() {
        super.onResume()
        // Filter options are fetched again on each resume.
        clientVM.getClientFilterOptions()
    }
    /**
     * 成功后重置viewModel
     */
    internal fun resetViews() {
        // min 1 with max 0 is the no-range state, because the range code needs max > 0. The views
        // update from the old list; getMapBroker's first page then clears it.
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
     * 重新刷新
     */
    internal fun refreshData() {
        // Reloads page 1; onConsultantLoaded clears the list for currentPage <= 1, while the range
        // and select-all state are kept.
        viewModel.getMapBroker()
    }

    /**
     * 设置刷新与加载更多
     */
    private fun setRefreshAndLoadMore() {
        // Both start disabled; only load-more is enabled later, by onConsultantLoaded, so the
        // refresh listener fires only if refresh is enabled elsewhere.
        binding.refresh.setEnableRefresh(false)
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener {
            viewModel.getMapBroker()
        }
        binding.refresh.setOnLoadMoreListener {
            viewModel.getNextMapBroker()
        }

    }

    /**
     * 设置recyclerView
     */
    private fun setRecyclerView() {
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(this)
        // With no animator, payload rebinds and insert notifications apply without animation.
        binding.mainRecyclerView.itemAnimator = null
        outerAdapter.setHasGroupOptions(viewModel.filterFactorsMap.isNotEmpty())
        // Adds a 10 dp gap through TypeSpaceItemDecoration.
        binding.mainRecyclerView.addItemDecoration(TypeSpaceItemDecoration(10.dpToPx))
        binding.mainRecyclerView.adapter = outerAdapter
        // Heights and y are known only after layout, so this work is posted to run after it.
        binding.mainRecyclerView.post {
            barRawY = binding.space.y + 10.dp2px

            // The suspension bar starts above the visible area, at negative y.
            binding.suspensionBar.y = -barRawY - binding.suspensionBar.height
            // Saved so updateSelectView can take 30 dp off it when the count row appears.
            nestedMaxHeight = binding.mainRecyclerView.height - binding.suspensionBar.height
            outerAdapter.setParentHeight(binding.mainRecyclerView.height - binding.suspensionBar.height)

        }

        // The first expand of a consultant loads its clients.
        outerAdapter.setOnItemClickListener(AssignTwoClientListActivitySetRecyclerViewLambda(this))
    }

    /**
     * Shows the name and client count of the consultant at mCurrentPosition; that index must be
     * inside outerAdapter.data.
     */
    private fun updateSuspensionBar() {
        val mData = outerAdapter.data[mCurrentPosition]

        binding.consultantName.text = mData.name
        binding.clientCount.text = "${mData.clientCount}人"
    }


    /**
     * 0 until the post in setRecyclerView runs.
     */
    private var nestedMaxHeight = 0
    /**
     * 开始点击
     */
    private fun assignClicks() {
        // Toggles select-all for every loaded consultant. A consultant page reporting zero total
        // shows a toast instead.
        binding.checkboxLayout.setOnClickListener {
            if (!canClick) return@setOnClickListener
            if (viewModel.consultantLiveData.value != null &&
                viewModel.consultantLiveData.value?.totalCount == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            // Example: total 50 with 49 selected selects all, while 50 of 50 clears. Total 0
            // selects only when not already all-selected.
            if (viewModel.selectCount.value !=
                viewModel.totalCount.value || (viewModel.totalCount.value == 0 && viewModel.isAllSelected.value == false)) {
                viewModel.isAllSelected.value = true
                viewModel.excludeBrokerIds.clear()
                for (i in 0 until outerAdapter.list.size) {
                    outerAdapter.list[i].selectStatus = SelectStatus.ALL
                    outerAdapter.list[i].isAllSelect = true
                    outerAdapter.list[i].from = -1
                    outerAdapter.list[i].to = -1
                    outerAdapter.list[i].clientIds.clear()
                    outerAdapter.list[i].excludeClientIds.clear()
                    outerAdapter.list[i].inBatchRange = false
                }
                // Select-all replaces any range.
                viewModel.min = 1
                viewModel.max = 0

            } else {
                viewModel.isAllSelected.value = false
                viewModel.excludeBrokerIds.clear()
                for (i in 0 until outerAdapter.list.size) {
                    outerAdapter.list[i].selectStatus = SelectStatus.NONE
                    outerAdapter.list[i].isAllSelect = false
                    outerAdapter.list[i].from = -1
                    outerAdapter.list[i].to = -1
                    outerAdapter.list[i].clientIds.clear()
                    outerAdapter.list[i].excludeClientIds.clear()
                    outerAdapter.list[i].inBatchRange = false
                }
            }
            // Every row's state changed, so the whole list is rebound before the counts and views
            // update.
            outerAdapter.notifyDataSetChanged()
            updateSelectCount()
            updateAllView()
            updateSelectView()
        }
        // Opens the range dialog on the current range. max 0 (no range) defaults to the total, so
        // min 1 with total 80 opens as 1..80.
        binding.multiSelect.setOnClickListener {
            if (!canClick) return@setOnClickListener
            if (viewModel.totalCount.value == 0) {
                ToastUtils.show("请先选择客户")
                return@setOnClickListener
            }
            val min = viewModel.min
            val max = if (viewModel.max == 0) viewModel.totalCount.value!! else viewModel.max
            BatchViewSelectDialog(min, max, viewModel.totalCount.value!!, DialogRangeSelectedCallback(this))
                .show(supportFragmentManager, "javaClass")
        }
        binding.changeBroker.setOnClickListener {
            performChangeBroker()
        }
        binding.clearBroker.setOnClickListener {
            performClearBroker()
        }
    }



    /**
     * Sets canClick false before the request to block double submission. onAfter runs as soon as
     * the request starts, not when it ends.
     */
    private fun performChangeBroker(onAfter: () -> Unit = {}) {
        if (!canClick) return
        if (viewModel.selectCount.value == 0) {
            ToastUtils.show("请先选择客户")
            return
        }
        canClick = false
        FixedProgressDialog.show(supportFragmentManager)
        viewModel.batchAdjustBrokerInfo(
            outerAdapter.data,
            ChangeBrokerResultCallback(this),
            ChangeBrokerFinishCallback(this)
        )
        onAfter()
    }

    /**
     * Makes the same view-model call as performChangeBroker with the same data; only the two
     * callbacks differ.
     */
    private fun performClearBroker(onAfter: () -> Unit = {}) {
        if (!canClick) return
        if (viewModel.selectCount.value == 0) {
            ToastUtils.show("请先选择客户")
            return
        }
        canClick = false
        FixedProgressDialog.show(supportFragmentManager)
        viewModel.batchAdjustBrokerInfo(
            outerAdapter.data,
            AssignTwoClientListActivityPerformClearBrokerCountLambda(this),
            AssignTwoClientListActivityPerformClearBrokerDismissLambda(this)
        )
        onAfter()
    }

    /**
     * canClick stays false while the confirm dialog is open; cancel and dismiss set it back to
     * true.
     */
    private fun performAbandonClients(onAfter: () -> Unit = {}) {
        if (!canClick) return
        if (viewModel.selectCount.value == 0) {
            ToastUtils.show("请先选择客户")
            return
        }
        canClick = false
        ConfirmDialog(supportFragmentManager)
            .size(270,154)
            .content("客户丢弃后会进入客户垃圾箱\n垃圾箱客户不参与案场常规流程统计", getColor(R.color.color_222222), 16, margin = Margin(0, 0))
            .leftButton("取消", getColor(R.color.color_134AED), 16) {
                canClick = true
            }
            .rightButton("确定", getColor(R.color.color_999999), 16) {
                // On confirm, the loading dialog shows and abandonClients runs; its error callback
                // goes to abandonErrorHandle.
                AbandonLoadingProcessDialog.show(supportFragmentManager)
                viewModel.abandonClients(outerAdapter.data) {
                    abandonErrorHandle()
                }
                canClick = false
            }
            .onDismiss {
                canClick = true
            }
            .show()
        onAfter()
    }

    /**
     * 批量调整失败处理
     */
    fun batchErrorHandle() {
        LoadingProcessDialog.dismiss(supportFragmentManager)
        AdjustFailDialog(
            onRetry = { _, _ ->
                canClick = true
            },
            onCancel = {
                canClick = true
            }).show(supportFragmentManager, "javaClass")
    }

    /**
     * 丢弃失败处理
     */
    fun abandonErrorHandle() {
        // Dismisses the abandon loading dialog before showing the failure dialog, whose close
        // re-enables clicks.
        AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
        AbandonFailDialog{
            canClick = true
        }.show(supportFragmentManager, "javaClass")
    }

    /**
     * Mirrors onBatchAdjusted without retry: partial failure shows the fail dialog but still
     * broadcasts a refresh.
     */
    private fun onAbandonResult(it: BatchAbandonResult?) {
        if (it?.requestId.isNullOrEmpty()) return
        if (it!!.fail == 0) {
            AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
            Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
            AbandonSuccessDialog {
                canClick = true
            }.show(supportFragmentManager, "javaClass")
        }else if (it.fail > 0 && it.success == 0) {
            AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
            AbandonFailDialog{
                canClick = true
            }.show(supportFragmentManager, "javaClass")
        } else if (it.fail > 0 && it.success > 0) {
            AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
            Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
            AbandonFailDialog{
                canClick = true
            }.show(supportFragmentManager, "javaClass")
        }
    }

    /**
     * 选中切换回调
     */
    internal fun updateSelectView() {
        // Visibility before the update, used to see whether the count row just appeared or
        // vanished.
        val visibility = binding.assignSelectCount.visibility
        binding.assignSelectCount.isVisible = (viewModel.selectCount.value?:0) >0
        binding.assignSelectCount.text = SpannableStringBuilder().apply {
            append("共")
            append(
                (viewModel.totalCount.value?:0).toString(),
                ForegroundColorSpan(Color_134AED.toArgb()),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("条，已选")
            append(
                (viewModel.selectCount.value ?: 0).toString(),
                ForegroundColorSpan(Color_134AED.toArgb()),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("条")
            // The 3000 note is added at 3000 or more selected.
            if ((viewModel.selectCount.value ?: 0) >= 3000) {
                append(", 单次最多处理3000条数据")
            }
        }
        // The list height changes only when visibility flips. Example: nestedMaxHeight 1200 px
        // with the row shown gives 1200 minus 30 dp.
        if ((visibility == View.VISIBLE) != (binding.assignSelectCount.visibility == View.VISIBLE)) {
            outerAdapter.setParentHeight(nestedMaxHeight - if (binding.assignSelectCount.isVisible) 30.dpToPx else 0)
        }

    }

    /**
     * 更新全选
     */
    internal fun updateAllView() {
        // An empty list satisfies the first all and shows the fully selected icon. Mixed statuses
        // show the partial icon.
        binding.allCheckbox.setImageResource(
            if(outerAdapter.list.all { it.selectStatus == SelectStatus.ALL })
                R.drawable.icon_client_assign_all_selected
            else if (outerAdapter.list.all { it.selectStatus == SelectStatus.NONE })
                R.drawable.icon_client_assign_all_unselected
            else R.drawable.icon_client_assign_no_all_selected
        )
    }

}

/**
 * Top-level item-type values, distinct from each other and from the -100 checked in
 * updateSelectCount.
 */
val ITEM_TYPE_CONSULTANT = -10000000
val ITEM_TYPE_LOAD_MORE = -99999999
