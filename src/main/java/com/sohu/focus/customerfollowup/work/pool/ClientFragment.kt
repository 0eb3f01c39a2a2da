/*
 * Drives a client list screen: five header tabs with per-mark counts, filter and sort popups, add
 * and assign buttons, and a child ClientListFragment that holds the rows. All query state lives in
 * the activity-scoped ClientPoolViewModel's filterFactorsMap, which loadData stamps with pageNo
 * before calling getMainClient. Results come back through the clientList LiveData. Its observer
 * ends refresh and load-more, fills the header counts and moves pageNo forward when more pages
 * exist. Pull refresh, filter, sort and tab changes, Bus events and OK results from the detail and
 * assign screens all set pageNo back to 1 before reloading.
 */
package com.sohu.focus.customerfollowup.work.pool

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.client.assign.CancelAssignActivity
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.client.edit.AddClientInfoActivity
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.FragmentClientBinding
import com.sohu.focus.customerfollowup.search.consult.tab.ConsultSearchActivity
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.clickWithTrigger
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.work.ClientPoolSearchActivity
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

class ClientFragment : BaseFragment(), IRefresh {

    companion object {
        const val Parent = "Parent"
    }

    /**
     * Set true by loadData and cleared only when clientList emits; the pull-refresh and load-more
     * listeners ignore gestures while it is true, but other reload paths do not check it.
     */
    private var isLoading = false
    internal val clientVM: ClientPoolViewModel by activityViewModels()
    /**
     * Page asked for by the next loadData: 1 after any reset, otherwise currentPage + 1 from the
     * last result that had hasNext.
     */
    internal var pageNo = 1
    private var mark = 0
    /**
     * Id of the header tab last chosen in switchMark; starting at 0 lets the first tab click
     * through the same-tab check.
     */
    private var selectedViewId = 0
    /**
     * Lazy, so the binding is inflated once and the same view tree is returned from every
     * onCreateView call.
     */
    internal val binding: FragmentClientBinding by lazy {
        FragmentClientBinding.inflate(layoutInflater)
    }
    /**
     * After a client is added with RESULT_OK, its detail screen opens; the list reloads only when
     * that detail screen itself returns OK.
     */
    private val addClientLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result intent or extra yields id 0, which is still passed on to the
                // detail screen.
                val clientId = result.data?.getIntExtra("extra_client_id", 0) ?: 0
                val intent = ClientDetailActivity.newIntent(requireContext(), clientId)
                clientDetailLauncher.launch(intent)
            }
        }
    /**
     * OK from the detail screen restarts paging at page 1 and refreshes project config before the
     * list.
     */
    private val clientDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pageNo = 1
                clientVM.getProjectConfig()
                loadData()
            }
        }
    /**
     * Same reset as the detail screen: page 1, project config, then list.
     */
    private val assignClientLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pageNo = 1
                clientVM.getProjectConfig()
                loadData()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pull refresh restarts at page 1; project managers skip the project config reload on this
        // path.
        binding.refresh.setOnRefreshListener {
            if (!isLoading) {
                pageNo = 1
                if (!AppData.roleIsProjectManager) {
                    clientVM.getProjectConfig()
                }
                loadData()
            }
        }
        // Load-more reuses pageNo, which the clientList observer has already advanced to the next
        // page.
        binding.refresh.setOnLoadMoreListener {
            if (!isLoading) {
                loadData()
            }
        }
        clientVM.addLoadingObserver(viewLifecycleOwner, childFragmentManager)
        childFragmentManager.commit {
            replace(R.id.fragmentClientList, ClientListFragment::class.java, null)
        }
        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()
        pageNo = 1
        // The first load shows the loading indicator only when fromPool is set.
        loadData(clientVM.fromPool)
        clientVM.allowInputClient.observe(viewLifecycleOwner) {
            // The add button needs both permission and !fromPool, while hasAddBtn takes the
            // permission value alone.
            binding.btnAddNewClient.isVisible = it && !clientVM.fromPool
            clientVM.hasAddBtn.value = it
        }
        // Runs once here, after the allowInputClient observer above has been registered.
        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) {
            binding.btnAddNewClient.isVisible = false
            binding.btnAssignClient.isVisible = true
        }
        clientVM.clientList.observe(viewLifecycleOwner) {
            isLoading = false
            binding.refresh.finishRefresh()
            binding.refresh.finishLoadMore()
            // A null value is handled as an empty first page with no next page and no header
            // counts.
            val clientList = it ?: ClientList(1, null, false, emptyList(), 0, 0, 0)
            // On a network error only the no-network layout changes; total, paging state and
            // header counts keep their previous values.
            if (clientList.isNetworkError) {
                binding.noNetworkLayout.isVisible = true
                binding.refreshBtn.setOnClickListener {
                    pageNo = 1
                    loadData(true)
                }
                return@observe
            } else {
                binding.noNetworkLayout.isVisible = false
            }
            // 共 and 人 wrap the count, so a totalCount of 42 displays as 共42人.
            binding.tvTotalCount.text = "共${clientList.totalCount}人"
            //判断是否有下一页，决定Load是否有尾巴
            if (clientList.hasNext) {
                // Keeping the no-more-data flag off lets the refresh layout fire load-more again.
                binding.refresh.setNoMoreData(false)
                // pageNo is set to the page after the one that arrived with hasNext, so the next
                // load-more asks for the following page; every reset path sets it back to 1 before
                // calling loadData.
                pageNo = clientList.currentPage + 1
            } else {
                binding.refresh.setNoMoreData(true)
            }
            // markCount positions match the marks values used in switchMark: 0 is the total tab, 1
            // not marked, 2 need follow, 3 active, 4 invalid. When extra or markCount is null, the
            // Char '0' is shown as "0".
            binding.tvHeaderTotalNumber.text = (clientList.extra?.markCount?.get(0)?.count ?: '0').toString()
            binding.tvHeaderNotMarkNumber.text = (clientList.extra?.markCount?.get(1)?.count ?: '0').toString()
            binding.tvHeaderNeedFollowNumber.text = (clientList.extra?.markCount?.get(2)?.count ?: '0').toString()
            binding.tvHeaderActiveClientNumber.text = (clientList.extra?.markCount?.get(3)?.count ?: '0').toString()
            binding.tvHeaderInvalidClientNumber.text = (clientList.extra?.markCount?.get(4)?.count ?: '0').toString()
            // The click listener is set again on every emission, so search stays inert until the
            // first list arrives. Consultants outside fromPool get the consult search; everyone
            // else gets the pool search.
            binding.bgSearch.setOnClickListener {
                if (AppData.roleIsConsultant && !clientVM.fromPool) {
                    ConsultSearchActivity.start(requireContext(), 0)
                } else {
                    ClientPoolSearchActivity.start(requireContext())
                }
            }
        }
        ViewUtil.setCorners(binding.llRecycleList, CornerType.ALL, 5)
        binding.llHeaderTotal.setOnClickListener { switchMark(it) }
        binding.llHeaderNotMark.setOnClickListener { switchMark(it) }
        binding.llHeaderNeedFollow.setOnClickListener { switchMark(it) }
        binding.llHeaderActiveClient.setOnClickListener { switchMark(it) }
        binding.llHeaderInvalidClient.setOnClickListener { switchMark(it) }
        binding.llFilter.setOnClickListener {
            // A new popup is built on each click. The label and icon are highlighted while it is
            // open and restyled in the callback.
            val filter = ClientPoolFilter(requireActivity(), binding.viewFilterAnchor)
            //处理顶部筛选刚出来时候的样式
            binding.tvFilterIcon.text = "\uE904"
            binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
            // The popup gets a copy of filterFactorsMap, so its edits reach the view model only
            // through the callback map.
            filter.showFilter(clientVM.filterFactorsMap.toMap()) {
                //筛选结束
                //处理顶部筛选筛选后的样式
                binding.tvFilterIcon.text = "\uE906"
                //计算筛选项是否都为空，都为空时筛选项处于变灰状态
                var flag = ((it["intents"] as String?).isNullOrEmpty()
                        && (it["processes"] as String?).isNullOrEmpty()
                        && (it["tags"] as String?).isNullOrEmpty()
                        && (it["sourceActions"] as String?).isNullOrEmpty()
                        && (it["channels"] as String?).isNullOrEmpty()
                        && (it["start"] as String?).isNullOrEmpty()
                        && (it["followStart"] as String?).isNullOrEmpty()
                        && (it["visitStart"] as String?).isNullOrEmpty()
                        && (it["brokerTimeStart"] as String?).isNullOrEmpty()
                        && (it["callStart"] as String?).isNullOrEmpty()
                        && (it["belongChannelIdList"] as List<*>?).isNullOrEmpty()
                        && (it["belongChannels"] as String?).isNullOrEmpty()
                        && (it["intentLevels"] as String?).isNullOrEmpty()
                        && (it["searchList"] as List<*>?).isNullOrEmpty()
                        && (it["visitTypes"] as List<*>?).isNullOrEmpty())
                // Team and broker selections count toward the highlighted state only for project
                // or sales managers, or when fromPool is set.
                if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || clientVM.fromPool) {
                    flag = flag && (
                            (it["teamIdList"] as List<*>?).isNullOrEmpty()
                                    && (it["brokerIdList"] as List<*>?).isNullOrEmpty())
                }
                // flag true means every checked key is null or empty, so the label falls back to
                // gray and normal weight.
                if (flag) {
                    binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_999999))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                    binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_999999))
                } else {
                    binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                    binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
                }
                // Maps are compared by content. An unchanged result does not reload; a changed one
                // replaces the view model's map wholesale and reloads from page 1 with loading
                // shown.
                if (clientVM.filterFactorsMap != it) {
                    clientVM.filterFactorsMap = it
                    pageNo = 1
                    loadData(true)
                }
            }
        }
        // Becomes true for the first sort value other than 6 and is never reset, so picking 3 and
        // then 6 leaves the icon blue.
        var sortChange = false
        binding.ivFilterSort.setOnClickListener { it ->
            val filter = ClientPoolFilter(requireActivity(), binding.viewFilterAnchor)
            binding.ivFilterSort.setColorFilter(requireContext().getColor(R.color.color_134AED))
            filter.showSortFilter(clientVM.filterFactorsMap["sort"] as Int?) {
                //排序结束
                if (it != 6) {
                    sortChange = true
                }
                binding.ivFilterSort.setColorFilter(if (sortChange) requireContext().getColor(R.color.color_134AED) else requireContext().getColor(R.color.color_999999))
                // Reloads only when the chosen sort differs from the stored one, and without the
                // loading indicator, unlike a filter change.
                if (clientVM.filterFactorsMap["sort"] != it) {
                    clientVM.filterFactorsMap["sort"] = it
                    pageNo = 1
                    loadData()
                }
            }
        }
        binding.btnAddNewClient.clickWithTrigger {
            val intent = AddClientInfoActivity.newIntent(requireContext())
            addClientLauncher.launch(intent)
        }
        binding.btnAssignClient.setOnClickListener {
            val dataList = clientVM.clientList.value?.list
            // Launches when clientList has a value whose list is non-empty or null; no value or an
            // empty list gives the 暂无客户 toast instead.
            if (clientVM.clientList.value != null && dataList?.isEmpty() != true) {
                // The current filterFactorsMap, including sort, marks and pageNo entries, goes to
                // the assign screen's intent.
                assignClientLauncher.launch(CancelAssignActivity.start(requireContext(), clientVM.filterFactorsMap))
            } else {
                Toast.makeText(KernelApp.context, "暂无客户", Toast.LENGTH_SHORT).show()
            }
        }
        //根据filterFactorsMap处理顶部筛选图标样式
        val initialMap = clientVM.filterFactorsMap
        // Only the date keys decide the initial highlight; other filter keys left in the shared
        // map do not.
        if (!((initialMap["start"] as String?).isNullOrEmpty()
                && (initialMap["followStart"] as String?).isNullOrEmpty()
                && (initialMap["visitStart"] as String?).isNullOrEmpty()
                && (initialMap["visitEnd"] as String?).isNullOrEmpty())
        ) {
            binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
        }
        //本Tab处理事件

        //跳转到某一种列表
        Bus.with("SWITCH_TO_LIST").register<Int>(viewLifecycleOwner) {
            // Values 0 to 3 keep only the current sort, apply that value's time options and force
            // the total tab.
            if (it in 0..3) {
                val sort = clientVM.filterFactorsMap["sort"]
                val map = mutableMapOf<String, Any>()
                sort?.let {
                    map["sort"] = it
                }
                // Replacing the map also drops any pageNo and marks; switchMark and loadData write
                // them back.
                clientVM.filterFactorsMap = map
                clientVM.initTimeOptions(it)
                //在筛选区域恢复默认
                binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
                //切换列表样式
                switchMark(binding.llHeaderTotal, true)
            } else if (it == 4) {
                //处理LiveData的筛选状态
                clientVM.filterFactorsMap = mutableMapOf()
                // Value 4 keeps only brokerIdList [-1], so the existing sort is dropped.
                clientVM.filterFactorsMap["brokerIdList"] = listOf(-1)
                //在筛选区域恢复默认
                binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
                //切换列表样式
                switchMark(binding.llHeaderTotal, true)
            } else if (it == 5) {
                //处理LiveData的筛选状态
                clientVM.filterFactorsMap = mutableMapOf()
                //在筛选区域恢复默认
                binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_999999))
                binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_999999))
                //切换列表样式
                switchMark(binding.llHeaderNeedFollow, true)
            }
        }
        //响应外部刷新页面
        Bus.with("REFRESH_PAGE").register(this) {
            pageNo = 1
            if (!AppData.roleIsProjectManager) {
                clientVM.getProjectConfig()
            }
            loadData()
        }
        return binding.root
    }

    /**
     * Filter options are fetched again on every resume, in addition to each loadData call.
     */
    override fun onResume() {
        super.onResume()
        clientVM.getClientFilterOptions()
    }

    /**
     * Request parameters live in the shared filterFactorsMap, so pageNo is written into it before
     * getMainClient is called.
     */
    internal fun loadData(showLoading: Boolean = false) {
        clientVM.getClientFilterOptions()
        isLoading = true
        clientVM.filterFactorsMap["pageNo"] = pageNo
        // mark is 0 unless set elsewhere, in which case it overwrites the marks entry that
        // switchMark sets.
        if (mark != 0) {
            clientVM.filterFactorsMap["marks"] = mark
        }
        clientVM.getMainClient(showLoading)
    }

    private fun switchMark(view: View, force: Boolean = false) {
        // Tapping the current tab again does nothing unless force is set by a Bus event.
        if (view.id == selectedViewId && !force) return
        selectedViewId = view.id
        // The current result is replaced by an empty first page with hasNext false, so rows from
        // the previous tab disappear before the new request returns. extra is kept so the header
        // counts stay, but its expireClients is emptied in place.
        with(clientVM.clientList.value) {
            this?.extra?.expireClients = emptyList()
            clientVM.clientList.value = this?.copy(
                currentPage = 1,
                extra = this.extra,
                hasNext = false,
                list = emptyList(),
                totalCount = 0
            )

        }
        // Each call compares the tapped view with one tab id, so exactly one tab is styled as
        // selected, or none if the view matches no tab.
        switchMarkStyle(
            view,
            R.id.llHeaderTotal,
            binding.ivBgHeaderTotal,
            binding.tvHeaderTotalNumber,
            binding.tvHeaderTotalLabel
        )
        switchMarkStyle(
            view,
            R.id.llHeaderNotMark,
            binding.ivBgHeaderNotMark,
            binding.tvHeaderNotMarkNumber,
            binding.tvHeaderNotMarkLabel
        )
        switchMarkStyle(
            view,
            R.id.llHeaderNeedFollow,
            binding.ivBgHeaderNeedFollow,
            binding.tvHeaderNeedFollowNumber,
            binding.tvHeaderNeedFollowLabel
        )
        switchMarkStyle(
            view,
            R.id.llHeaderActiveClient,
            binding.ivBgHeaderActiveClient,
            binding.tvHeaderActiveClientNumber,
            binding.tvHeaderActiveClientLabel
        )
        switchMarkStyle(
            view,
            R.id.llHeaderInvalidClient,
            binding.ivBgHeaderInvalidClient,
            binding.tvHeaderInvalidClientNumber,
            binding.tvHeaderInvalidClientLabel
        )
        // Total removes the marks key to request all clients; the other tabs set marks 1 to 4, the
        // same positions used for the header counts.
        when (view.id) {
            R.id.llHeaderTotal -> clientVM.filterFactorsMap.remove("marks")
            R.id.llHeaderNeedFollow -> clientVM.filterFactorsMap["marks"] = 2
            R.id.llHeaderActiveClient -> clientVM.filterFactorsMap["marks"] = 3
            R.id.llHeaderNotMark -> clientVM.filterFactorsMap["marks"] = 1
            R.id.llHeaderInvalidClient -> clientVM.filterFactorsMap["marks"] = 4
        }
        pageNo = 1
        loadData(true)
    }

    private fun switchMarkStyle(
        view: View,
        id: Int,
        bg: View,
        number: TextView,
        label: TextView
    ) {
        // The selected tab shows its background with white text; the others hide it and use dark
        // numbers with light gray labels.
        val selected = view.id == id
        bg.isVisible = selected
        if (selected) {
            number.setTextColor(resources.getColor(R.color.white, null))
            label.setTextColor(resources.getColor(R.color.white, null))
        } else {
            number.setTextColor(resources.getColor(R.color.color_222222, null))
            label.setTextColor(resources.getColor(R.color.color_BBBBBB, null))
        }
    }

    /**
     * Double-tapping the tab reloads from page 1 with the loading indicator, keeping the current
     * filters and mark.
     */
    override fun onDoubleClickRefresh() {
        pageNo = 1
        loadData(true)
    }

    override fun onSelected() {
        // Skips the fetch when the fragment is not attached to an activity.
        if (!isAdded) {
            return
        }
        clientVM.getClientFilterOptions()
    }

}
