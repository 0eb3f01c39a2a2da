/*
 * Shows a paged list of initial contracts with a totals header, a filter panel and a sort panel,
 * filling in the hooks that BaseContractListActivity declares. requestData asks InitialViewModel
 * to load data, and setupObserve turns the LiveData results into list rows and header figures.
 * Both panels write their choices into viewModel.filterFactorsMap and reload from page one only
 * when the chosen values differ from the stored ones. addPageParams merges incoming values into
 * that map and into headerParams, so those values only shape requests made after it runs.
 */
package com.sohu.focus.customerfollowup.contract

import androidx.activity.viewModels
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.contract.data.InitialContractItem
import com.sohu.focus.customerfollowup.contract.filter.InitialContractFilter
import com.sohu.focus.customerfollowup.contract.viewholder.ContractViewDelegate
import com.sohu.focus.customerfollowup.contract.viewmodel.InitialViewModel
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.setFontWeight

class InitialContractListActivity : BaseContractListActivity<InitialViewModel>() {

    override val viewModel: InitialViewModel by viewModels()

    /**
     * Set to true when any sort value other than 1 is picked and never reset in this class, so
     * from then on the sort icon keeps the highlight colour.
     */
    var sortChange = false

    override fun openSearch() {
        // Copies the base class's scope values into locals before handing them to the search
        // screen.
        val timeCycle = this.timeCycle
        val globalType = this.globalType
        val globalIds = this.globalIds
        val globalNames = this.globalNames
        InitialSearchActivity.start(this, timeCycle, globalType, globalIds, globalNames)
    }

    override fun registerViewDelegate() {
        // Tapping a row opens the contract detail screen for that row's orderId, with a null
        // orderId replaced by an empty string.
        binding.depositView.register(InitialContractItem::class.java, ContractViewDelegate { _, item ->
            ContractDetailActivity.start(this, item.orderId ?: "")
        })
    }

    override fun requestHeader() {
        viewModel.getManageSign()
    }

    override fun requestData(refresh: Boolean) {
        // A refresh also reloads the header totals so they stay in step with the restarted list.
        if (refresh) {
            requestHeader()
        }

        viewModel.getContractList(refresh)
    }

    override fun setupObserve() {
        viewModel.contractList.observe(this) {
            // Both loading indicators are stopped before the null check, so a null result still
            // ends the loading state.
            binding.depositView.finishRefresh()
            binding.depositView.finishLoadMore()
            if (it != null) {
                binding.tvTotalCount.text = "共${it.extra.filterTotal}套"
                // Page 1 empties the accumulated list and clears the no-more-data state; later
                // pages are appended to it.
                if (it.currentPage == 1) {
                    binding.depositView.setNoMoreData(false)
                    contractList.clear()
                }
                contractList.addAll(it.list)

                // With totalCount 30 and hasNext false the footer shows no more data; with
                // totalCount 0 the flag stays false.
                if (it.totalCount > 0 && !it.hasNext) {
                    binding.depositView.setNoMoreData(true)
                } else {
                    binding.depositView.setNoMoreData(false)
                }

                binding.depositView.setData(contractList)
                // Loading more stays enabled only while fewer rows are held than the server total,
                // e.g. 20 of 30.
                binding.depositView.setEnableLoadMore(contractList.size < it.totalCount)
            }
        }

        viewModel.signLiveData.observe(this) {
            if (null != it) {
                binding.tvSuitNum.text = it.initial.suite.toString()
                // Only the price goes through StringUtils.formatTransform; the suite count and
                // area are shown as plain numbers.
                binding.tvPrice.text = StringUtils.formatTransform(it.initial.priceRe).toString()
                binding.tvArea.text = it.initial.areaRe.toString()
            }
        }
    }

    override fun openFilterPanel() {
        val contractFilter = InitialContractFilter(this, binding.viewFilterAnchor)
        binding.tvFilterIcon.text = "\ue904"
        binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
        binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
        binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))

        // The panel receives a copy of the map, so its result can be compared with the stored
        // values below.
        contractFilter.showFilter(viewModel.filterFactorsMap.toMap()) {
            binding.tvFilterIcon.text = "\ue906"
            // true when at least one filter condition is set
            val isNoFilter = !(it["time"] as String?).isNullOrEmpty() ||
                    !(it["brokerIdList"] as List<Any>?).isNullOrEmpty() ||
                    !(it["status"] as String?).isNullOrEmpty() ||
                    !(it["type"] as String?).isNullOrEmpty() ||
                    !(it["process"] as String?).isNullOrEmpty()

            if (isNoFilter) {
                binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
            } else {
                binding.tvFilterLabel.setTextColor(getColor(R.color.color_999999))
                binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                binding.tvFilterIcon.setTextColor(getColor(R.color.color_999999))
            }

            // Only a changed filter map is stored and reloaded from page one; requestHeader runs
            // here only when no condition is set.
            if (viewModel.filterFactorsMap != it) {
                viewModel.filterFactorsMap = it
                if (!isNoFilter) {
                    requestHeader()
                }
                requestData(true)
            }
        }
    }

    override fun openSortPanel() {
        val contractFilter = InitialContractFilter(this, binding.viewFilterAnchor)
        binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
        // The sort choice lives under the sortType key of the same map that holds the filter
        // conditions.
        contractFilter.showSortFilter(viewModel.filterFactorsMap["sortType"] as Int?) {
            binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
            if (it != 1) {
                sortChange = true
            }
            binding.ivFilterSort.setColorFilter(
                getColor(if (!sortChange) R.color.color_999999 else R.color.color_134AED)
            )
            // Picking the current sort again changes only the icon colour and sends no request.
            if (viewModel.filterFactorsMap["sortType"] != it) {
                viewModel.filterFactorsMap["sortType"] = it
                requestData(true)
            }
        }
    }

    override fun requestOptions() {
        viewModel.getNormalBrokerList()
        viewModel.getCommonEnums_2()
    }

    override fun addPageParams(pageParams: Map<String, Any>, headerParams: MutableMap<String, Any>) {
        // Values are merged with putAll, so an incoming key replaces any value already stored
        // under it.
        viewModel.headerParams.putAll(headerParams)
        viewModel.filterFactorsMap.putAll(pageParams)
    }

    override fun getTitle_2(): String = "草签合同列表"
}
