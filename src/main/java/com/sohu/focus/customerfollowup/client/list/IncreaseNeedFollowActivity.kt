/*
 * Shows a paged list of clients to follow up and lets the user narrow it with a search box that
 * works in one of three modes. Data goes from loadData through ClientVM, and the result comes back
 * through the clientList observer, which updates the total count, the error view and paging;
 * ClientListFragment is placed in the list container and is passed the from value. The fields
 * searchKey, pageNum, searchType and isLoading are shared by every path that loads. Refresh,
 * search and the REFRESH_PAGE bus event each set pageNum (and, for refresh and search, searchKey)
 * before calling loadData, and only the observer moves pageNum forward.
 */
package com.sohu.focus.customerfollowup.client.list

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
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.main.SalesManagerActivity
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.kernel.KernelApp

class IncreaseNeedFollowActivity : BaseActivity() {
    val binding by lazy { ActivitySearchClientBinding.inflate(layoutInflater) }
    private val clientVM by viewModels<ClientVM>()
    /**
     * Chooses the title and how loadData fetches: 0 and 6 go to searchClientList with a parameter
     * map, and any other value goes to getTodoClientList.
     */
    private var from = 0
    /**
     * Set by loadData and cleared by the observer or by an early return in loadData, so load-more
     * does not start a second request while one is pending.
     */
    private var isLoading = false
    /**
     * Search mode: 0 is client name or phone, 1 is the last four phone digits, and 2 is the first
     * three plus the last four digits. It sets the request parameters and is passed to ClientVM.
     */
    private var searchType = 0
    /**
     * Becomes true once mode 1 or 2 is picked and is never reset, so going back to mode 0
     * afterwards keeps the label highlighted.
     */
    private var searchTypeChange = false

    companion object {
        fun start(context: Context, from: Int = 0) {
            context.startActivity(newIntent(context, from))
        }

        fun newIntent(context: Context, from: Int = 0): Intent {
            val intent = Intent(context, IncreaseNeedFollowActivity::class.java)
            // The key is the same literal as fromKey.
            intent.putExtra("from", from)
            return intent
        }

        /**
         * Used as the argument key when from is passed to ClientListFragment.
         */
        const val fromKey = "from"

        /**
         * Title for each from value; both 0 and 6 map to "搜索", and a key with no entry gives a
         * null title.
         */
        val searchClientTitle = mapOf(
            0 to "搜索",
            1 to "今日待回访",
            2 to "逾期未回访",
            3 to "到访待跟进",
            4 to "获客待跟进",
            5 to "即将被回收",
            6 to "搜索"
        )
    }

    /**
     * Registered in onCreate with this activity as owner, so every back action, including the
     * title back button, runs handleBack.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)
        this.onBackPressedDispatcher.addCallback(this, onBackPress)
        // from is fixed at 4 here, so the title is "获客待跟进", fromPool is false and loadData uses
        // getTodoClientList.
        from = 4
        clientVM.fromPool = from == 6
        binding.title.tvTitle.text = searchClientTitle[from]
        binding.title.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.refresh.apply {               //初始化刷新控件
            setEnableRefresh(true)
            setOnRefreshListener {
                performRefresh()
            }
            // A load-more is ignored while a request is pending, but finishLoadMore is still
            // called so the footer closes either way.
            setOnLoadMoreListener {
                if (!isLoading) {
                    loadData()
                }
                it.finishLoadMore(300)
            }

        }
        clientVM.addLoadingObserver(this, supportFragmentManager)
        if (from == 0 || from == 6) {               //如果是搜索或者公海客户，打开页面就弹出键盘
            binding.etSearch.requestFocus()
        }
        // Load-more is turned on only after the observer sees a page with hasNext.
        binding.refresh.setEnableLoadMore(false)                    //第一次打开禁止加载更多
        binding.searchWrappper.setOnClickListener {                 //点击类型选择浮窗
            // The label's style is saved so that closing the menu by tapping outside it can
            // restore it.
            val tmpColor = binding.tvSearchLabel.currentTextColor  // 标记一下之前的颜色
            val tmpFace = binding.tvSearchLabel.typeface
            val tmpStr = binding.tvSearchLabelMore.text
            val tmpColorMore = binding.tvSearchLabelMore.currentTextColor
            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))      //选中的颜色
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"
            // Each menu item sets this to false before it calls dismiss, so the onDismiss handler
            // restores the old style only when no item was chosen.
            var isOutsideClick = true
            val popBinding = ItemSearchMenuBinding.inflate(LayoutInflater.from(this))
            val menu = SearchMenu(this, it)         //显示浮窗
            menu.setOnDismiss {
                if (isOutsideClick) {               //如果是点的外部，那就恢复成之前的样式，否则使用选中的结果
                    binding.tvSearchLabel.setTextColor(tmpColor)
                    binding.tvSearchLabel.typeface = tmpFace
                    binding.tvSearchLabelMore.setTextColor(tmpColorMore)
                    binding.tvSearchLabelMore.text = tmpStr
                }
            }
            popBinding.tvPanelClientInfo.setOnClickListener {   //点击按客户搜索
                isOutsideClick = false
                menu.dismiss()
                binding.tvSearchLabel.text = "按客户信息"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_666666))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_666666))
                binding.tvSearchLabel.typeface = Typeface.DEFAULT
                binding.tvSearchLabelMore.text = "\ue906"
                if (searchTypeChange) {
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                }
                searchType = 0
                // Clearing the text also hides the clear icon through the text watcher; searchKey
                // keeps its old value until the next refresh or search.
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入客户姓名或者手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                // A filter with Int.MAX_VALUE as its limit takes away the 4 or 7 character cap
                // that modes 1 and 2 set.
                binding.etSearch.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Int.MAX_VALUE))
            }
            popBinding.tvPanelPhoneNumber.setOnClickListener {  //点击按手机尾号搜索
                isOutsideClick = false
                menu.dismiss()
                binding.tvSearchLabel.text = "按手机尾号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 1
                searchTypeChange = true
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入后4位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                // Four digits are sent as finalNum with no further check.
                binding.etSearch.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
            }
            popBinding.tvPanelPrePhoneNumber.setOnClickListener {  //点击按前三后四搜索
                isOutsideClick = false
                menu.dismiss()
                binding.tvSearchLabel.text = "按前三后四位手机号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 2
                searchTypeChange = true
                binding.etSearch.setText("")
                binding.etSearch.hint = "请输入前三后四位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                // Seven digits are split by loadData into topThree and finalNum, so 3 + 4
                // characters.
                binding.etSearch.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
            }
            // In the menu, the row for the current searchType is shown in the selected color.
            popBinding.tvPanelClientInfo.setTextColor(
                getColor(
                    if (searchType == 0) R.color.color_134AED else R.color.color_666666
                )
            )
            popBinding.tvPanelPhoneNumber.setTextColor(
                getColor(
                    if (searchType == 1) R.color.color_134AED else R.color.color_666666
                )
            )
            popBinding.tvPanelPrePhoneNumber.setTextColor(
                getColor(
                    if (searchType == 2) R.color.color_134AED else R.color.color_666666
                )
            )
            menu.contentView = popBinding.root
            menu.show()
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Both an unspecified action and the search action run a search and consume the
                // event; any other action is passed on.
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_SEARCH -> {
                    performSearch()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon is visible only while the box holds text.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val visible = s.isEmpty().not()
                    binding.iconWrapper.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

        })         //有输入内容时显示清除图标

        binding.searchTv.setOnClickListener {
            performSearch()
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
        // Clears the box and searches with an empty key, which reloads page 1.
        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            performSearch()
        }
        binding.tvRetry.setOnClickListener {
            loadData()
        }
        supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle()
            bundle.putInt(fromKey, from)
            replace(R.id.fragmentClientList, ClientListFragment::class.java, bundle, null)
            commit()
        }   //显示列表部分
        if (from == 0 || from == 6) {               //如果是搜索没有第一次加载接口，也不显示总数，其它类型在这里请求
            binding.tvTotalCount.visibility = View.GONE
            // This is posted rather than run at once because commit() schedules the fragment
            // transaction instead of running it immediately.
            binding.root.post {
                val fragment = binding.fragmentClientList.getFragment<ClientListFragment>()
                fragment.binding.rvClient.clipToPadding = false
            }
        } else {
            loadData()      //请求数据
        }
        // isLoading is cleared on every update, whether it is an error or a success.
        clientVM.clientList.observe(this) { list ->     //列表更新的时候处理顶部count和刷新控件状态
            isLoading = false
            // The count's visibility is set before the error check, but its text is updated only
            // when there is no error.
            binding.tvTotalCount.visibility = if (list.totalCount > 0) View.VISIBLE else View.GONE
            if (list.isError) {
                binding.llError.visibility = View.VISIBLE
                binding.refresh.finishRefresh()
            } else {
                binding.llError.visibility = View.GONE
                binding.tvTotalCount.text = "共${list.totalCount}人"
                if (list.hasNext) {
                    binding.refresh.setEnableLoadMore(true)
                    // The page number moves forward only when the server reports more pages. For
                    // example, page 1 with hasNext gives pageNum 2, so the next load-more asks for
                    // page 2.
                    pageNum++
                } else {
                    binding.refresh.setEnableLoadMore(false)
                }
                binding.refresh.finishRefresh()
            }
        }
        // Goes back to page 1 and reloads with the current searchKey, which is not read again from
        // the text box.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNum = 1
            loadData()
        }

    }

    private var pageNum = 1
    private var searchKey = ""

    /**执行下拉刷新
     */
    private fun performRefresh() {
        // The box text is captured once here, and loadData uses only this captured value.
        searchKey = binding.etSearch.text.toString()
        pageNum = 1
        loadData()
    }

    /**执行搜索
     */
    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Clears the shown list before the new request, or builds a new ClientList with an empty
        // list when there is no value yet. Setting pageNum to 1 afterwards overrides any increase
        // the observer makes from a copied hasNext.
        clientVM.clientList.value = clientVM.clientList.value?.copy(totalCount = 1, isError = false, list = listOf(), currentPage = 0)
            ?: ClientList(1, null, false, listOf(), 20)
        pageNum = 1
        loadData()
    }

    /**
     * 页面已存在时再次打开，清空搜索栏内容并重新加载列表
     */
    override fun onNewIntent(intent: Intent?) {
        // Clears the text box but not searchKey, so page 1 reloads with the previous key.
        super.onNewIntent(intent)
        binding.etSearch.setText("")
        pageNum = 1
        loadData()
    }

    /**
     * 处理返回事件
     */
    private fun handleBack() {
        // MainActivity is opened before finishing only when none of these three activities is
        // still alive.
        if (!KernelApp.isActivityExisted(ConsultantActivity::class) &&
            !KernelApp.isActivityExisted(ManagerActivity::class) &&
            !KernelApp.isActivityExisted(SalesManagerActivity::class)
        ) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    private fun loadData() {
        isLoading = true
        if (from == 0 || from == 6) {   //搜索和公海请用这个接口
            val param = hashMapOf<String, Any>()
            when (searchType) {
                0 -> param["keyword"] = searchKey
                1 -> param["finalNum"] = searchKey
                else -> {
                    // Mode 2 needs exactly seven characters, or no request is made. For example,
                    // "1381234" gives topThree "138" and finalNum "1234", because substring with a
                    // range includes both ends.
                    if (searchKey.length != 7) {
                        isLoading = false
                        return
                    }
                    param["topThree"] = searchKey.substring(0..2)
                    param["finalNum"] = searchKey.substring(3..6)
                }
            }
            // The page size of 20 matches the size passed on the to-do path.
            param["pageNo"] = pageNum
            param["pageSize"] = 20
            clientVM.searchClientList(searchType, param)
        } else {
            // On the to-do path an empty key is allowed in mode 2, but any length other than seven
            // is skipped.
            if (searchType == 2 && searchKey.isNotEmpty() && searchKey.length != 7) {
                isLoading = false
                return
            }
            clientVM.getTodoClientList(searchType, from, searchKey, pageNum, 20)
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so the light status bar and full-screen layout flags are set
        // again each time the activity becomes visible.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}
