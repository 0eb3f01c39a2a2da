/*
 * Shows a paged list of sign contracts under a summary header, using SignViewModel through the
 * hooks of the base list activity. A refresh fetches the header summary and the first page.
 * Observers of contractList and signLiveData write the results into the binding. The filter and
 * sort panels update viewModel.filterFactorsMap. They trigger a refreshing request only when the
 * chosen values differ from the stored ones. addPageParams seeds the header and filter maps from
 * the parameters passed to the page.
 */
package com.sohu.focus.customerfollowup.contract

import androidx.activity.viewModels
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.contract.data.InitialContractItem
import com.sohu.focus.customerfollowup.contract.filter.SignContractFilter
import com.sohu.focus.customerfollowup.contract.viewholder.SignContractViewDelegate
import com.sohu.focus.customerfollowup.contract.viewmodel.SignViewModel
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.setFontWeight

/**
 * 网签合同列表
 *
 */
class SignContractListActivity : BaseContractListActivity<SignViewModel>() {

    override val viewModel by viewModels<SignViewModel>()
    /**
     * Becomes true once any sort value other than 1 is chosen and is never reset here, so the sort
     * icon stays highlighted even if 1 is picked again later.
     */
    var sortChange = false

    override fun getTitle_2() = "网签合同列表"

    override fun openSearch() {
        SignSearchActivity.start(this, timeCycle, globalType, globalIds, globalNames)
    }

    override fun registerViewDelegate() {
        binding.depositView.register(
            InitialContractItem::class.java,
            SignContractViewDelegate { pos, item ->
                ContractDetailActivity.start(this, item.orderId ?: "")
            }
        )
    }

    override fun requestHeader() {
        viewModel.getManageSign()
    }

    override fun requestData(refresh: Boolean) {
        // Only a refresh reloads the header summary; a load-more request only fetches the next
        // page.
        if (refresh) requestHeader()
        viewModel.getContractList(refresh)
    }

    override fun openFilterPanel() {
        val filterDialog = SignContractFilter(this@SignContractListActivity, binding.viewFilterAnchor)

        // Highlights the filter label and icon while the panel is open; the callback then sets
        // their colours by whether any filter is chosen.
        binding.apply {
            tvFilterIcon.text = "\ue904"
            tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
            tvFilterLabel.setFontWeight(FontWeight.Bold)
            tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
        }

        filterDialog.showFilter(viewModel.filterFactorsMap.toMap())  {
            binding.tvFilterIcon.text = "\ue906"
            // The casts are nullable, so a missing key counts as an empty filter; a value of any
            // other type would throw here.
            val time = it["time"] as String?
            val members = it["brokerIdList"] as List<*>?
            val status = it["status"] as String?
            val contractType = it["type"] as String?
            val payType = it["process"] as String?
            val signTime = it["signTime"] as String?

            if (
                time.isNullOrEmpty() &&
                members.isNullOrEmpty() &&
                status.isNullOrEmpty() &&
                contractType.isNullOrEmpty() &&
                payType.isNullOrEmpty() &&
                signTime.isNullOrEmpty()
            ) {
                binding.tvFilterLabel.setTextColor(getColor(R.color.color_999999))
                binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                binding.tvFilterIcon.setTextColor(getColor(R.color.color_999999))
            } else {
                binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
            }

            // Map equality compares contents, so confirming the same choices again does not reload
            // the list.
            if (viewModel.filterFactorsMap != it) {
                viewModel.filterFactorsMap = it
                requestData(true)
            }

        }
    }


    override fun openSortPanel() {
        val filterDialog = SignContractFilter(
            this@SignContractListActivity,
            binding.viewFilterAnchor
        )
        binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
        // A stored sortType that is not an Int is passed as null.
        filterDialog.showSortFilter(viewModel.filterFactorsMap["sortType"] as? Int) {
            binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
            if (it != 1) {
                sortChange = true
            }
            binding.ivFilterSort.setColorFilter(
                getColor(
                    if (!sortChange)
                        R.color.color_999999 else R.color.color_134AED
                )
            )
            // Writes into the existing map, while the filter panel replaces the whole map.
            if (viewModel.filterFactorsMap["sortType"] != it) {
                viewModel.filterFactorsMap["sortType"] = it
                requestData(true)
            }
        }
    }

    override fun requestOptions() {
        viewModel.getNormalBrokerList()

        viewModel.getCommonEnums()
    }

    override fun addPageParams(pageParams: Map<String, Any>, headerParams: MutableMap<String, Any>) {
        viewModel.headerParams.putAll(headerParams)

        // putAll overwrites existing keys with the incoming page values.
        viewModel.filterFactorsMap.putAll(pageParams)
    }

    override fun setupObserve() {
        viewModel.contractList.observe(this) {
            // The refresh and load-more indicators stop even when the result is null.
            binding.depositView.finishRefresh()
            binding.depositView.finishLoadMore()
            it ?: return@observe
            binding.tvTotalCount.text = "共${it.extra.filterTotal}套"
            val page = it.currentPage
            // Page 1 clears the accumulated items, so a refresh replaces the list while later
            // pages append to it.
            if (page == 1) {
                binding.depositView.setNoMoreData(false)
                contractList.clear()
            }
            contractList.addAll(it.list)
            // With totalCount 30 and hasNext false, the list is marked as having no more data.
            // With totalCount 0 it is not marked, but setEnableLoadMore(0 < 0) below still
            // disables loading.
            if (it.totalCount > 0 && !it.hasNext) {
                binding.depositView.setNoMoreData(true)
            } else {
                binding.depositView.setNoMoreData(false)
            }
            binding.depositView.setData(contractList)
            // With 20 of 30 items loaded, load-more stays enabled.
            binding.depositView.setEnableLoadMore(contractList.size < it.totalCount)
        }

        viewModel.signLiveData.observe(this) {
            it ?: return@observe
            binding.tvSuitNum.text = it.sign.suite.toString()
            binding.tvPrice.text = StringUtils.formatTransform(it.sign.priceRe).toString()
            binding.tvArea.text = it.sign.areaRe.toString()
        }
    }
}
