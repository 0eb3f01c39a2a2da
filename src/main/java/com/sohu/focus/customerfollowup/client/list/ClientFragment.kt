/*
 * Drives the client list screen: a collapsible header with group tabs, filter, sort, search and
 * add or assign buttons, above a child HomeClientListFragment that shows the rows. Every query
 * goes through the activity-scoped clientVM. UI actions edit its filterFactorsMap, set pageNo to 1
 * and call loadData, which writes pageNo into that map and requests the main client list. Results
 * come back on clientVM.clientList, whose observer ends the refresh or load-more spinner, shows
 * the total and advances pageNo when another page exists. Group selection is shared through
 * groupVM, where the tab index and current group decide which saved option set replaces the
 * filters in switchGroup.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.sohu.focus.customerfollowup.client.list

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels

import com.google.android.material.appbar.AppBarLayout
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.client.assign.CancelAssignActivity
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.client.edit.AddClientInfoActivity
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.dialog.ClientFilterDialog
import com.sohu.focus.customerfollowup.client.list.dialog.ClientMyGroupDialog
import com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.FragmentClientTabNewBinding
import com.sohu.focus.customerfollowup.search.consult.tab.ConsultSearchActivity
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.utils.setVisibility
import com.sohu.focus.customerfollowup.widget.ScrollableTabRow
import com.sohu.focus.customerfollowup.widget.TabPosition
import com.sohu.focus.customerfollowup.widget.clickWithTrigger
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB_10
import com.sohu.focus.customerfollowup.widget.theme.color_FFFFFF_0
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

import kotlin.math.abs

/**
 * IRefresh supplies onDoubleClickRefresh and onSelected, which are both overridden at the end of
 * the class.
 */
class ClientFragment : BaseFragment(), IRefresh {
    /**
     * True from loadData until the next clientList emission. The pull-to-refresh and load-more
     * listeners ignore gestures while it is set, so those two gestures don't start a second
     * request on top of one already in flight.
     */
    private var isLoading = false

    /**
     * 客户标记状态：
     * 0 - 全部
     * 1 - 未标记
     * 2 - 待跟进
     * 3 - 有效客户
     * 4 - 无效客户
     */
    private var mark = 0

    /**
     * Id of the mark header view last chosen in switchMark. A tap on the same view is ignored
     * unless forceRefresh is passed.
     */
    private var selectedViewId = 0

    /**
     * Page number sent with the next loadData call. It is reset to 1 before any fresh query. The
     * clientList observer raises it by one each time a new page arrives with hasNext, so load-more
     * asks for the following page.
     */
    var pageNo: Int = 1

    /**
     * Whether the app bar has collapsed the full 45dp. It is passed to the filter and group
     * dialogs as filterBgVisible and isScrollTop.
     */
    private var titleBarScrollTop = false

    /**
     * Shared with other fragments of the same activity, so the selected tab and current group
     * survive this fragment's view being rebuilt.
     */
    private val groupVM by activityViewModels<GroupViewModel>()

    /**
     * Inflated lazily once per fragment instance. A later onCreateView returns the same root view,
     * and the same listeners are set on it again.
     */
    private val binding by lazy {
        FragmentClientTabNewBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped, so filterFactorsMap, clientList and fromPool are shared state rather than
     * per-view state.
     */
    private val clientVM: ClientVM by activityViewModels()

    /**
     * Lets onResume request the broker group list only on the first resume. Later group reloads
     * come from onDoubleClickRefresh and onSelected.
     */
    private var isFirstRequest = true

    /**
     * The last ClientList object for which pageNo was advanced. LiveData hands its current value
     * to every new observer, so the same object arrives again after the view is rebuilt. Comparing
     * by identity keeps that repeat from skipping a page.
     */
    private var lastPagedList: ClientList? = null

    /**
     * Registered during construction, as the activity result API requires. A successful add
     * returns the new id under extra_client_id, and that id is opened in the detail screen. A
     * missing id becomes 0.
     */
    private val addClientLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val idClient = it.data?.getIntExtra("extra_client_id", 0)
                // Goes through clientDetailLauncher rather than a plain start, so returning OK
                // from the new client's detail screen also reloads the list.
                clientDetailLauncher.launch(
                    ClientDetailActivity.newIntent(requireContext(), idClient ?: 0)
                )
            }
        }

    /**
     * An OK result from the detail screen means the list may be stale. The handler refreshes the
     * project config and reloads from page 1 without the loading dialog.
     */
    private val clientDetailLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                pageNo = 1
                //加载数据
                clientVM.getProjectConfig_2()
                this.loadData()
            }
        }

    /**
     * Performs the same reload as after the detail screen, here for an OK result from the assign
     * screen.
     */
    private val assignClientLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                pageNo = 1
                //加载数据
                clientVM.getProjectConfig_2()
                this.loadData()
            }
        }


    /**
     * Wires all views and observers and returns the cached binding root. The child list fragment
     * is replaced on each call. The filter options, belong data and broker list are requested
     * before the observers below are attached.
     */
    @SuppressLint("FragmentLiveDataObserve", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pull-to-refresh restarts at page 1. Project managers skip the project config request
        // that every other role makes first.
        binding.refresh.setOnRefreshListener {
            if (isLoading) {
                return@setOnRefreshListener
            }
            pageNo = 1
            //加载数据
            if (!AppData.roleIsProjectManager) {
                clientVM.getProjectConfig_2()
            }
            loadData()
        }


        // Load-more keeps pageNo as the last clientList emission left it, which already points at
        // the next page.
        binding.refresh.setOnLoadMoreListener {
            if (isLoading) {
                return@setOnLoadMoreListener
            }
            loadData()
        }

        // Hosts the Compose group tab row inside the XML header.
        binding.headerCompose.setContent { GroupTabRow() }


        //上述代码，是引入顶部数据
        clientVM.addLoadingObserver(viewLifecycleOwner, childFragmentManager)//加载弹窗

        //加载中间的列表数据
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentClientList, HomeClientListFragment::class.java, null, null)
            .commit()

        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()

        // Whenever the group list changes, the group at the stored tab index (0 if unset) becomes
        // active. The only exception is when it is already current with the same option JSON.
        // Example: the current group has id 5 and the reloaded list still has id 5 at that index
        // with identical optionGroupJson, so nothing reloads. If its JSON changed, the filters are
        // replaced and page 1 is fetched.
        groupVM.groupList.observe(viewLifecycleOwner) { groupList ->
            if (groupList.isNotEmpty()) {
                val group = groupList[groupVM.currentTab.value ?: 0]

                if (groupVM.currentGroup == null) {
                    switchGroup(group)
                } else if (groupVM.currentGroup?.id != group.id) {
                    switchGroup(group)
                } else if (groupVM.currentGroup?.id == group.id && groupVM.currentGroup?.optionGroupJson != group.optionGroupJson) {
                    switchGroup(group)
                }
            }
        }

        // The add button needs three things at once: input allowed, not browsing the pool, and a
        // non-manager role. hasAddBtn records only the first of these.
        clientVM.allowInputClient.observe(viewLifecycleOwner) {

            binding.btnAddNewClient.visibility =
                if (it && !clientVM.fromPool && !(AppData.roleIsProjectManager || AppData.roleIsSalesManager)) View.VISIBLE else View.GONE
            clientVM.hasAddBtn.value = it
        }

        // Managers always get the assign button instead of the add button, overriding what the
        // allowInputClient observer sets here. Later emissions keep the add button hidden for
        // them.
        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) {
            //项目/销售经理显示分配客户按钮
            binding.btnAddNewClient.visibility = View.GONE
            binding.btnAssignClient.visibility = View.VISIBLE
        }

        // A null value is treated as an empty, non-error page. Every emission clears isLoading and
        // stops both refresh animations before anything else, so a failed request still frees the
        // gestures.
        clientVM.clientList.observe(viewLifecycleOwner) { clientList ->
            val list = clientList ?: ClientList(1, null, false, listOf(), 0, 0, 0)
            isLoading = false
            binding.refresh.finishRefresh()
            binding.refresh.finishLoadMore()

            // On a network error the placeholder is shown and the observer returns early, leaving
            // the total, paging and search listeners as they were. The placeholder's button
            // retries from page 1 with the loading dialog.
            if (list.isNetworkError) {
                binding.noNetworkLayout.visibility = View.VISIBLE
                binding.refreshBtn.setOnClickListener {
                    pageNo = 1
                    loadData(true)
                }
                return@observe
            } else {
                binding.noNetworkLayout.visibility = View.GONE
            }


            binding.tvTotalCount.text = "共${list.totalCount}人"

            // Paging advances only here. Example: page 1 returns hasNext true, so pageNo becomes 2
            // and the next load-more requests page 2. When hasNext is false, pageNo stays put and
            // the footer shows that there is no more data.
            if (list.hasNext) {
                binding.refresh.setNoMoreData(false)
                if (clientList !== lastPagedList) {
                    lastPagedList = clientList
                    pageNo += 1
                }
            } else {
                binding.refresh.setNoMoreData(true)
            }

            //点击搜索按钮，跳转到搜索页面
            binding.bgSearch.setOnClickListener {
                // These search listeners are reassigned on every emission that isn't a network
                // error. Consultants outside the pool get the consultation search. Everyone else
                // gets SearchClientActivity, with 1000 when fromPool is set and 0 otherwise.
                if (AppData.roleIsConsultant && !clientVM.fromPool) {
                    ConsultSearchActivity.start(requireContext(), 0)
                } else {
                    SearchClientActivity.start(
                        requireContext(), if (clientVM.fromPool) 1000 else 0
                    )
                }

            }
            // The collapsed header's search entry behaves exactly like bgSearch.
            binding.bgSearchSub.setOnClickListener {
                if (AppData.roleIsConsultant && !clientVM.fromPool) {
                    ConsultSearchActivity.start(requireContext(), 0)
                } else {
                    SearchClientActivity.start(
                        requireContext(), if (clientVM.fromPool) 1000 else 0
                    )
                }
            }
        }
        // The recycled-client banner exists only outside the pool; when fromPool is set, this
        // observer is never attached.
        if (!clientVM.fromPool) {
            clientVM.expiredList.observe(viewLifecycleOwner) {
                val idNameList = it.idNameList
                val totalNum = it.totalNum
                // 无配置或非顾问 不显示已回收列表
                if (idNameList.isNullOrEmpty() || !AppData.roleIsConsultant) {
                    binding.tvTotalCount.visibility = View.VISIBLE
                    binding.llRecycleList.visibility = View.GONE

                } else {
                    //有回收客户
                    binding.tvTotalCount.visibility = View.GONE
                    binding.llRecycleList.visibility = View.VISIBLE
                    // Names are joined with 、 for display, and the count comes from totalNum
                    // rather than the list size. Example: totalNum 2 with clients A and B reads
                    // 已回收2名客户：A、B.
                    binding.tvRecycleList.text =
                        "已回收${totalNum}名客户：" + idNameList.joinToString("、") { it.name }
                    // Clearing sends the ids joined by commas, e.g. ids 3 and 7 become 3,7. The
                    // banner is hidden and the total shown again only in the success callback.
                    binding.cleanWrapper.setOnClickListener { view ->
                        clientVM.clearExpire(
                            idNameList.joinToString(",") {
                                it.id.toString()
                            }) {
                            //清除数据成功
                            Toast.makeText(KernelApp.context, "清除成功", Toast.LENGTH_SHORT).show()
                            binding.tvTotalCount.visibility = View.VISIBLE
                            binding.llRecycleList.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Rounds all corners of the recycle banner.
        ViewUtil.setCorners(binding.llRecycleList, CornerType.ALL, 5)
        //点击分组标题，弹出分组选择弹窗
        binding.LLGroup.setOnClickListener {
            // The expanded and the collapsed group labels both open the same dialog.
            showGroupDialog()
        }
        binding.LLGroupSub.setOnClickListener {
            showGroupDialog()
        }
        //点击客户筛选标题，跳转到客户筛选弹窗
        binding.llFilter.setOnClickListener {
            // The dialog gets a copy of the current filters, so its edits reach clientVM only
            // through onSureClick. That callback swaps in the new map and reloads page 1. The
            // label and icon turn blue while the dialog is open, and only onReset returns them to
            // dark grey.
            val dialog = ClientFilterDialog(
                requireActivity(),
                filterBgVisible = titleBarScrollTop,
                isConsultant = true,
                onReset = {
                    binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_222222))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                    binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_222222))
                },
                filterMap = clientVM.filterFactorsMap.toMap(),
                onSureClick = { map ->
                    clientVM.filterFactorsMap = map.toMutableMap()
                    pageNo = 1
                    loadData(true)
                }
            )
            binding.tvFilterIcon.text = "\ue904"
            binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
            dialog.show(childFragmentManager, null)
        }

        //点击排序按钮，弹出排序弹窗
        var sortChange = false
        // Sort is read from the shared map as Int?. On dismiss, the result is applied and page 1
        // reloaded when it differs from the stored sort or when no sort is stored. Example: stored
        // 2 and chosen 2 does nothing, while nothing stored and nothing chosen still reloads. A
        // null choice removes the key.
        binding.ivFilterSort.setOnClickListener {
            ClientSortDialog(
                requireActivity(), clientVM.filterFactorsMap["sort"] as Int?, onDismiss = {
                    if (clientVM.filterFactorsMap["sort"] != it || clientVM.filterFactorsMap["sort"] == null) {
                        sortChange = true
                        if (it == null) clientVM.filterFactorsMap.remove("sort") else clientVM.filterFactorsMap["sort"] = it
                        pageNo = 1
                        loadData(true)
                    }
                }).apply {
                binding.ivFilterSort.setColorFilter(
                    this@ClientFragment.requireContext().getColor(R.color.color_134AED)
                )
            }.show(childFragmentManager, null)
        }

        //点击新建客户按钮，跳转到新建客户页面
        binding.btnAddNewClient.clickWithTrigger {
            // Starts the add flow through addClientLauncher, then logs a click event for the
            // client list page.
            addClientLauncher.launch(AddClientInfoActivity.newIntent(requireContext()))
            StatisticsApi.getInstance().postClickEvent(
                Events.ClientListPage.name,
                this.javaClass.simpleName,
                "addClient",
                "addClientBtn"
            )
        }

        //点击分配客户按钮，跳转到分配客户页面
        binding.btnAssignClient.setOnClickListener {
            // A missing or empty current list shows a toast instead. Otherwise the assign screen
            // opens and receives the current filter map.
            if (clientVM.clientList.value == null || clientVM.clientList.value?.list?.isEmpty() == true) {
                Toast.makeText(KernelApp.context, "暂无客户", Toast.LENGTH_SHORT).show()
            } else {
                assignClientLauncher.launch(CancelAssignActivity.start(requireContext(),clientVM.filterFactorsMap))
            }
        }
        // When the view is rebuilt, the activity-scoped filters may still hold a date range. If
        // any of these four keys is non-empty, the filter label starts highlighted.
        val startTime = clientVM.filterFactorsMap["start"] as String?
        val followStart = clientVM.filterFactorsMap["followStart"] as String?
        val visitStart = clientVM.filterFactorsMap["visitStart"] as String?
        val visitEnd = clientVM.filterFactorsMap["visitEnd"] as String?
        if (!startTime.isNullOrEmpty() || !followStart.isNullOrEmpty() || !visitStart.isNullOrEmpty() || !visitEnd.isNullOrEmpty()) {
            binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
        }

        // Tied to the view lifecycle. Indexes 0 to 3 drop every filter except the old sort, which
        // is read before the map is replaced, and apply a preset time range through
        // initTimeOptions. Index 4 leaves only brokerIdList set to [-1]. Index 5 clears all
        // filters and greys the label. Any other index leaves the filters untouched.
        Bus.with("SWITCH_TO_LIST").register(viewLifecycleOwner) { index: Int ->
            if (index in 0..3) {
                clientVM.filterFactorsMap = mapOf<String, Any>().toMutableMap().also { map ->
                    clientVM.filterFactorsMap["sort"]?.let { sort -> map["sort"] = sort }
                }
                clientVM.initTimeOptions(index)
                binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
            } else if (index == 4) {
                clientVM.filterFactorsMap = mapOf<String, Any>().toMutableMap()
                clientVM.filterFactorsMap["brokerIdList"] = listOf(-1)
                binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
            } else if (index == 5) {
                clientVM.filterFactorsMap = mapOf<String, Any>().toMutableMap()
                binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_999999))
                binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_999999))
            }
            // The 全部 group then becomes current, its tab is selected, the shown list is cleared
            // and page 1 is reloaded. Unlike switchGroup, this path does not replace
            // filterFactorsMap with the group's options, so the filters set above are what the
            // request uses.
            if (!groupVM.groupList.value.isNullOrEmpty()) {
                val group = groupVM.groupList.value?.first { it.name == "全部" }
                if (group != null) {
                    groupVM.currentGroup = group
                    groupVM.groupList.value?.indexOf(group)?.let { groupVM.currentTab.value = it }
                    // expireClients is emptied on the existing extra object, and the copy keeps
                    // that same extra. The copy has no rows and hasNext false, so the observer
                    // won't advance pageNo for it.
                    val extra = clientVM.clientList.value?.extra?.apply { expireClients = emptyList() }
                    clientVM.clientList.value =
                        clientVM.clientList.value?.copy(currentPage = 1, extra = extra, hasNext = false, list = listOf())
                    val map = group.optionGroupJson?.toMap() ?: mutableMapOf()
                    groupVM.groupOptions = group.optionGroupJson
                    pageNo = 1
                    loadData(true)
                }
            }
        }

        // Registered with the fragment itself rather than the view lifecycle. Reloads page 1
        // without the loading dialog; project managers skip the project config request.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNo = 1
            if (!AppData.roleIsProjectManager) {
                clientVM.getProjectConfig_2()
            }
            this.loadData()
        }

        // 设置初始背景透明度
        binding.titleBar.background.mutate().alpha = 0
        // Gives these containers solid color backgrounds so the offset listener below has
        // drawables to fade. The title bar starts fully transparent.
        binding.clTabContentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.clListHeaderLayout.setBackgroundColor(Color.parseColor("#F5F7FA"))
        binding.llRecycleList.setBackgroundColor(Color.parseColor("#FFFFFF"))
        // 添加滚动事件监听
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 计算滚动比例 (0-1)
            val scrollPercent = abs(verticalOffset) / ScreenUtil.getDpToPx(45).toFloat()
            // The fraction of a 45dp collapse, clamped to the Int 1 at or past that point.
            // Example: where 45dp is 135px, an offset of -90 gives 0.667 and alpha 170, and -135
            // or beyond gives 1 and alpha 255. Only the clamped Int 1 equals 1 in the checks
            // below.
            val percent: Number = if (scrollPercent >= 1) 1 else scrollPercent
            // 实时更新背景透明度
            binding.titleBar.background.mutate().alpha =
                percent.toFloat().times(255).toInt()
            // mutate() gives each view its own drawable state, so changing the alpha doesn't alter
            // other users of the same drawable, as with the title bar above.
            binding.clTabContentLayout.background.mutate().alpha =
                percent.toFloat().times(255).toInt()
            binding.clListHeaderLayout.background.mutate().alpha =
                percent.toFloat().times(255).toInt()
            // At full collapse, clSearchSub, the middle view and the divider appear. The divider
            // stays hidden while the no-network layout is visible.
            binding.clSearchSub.setVisibility(percent == 1)
            binding.titleBarDividerLine.setVisibility(percent == 1 && binding.noNetworkLayout.visibility != View.VISIBLE)
            // Read by the filter and group dialogs when they are created.
            titleBarScrollTop = percent == 1
            binding.middleView.visibility = if (percent == 1) View.VISIBLE else View.GONE
        })
        return binding.root
    }

    /**
     * Highlights both the expanded and collapsed group labels while the dialog is open, and
     * restores them on dismiss. The dialog gets the current group id, or -1 when none is set.
     * Choosing a different group selects its tab and runs switchGroup; a null or unchanged id only
     * restores the styling.
     */
    fun showGroupDialog() {
        //修改文字颜色
        binding.tvGroupLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
        binding.tvGroupLabel.setFontWeight(FontWeight.Bold)
        binding.tvGroupIcon.text = "\ue904"
        binding.tvGroupIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
        binding.tvGroupLabelSub.setTextColor(requireContext().getColor(R.color.color_134AED))
        binding.tvGroupLabelSub.setFontWeight(FontWeight.Bold)
        binding.tvGroupIconSub.text = "\ue904"
        binding.tvGroupIconSub.setTextColor(requireContext().getColor(R.color.color_134AED))
        ClientMyGroupDialog(requireActivity(), groupVM.currentGroup?.id ?: -1, isScrollTop = titleBarScrollTop, onDismiss = { groupId ->
            if (groupId != groupVM.currentGroup?.id) {
                groupVM.groupList.value?.forEachIndexed { index: Int, optionsGroup: OptionsGroup ->
                    if (groupId != null && optionsGroup.id == groupId) {
                        groupVM.currentTab.value = index
                        switchGroup(optionsGroup)
                    }
                }
            }
            binding.tvGroupLabel.setTextColor(requireContext().getColor(R.color.color_222222))
            binding.tvGroupLabel.setFontWeight(FontWeight.Bold)
            binding.tvGroupIcon.text = "\ue906"
            binding.tvGroupIcon.setTextColor(requireContext().getColor(R.color.color_222222))
            binding.tvGroupLabelSub.setTextColor(requireContext().getColor(R.color.color_222222))
            binding.tvGroupLabelSub.setFontWeight(FontWeight.Bold)
            binding.tvGroupIconSub.text = "\ue906"
            binding.tvGroupIconSub.setTextColor(requireContext().getColor(R.color.color_222222))
        }).show(childFragmentManager, null)
    }


    /**
     * Filters by mark from the header views. The total view removes marks, and the other four set
     * 1 to 4 as in the table on mark. A repeat selection of the same view is ignored unless
     * forceRefresh is true. The shown list is cleared before page 1 is requested with the loading
     * dialog.
     */
    private fun switchMark(view: View, forceRefresh: Boolean = false) {
        if (view.id == selectedViewId && !forceRefresh) {
            return
        }
        selectedViewId = view.id

        val extra = clientVM.clientList.value?.extra?.apply { expireClients = emptyList() }
        clientVM.clientList.value =
            clientVM.clientList.value?.copy(
                currentPage = 1, extra = extra, hasNext = false, list = listOf()
            )
        when (view.id) {
            R.id.llHeaderTotal -> clientVM.filterFactorsMap.remove("marks")
            R.id.llHeaderNotMark -> clientVM.filterFactorsMap["marks"] = 1
            R.id.llHeaderNeedFollow -> clientVM.filterFactorsMap["marks"] = 2
            R.id.llHeaderActiveClient -> clientVM.filterFactorsMap["marks"] = 3
            R.id.llHeaderInvalidClient -> clientVM.filterFactorsMap["marks"] = 4
        }
        pageNo = 1
        loadData(showLoading = true)

    }

    /**
     * Styles one mark tab. When its view id equals selectedId, the indicator shows and both texts
     * turn white. Otherwise the indicator is gone, the title is dark and the count light grey.
     * Colors come from fragment.resources with no theme.
     */
    private fun updateMarkTabs(
        view: View,
        fragment: ClientFragment,
        selectedId: Int,
        indicator: View,
        titleView: TextView,
        countView: TextView
    ) {

        val selected = view.id == selectedId
        indicator.visibility = if (selected) View.VISIBLE else View.GONE
        if (selected) {
            titleView.setTextColor(
                fragment.resources.getColor(R.color.white, null)
            )
            countView.setTextColor(
                fragment.resources.getColor(R.color.white, null)
            )
        } else {
            titleView.setTextColor(
                fragment.resources.getColor(R.color.color_222222, null)
            )
            countView.setTextColor(
                fragment.resources.getColor(R.color.color_BBBBBB, null)
            )
        }
    }


    /**
     * Filter options are refreshed on every resume. The broker group list is fetched only on the
     * first resume, and its arrival drives the groupList observer, which selects a group and loads
     * data.
     */
    override fun onResume() {
        super.onResume()
        clientVM.getClientFilterOptions()
        if (isFirstRequest) {
            isFirstRequest = false
            groupVM.getBrokerGroupList()
        }
    }


    /**
     * 加载数据
     * @param showLoading 是否显示加载弹窗
     */

    private fun loadData(showLoading: Boolean = false) {

        // Filter options are re-requested with every page load.
        clientVM.getClientFilterOptions()

        // Set before the request, so the refresh listeners ignore gestures until clientList emits.
        isLoading = true

        // The page number travels inside the shared filter map, so each page request reuses every
        // other filter unchanged.
        clientVM.filterFactorsMap["pageNo"] = pageNo
        // A nonzero mark overrides any marks value already in the map. At 0, the map's own marks
        // entry, as set by switchMark, is left as it is.
        if (mark != 0) {
            clientVM.filterFactorsMap["marks"] = mark
        }
        // The result arrives through clientVM.clientList and its observer.
        clientVM.getMainClient(0, showLoading)
    }

    /**
     * Makes group current and replaces all filters, sort included, with its optionGroupJson as a
     * map. A null or empty option set leaves no filters and a dark label. Setting clientList.value
     * on the main thread runs the observer at once, which clears isLoading and empties the list
     * before loadData sets the flag again. Page 1 is then requested with the loading dialog.
     */
    fun switchGroup(group : OptionsGroup){
        groupVM.currentGroup = group
        val extra = clientVM.clientList.value?.extra?.apply { expireClients = emptyList() }
        clientVM.clientList.value = clientVM.clientList.value?.copy(currentPage = 1, extra = extra, hasNext = false, list = listOf())
        val map = group.optionGroupJson?.toMap() ?: mutableMapOf()
        groupVM.groupOptions = group.optionGroupJson
        clientVM.filterFactorsMap = map.toMutableMap()
        if (map.isNotEmpty()) {
            binding.tvFilterLabel.setTextColor(
                requireContext().getColor(R.color.color_134AED)
            )
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(
                requireContext().getColor(R.color.color_134AED)
            )
        } else {
            binding.tvFilterLabel.setTextColor(
                requireContext().getColor(R.color.color_222222)
            )
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(
                requireContext().getColor(R.color.color_222222)
            )
        }
        pageNo = 1
        loadData(showLoading = true)
    }

    /**
     * A plain Row version of the group tabs. Each name is clickable, stores its index and switches
     * group, and the selected tab is blue and bold. The right-edge gradient shows while the scroll
     * value is below its maximum, that is, while the row can still scroll right.
     */
    @Composable
    fun GroupTabRowNew(){
        val tabs by groupVM.groupList.observeAsState()
        val coroutineScope = rememberCoroutineScope()
        val currentTab by groupVM.currentTab.observeAsState()

        val state = rememberScrollState(0)

        Box(modifier = Modifier.fillMaxWidth().height(35.dp).padding(horizontal = 10.dp), contentAlignment = Alignment.TopStart){

            Row(modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(state),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                tabs?.forEachIndexed { index, optionsGroup ->
                    val tabData = tabs ?: listOf()
                    Box(modifier = Modifier
                        .height(35.dp)
                        .padding(end= if (index==tabData.size-1) 0.dp else 15.dp)
                        .onClick { // 添加点击事件
                            groupVM.currentTab.value = index
                            if (tabs != null) {
                                switchGroup(tabs!![index])
                            }
                        }, contentAlignment = Alignment.TopStart){
                        Text(
                            optionsGroup.name,
                            modifier = Modifier.align(Alignment.Center),
                            color = if (currentTab == index) color_134AED else color_666666,
                            fontWeight = if (currentTab == index) FontWeight.Bold else FontWeight.Normal,
                            fontSize = 14.sp
                        )
                    }
                }
            }

            // 渐变提示，表示可以向右滑动
            if (state.value < state.maxValue) {
                val rightFadeColor = Brush.linearGradient(colors = listOf(color_FFFFFF_0, color_7788BB_10))
                Box(
                    modifier = Modifier
                        .background(
                            rightFadeColor,
                            shape = RoundedCornerShape(
                                bottomStart = 0.dp,
                                bottomEnd = 5.dp,
                                topEnd = 5.dp,
                                topStart = 0.dp
                            )
                        )
                        .height(35.dp)
                        .width(33.5.dp)
                        .align(Alignment.CenterEnd)
                )
            }
        }
    }

    /**
     * Ripple is turned off for everything inside by providing a null ripple configuration. The
     * tabs have no indicator or divider, and the last tab drops its 15dp end gap. The same
     * right-edge fade as in GroupTabRowNew appears while tabs remain off screen.
     */
    @Composable
    fun GroupTabRow() {
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            val tabs by groupVM.groupList.observeAsState()
            val coroutineScope = rememberCoroutineScope()
            val currentTab by groupVM.currentTab.observeAsState()
            val state = rememberScrollState(0)
            val density = LocalDensity.current
            // 定义一个变量来存储每个 tab 的宽度
            val tabPositions = remember(tabs) {
                val list = mutableStateListOf<Dp>()
                val paint = Paint().asFrameworkPaint()
                // 设置字体大小 14sp 转 px
                paint.textSize = ScreenUtil.getSp2px(14).toFloat()
                tabs?.forEach { tab ->

                    val width = paint.measureText(tab.name)
                    println("paint " + tab.name + " " + width)
                    list.add(ScreenUtil.getPx2dp(width).dp)

                }
                list
            }

            Box(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    , contentAlignment = Alignment.TopStart
            ) {
                // Falls back to the first tab while currentTab has no value.
                ScrollableTabRow(
                    selectedTabIndex = currentTab ?: 0,
                    modifier = Modifier,
                    scrollState = state,
                    backgroundColor = colorResource(R.color.transparent),
                    contentColor = ComposeColor.White,
                    divider = { },
                    indicator = { },
                    edgePadding = 0.dp
                ) {
                    tabs?.forEachIndexed { index, group ->
                        val tabData = tabs ?: listOf()
                        Tab(
                            modifier = Modifier
                                .height(35.dp)
                                .padding(end = if (index == tabData.size - 1) (0).dp else 15.dp),
                            selected = currentTab == index,
                            onClick = {
                                groupVM.currentTab.value = index
                                tabs?.get(index)?.let {
                                    // Tapping sets the shared tab index and switches to that group
                                    // even if it is already selected, which reloads page 1.
                                    switchGroup(it)
                                }
                            }
                        ) {
                                Box(
                                    modifier = Modifier
                                        .height(35.dp)
                                        .align(Alignment.Start),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Column(modifier = Modifier
                                        .align(Alignment.Center)) {
                                        Text(
                                            group.name,
                                            fontSize = 14.sp,
                                            color = if (currentTab == index) colorResource(R.color.color_134AED) else colorResource(
                                                R.color.color_666666
                                            ),
                                            fontWeight =  if (currentTab == index) FontWeight.Bold else FontWeight.Normal,
                                        )
                                    }

                                }

                        }
                    }
                }

                // 渐变提示，表示可以向右滑动
                if (state.value < state.maxValue) {
                    val rightFadeColor = Brush.horizontalGradient(colors = listOf(color_FFFFFF_0, color_7788BB_10))
                    Spacer(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .width(33.5.dp)
                            .height(35.dp)
                            .background(
                                rightFadeColor,
                                shape = RoundedCornerShape(
                                    bottomStart = 0.dp,
                                    bottomEnd = 5.dp,
                                    topEnd = 5.dp,
                                    topStart = 0.dp
                                )
                            )
                    )
                }
            }
        }

    }

    /**
     * Draws a 10 by 2 dp blue bar with 1dp rounded corners.
     */
    @Composable
    fun CustomIndicator(modifier: Modifier) {
        Box(
            modifier = modifier.width(10.dp).height(2.dp).background(color_134AED, RoundedCornerShape(1.dp)),
        )
    }


    /**
     * Places an indicator of tabWidth centered under a tab, animating its width and x offset over
     * 250ms. Example: a tab with left 40dp and width 60dp, with tabWidth 10dp, gives an offset of
     * 40 + (60 - 10) / 2 = 65dp. The modifier fills the row width and then wraps at the top start,
     * so the offset is measured from the row's left edge.
     */
    fun Modifier.customTabIndicatorOffset(
        currentTabPosition: TabPosition,
        tabWidth: Dp
    ): Modifier = composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        val currentTabWidth by animateDpAsState(
            targetValue = tabWidth,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left + (currentTabPosition.width - tabWidth) / 2,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    }


    /**
     * Reloads everything from page 1 with the loading dialog, then re-fetches the group list. If
     * the group at the current tab differs or its options changed, the groupList observer switches
     * group and loads page 1 again.
     */
    override fun onDoubleClickRefresh() {
        pageNo = 1
        loadData(true)
        groupVM.getBrokerGroupList()
    }

    /**
     * Skipped when the fragment is not attached, since both view models are looked up through its
     * activity. Otherwise it refreshes filter options and the group list without reloading rows
     * directly.
     */
    override fun onSelected() {
        if (!isAdded) return
        clientVM.getClientFilterOptions()
        groupVM.getBrokerGroupList()
    }

    companion object {
        const val Parent = "Parent"
    }
}
