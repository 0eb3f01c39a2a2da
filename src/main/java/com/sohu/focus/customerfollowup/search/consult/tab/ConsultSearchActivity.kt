/*
 * Runs a client search screen with three modes (client info, last four phone digits, first three
 * plus last four digits), chosen from a popup menu beside the search box. The search action
 * captures the typed text, clears the shared ClientVM list, resets to page 1 and calls loadData.
 * loadData turns the mode and key into request parameters for ClientVM.searchClientList. The list
 * itself is shown by an embedded ConsultSearchFragment, while this activity observes the same
 * clientList to drive the total count, the error view and paging state.
 */
package com.sohu.focus.customerfollowup.search.consult.tab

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
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.setFontWeight

/**
 * 咨询类查询
 */
class ConsultSearchActivity : BaseActivity() {

    private val binding by lazy { ActivitySearchClientBinding.inflate(layoutInflater) }
    /**
     * Shared with the embedded fragment's list, so resetting clientList here also clears what the
     * fragment shows.
     */
    private val clientVM by viewModels<ClientVM>()
    /**
     * Mode code 0, 1 or 2, matching the three menu entries; both loadData and the menu
     * highlighting branch on it.
     */
    private var searchType = 0
    /**
     * Page to request next; the list observer increments it after each page that reports more
     * data.
     */
    private var pageNum = 1
    /**
     * Set by loadData and cleared by the list observer, so a load-more gesture during a request
     * does not send a second one.
     */
    private var isLoading = false
    private var from = 0
    /**
     * Key captured when a search runs, not the live text, so later pages reuse the last searched
     * key even if the box has been edited since.
     */
    private var searchKey: String = ""
    /**
     * Becomes true once mode 1 or 2 is picked and is never reset; it keeps the label highlighted
     * after switching back to mode 0.
     */
    private var searchTypeChange: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)
        // from is fixed to 0 here, so fromPool is false and the title lookup uses key 0, the only
        // key in searchClientTitle.
        from = 0
        clientVM.fromPool = from == 1000
        binding.llTimeSelectBar.visibility = View.GONE
        binding.title.tvTitle.text = searchClientTitle[from]
        binding.title.btnBack.setOnClickListener { finish() }
        binding.refresh.setEnableRefresh(false)
        binding.refresh.setOnLoadMoreListener {
            if (!isLoading) {
                loadData()
            }
        }
        clientVM.projectConfig.observe(this) { projectConfig ->
            projectConfig?.let {
                binding.llSearchTip.visibility =
                    if (it.brokerSearchClientScope.all) View.VISIBLE else View.GONE
            }
        }
        clientVM.getProjectConfig()
        clientVM.addLoadingObserver(this, supportFragmentManager)
        binding.etSearch.post {
            binding.etSearch.requestFocus()
        }
        // Load-more stays off until the first result reports hasNext.
        binding.refresh.setEnableLoadMore(false)
        binding.searchWrappper.setOnClickListener {
            // 缓存菜单弹出前的标签状态
            val cache_tvSearchLabel = binding.tvSearchLabel.currentTextColor
            val cashe_tvSearchLabelType = binding.tvSearchLabel.typeface
            val cache_moreIconText = binding.tvSearchLabelMore.text
            val cache_moreIconColor = binding.tvSearchLabelMore.currentTextColor
            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"
            var isOutsideClick = true
            val searchMenuBinding = ItemSearchMenuBinding.inflate(LayoutInflater.from(this))
            val searchMenu = SearchMenu(this, it)
            searchMenu.setOnDismiss {
                // Each item handler clears isOutsideClick before calling dismiss, so this restore
                // runs only when the menu is closed without a choice.
                if (isOutsideClick) {
                    binding.tvSearchLabel.setTextColor(cache_tvSearchLabel)
                    binding.tvSearchLabel.typeface = (cashe_tvSearchLabelType)
                    binding.tvSearchLabelMore.setTextColor(cache_moreIconColor)
                    binding.tvSearchLabelMore.text = (cache_moreIconText)
                }
            }

            searchMenuBinding.tvPanelClientInfo.setOnClickListener {
                isOutsideClick = false
                searchMenu.dismiss()
                binding.tvSearchLabel.text = "按客户信息"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_666666))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_666666))
                binding.tvSearchLabel.typeface = Typeface.DEFAULT
                binding.tvSearchLabelMore.text = "\ue906"
                // Mode 0 is normally shown unhighlighted, but after any switch to another mode it
                // is re-highlighted.
                if (searchTypeChange) {
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                }
                searchType = 0
                // Text is cleared before the filter changes; the Int.MAX_VALUE limit below lifts
                // the 4 or 7 limit set by the number modes.
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入客户姓名或者手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                binding.etSearch.filters = arrayOf(
                    InputFilter.LengthFilter(Int.MAX_VALUE)
                )
            }
            searchMenuBinding.tvPanelPhoneNumber.setOnClickListener {
                isOutsideClick = false
                searchMenu.dismiss()
                binding.tvSearchLabel.text = "按手机尾号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 1
                searchTypeChange = true
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入后4位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                binding.etSearch.filters = arrayOf(
                    InputFilter.LengthFilter(4)
                )
            }
            searchMenuBinding.tvPanelPrePhoneNumber.setOnClickListener {
                isOutsideClick = false
                searchMenu.dismiss()
                binding.tvSearchLabel.text = "按前三后四位手机号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 2
                searchTypeChange = true
                binding.etSearch.setText("")
                binding.etSearch.hint = "请输入前三后四位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                binding.etSearch.filters = arrayOf(
                    InputFilter.LengthFilter(7)
                )
            }

            // Marks the currently active mode in the menu before it is shown.
            when (searchType) {
                0 -> {
                    searchMenuBinding.tvPanelClientInfo.setTextColor(getColor(R.color.color_134AED))
                    searchMenuBinding.tvPanelPhoneNumber.setTextColor(getColor(R.color.color_666666))
                    searchMenuBinding.tvPanelPrePhoneNumber.setTextColor(getColor(R.color.color_666666))
                }
                1 -> {
                    searchMenuBinding.tvPanelClientInfo.setTextColor(getColor(R.color.color_666666))
                    searchMenuBinding.tvPanelPhoneNumber.setTextColor(getColor(R.color.color_134AED))
                    searchMenuBinding.tvPanelPrePhoneNumber.setTextColor(getColor(R.color.color_666666))
                }
                2 -> {
                    searchMenuBinding.tvPanelClientInfo.setTextColor(getColor(R.color.color_666666))
                    searchMenuBinding.tvPanelPhoneNumber.setTextColor(getColor(R.color.color_666666))
                    searchMenuBinding.tvPanelPrePhoneNumber.setTextColor(getColor(R.color.color_134AED))
                }
            }

            searchMenu.setContentView(searchMenuBinding.root)
            searchMenu.show()
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // IME_NULL covers the Enter key, so both the keyboard search key and Enter start a
                // search.
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_NULL -> {
                    performSearch()
                    true
                }
                else -> false
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The clear button shows only while there is text.
                    binding.iconWrapper.visibility =
                        if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
        binding.searchTv.setOnClickListener {
            performSearch()
        }
        binding.tvCancel.setOnClickListener { finish() }
        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            // Clearing runs an empty-key search, which restarts the list from page 1.
            performSearch()
        }
        // Retries with the current pageNum, so a failed later page is requested again rather than
        // page 1.
        binding.tvRetry.setOnClickListener { loadData() }
        val transaction = supportFragmentManager.beginTransaction()
        val args = Bundle()
        args.putInt(fromKey, from)
        transaction.replace(
            R.id.fragmentClientList,
            ConsultSearchFragment::class.java,
            args
        )
        transaction.commit()
        binding.tvTotalCount.visibility = View.GONE
        // The transaction is committed asynchronously, so the fragment's list view is reached only
        // in a posted block; the !! throws if the fragment is not yet in the container.
        binding.root.post {
            (binding.fragmentClientList.getFragment<ConsultSearchFragment>())!!.binding.rvClient.clipToPadding =
                false
        }

        clientVM.clientList.observe(this) {
            isLoading = false
            binding.refresh.finishLoadMore()
            // Visibility follows totalCount on every result, including error results.
            binding.tvTotalCount.visibility = if (it.totalCount > 0) View.VISIBLE else View.GONE
            if (it.isError) {
                binding.llError.visibility = View.VISIBLE
            } else {
                binding.llError.visibility = View.GONE
                binding.tvTotalCount.text = "共${it.totalCount}人"
                if (it.hasNext) {
                    binding.refresh.setEnableLoadMore(true)
                    // Advances only on success with more data, so the next load-more asks for the
                    // following page.
                    pageNum++
                } else {
                    binding.refresh.setEnableLoadMore(false)
                }
            }
        }

        // A "REFRESH_PAGE" bus event reloads from page 1 with the current mode and key.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNum = 1
            loadData()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clearing the text hides the clear button through the text watcher; the reload keeps the
        // existing searchKey and mode.
        binding.etSearch.setText("")
        pageNum = 1
        loadData()
    }

    /**
     * 执行查询
     */
    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Replaces the observed list with an empty one, keeping two fields of any existing value,
        // so old results disappear before the new request; the list observer may run on this
        // assignment, which is why pageNum is reset only afterwards.
        clientVM.clientList.value =
            clientVM.clientList.value?.run { copy(1, component2(), false, listOf(), component5(), 0) }
                ?: ClientList(1, null, false, listOf(), 20)
        pageNum = 1
        loadData()
    }

    private fun loadData() {
        // Set before any early return below.
        isLoading = true
        val params = HashMap<String, Any>()
        when (searchType) {
            0 -> {
                params["keyword"] = searchKey
            }
            1 -> {
                params["finalNum"] = searchKey
            }
            2 -> {
                // An empty mode-2 key sends both parts as empty strings; a key of any length other
                // than 0 or 7 sends no request at all.
                if (searchKey.isEmpty()) {
                    params["topThree"] = ""
                    params["finalNum"] = ""
                } else if (searchKey.length == 7) {
                    // For example "1381234" gives topThree "138" and finalNum "1234".
                    params["topThree"] = searchKey.substring(0..2)
                    params["finalNum"] = searchKey.substring(3..6)
                } else {
                    return
                }
            }
        }
        params["pageNo"] = pageNum
        params["pageSize"] = 20

        // With from set to 0 in onCreate, this restriction is added to every request.
        if (from == 0) {   //添加限定
            params["limitClientBelong"] = true
        }

        // Results come back through clientList, where the observer updates paging and error state.
        clientVM.searchClientList(searchType, params)
    }

    override fun onStart() {
        super.onStart()
        // Lays content under the status bar and keeps its icons dark, matching the translucent
        // light bar set in onCreate.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    companion object {
        const val fromKey = "from"
        /**
         * Holds a title only for from value 0.
         */
        val searchClientTitle = mapOf(0 to "搜索")

        /**
         * Puts from into the extras under fromKey; onCreate sets from to 0 and does not read it
         * back.
         */
        fun start(context: Context, from: Int = 0) {
            val intent = Intent(context, ConsultSearchActivity::class.java)
            intent.putExtra(fromKey, from)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as start without launching it, for callers that start it
         * themselves.
         */
        fun newIntent(context: Context, from: Int = 0): Intent {
            val intent = Intent(context, ConsultSearchActivity::class.java)
            intent.putExtra(fromKey, from)
            return intent
        }
    }
}
