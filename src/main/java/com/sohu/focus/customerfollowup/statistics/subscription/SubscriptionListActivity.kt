/*
 * Shows a paged list of subscriptions under a header of count, amount and area, for the period and
 * scope handed over in the launching intent. The intent's figures fill the header first. The
 * activity then writes the period, scope and default sort into SubscriptionViewModel's
 * filterFactorsMap and headerParams, observes the list and header LiveData, and asks for page 1.
 * Refresh, a changed filter or a changed sort reloads the header figures and page 1, while
 * load-more appends the next page. The filter and sort popups hand their settings back on
 * dismissal, and only a change triggers a request.
 */
package com.sohu.focus.customerfollowup.statistics.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.detail.SubscriptionDetailActivity
import com.sohu.focus.customerfollowup.databinding.ActivitySubscriptionListBinding
import com.sohu.focus.customerfollowup.statistics.subscription.data.SubscriptionDetail
import com.sohu.focus.customerfollowup.statistics.subscription.filter.SubscriptionFilter
import com.sohu.focus.customerfollowup.statistics.subscription.viewmodel.SubscriptionViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.setFontWeight
import java.util.Date

/**
 * 认购列表: the subscriptions of a statistics period and scope, with their count, amount and area
 * in the header, filtered, sorted, searched and opened.
 */
class SubscriptionListActivity : StatusBarActivity() {
    /**
     * Set in onCreate before initView and initData, which both use it.
     */
    private lateinit var binding: ActivitySubscriptionListBinding
    /**
     * Scoped to this activity; SubscriptionFilter fetches the same instance through
     * ViewModelProvider(activity).
     */
    private val viewModel: SubscriptionViewModel by viewModels()

    /**
     * Each extra is read lazily from the launching intent, once. A missing string becomes empty,
     * and a missing globalType becomes 0.
     */
    private val timeCycle by lazy { intent.getStringExtra(TIME_CYCLE_KEY) ?: "" }
    private val priceRe by lazy { intent.getStringExtra(PRICE_RE_KEY) ?: "" }
    private val suiteNum by lazy { intent.getStringExtra(SUITE_NUM_KEY) ?: "" }
    private val areaRe by lazy { intent.getStringExtra(AREA_RE_KEY) ?: "" }
    private val globalType by lazy { intent.getIntExtra(GLOBAL_TYPE_KEY, 0) }
    private val globalIds by lazy { intent.getStringExtra(GLOBAL_LIST_KEY) ?: "" }
    private val globalNames by lazy { intent.getStringExtra(GLOBAL_NAME_KEY) ?: "" }

    /**
     * Holds every page loaded so far. It is cleared when page 1 arrives and handed whole to the
     * list view after each page.
     */
    private val subscriptionList = ArrayList<SubscriptionDetail>()

    /** Once a sort other than the default has been picked, the sort icon stays highlighted. */
    private var sortChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        binding.title.tvTitle.text = "认购列表"
        binding.title.btnBack.setOnClickListener { onBackPressed() }
        binding.tvHeaderTimeCycle.text = "统计周期："
        binding.tvSuitNumLabel.text = unitLabel("认购套数(套)")
        binding.tvPriceLabel.text = unitLabel("认购金额(万元)")
        binding.tvAreaLabel.text = unitLabel("认购建面(㎡)")

        // Search opens its own screen with the same period and scope, but not this list's filters.
        binding.bgSearch.setOnClickListener {
            SubscriptionSearchActivity.start(this, timeCycle, globalType, globalIds, globalNames)
        }
        binding.depositView.setOnItemClickListener(object : SubscriptionListView.OnItemClickListener {
            override fun onItemClick(position: Int, subscriptionDetail: SubscriptionDetail) {
                // Opens one subscription by its orderId.
                SubscriptionDetailActivity.start(this@SubscriptionListActivity, subscriptionDetail.orderId)
            }
        })
        // The first response decides whether more pages can be loaded.
        binding.depositView.setEnableLoadMore(false)
        // Pull-to-refresh reloads page 1 and the header figures; load-more fetches only the next
        // page.
        binding.depositView.setOnRefreshListener { requestData(true) }
        binding.depositView.setOnLoadMoreListener { requestData(false) }
        viewModel.addLoadingObserver(this, supportFragmentManager)
        binding.llFilter.setOnClickListener { openFilterPanel() }
        binding.ivFilterSort.setOnClickListener { openSortPanel() }
    }

    /** The unit in parentheses after the four-character label is drawn smaller. */
    private fun unitLabel(text: String) = SpannableString(text).apply {
        // Characters from index 4 to the end are set to 12dp (dip is true). For 认购套数(套), the
        // four-character label keeps its size and (套) shrinks. Any label passed in must have at
        // least four characters, or setSpan throws.
        setSpan(AbsoluteSizeSpan(12, true), 4, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun initData() {
        // The first and last entries of times serve as the period's start and end dates.
        val times = StringUtils.handleTimeCycle(timeCycle)
        // A cycle of a single day shows that date instead of the raw cycle.
        val cycle = if (times.size == 2 && times.first() == times.last()) {
            "统计周期：${times.first()}"
        } else {
            "统计周期：$timeCycle"
        }
        // Consultants see only the period, shortened to one date when the range is a single day.
        // Other roles see the raw cycle plus the scope names.
        binding.tvHeaderTimeCycle.text =
            if (AppData.roleIsConsultant) cycle else "统计周期：$timeCycle ｜ 统计范围：$globalNames"
        // These figures come from the intent and stay until the header response replaces them.
        binding.tvPrice.text = priceRe
        binding.tvSuitNum.text = suiteNum
        binding.tvArea.text = areaRe

        // Sort 1 is the default; openSortPanel treats any other value as a changed sort.
        viewModel.filterFactorsMap[SubscriptionViewModel.sortTypeKey] = 1
        // "累计" has no start: the period runs up to today.
        if (timeCycle != "累计") {
            // The list filter takes bare dates. The header request takes whole days, from 00:00:00
            // on the first date to 23:59:59 on the last.
            viewModel.filterFactorsMap[SubscriptionViewModel.globalStartKey] = times.first()
            viewModel.filterFactorsMap[SubscriptionViewModel.globalEndKey] = times.last()
            viewModel.headerParams["start"] = "${times.first()} 00:00:00"
            viewModel.headerParams["end"] = "${times.last()} 23:59:59"
        } else {
            // For 累计 only an end is set: today, in the dotted yyyy.MM.dd form.
            viewModel.filterFactorsMap[SubscriptionViewModel.globalEndKey] = DateUtils.dateToString(Date(), "yyyy.MM.dd")
            viewModel.headerParams["end"] = DateUtils.dateToString(Date(), "yyyy.MM.dd 23:59:59")
        }
        // The scope goes into both maps, so the list and the header figures cover the same scope.
        viewModel.filterFactorsMap[SubscriptionViewModel.globalTypeKey] = globalType
        viewModel.filterFactorsMap[SubscriptionViewModel.globalIdStrKey] = globalIds
        viewModel.headerParams[SubscriptionViewModel.globalTypeKey] = globalType
        viewModel.headerParams[SubscriptionViewModel.globalIdStrKey] = globalIds

        // The broker list and enums fill the filter popup's sections; they load alongside the
        // first page.
        viewModel.getBrokerList()
        viewModel.getCommonEnums()

        // Both spinners stop on every response, including a null one, so the list never stays in
        // the refreshing or loading state after a reply.
        viewModel.subscriptionList.observe(this) { response ->
            binding.depositView.finishRefresh()
            binding.depositView.finishLoadMore()
            if (response == null) return@observe
            // filterTotal is the count under the current filters, shown with the unit 套.
            binding.tvTotalCount.text = "共${response.extra.filterTotal}套"
            // Page 1 is a fresh load from refresh, filter or sort.
            if (response.currentPage == 1) {
                binding.depositView.setNoMoreData(false)
                subscriptionList.clear()
            }
            subscriptionList.addAll(response.list)
            // No-more-data is set only when the result is non-empty and there is no next page, so
            // an empty result is not marked as exhausted.
            binding.depositView.setNoMoreData(response.totalCount > 0 && !response.hasNext)
            binding.depositView.setData(subscriptionList)
            // Load-more stays on while fewer rows are held than totalCount. With 20 of 45 loaded
            // it is on; at 45 of 45 it is off.
            binding.depositView.setEnableLoadMore(subscriptionList.size < response.totalCount)
        }
        // A null header response leaves the figures as they were.
        viewModel.subRecordLiveData.observe(this) {
            if (it != null) {
                binding.tvSuitNum.text = it.suite.toString()
                // The amount is reformatted the same way as on the dashboard card.
                binding.tvPrice.text = StringUtils.formatTransform(it.priceRe).toString()
                binding.tvArea.text = it.areaRe.orEmpty()
            }
        }
        // The first request goes out after both observers are attached.
        requestData(true)
    }

    /** A refresh also reloads the header figures for the current filters. */
    private fun requestData(refresh: Boolean) {
        if (refresh) {
            // Only a refresh asks for the header figures; load-more leaves them alone.
            viewModel.getManageSubRecord()
        }
        viewModel.getProjectSubscriptionList(refresh)
    }

    /**
     * A new SubscriptionFilter is built on each tap. The label and glyph turn blue and bold while
     * the popup is open. On dismissal the glyph is swapped back, and they stay blue only if a
     * time, broker, status or product choice remains.
     */
    private fun openFilterPanel() {
        val filter = SubscriptionFilter(this, binding.viewFilterAnchor)
        binding.tvFilterIcon.text = "\ue904"
        binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
        binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
        binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
        // The popup gets a copy of the view model's map, so its edits stay out of the view model
        // until onDismiss hands a map back.
        filter.showFilter(viewModel.filterFactorsMap.toMap()) { filterMap ->
            binding.tvFilterIcon.text = "\ue906"
            val hasFilter = !(filterMap[SubscriptionViewModel.timeKey] as String?).isNullOrEmpty() ||
                    !(filterMap[SubscriptionViewModel.brokerIdListKey] as List<*>?).isNullOrEmpty() ||
                    !(filterMap[SubscriptionViewModel.statusKey] as String?).isNullOrEmpty() ||
                    !(filterMap[SubscriptionViewModel.productKey] as String?).isNullOrEmpty()
            val color = getColor(if (hasFilter) R.color.color_134AED else R.color.color_999999)
            binding.tvFilterLabel.setTextColor(color)
            binding.tvFilterLabel.setFontWeight(if (hasFilter) FontWeight.Bold else FontWeight.Normal)
            binding.tvFilterIcon.setTextColor(color)
            // Closing the panel unchanged sends no request.
            if (viewModel.filterFactorsMap != filterMap) {
                // The returned map replaces the view model's map whole, before the reload reads
                // it.
                viewModel.filterFactorsMap = filterMap
                requestData(true)
            }
        }
    }

    /**
     * The sort icon turns blue while the popup is open.
     */
    private fun openSortPanel() {
        val filter = SubscriptionFilter(this, binding.viewFilterAnchor)
        binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))
        filter.showSortFilter(viewModel.filterFactorsMap[SubscriptionViewModel.sortTypeKey] as Int?) { sort ->
            if (sort != 1) {
                sortChange = true
            }
            // sortChange is never set back, so picking sort 1 again after another sort keeps the
            // icon blue.
            binding.ivFilterSort.setColorFilter(getColor(if (!sortChange) R.color.color_999999 else R.color.color_134AED))
            // Only a different sort value replaces the setting and reloads page 1 and the header.
            if (viewModel.filterFactorsMap[SubscriptionViewModel.sortTypeKey] != sort) {
                viewModel.filterFactorsMap[SubscriptionViewModel.sortTypeKey] = sort
                requestData(true)
            }
        }
    }

    override fun onBackPressed() {
        // The caller refreshes its figures on return.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * These extra keys are shared by newIntent and the lazy reads above.
     */
    companion object {
        const val JUMP_TYPE_KEY = "jumpType"
        const val TIME_CYCLE_KEY = "timeCycle"
        const val PRICE_RE_KEY = "priceRe"
        const val SUITE_NUM_KEY = "suiteNum"
        const val AREA_RE_KEY = "areaRe"
        const val GLOBAL_TYPE_KEY = "globalType"
        const val GLOBAL_LIST_KEY = "globalList"
        const val GLOBAL_NAME_KEY = "globalNames"

        /**
         * Builds the intent only; the caller launches it for a result. priceRe, suiteNum and
         * areaRe are the figures already shown where the list is opened from.
         */
        fun newIntent(
            context: Context,
            jumpType: Int,
            timeCycle: String,
            priceRe: String,
            suiteNum: String,
            areaRe: String,
            globalType: Int = 0,
            globalIds: String,
            globalNames: String
        ): Intent = Intent(context, SubscriptionListActivity::class.java)
            .putExtra(JUMP_TYPE_KEY, jumpType)
            .putExtra(TIME_CYCLE_KEY, timeCycle)
            .putExtra(PRICE_RE_KEY, priceRe)
            .putExtra(SUITE_NUM_KEY, suiteNum)
            .putExtra(AREA_RE_KEY, areaRe)
            .putExtra(GLOBAL_TYPE_KEY, globalType)
            .putExtra(GLOBAL_LIST_KEY, globalIds)
            .putExtra(GLOBAL_NAME_KEY, globalNames)
    }
}
