/*
 * The activity searches a client list in one of three modes: free text over name or phone, the
 * last four phone digits, or the first three plus last four digits. Filters passed in the
 * launching Intent are copied into the view model's filterFactorsMap. loadData then rewrites the
 * mode keys and the page fields in that same map before asking the view model to fetch. Results
 * come back through the clientList LiveData, whose observer clears isLoading, shows the error
 * panel or the total count, and advances pageNum when more pages exist. The list itself is drawn
 * by a ManagementClientListFragment that receives the from value.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.setFontWeight

class SearchClientActivity : BaseActivity() {

    companion object {
        const val fromKey = "from"
        const val GLOBAL_Params = "params"

        /**
         * The filters are copied into a HashMap, which is Serializable, so they travel as one
         * extra under GLOBAL_Params and are read back by the cast in onCreate.
         */
        fun start(context: Context, filterFactorsMap: Map<String, Any>) {
            val starter = Intent(context, SearchClientActivity::class.java)
            val params = hashMapOf<String, Any>()
            filterFactorsMap.forEach { (key, value) ->
                params[key] = value
            }
            starter.putExtra(GLOBAL_Params, params)
            context.startActivity(starter)
        }
    }

    /**
     * The binding is inflated lazily; its first access is the setContentView call in onCreate.
     */
    val binding by lazy { ActivitySearchClientBinding.inflate(layoutInflater) }
    private val managementAnalysisVM: ManagementAnalysisVM by viewModels()

    // 0: 按客户信息  1：后四位  2：前三后四
    private var searchType = 0
    /**
     * This becomes true once either phone mode is picked and is never reset, so the label stays
     * highlighted after switching back to client info.
     */
    private var searchTypeChange = false
    private var searchKey = ""

    /**
     * This comes from the fromKey extra and defaults to 0. The values 0 and 6 open an empty screen
     * with the input focused; any other value loads at once.
     */
    private var from = 0
    /**
     * While a request is in flight, this makes load-more skip starting a second one.
     */
    private var isLoading = false
    /**
     * This is the next page to request: 1 after performSearch or a REFRESH_PAGE event, incremented
     * each time a response reports hasNext.
     */
    private var pageNum = 1

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)
        from = intent.getIntExtra(fromKey, 0)

        // The extra written by start must be present, because the cast targets a non-null HashMap.
        val params = intent.getSerializableExtra(GLOBAL_Params) as HashMap<String, Any>
        if (params.isNotEmpty()) {
            for (mutableEntry in params) {
                val (key, value) = mutableEntry
                managementAnalysisVM.filterFactorsMap.put(key, value)
            }
        }
        binding.title.tvTitle.text = "搜索"
        binding.title.btnBack.setOnClickListener {
            finish()
        }

        binding.refresh.setEnableRefresh(false)
        // The footer is always told to finish after 300 ms, whether or not a request was started.
        binding.refresh.setOnLoadMoreListener {
            if (!isLoading) {
                loadData()
            }
            it.finishLoadMore(300)
        }
        managementAnalysisVM.addLoadingObserver(this, supportFragmentManager)
        if (from == 0 || from == 6) {
            binding.etSearch.post {
                binding.etSearch.requestFocus()
            }
        }
        // Load-more stays off until a response with hasNext turns it on in the clientList
        // observer.
        binding.refresh.setEnableLoadMore(false)
        // The label's current colour, typeface and arrow text are saved before highlighting, so a
        // dismissal by an outside tap can restore them.
        binding.searchWrappper.setOnClickListener {
            val color = binding.tvSearchLabel.currentTextColor
            val typeface = binding.tvSearchLabel.typeface
            val text = binding.tvSearchLabelMore.text
            val color1 = binding.tvSearchLabelMore.currentTextColor
            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"
            // Each menu item sets this to false before dismissing, so the dismiss callback does
            // not overwrite the new label with the saved look.
            var isOutsideClick = true
            val panel = ItemSearchMenuBinding
                .inflate(LayoutInflater.from(this))
            val search = SearchMenu(this, it).apply {
                setOnDismiss {
                    if (isOutsideClick) {
                        binding.tvSearchLabel.setTextColor(color)
                        binding.tvSearchLabel.typeface = typeface
                        binding.tvSearchLabelMore.setTextColor(color1)
                        binding.tvSearchLabelMore.text = text
                    }
                }
            }
            panel.run {
                tvPanelClientInfo.setOnClickListener {
                    isOutsideClick = false
                    search.dismiss()
                    binding.tvSearchLabel.text = "按客户信息"
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_666666))
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_666666))
                    binding.tvSearchLabel.typeface = Typeface.DEFAULT
                    binding.tvSearchLabelMore.text = "\ue906"
                    // If a phone mode was chosen earlier, the label stays highlighted even after
                    // returning to mode 0.
                    if (searchTypeChange) {
                        binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                        binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
                        binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                    }
                    searchType = 0
                    binding.etSearch.setText("")
                    binding.etSearch.setHint("输入客户姓名或者手机号")
                    binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                    // A limit of Int.MAX_VALUE removes the 4- or 7-character cap set by the phone
                    // modes.
                    binding.etSearch.filters = arrayOf(
                        InputFilter.LengthFilter(Int.MAX_VALUE)
                    )
                }
                tvPanelPhoneNumber.setOnClickListener {
                    isOutsideClick = false
                    search.dismiss()
                    binding.tvSearchLabel.text = "按手机尾号"
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.text = "\ue906"
                    searchType = 1
                    searchTypeChange = true
                    binding.etSearch.setText("")
                    binding.etSearch.setHint("输入后4位手机号")
                    binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.etSearch.filters = arrayOf(
                        InputFilter.LengthFilter(4)
                    )
                }
                tvPanelPrePhoneNumber.setOnClickListener {
                    isOutsideClick = false
                    search.dismiss()
                    binding.tvSearchLabel.text = "按前三后四位手机号"
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.text = "\ue906"
                    searchType = 2
                    searchTypeChange = true
                    binding.etSearch.setText("")
                    binding.etSearch.setHint("请输入前三后四位手机号")
                    binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                    // Seven digits match the length check in loadData that splits the key into
                    // three and four.
                    binding.etSearch.filters = arrayOf(
                        InputFilter.LengthFilter(7)
                    )
                }

                // The item for the current searchType is drawn in the accent colour and the others
                // in grey.
                tvPanelClientInfo.setTextColor(getColor(if (searchType == 0) R.color.color_134AED else R.color.color_666666))
                tvPanelPhoneNumber.setTextColor(getColor(if (searchType == 1) R.color.color_134AED else R.color.color_666666))
                tvPanelPrePhoneNumber.setTextColor(getColor(if (searchType == 2) R.color.color_134AED else R.color.color_666666))

                search.apply {
                    contentView = this@run.root
                }
                    .show()
            }

        }
        // Both the search action and the unspecified action run a search. Returning true consumes
        // the event.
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

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("CheckResult")
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The clear icon is shown only while the field has text.
                    val hasContent = s.isNotEmpty()
                    binding.iconWrapper.visibility = if (hasContent) View.VISIBLE else View.GONE
                }
            }

        })
        binding.searchTv.setOnClickListener {
            performSearch()
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }

        // Clearing the field also reruns the search with an empty key, which resets the list to
        // page 1.
        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            performSearch()
        }
        // Retry reloads the current pageNum with the filters already in the map.
        binding.tvRetry.setOnClickListener {
            loadData()
        }
        // The list fragment is given the same from value under the key "from".
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragmentClientList, ManagementClientListFragment::class.java,
                Bundle().apply {
                    putInt("from", from)
                }, null)
            commit()
        }
        // For from 0 or 6 nothing loads until the user searches. Other values fetch at once with
        // the incoming filters and an empty key.
        if (from == 0 || from == 6) {
            binding.tvTotalCount.visibility = View.GONE
            binding.root.post {
                with(binding.fragmentClientList.getFragment<ManagementClientListFragment>()) {
                    binding.rvClient.clipToPadding = false
                }
            }

        } else {
            loadData()
        }
        managementAnalysisVM.clientList.observe(this) {
            isLoading = false
            if (from == 0 || from == 6) {
                binding.tvTotalCount.visibility =
                    if (it.totalCount > 0) View.VISIBLE else View.GONE
            }
            if (it.isError) {
                binding.llError.visibility = View.VISIBLE
            } else {
                binding.llError.visibility = View.GONE
                binding.tvTotalCount.text = "共" + it.totalCount + "人"
                if (it.hasNext) {
                    binding.refresh.setEnableLoadMore(true)
                    // For example, a page 1 response with hasNext moves pageNum to 2, so the next
                    // load-more requests pageNo 2.
                    pageNum++
                } else {
                    binding.refresh.setEnableLoadMore(false)
                }
            }
        }
        // A REFRESH_PAGE event restarts paging from 1, keeping the current searchKey and mode.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNum = 1
            loadData()
        }
    }

    /**
     * The text is captured once here, so later edits do not affect load-more until the next
     * search.
     */
    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        val clientList = managementAnalysisVM.clientList
        (clientList.value?.copy(
            currentPage = 1,
            hasNext = false,
            list = listOf(),
            totalCount = 0
        )).also {
            // Posting an emptied copy clears the shown list and triggers the observer, which turns
            // load-more off because hasNext is false. If there is no value yet, a new empty
            // ManagementClientList is posted instead.
            clientList.value = it ?: ManagementClientList(1, null, false, listOf(), 20)
        }
        pageNum = 1
        loadData()
    }

    private fun loadData() {
        isLoading = true
        when (searchType) {
            0 -> {
                // The keys of the other modes are removed so that filters from an earlier mode are
                // not sent along.
                managementAnalysisVM.filterFactorsMap.remove("topThree")
                managementAnalysisVM.filterFactorsMap.remove("finalNum")
                managementAnalysisVM.filterFactorsMap.put("keyword", searchKey)
            }
            1 -> {
                managementAnalysisVM.filterFactorsMap.remove("keyword")
                managementAnalysisVM.filterFactorsMap.remove("topThree")
                managementAnalysisVM.filterFactorsMap.put("finalNum", searchKey)
            }
            else -> {
                managementAnalysisVM.filterFactorsMap.remove("keyword")
                //3+4,topThree（前三位） finalNum(后四位）
                if (searchKey.length == 7) {
                    // For example, "1381234" gives topThree "138" (inclusive range 0..2) and
                    // finalNum "1234" (3..6).
                    managementAnalysisVM.filterFactorsMap.put(
                        "topThree",
                        searchKey.substring(0..2)
                    )
                    managementAnalysisVM.filterFactorsMap.put("finalNum", searchKey.substring(3..6))
                } else {
                    // A partial key of 1 to 6 digits blanks both keys and returns without a
                    // request, clearing isLoading. The list stays as performSearch left it.
                    if (searchKey.isNotEmpty()) {
                        managementAnalysisVM.filterFactorsMap.put("topThree", "")
                        managementAnalysisVM.filterFactorsMap.put("finalNum", "")
                        isLoading = false
                        return
                    }
                    // An empty key sends blank phone filters, and the request still goes ahead.
                    managementAnalysisVM.filterFactorsMap.put("topThree", "")
                    managementAnalysisVM.filterFactorsMap.put("finalNum", "")
                }
            }
        }
        // Pages are always requested 20 at a time, with pageNo taken from pageNum.
        managementAnalysisVM.filterFactorsMap.put("pageNo", pageNum)
        managementAnalysisVM.filterFactorsMap.put("pageSize", 20)
        managementAnalysisVM.getManagementClientList()
    }

    override fun onStart() {
        super.onStart()
        // The light-status-bar and fullscreen-layout flags are set again each time the activity
        // becomes visible.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
