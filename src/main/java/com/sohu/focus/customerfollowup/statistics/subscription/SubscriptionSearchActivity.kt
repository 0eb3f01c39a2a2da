/*
 * Searches subscriptions within a scope handed in through intent extras: a time cycle, a global
 * type and an id string. Submitting from the keyboard, tapping the search text or clearing the
 * field all go through performSearch, which stores the key, resets the view model's list to page
 * one and calls loadData. The view model's subscriptionList LiveData is the single return path:
 * its observer merges pages into the local list and sets the total, no-more-data and load-more
 * state of the list view. start() writes the extras that the lazy fields read back, so their keys
 * must match.
 */
package com.sohu.focus.customerfollowup.statistics.subscription

import android.annotation.SuppressLint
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
import com.sohu.focus.customerfollowup.client.detail.SubscriptionDetailActivity
import com.sohu.focus.customerfollowup.databinding.ActivitySearchSubscriptionBinding
import com.sohu.focus.customerfollowup.statistics.subscription.data.SubscriptionDetail
import com.sohu.focus.customerfollowup.statistics.subscription.data.SubscriptionList
import com.sohu.focus.customerfollowup.statistics.subscription.viewmodel.SubscriptionViewModel
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import java.util.Date

class SubscriptionSearchActivity : StatusBarActivity() {
    private lateinit var binding: ActivitySearchSubscriptionBinding
    private val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Lazily read from the intent on first use; a missing extra becomes an empty string or 0,
     * never null.
     */
    private val timeCycle by lazy { intent.getStringExtra("timeCycle") ?: "" }
    private val globalType by lazy { intent.getIntExtra("globalType", 0) }
    private val globalIds by lazy { intent.getStringExtra("globalList") ?: "" }
    private val globalNames by lazy { intent.getStringExtra("globalNames") ?: "" }
    /**
     * Holds every page received since the last page-one result, because the list view is always
     * given the whole accumulated list, not just the newest page.
     */
    private val subscriptionList = ArrayList<SubscriptionDetail>()
    /**
     * Captured only in performSearch, so load-more and retry keep querying the last submitted text
     * even if the field has been edited since.
     */
    private var searchKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.title.tvTitle.text = "搜索"
        binding.title.btnBack.setOnClickListener { onBackPressed() }
        // Posted so the focus request runs after the current setup pass on the main thread instead
        // of during onCreate.
        binding.etSearch.post { binding.etSearch.requestFocus() }
        binding.subscriptionView.setEmptyView(
            "搜索无结果",
            R.drawable.image_client_list_search_empty
        )
        binding.subscriptionView.setEnableRefresh(false)
        // Load-more starts off and is switched on by the observer only once a result shows more
        // items than are held.
        binding.subscriptionView.setEnableLoadMore(false)
        binding.subscriptionView.setOnLoadMoreListener { loadData(false) }
        viewModel.addLoadingObserver(this, supportFragmentManager)
        binding.subscriptionView.setOnItemClickListener(object :
            SubscriptionListView.OnItemClickListener {
            override fun onItemClick(position: Int, subscriptionDetail: SubscriptionDetail) {
                SubscriptionDetailActivity.start(
                    this@SubscriptionSearchActivity,
                    subscriptionDetail.orderId
                )
            }

        })
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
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

            // The clear icon is shown only while the field has text.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.iconWrapper.visibility = View.VISIBLE
                    } else {
                        binding.iconWrapper.visibility = View.GONE
                    }
                }
            }
        })
        binding.searchTv.setOnClickListener { performSearch() }
        binding.tvCancel.setOnClickListener { finish() }
        binding.iconWrapper.setOnClickListener {
            // Clearing the field also runs a search with an empty key.
            binding.etSearch.setText("")
            performSearch()
        }

        binding.tvRetry.setOnClickListener { loadData(false) }
    }

    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Reset paging to the first page before a new search
        viewModel.subscriptionList.value =
            viewModel.subscriptionList.value?.copy(
                currentPage = 1,
                hasNext = false,
                list = emptyList(),
                totalCount = 0
            ) ?: SubscriptionList(1, false, emptyList(), 20)
        loadData(true)
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        intent.getIntExtra("total", 0)
        // Page one replaces the accumulated list and later pages append to it. The null check
        // comes after finishing refresh and load-more, so the loading indicators stop even when no
        // data arrives.
        viewModel.subscriptionList.observe(this) { subscriptions ->
            binding.subscriptionView.finishRefresh()
            binding.subscriptionView.finishLoadMore()
            if (subscriptions == null) return@observe
            binding.tvTotalCount.text = "共" + subscriptions.extra.filterTotal + "套"
            binding.tvTotalCount.visibility =
                if (subscriptions.totalCount <= 0) View.GONE else View.VISIBLE
            if (subscriptions.currentPage == 1) {
                subscriptionList.clear()
            }
            subscriptionList.addAll(subscriptions.list)
            // The no-more-data footer is set only when there are results and the server reports no
            // next page; a zero total leaves it off.
            if (subscriptions.totalCount > 0 && !subscriptions.hasNext) {
                binding.subscriptionView.setNoMoreData(true)
            } else {
                binding.subscriptionView.setNoMoreData(false)
            }
            binding.subscriptionView.setData(subscriptionList)
            // Example: totalCount 45 with pages of 20: after page two 40 < 45 keeps load-more on,
            // and after page three 45 < 45 is false, so it turns off.
            binding.subscriptionView.setEnableLoadMore(subscriptionList.size < subscriptions.totalCount)
        }
    }

    /**
     * refresh is true only from performSearch; load-more and retry pass false and are forwarded
     * unchanged to the view model.
     */
    fun loadData(refresh: Boolean) {
        val param = hashMapOf<String, Any>().apply {
            put("clientInfo", searchKey)
            put("pageSize", 20)
            put("sortType", 1)
            put("globalType", globalType)
            put("globalIdStr", globalIds)
        }
        // For any cycle other than this literal, the start and end come from the first and last
        // values of handleTimeCycle. For this literal, no start is sent and the end is today's
        // date as yyyy.MM.dd.
        if(timeCycle != "累计"){
            param["globalStart"] = StringUtils.handleTimeCycle(timeCycle).first()
            param["globalEnd"] = StringUtils.handleTimeCycle(timeCycle).last()
        }else{
            param.remove("globalStart")
            param["globalEnd"] = DateUtils.dateToString(Date(), "yyyy.MM.dd")
        }
        viewModel.searchProjectSubscriptionList(refresh, param)
    }

    companion object {
        /**
         * globalType defaults to 0, the same fallback the activity uses when the extra is missing.
         */
        fun start(
            context: Context,
            timeCycle: String,
            globalType: Int = 0,
            globalIds: String,
            globalNames: String
        ) {
            val intent = Intent(context, SubscriptionSearchActivity::class.java)
            intent.putExtra("timeCycle", timeCycle)
            intent.putExtra("globalType", globalType)
            intent.putExtra("globalList", globalIds)
            intent.putExtra("globalNames", globalNames)
            context.startActivity(intent)
        }
    }
}
