/*
 * Shows a paged, filterable list of clients for a management statistics screen, and hosts a child
 * fragment that renders the rows. The launch arguments (jumpType, timeCycle and the global scope)
 * are written into managementAnalysisVM.filterFactorsMap. That map is shared at activity scope and
 * carries the whole request state for list loads, the filter and sort popups and search. loadData
 * stamps pageNo into the map and asks the view model to fetch. The clientList observer then clears
 * isLoading, stops the refresh and load-more animations and moves pageNo forward. Bus events and
 * the isUpdate observer replace or repair the map and reload from page 1.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.activityViewModels
import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.client.list.ClientFilter
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.databinding.FragmentManageClientListBinding
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import java.util.Date

class ManageClientFragment : BaseFragment() {
    private lateinit var binding: FragmentManageClientListBinding

    /**
     * Both view models are scoped to the host activity, so filterFactorsMap and the option lists
     * loaded here are the same instances that other fragments of that activity see when they use
     * these types.
     */
    private val clientVM: ClientVM by activityViewModels()
    private val managementAnalysisVM: ManagementAnalysisVM by activityViewModels()

    /**
     * Keeps pull gestures from starting a second request while one is pending. loadData sets it
     * and only the clientList observer clears it, so if no result is ever posted, refresh and
     * load-more stay blocked.
     */
    private var isLoading = false
    /**
     * 1-based page number for the next request. Refresh, filter or sort changes and bus events
     * reset it to 1, and a response with hasNext moves it to the following page.
     */
    private var pageNo = 1

    /**
     * Defaults to -1 when the argument is missing. It is stored as manageStatus and is also the
     * key that picks the default sort.
     */
    private val jumpType: Int by lazy { requireArguments().getInt("jumpType", -1) }
    private val timeCycle: String by lazy { requireArguments().getString("timeCycle") ?: "" }

    private val globalType: Int by lazy { requireArguments().getInt("globalType", 0) }
    /**
     * Read from the "globalList" argument and sent unchanged under "globalIdStr", along with
     * globalType.
     */
    private val globalIds: String by lazy { requireArguments().getString("globalList") ?: "" }
    private val showCustomize: Boolean by lazy { requireArguments().getBoolean("globalShowCustomize") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentManageClientListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Used only as the totalCount fallback when the observed list value is null.
        val total = requireArguments().getInt("total", 0)

        // Refresh restarts at page 1. Load-more keeps the pageNo left by the last response with
        // hasNext.
        binding.refresh.setOnRefreshListener {
            if (!isLoading) {
                pageNo = 1
                loadData()
            }
        }
        binding.refresh.setOnLoadMoreListener {
            if (!isLoading) {
                loadData()
            }
        }

        managementAnalysisVM.addLoadingObserver(this, childFragmentManager)

        // Puts the row list into fragmentClientList with no arguments of its own.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentClientList, ManagementClientListFragment::class.java, null)
            .commit()

        // Default sort chain: jumpType is mapped through jumpTypeMap, then jumpSortMap. If either
        // lookup misses, 6 is used. This overwrites any sort already in the shared map each time
        // the view is created, unlike the isUpdate path, which fills sort only when it is absent.
        managementAnalysisVM.filterFactorsMap["manageStatus"] = jumpType
        managementAnalysisVM.filterFactorsMap["sort"] =
            AppConstant.jumpSortMap[AppConstant.jumpTypeMap[jumpType]] ?: 6
        // For the "累计" cycle the start bound is removed and the end is today's date as yyyy.MM.dd,
        // so the range is open at the start. Any other cycle uses the first and last entries
        // returned by handleTimeCycle as start and end.
        if (timeCycle != "累计") {
            managementAnalysisVM.filterFactorsMap["manageStartTime"] = StringUtils.handleTimeCycle(timeCycle).first()
            managementAnalysisVM.filterFactorsMap["manageEndTime"] = StringUtils.handleTimeCycle(timeCycle).last()
        } else {
            managementAnalysisVM.filterFactorsMap.remove("manageStartTime")
            managementAnalysisVM.filterFactorsMap["manageEndTime"] = DateUtils.dateToString(Date(), "yyyy.MM.dd")
        }
        managementAnalysisVM.filterFactorsMap["globalType"] = globalType
        managementAnalysisVM.filterFactorsMap["globalIdStr"] = globalIds

        // Loads the option lists (filter factors, belong channels, brokers) that the filter popup
        // offers and that the isUpdate check matches saved ids against.
        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()

        pageNo = 1
        loadData()

        managementAnalysisVM.clientList.observe(viewLifecycleOwner) { totalData ->
            isLoading = false
            binding.refresh.finishRefresh()
            binding.refresh.finishLoadMore()
            // A null value is treated as an empty, final page whose total count comes from the
            // "total" argument.
            val data = totalData ?: ManagementClientList(1, null, false, emptyList(), 0, total, 0)
            binding.tvTotalCount.text = "共${data.totalCount}组"
            // Example: a response with currentPage 2 and hasNext true re-enables load-more and
            // sets pageNo to 3. With hasNext false the footer shows no more data and pageNo is
            // left as it was.
            if (data.hasNext) {
                binding.refresh.setNoMoreData(false)
                // pageNo is set to the page after the one that arrived with hasNext, so the next
                // load-more asks for the following page. A refresh resets it to 1 before loading.
                pageNo = data.currentPage + 1
            } else {
                binding.refresh.setNoMoreData(true)
            }

            // This listener is attached inside the observer, so tapping search does nothing until
            // the first list result arrives. It passes the shared map so the search uses the
            // current filters.
            binding.bgSearch.setOnClickListener {
                SearchClientActivity.start(requireContext(), managementAnalysisVM.filterFactorsMap)
            }
        }

        ViewUtil.setCorners(binding.llRecycleList, CornerType.ALL, 5)

        // Opening the filter popup highlights the label and icon in blue. The callback receives
        // the filter map the user confirmed.
        binding.llFilter.setOnClickListener {
            // 筛选
            val filter = ClientFilter(requireActivity(), binding.viewFilterAnchor, showCustomize)
            binding.tvFilterIcon.text = "\uE904"
            binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
            // Passes a copy (toMap) so the popup starts from the current filters without holding
            // the shared mutable map.
            filter.showFilter(managementAnalysisVM.filterFactorsMap.toMap()) {
                binding.tvFilterIcon.text = "\uE906"
                // The label goes grey only when every listed key is absent or empty. String values
                // use isNullOrEmpty. For lists, "?.isNullOrEmpty() != false" is true both for a
                // missing value (null != false) and for an empty list. Keys not listed here, such
                // as visitEnd, do not affect the colour.
                if ((it["intents"] as String?).isNullOrEmpty()
                    && (it["processes"] as String?).isNullOrEmpty()
                    && (it["tags"] as String?).isNullOrEmpty()
                    && (it["sourceActions"] as String?).isNullOrEmpty()
                    && (it["channels"] as String?).isNullOrEmpty()
                    && (it["start"] as String?).isNullOrEmpty()
                    && (it["followStart"] as String?).isNullOrEmpty()
                    && (it["visitStart"] as String?).isNullOrEmpty()
                    && (it["brokerTimeStart"] as String?).isNullOrEmpty()
                    && (it["callStart"] as String?).isNullOrEmpty()
                    && (it["teamIdList"] as List<*>?)?.isNullOrEmpty() != false
                    && (it["brokerIdList"] as List<*>?)?.isNullOrEmpty() != false
                    && (it["belongChannelIdList"] as List<*>?)?.isNullOrEmpty() != false
                    && (it["belongChannels"] as String?).isNullOrEmpty()
                    && (it["intentLevels"] as String?).isNullOrEmpty()
                    && (it["searchList"] as List<*>?)?.isNullOrEmpty() != false
                    && (it["visitTypes"] as List<*>?)?.isNullOrEmpty() != false
                ) {
                    binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_999999))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                    binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_999999))
                } else {
                    binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                    binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
                }
                // Map equality is structural, so confirming unchanged filters does not trigger a
                // reload. A different map replaces the shared one and reloads from page 1.
                if (managementAnalysisVM.filterFactorsMap != it) {
                    managementAnalysisVM.filterFactorsMap = it
                    pageNo = 1
                    loadData()
                }
            }
        }

        binding.ivFilterSort.setOnClickListener {
            // 排序
            val filter = ClientFilter(requireActivity(), binding.viewFilterAnchor)
            binding.ivFilterSort.setColorFilter(requireContext().getColor(R.color.color_134AED))
            // The sort popup starts from the current sort and reloads page 1 only if a different
            // value was picked.
            filter.showSortFilter(managementAnalysisVM.filterFactorsMap["sort"] as Int?) { sort ->
                binding.ivFilterSort.setColorFilter(requireContext().getColor(R.color.color_134AED))
                if (managementAnalysisVM.filterFactorsMap["sort"] != sort) {
                    managementAnalysisVM.filterFactorsMap["sort"] = sort
                    pageNo = 1
                    loadData()
                }
            }
        }

        // Starts with the filter label highlighted if date filters are already in the shared map
        // when the view is created. This step can only turn it blue, never grey.
        val start = managementAnalysisVM.filterFactorsMap["start"] as String?
        val followStart = managementAnalysisVM.filterFactorsMap["followStart"] as String?
        val visitStart = managementAnalysisVM.filterFactorsMap["visitStart"] as String?
        val visitEnd = managementAnalysisVM.filterFactorsMap["visitEnd"] as String?
        if (!start.isNullOrEmpty() || !followStart.isNullOrEmpty()
            || !visitStart.isNullOrEmpty() || !visitEnd.isNullOrEmpty()) {
            binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
        }

        // Clears every filter except sort, then passes the event's Int to initTimeOptions and
        // marks the label active. No list reload is started here.
        Bus.with("SWITCH_TO_LIST")
            .register<Int>(this) {
                val sort = managementAnalysisVM.filterFactorsMap["sort"]
                managementAnalysisVM.filterFactorsMap = mutableMapOf<String, Any>().apply {
                    if (sort != null) {
                        put("sort", sort)
                    }
                }
                managementAnalysisVM.initTimeOptions(it)
                binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
            }
        // Reloads page 1 with the map exactly as it is, without re-applying the launch keys.
        Bus.with("REFRESH_PAGE")
            .register(this) {
                pageNo = 1
                loadData()
            }
        // When isUpdate is true, at most one filter key is checked, in the order of this else-if
        // chain. If a map holds both teamIdList and intents, only teamIdList is validated, and
        // hasFilter reflects that key alone.
        managementAnalysisVM.isUpdate.observe(viewLifecycleOwner) {
            if (it) {
                var hasFilter = false
                if (managementAnalysisVM.filterFactorsMap.containsKey("teamIdList")) {
                    // Ids are compared as strings, so numeric types that differ still match.
                    // Example: teamIdList [3, 7] with a loaded teamList containing team 7 keeps
                    // the filter. If neither id is present, or teamList is null, the key is
                    // removed.
                    if (clientVM.teamList.value?.filter { data -> (managementAnalysisVM.filterFactorsMap["teamIdList"] as List<*>).any { id -> id.toString() == data.teamId.toString() } }.isNullOrEmpty()) {
                        managementAnalysisVM.filterFactorsMap.remove("teamIdList")
                    } else {
                        hasFilter = true
                    }
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("brokerIdList")) {
                    if (clientVM.brokerList.value?.filter { data -> (managementAnalysisVM.filterFactorsMap["brokerIdList"] as List<*>).any { id -> id.toString() == data.personnelId.toString() } }.isNullOrEmpty()) {
                        managementAnalysisVM.filterFactorsMap.remove("brokerIdList")
                    } else {
                        hasFilter = true
                    }
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("intents")) {
                    // The stored value is a comma-separated code string. Example: "1,4" is kept if
                    // any loaded intent has code 1 or 4.
                    if (clientVM.clientFilterFactors.value?.intents?.filter { data -> data.code.toString() in (managementAnalysisVM.filterFactorsMap["intents"] as String).split(",") }.isNullOrEmpty()) {
                        managementAnalysisVM.filterFactorsMap.remove("intents")
                    } else {
                        hasFilter = true
                    }
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("processes")) {
                    if (clientVM.clientFilterFactors.value?.processes?.filter { data -> data.code.toString() in (managementAnalysisVM.filterFactorsMap["processes"] as String).split(",") }.isNullOrEmpty()) {
                        managementAnalysisVM.filterFactorsMap.remove("processes")
                    } else {
                        hasFilter = true
                    }
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("belongChannelIdList")) {
                    if (clientVM.belongList.value?.filter { data -> (managementAnalysisVM.filterFactorsMap["belongChannelIdList"] as List<*>).any { id -> id.toString() == data.id.toString() } }.isNullOrEmpty()) {
                        managementAnalysisVM.filterFactorsMap.remove("belongChannelIdList")
                    } else {
                        hasFilter = true
                    }
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("sourceActions")) {
                    // This branch, and the channels and tags branches below, leave the key in
                    // place and always count as an active filter.
                    clientVM.clientFilterFactors.value!!.productEnums.forEach { data ->
                        data.sourceActions.forEach { actionData ->
                            actionData.code.toString() == managementAnalysisVM.filterFactorsMap["sourceActions"]
                        }
                    }
                    hasFilter = true
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("sourceActionsType")) {
                    // Expands a source-action type into its action codes. Example: a product enum
                    // whose code equals the stored type and whose actions have codes 4 and 9
                    // writes "4,9" under "sourceActions".
                    clientVM.clientFilterFactors.value!!.productEnums.forEach { data ->
                        if (data.code.toString() == managementAnalysisVM.filterFactorsMap["sourceActionsType"]) {
                            val list = mutableListOf<Int>()
                            data.sourceActions.forEach { actionData -> list += actionData.code }
                            managementAnalysisVM.filterFactorsMap["sourceActions"] = list.joinToString(",")
                        }
                    }
                    hasFilter = true
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("channelsType")) {
                    // Expands a channel type into the comma-joined values of its children under
                    // "channels", the same way as sourceActionsType.
                    clientVM.clientFilterFactors.value!!.channelsChoiceVos.forEach { data ->
                        if (data.value.toString() == managementAnalysisVM.filterFactorsMap["channelsType"]) {
                            val list = mutableListOf<Int>()
                            data.child.forEach { childData -> list += childData.value }
                            managementAnalysisVM.filterFactorsMap["channels"] = list.joinToString(",")
                        }
                    }
                    hasFilter = true
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("channels")) {
                    clientVM.clientFilterFactors.value!!.channelsChoiceVos.forEach { data ->
                        data.child.forEach { childData -> childData.value.toString() == managementAnalysisVM.filterFactorsMap["channels"] }
                    }
                    hasFilter = true
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("tags")) {
                    clientVM.clientFilterFactors.value!!.tagGroupDtos.forEach { data ->
                        data.tags.forEach { childData -> childData.tagId.toString() == managementAnalysisVM.filterFactorsMap["tags"] }
                    }
                    hasFilter = true
                } else if (managementAnalysisVM.filterFactorsMap.containsKey("belongChannels")) {
                    if (clientVM.clientFilterFactors.value?.belongChannelEnums?.filter { data -> data.code.toString() in (managementAnalysisVM.filterFactorsMap["belongChannels"] as String).split(",") }.isNullOrEmpty()) {
                        managementAnalysisVM.filterFactorsMap.remove("belongChannels")
                    } else {
                        hasFilter = true
                    }
                }
                if (hasFilter) {
                    binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_134AED))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                    binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_134AED))
                } else {
                    binding.tvFilterLabel.setTextColor(requireContext().getColor(R.color.color_999999))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                    binding.tvFilterIcon.setTextColor(requireContext().getColor(R.color.color_999999))
                }

                // Re-applies the launch keys after validation, because SWITCH_TO_LIST or the
                // filter popup may have replaced the map without them. Sort is filled only when
                // missing, so the user's choice is kept.
                managementAnalysisVM.filterFactorsMap["manageStatus"] = jumpType
                if (managementAnalysisVM.filterFactorsMap["sort"] == null) {
                    managementAnalysisVM.filterFactorsMap["sort"] = AppConstant.jumpSortMap[AppConstant.jumpTypeMap[jumpType]] ?: 6
                }
                if (timeCycle != "累计") {
                    managementAnalysisVM.filterFactorsMap["manageStartTime"] = StringUtils.handleTimeCycle(timeCycle).first()
                    managementAnalysisVM.filterFactorsMap["manageEndTime"] = StringUtils.handleTimeCycle(timeCycle).last()
                } else {
                    managementAnalysisVM.filterFactorsMap.remove("manageStartTime")
                    managementAnalysisVM.filterFactorsMap["manageEndTime"] =
                        DateUtils.dateToString(Date(), "yyyy.MM.dd")
                }
                managementAnalysisVM.filterFactorsMap["globalType"] = globalType
                managementAnalysisVM.filterFactorsMap["globalIdStr"] = globalIds

                // Resets to page 1 and reloads the option lists before fetching, so the next
                // validation pass sees fresh lists.
                pageNo = 1
                clientVM.getClientFilterOptions()
                clientVM.getBelongData()
                clientVM.getBrokerList_2()

                loadData()
            }
        }
    }

    /**
     * The page number travels inside the shared map, so the view model reads it together with the
     * filters. It stays in the map after the call.
     */
    private fun loadData() {
        isLoading = true
        managementAnalysisVM.filterFactorsMap["pageNo"] = pageNo
        managementAnalysisVM.getManagementClientList()
    }

    companion object {
        /**
         * The arguments are read lazily through requireArguments, which throws if no bundle was
         * set. Callers should build the fragment through this method with a bundle that holds the
         * expected keys.
         */
        fun newInstance(args: Bundle): ManageClientFragment {
            return ManageClientFragment().apply {
                this.arguments = args
            }
        }
    }
}
