/*
 * Searches contracts by a free-text key within the time cycle and global filter passed in the
 * launching intent, and shows the results as a paged list. performSearch resets the view model's
 * contract list to an empty first page and calls loadData, which builds a request map and asks the
 * view model to fetch. The observer set up in initData clears subscriptionList when page 1
 * arrives, appends each page, and keeps load-more enabled only while fewer items than totalCount
 * are shown. The load-more listener increments pageNum before calling loadData. Callers launch it
 * through start so the extras are present.
 */
package com.sohu.focus.customerfollowup.contract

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
import com.sohu.focus.customerfollowup.contract.data.InitialContractItem
import com.sohu.focus.customerfollowup.contract.data.InitialContractList
import com.sohu.focus.customerfollowup.contract.viewholder.ContractViewDelegate
import com.sohu.focus.customerfollowup.contract.viewmodel.InitialViewModel
import com.sohu.focus.customerfollowup.databinding.ActivitySearchInitialContractBinding
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import java.util.Date

class InitialSearchActivity : StatusBarActivity() {

    private lateinit var binding: ActivitySearchInitialContractBinding

    private val viewModel by viewModels<InitialViewModel>()

    /**
     * Each extra is read lazily on first use and falls back to an empty string or 0 when absent;
     * the keys match those written by start.
     */
    private val timeCycle by lazy {
        intent.getStringExtra("timeCycle") ?: ""
    }

    private val globalType by lazy {
        intent.getIntExtra("globalType",0)
    }

    private val globalIds by lazy {
        intent.getStringExtra("globalList") ?: ""
    }

    private val globalNames by lazy {
        intent.getStringExtra("globalNames") ?: ""
    }


    /**
     * Holds the items of every page loaded so far; the whole list is passed to the list view on
     * each update.
     */
    private val subscriptionList = arrayListOf<InitialContractItem>()

    private var searchKey = ""
    /**
     * One-based page index sent as pageNo; performSearch resets it to 1 and the load-more listener
     * advances it.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchInitialContractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        binding.title.tvTitle.text = "搜索"
        binding.title.btnBack.setOnClickListener { onBackPressed() }
        // Posted so focus is requested after the field is attached and laid out.
        binding.etSearch.post { binding.etSearch.requestFocus() }
        binding.subscriptionView.setEmptyView(
            "搜索无结果",
            R.drawable.image_client_list_search_empty
        )
        // Load more starts disabled; the observer turns it on only while results remain.
        binding.subscriptionView.setEnableRefresh(false)
        binding.subscriptionView.setEnableLoadMore(false)
        binding.subscriptionView.setOnLoadMoreListener { pageNum++;loadData() }
        binding.subscriptionView.register(InitialContractItem::class.java,
            ContractViewDelegate(){view, item ->
                ContractDetailActivity.start(this,item.orderId ?: "")
            })
        viewModel.addLoadingObserver(owner = this, manager = supportFragmentManager)
        // Enter keys that report no specific action, as well as the search action, trigger a
        // search; returning true consumes the event.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED||actionId==EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            }else{false}

        }
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // The clear icon shows only while the field has text.
                binding.iconWrapper.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE

            }

        })
        binding.searchTv.setOnClickListener {
            performSearch()
        }
        binding.tvCancel.setOnClickListener { finish() }
        // Clearing the text and searching again re-runs the query with an empty key.
        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            performSearch()
        }
        // Retry reuses the current key and page number.
        binding.tvRetry.setOnClickListener { loadData() }

    }

    private var searchType = 0
    private var searchTypeChange = false

    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Publishing an empty page-1 value makes the observer clear the shown list at once, before
        // the new request returns.
        viewModel.contractList.value = viewModel.contractList.value?.copy(currentPage = 1, hasNext = false, list = listOf(),totalCount = 0)?:InitialContractList(1,false, listOf(), 20)
        pageNum=1
        loadData()

    }

    private fun initData() {
        intent.getIntExtra("total",0)
        viewModel.contractList.observe(this){
            // Refresh and load-more indicators are stopped before the null check, so they also
            // stop when a null value arrives.
            binding.subscriptionView.finishRefresh()
            binding.subscriptionView.finishLoadMore()
            if (it==null)return@observe
            binding.tvTotalCount.text = "共${it.totalCount}套"
            binding.tvTotalCount.visibility = if (it.totalCount>0)View.VISIBLE else View.GONE
            if(it.currentPage==1)subscriptionList.clear()
            subscriptionList.addAll(it.list)
            // The no-more-data footer is shown only when the last page has arrived and there were
            // results, so an empty search gets no footer.
            if((!it.hasNext)&&it.totalCount>0){
                binding.subscriptionView.setNoMoreData(true)
            }else{
                binding.subscriptionView.setNoMoreData(false)
            }
            binding.subscriptionView.setData(subscriptionList)
            // For example, with totalCount 45 and pages of 20, load more stays on at 20 and 40
            // items and turns off at 45.
            binding.subscriptionView.setEnableLoadMore(subscriptionList.size<it.totalCount)
        }

    }

    /**
     * Builds the request from the current key and page, with a fixed page size of 20 and sort type
     * 1, plus the intent filters.
     */
    fun loadData(){
        val map = kotlin.collections.hashMapOf<String,Any>()

        map["clientInfo"]=searchKey
        map["pageNo"]=pageNum
        map["pageSize"]=20
        map["sortType"]=1
        map["globalType"]=globalType
        map["globalIdStr"]=globalIds
        // Any other cycle becomes a range through StringUtils.handleTimeCycle, whose first and
        // last elements are sent as start and end; the cumulative case sends only an end of today,
        // formatted yyyy.MM.dd.
        if(timeCycle!="累计"){
            map["globalStart"]=StringUtils.handleTimeCycle(timeCycle).first()
            map["globalEnd"]=StringUtils.handleTimeCycle(timeCycle).last()
        }else{
            map.remove("globalStart")
            map["globalEnd"]=DateUtils.dateToString(Date(),"yyyy.MM.dd")
        }
        viewModel.searchProjectSubscriptionList(map)
    }

    companion object{
        /**
         * Packs the filters into the extras read by the lazy properties; globalType defaults to 0.
         */
        fun start(context: Context,timeCycle:String,globalType:Int=0,globalIds:String,globalNames:String){
            context.startActivity(
                Intent(context, InitialSearchActivity::class.java).apply {
                    putExtra("timeCycle",timeCycle)
                    putExtra("globalType",globalType)
                    putExtra("globalList",globalIds)
                    putExtra("globalNames",globalNames)
                }
            )
        }
    }


}
