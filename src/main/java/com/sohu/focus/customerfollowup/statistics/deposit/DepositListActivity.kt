/*
 * Shows a paged list of deposit records for the time cycle and scope passed in through the
 * launching Intent, with filter, sort, search and detail navigation. onCreate inflates the layout,
 * wires listeners in initView, then initData writes the header, seeds the view model's
 * filterFactorsMap from the extras and subscribes to depositList before the first load. Every
 * filter or sort change writes into that shared map and calls loadData. Each response either
 * replaces or extends the local depositList, depending on whether it is page 1.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityDepositBinding
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail
import com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter
import com.sohu.focus.customerfollowup.statistics.deposit.viewmodel.DepositViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.setFontWeight
import java.util.Date

/**
 * Extras are read lazily, so they resolve from the Intent on first use; missing strings become
 * empty, not null.
 */
class DepositListActivity : StatusBarActivity() {
    private lateinit var binding: ActivityDepositBinding
    private val viewModel: DepositViewModel by viewModels()

    private val jumpType by lazy { intent.getIntExtra(JUMP_TYPE_KEY, -1) }

    private val timeCycle by lazy { intent.getStringExtra(TIME_CYCLE_KEY) ?: "" }
    private val globalType by lazy { intent.getIntExtra(GLOBAL_TYPE_KEY, 0) }
    private val globalIds by lazy { intent.getStringExtra(GLOBAL_LIST_KEY) ?: "" }
    private val globalNames by lazy { intent.getStringExtra(GLOBAL_NAME_KEY) ?: "" }
    /**
     * Holds every page received so far; the view is always given this accumulated list, not a
     * single page.
     */
    private val depositList = ArrayList<DepositDetail>()
   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
        binding = ActivityDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run first so the list listeners and loading observer exist before initData
        // triggers the first request.
        initView()
        initData()
    }

    private fun initView() {
        binding.title.tvTitle.text = "认筹列表"
        binding.title.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvHeaderClientVisitorLabel.text = "认筹："
        binding.tvHeaderTimeCycle.text = "统计周期："

        binding.bgSearch.setOnClickListener {
            // Search gets the same cycle and scope this screen was opened with.
            DepositSearchActivity.start(this, timeCycle,globalType,globalIds,globalNames)
        }
        binding.depositView.setOnItemClickListener(object : DepositListView.OnItemClickListener {
            override fun onItemClick(position: Int, depositDetail: DepositDetail) {
                DepositDetailActivity.start(this@DepositListActivity, depositDetail.id)
            }
        })
        // Load-more starts disabled; the depositList observer turns it on only once a response
        // shows more items remain.
        binding.depositView.setEnableLoadMore(false)
        binding.depositView.setOnRefreshListener {
            // true reloads from scratch, while the load-more listener below passes false to fetch
            // the next page.
            viewModel.getDepositList(true)
        }

        binding.depositView.setOnLoadMoreListener {
            viewModel.getDepositList(false)
        }
        viewModel.addLoadingObserver(this, supportFragmentManager)
        showFilter()
        showSort()
    }

    private fun showFilter() {
        binding.llFilter.setOnClickListener {
            // A new popup is built on each click, anchored under the filter bar.
            val depositFilter = DepositFilter(this, binding.viewFilterAnchor)
            binding.tvFilterIcon.text = "\ue904"
            binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
            binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))

            // The popup receives a read-only copy, so the view model's map only changes through
            // the assignment below.
            depositFilter.showFilter(viewModel.filterFactorsMap.toMap()) { filterMap ->
                binding.tvFilterIcon.text = "\ue906"

                // The label stays highlighted only when a time or broker filter is non-empty;
                // otherwise it returns to grey.
                if (!(filterMap["time"] as String?).isNullOrEmpty() || !(filterMap["brokerIdList"] as List<*>?).isNullOrEmpty()) {
                    binding.tvFilterLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Bold)
                    binding.tvFilterIcon.setTextColor(getColor(R.color.color_134AED))
                } else {
                    binding.tvFilterLabel.setTextColor(getColor(R.color.color_999999))
                    binding.tvFilterLabel.setFontWeight(FontWeight.Normal)
                    binding.tvFilterIcon.setTextColor(getColor(R.color.color_999999))
                }
                // Reloading only on a real change avoids a request when the popup closes with the
                // same filters.
                if (viewModel.filterFactorsMap != filterMap) {
                    viewModel.filterFactorsMap = filterMap
                    loadData()
                }
            }
        }
    }

    private fun showSort() {
        // Once a non-default sort has been picked, the sort icon stays highlighted
        var sortChange = false
        binding.ivFilterSort.setOnClickListener {
            val depositFilter = DepositFilter(this, binding.viewFilterAnchor)
            binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))

            // A null sortType is passed through unchanged if the key was never set, though
            // initData sets it to 1.
            depositFilter.showSortFilter(viewModel.filterFactorsMap["sortType"] as Int?) { sort ->
                binding.ivFilterSort.setColorFilter(getColor(R.color.color_134AED))

                if (sort != 1) {
                    sortChange = true
                }
                binding.ivFilterSort.setColorFilter(getColor(if (!sortChange) R.color.color_999999 else R.color.color_134AED))
                // Same pattern as the filter: only a different value updates the map and reloads.
                if (viewModel.filterFactorsMap["sortType"] != sort) {
                    viewModel.filterFactorsMap["sortType"] = sort
                    loadData()
                }
            }
        }
    }

    private fun initData() {
        val total = intent.getIntExtra(TOTAL_KEY, 0)
            binding.tvHeaderClientNumber.text = total.toString()

            val times = StringUtils.handleTimeCycle(timeCycle)
            // When both parsed ends are equal, the header shows just that one value instead of the
            // raw cycle text.
            val cycle = if (times.size == 2 && times.first() == times.last()) {
                "统计周期：${times.first()}"
            } else {
                "统计周期：$timeCycle"
            }

            // Consultants see only the cycle; other roles see the raw timeCycle (never the
            // collapsed form) plus the scope names.
            val textTimeCycle = if (AppData.roleIsConsultant) {
                cycle
            } else {
                "统计周期：$timeCycle ｜ 统计范围：$globalNames"
            }

            binding.tvHeaderTimeCycle.text = textTimeCycle

        viewModel.getBrokerList_2()
        viewModel.filterFactorsMap["sortType"] = 1
        // For the 累计 cycle no start bound is sent, and the end is today's date formatted
        // yyyy.MM.dd; any other cycle uses the first and last parsed values.
        if(timeCycle != "累计"){
            viewModel.filterFactorsMap["globalStart"] = times.first()
            viewModel.filterFactorsMap["globalEnd"] = times.last()
        }else{
            viewModel.filterFactorsMap.remove("globalStart")
            viewModel.filterFactorsMap["globalEnd"] = DateUtils.dateToString(Date(),"yyyy.MM.dd")
        }
        viewModel.filterFactorsMap["globalType"] = globalType
        viewModel.filterFactorsMap["globalIdStr"] = globalIds
        viewModel.depositList.observe(this) { response ->
            binding.depositView.finishRefresh()
            binding.depositView.finishLoadMore()
            if (response == null) return@observe
            binding.tvTotalCount.text = "共" + response.totalCount + "次"

            // A first page means a fresh load, so earlier pages are dropped and the no-more-data
            // flag is reset.
            if(response.currentPage == 1){
                binding.depositView.setNoMoreData(false)
                depositList.clear()
            }

            depositList.addAll(response.list)
            // No-more-data is shown only if there are results and the server reports no next page;
            // an empty result keeps the flag off.
            if (response.totalCount > 0 && !response.hasNext) {
                binding.depositView.setNoMoreData(true)
            } else {
                binding.depositView.setNoMoreData(false)
            }

            binding.depositView.setData(depositList)
            // Example: totalCount 25, page 1 gives 20 items, so 20 < 25 and load-more stays on;
            // page 2 adds 5, 25 is not < 25, so it turns off.
            binding.depositView.setEnableLoadMore(depositList.size < response.totalCount)
        }

        loadData()
    }

    fun loadData() {
        viewModel.getDepositList(true)
    }

    override fun onBackPressed() {
        // The caller always receives RESULT_OK, whatever happened on this screen.
        this.setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
    companion object {
        const val JUMP_TYPE_KEY = "jumpType"
        const val TOTAL_KEY = "total"
        const val TIME_CYCLE_KEY = "timeCycle"


        const val GLOBAL_TYPE_KEY = "globalType"
        const val GLOBAL_LIST_KEY = "globalList"
        const val GLOBAL_NAME_KEY = "globalNames"
        /**
         * Only builds and returns the Intent; the caller must launch it.
         */
        fun start(
            context: Context,
            jumpType: Int,
            timeCycle: String,
            total: Int,
            globalType: Int = 0,
            globalIds: String,
            globalNames: String
        ): Intent {
            // putExtra returns the same Intent, so the value of let is the Intent carrying all six
            // extras.
            val intent = Intent(context, DepositListActivity::class.java).let {
                it.putExtra(JUMP_TYPE_KEY,jumpType)
                it.putExtra(TIME_CYCLE_KEY,timeCycle)
                it.putExtra(TOTAL_KEY,total)
                it.putExtra(GLOBAL_TYPE_KEY,globalType)
                it.putExtra(GLOBAL_LIST_KEY,globalIds)
                it.putExtra(GLOBAL_NAME_KEY,globalNames)
            }
            return intent
        }
    }
}
