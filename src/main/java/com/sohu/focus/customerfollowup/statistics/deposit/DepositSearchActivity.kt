/*
 * Search screen for deposit records. The user types a keyword, and performSearch resets the view
 * model's paging state to page one and calls loadData. loadData builds the query map from that
 * keyword and from the time and scope filters carried by the intent. The observer on
 * viewModel.depositList then merges each returned page into the local depositList, clearing it on
 * page 1, and switches load-more and no-more-data on the list view. Launch it through start,
 * because the lazy fields read exactly the extra keys that start writes.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivitySearchDepositBinding
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositList
import com.sohu.focus.customerfollowup.statistics.deposit.viewmodel.DepositViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import java.util.Date

class DepositSearchActivity : StatusBarActivity() {
    private val viewModel: DepositViewModel by viewModels()
    /**
     * A missing extra becomes an empty string, which is not 累计, so loadData still passes it to
     * StringUtils.handleTimeCycle.
     */
    private val timeCycle by lazy { intent.getStringExtra("timeCycle") ?: "" }
    private val globalType by lazy { intent.getIntExtra("globalType", 0) }
    private val globalIds by lazy { intent.getStringExtra("globalList") ?: "" }
    private val globalNames by lazy { intent.getStringExtra("globalNames") ?: "" }
    /**
     * Holds every page shown so far; the list view gets this whole list on each update, not just
     * the newest page.
     */
    private val depositList = arrayListOf<DepositDetail>()
    private lateinit var binding: ActivitySearchDepositBinding
    private var searchKey = ""


    companion object {
        fun start(
            context: Context,
            timeCycle: String,
            globalType: Int = 0,
            globalIds: String,
            globalNames: String
        ) {
            val intent = Intent(context, DepositSearchActivity::class.java)
            intent.putExtra("timeCycle", timeCycle)
            intent.putExtra("globalType", globalType)
            intent.putExtra("globalList", globalIds)
            intent.putExtra("globalNames", globalNames)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        binding.title.tvTitle.text = "搜索"
        binding.title.btnBack.setOnClickListener { onBackPressed() }

        // Posting the request defers focus until the view has been attached and laid out.
        binding.etSearch.post {
            binding.etSearch.requestFocus()
        }
        binding.depositView.setOnItemClickListener(object : DepositListView.OnItemClickListener {
            override fun onItemClick(position: Int, depositDetail: DepositDetail) {
                DepositDetailActivity.start(this@DepositSearchActivity, depositDetail.id)
            }
        })
        binding.depositView.setEmptyView("搜索无结果", R.drawable.image_client_list_search_empty)
        binding.depositView.setEnableRefresh(false)

        // Load-more starts off, and the observer turns it on only while fewer rows are held than
        // totalCount.
        binding.depositView.setEnableLoadMore(false)
        binding.depositView.setOnLoadMoreListener { loadData(false) }
        viewModel.addLoadingObserver(this, supportFragmentManager)
        // Enter key (unspecified action) or the search action both trigger a search
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val length = it.length
                    // The clear icon shows only while the field contains text.
                    binding.iconWrapper.visibility = if (length > 0) View.VISIBLE else View.GONE
                }
            }


        })
        binding.searchTv.setOnClickListener {
            performSearch()
        }
        binding.tvCancel.setOnClickListener { finish() }
        binding.iconWrapper.setOnClickListener {
            // Clearing the field also reruns the search with an empty key instead of just emptying
            // the list.
            binding.etSearch.setText("")
            performSearch()
        }
        // Retry reuses the current searchKey and paging state rather than starting a new search.
        binding.tvRetry.setOnClickListener { loadData(false) }
    }

    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Resetting to page one makes the observer clear the old rows; setting the value also
        // fires the observer at once, hiding the count before the request returns. With no prior
        // value, a fresh page-one DepositList of page size 20 is used.
        viewModel.depositList.value = viewModel.depositList.value?.copy(
            currentPage = 1,
            hasNext = false,
            list = listOf(),
            totalCount = 0
        )
            ?: DepositList(currentPage = 1, hasNext = false, list = listOf(), pageSize = 20)
        loadData(true)
    }

    private fun initData() {
        val totalCount: Int = intent.getIntExtra("total", 0)

        viewModel.depositList.observe(this) {
            // Both spinners are stopped before the null check, so they end even when a null value
            // arrives.
            binding.depositView.finishRefresh()
            binding.depositView.finishLoadMore()
            it ?: return@observe
            binding.tvTotalCount.text = "共" + it.totalCount + "次"
            binding.tvTotalCount.visibility = if (it.totalCount > 0) View.VISIBLE else View.GONE
            if (it.currentPage == 1) {
                depositList.clear()
            }
            depositList.addAll(it.list)
            // No-more-data shows only when there are results and no next page; with totalCount 0
            // it stays off.
            if (it.totalCount > 0 && !it.hasNext) {
                binding.depositView.setNoMoreData(true)
            } else {
                binding.depositView.setNoMoreData(false)
            }
            binding.depositView.setData(depositList)
            // For example, 20 rows held with totalCount 45 enables load-more, and reaching 45
            // disables it.
            binding.depositView.setEnableLoadMore(depositList.size < it.totalCount)
        }


    }

    /**
     * The map carries no page number; paging is left to viewModel.searchDepositList, which
     * receives isRefresh along with these filters.
     */
    fun loadData(isRefresh: Boolean) {
        val map = hashMapOf<String, Any>()

        map["clientInfo"] = searchKey
        map["status"] = 1
        map["pageSize"] = 20
        map["sortType"] = 1
        map["globalType"] = globalType
        map["globalIdStr"] = globalIds
        // For the cumulative cycle only an end date of today, formatted yyyy.MM.dd, is sent.
        // Otherwise the start and end are the first and last items from
        // StringUtils.handleTimeCycle.
        if (timeCycle != "累计") {
            map["globalStart"] = StringUtils.handleTimeCycle(timeCycle).first()
            map["globalEnd"] = StringUtils.handleTimeCycle(timeCycle).last()
        } else {
            map.remove("globalStart")
            map["globalEnd"] = DateUtils.dateToString(Date(), "yyyy.MM.dd")
        }
        viewModel.searchDepositList(isRefresh, map)
    }
}
