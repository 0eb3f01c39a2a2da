/*
 * Searches contracts by a typed keyword, limited to the follow-group filters passed in through the
 * Intent, and lists the results twenty per page. A search or a load-more builds a query map in
 * loadData and hands it to SignViewModel. The activity observes the view model's contractList and
 * collects each arriving page into subscriptionList, which backs the list view. performSearch
 * first resets contractList to an empty first page and only then requests data, so the old rows
 * are cleared before new ones arrive. Tapping a row opens ContractDetailActivity for that row's
 * orderId.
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
import com.sohu.focus.customerfollowup.contract.viewholder.SignContractViewDelegate
import com.sohu.focus.customerfollowup.contract.viewmodel.SignViewModel
import com.sohu.focus.customerfollowup.databinding.ActivitySearchInitialContractBinding
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import java.util.Date

class SignSearchActivity : StatusBarActivity() {

    private var searchType = 0//搜索分类
    private var searchTypeChange = false//切换分类的标记
    private lateinit var binding: ActivitySearchInitialContractBinding
    private val viewModel: SignViewModel by viewModels()
    /**
     * Lazy, so the Intent is read only on first access, after the activity exists; a missing extra
     * becomes an empty string.
     */
    private val timeCycle by lazy {
        intent.getStringExtra("timeCycle") ?: ""
    }
    private val globalType by lazy {
        intent.getIntExtra("globalType", 0) ?: 0
    }
    /**
     * Read under the key "globalList", the same key that start() writes the ids to.
     */
    private val globalIds by lazy {
        intent.getStringExtra("globalList") ?: ""
    }
    private val globalNames by lazy {//关注组名称
        intent.getStringExtra("globalNames") ?: ""
    }
    /**
     * Rows from every page loaded so far; the observer empties it when a first page arrives.
     */
    private val subscriptionList = ArrayList<InitialContractItem>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchInitialContractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        with(binding) {
            title.tvTitle.text = "搜索"
            title.btnBack.setOnClickListener {
                onBackPressed()
            }
            // Posted, so focus is requested only after the field is attached and laid out.
            etSearch.post {
                etSearch.requestFocus()
            }
            subscriptionView.setEmptyView("搜索无结果", R.drawable.image_client_list_search_empty)
            //关闭下拉刷新
            subscriptionView.setEnableRefresh(false)
            // Load-more starts off; the observer turns it on only while fewer rows are shown than
            // totalCount.
            subscriptionView.setEnableLoadMore(false)
            subscriptionView.setOnLoadMoreListener {
                loadData(false)
            }
            subscriptionView.register(
                InitialContractItem::class.java,
                SignContractViewDelegate { position, item ->
                    ContractDetailActivity.start(this@SignSearchActivity,item.orderId?:"")
                })
            viewModel.addLoadingObserver(this@SignSearchActivity, supportFragmentManager)
            // IME_ACTION_UNSPECIFIED also covers keyboards that send no specific action. Returning
            // true consumes the event.
            etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //执行搜索操作
                    performSearch()
                    true
                } else
                    false
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        //输入框有内容时显示删除按钮
                        iconWrapper.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })
            searchTv.setOnClickListener {
                performSearch()
            }
            tvCancel.setOnClickListener {
                finish()
            }
            iconWrapper.setOnClickListener {
                // The field is cleared first, so performSearch runs with an empty key.
                etSearch.setText("")
                performSearch()
            }
            tvRetry.setOnClickListener {
                loadData(false)
            }
        }
    }

    /**
     * Holds the key of the last search rather than the live field text, so load-more and retry
     * repeat the same query.
     */
    private var searchKey = ""
    private var pageNum = 1

    /**
     * 执行搜索操作
     */
    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Setting the value makes the observer see currentPage 1 with an empty list, which clears
        // the shown rows. If nothing was loaded yet, a new first page with pageSize 20 is created.
        viewModel.contractList.value =
            (viewModel.contractList.value?.copy(
                currentPage = 1,
                hasNext = false,
                list = listOf(),
                totalCount = 0
            )) ?: InitialContractList(currentPage = 1, hasNext = false, list = listOf(), pageSize = 20)
        //请求搜索项目操作
        loadData(true)
    }

    private fun initData() {
        intent.getIntExtra("total", 0)
        viewModel.contractList.observe(this) {
            binding.subscriptionView.finishRefresh()
            binding.subscriptionView.finishLoadMore()
            // The refresh and load-more indicators are stopped before this check, so they also
            // stop when the value is null.
            if(it==null)
                return@observe
            binding.tvTotalCount.text = "共${it.extra.filterTotal}套"
            binding.tvTotalCount.visibility = if (it.totalCount > 0) View.VISIBLE else View.GONE
            // A first page replaces the rows and later pages append. For example, with totalCount
            // 45, pages of 20 give 20, 40, then 45 rows, and load-more turns off after the third
            // page.
            if (it.currentPage == 1)
                subscriptionList.clear()
            subscriptionList.addAll(it.list)
            // With totalCount 0 the no-more-data state stays off.
            if (it.totalCount > 0 && !it.hasNext) {
                binding.subscriptionView.setNoMoreData(true)
            } else {
                binding.subscriptionView.setNoMoreData(false)
            }
            binding.subscriptionView.setData(subscriptionList)


            binding.subscriptionView.setEnableLoadMore(subscriptionList.size < it.totalCount)
        }

    }

    fun loadData(isRefresh: Boolean) {
        val map = HashMap<String, Any>()
        map["clientInfo"] = searchKey//搜索关键字
        map["pageSize"] = 20
        map["sortType"] = 1
        map["globalType"] = globalType
        map["globalIdStr"] = globalIds
        // For any cycle except "累计", the first and last values from handleTimeCycle become the
        // range. "累计" sends no start and uses today, formatted yyyy.MM.dd, as the end.
        if (timeCycle != "累计") {
            map["globalStart"] = StringUtils.handleTimeCycle(timeCycle).first()
            map["globalEnd"] = StringUtils.handleTimeCycle(timeCycle).last()
        } else {
            map.remove("globalStart")
            map["globalEnd"] = DateUtils.dateToString(Date(), "yyyy.MM.dd")
        }
        // isRefresh is passed through unchanged: true from performSearch, false from load-more and
        // retry.
        viewModel.searchProjectSubscriptionList(isRefresh, map)
    }

    companion object {
        /**
         * Packs the filters into the Intent extras. The ids go under "globalList", and globalType
         * defaults to 0.
         */
        fun start(
            context: Context,
            timeCycle: String,//关注组时间周期
            globalType: Int = 0,//关注组类型
            globalIds: String, //关注组id串拼接
            globalNames: String//关注组名称集合
        ) {
            val intent = Intent(context, SignSearchActivity::class.java)
            intent.putExtra("timeCycle", timeCycle)
            intent.putExtra("globalType", globalType)
            intent.putExtra("globalList", globalIds)
            intent.putExtra("globalNames", globalNames)
            context.startActivity(intent)
        }
    }
}
