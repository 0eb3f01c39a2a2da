/*
 * Runs a client search and to-do list screen whose mode comes from the launch code in the intent.
 * Codes 0 and 1000 show a search box: its text is read according to the chosen search type and
 * sent, together with the caller's filter map, to the view model's search. Other codes load a
 * to-do list at once, which can be narrowed by a time range picked in a Compose chip row. Every
 * request goes through loadData, which reads the shared fields searchKey, searchType, pageNum,
 * startDate and endDate. Results arrive through the view model's clientList LiveData, whose
 * observer ends the refresh states and moves pageNum forward when another page exists.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.icu.util.Calendar.HOUR_OF_DAY
import android.icu.util.Calendar.MINUTE
import android.icu.util.Calendar.SECOND
import android.icu.util.Calendar.getInstance
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.calendar.dialog.RangeTimeDialog
import com.sohu.focus.customerfollowup.client.list.ClientListFragment
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.toDateFormatString

/**
 * Desc: 管家搜索客户页
 *
 */
class ManagerSearchClientActivity : BaseActivity() {

    /**
     * Inflated lazily on first use; onCreate touches it before setContentView, so the same binding
     * instance is the one attached to the window.
     */
    private val binding by lazy { ActivitySearchClientBinding.inflate(layoutInflater) }
    private val clientVM: ClientVM by this.viewModels()

    /**
     * Page number of the next request. Search, refresh, retry-free reloads and the bus event reset
     * it to 1, and the clientList observer adds one after each response that reports hasNext. For
     * example, page 1 returns with hasNext, so the next load-more asks for page 2.
     */
    private var pageNum = 1

    // 记录当前搜索的关键字
    private var searchKey: String = ""

    /**
     * Start of the custom or preset time range, formatted as yyyy.MM.dd HH:mm:ss. An empty string
     * means no range, which is the state after choosing the first chip.
     */
    private var startDate = ""

    /**
     * End of the time range in the same format as startDate; it is empty together with startDate.
     */
    private var endDate = ""

    // 区分从什么页面来的，1000是集合池
    private var from: Int = 0
    /**
     * Set while a request is in flight so the load-more listener does not start a second one. The
     * clientList observer clears it, and so does loadData when it returns early without sending a
     * request.
     */
    private var isLoading: Boolean = false

    /**
     * Chip labels for the time bar. selectTimeBar branches on the position, not the text, so the
     * order must match its when block: index 0 clears the range, 1 to 3 are preset ranges, and the
     * last opens the custom dialog.
     */
    private val list = arrayListOf("全部", "今日", "明日", "后7日", "自定义")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        // The chip row reports a start/end pair in milliseconds. Each end is formatted or turned
        // into an empty string, and the search restarts from page 1 with the new range.
        binding.composeView.setContent {
            selectTimeBar(onClick = {
                startDate =
                    it.first?.toDateFormatString("yyyy.MM.dd HH:mm:ss") ?: ""
                endDate =
                    it.second?.toDateFormatString("yyyy.MM.dd HH:mm:ss")
                        ?: ""
                performSearch()
            })

        }
        setContentView(binding.root)
        // A missing extra defaults to 0, the plain search mode.
        from = intent.getIntExtra(fromKey, 0)
        // Code 1000 marks the pool variant; the view model is told before any request is made.
        clientVM.fromPool = from == 1000
        // The time bar is shown only for launch codes 5, 6 and 7.
        binding.llTimeSelectBar.isGone = !(from == 5 || from == 6 || from == 7)
        // The title comes from the companion map. A code that is not in the map yields null.
        binding.title.tvTitle.text = searchClientTitle[from]

        binding.title.btnBack.setOnClickListener {
            finish()
        }
        // Pull-to-refresh is enabled only for the to-do codes 1 through 7, and not for the two
        // search modes.
        binding.refresh.setEnableRefresh(from in 1 until 8)
        binding.refresh.setOnRefreshListener {
            performRefresh()
        }
        binding.refresh.setOnLoadMoreListener {
            // Ignores load-more gestures while a request is still pending, so pages are not
            // requested twice.
            if (!isLoading) {
                loadData()
            }
        }
        clientVM.addLoadingObserver(this, supportFragmentManager)
        // In the search modes the keyboard focus goes to the input. The call is posted so it runs
        // after the view is laid out.
        if (from == 0 || from == 1000) {
            binding.etSearch.post {
                binding.etSearch.requestFocus()
            }
        }
        // Load-more starts disabled. The observer turns it on only once a response says hasNext.
        binding.refresh.setEnableLoadMore(false)
        binding.searchWrappper.setOnClickListener {
            // The current label styling is captured first so an outside dismiss can put it back
            // unchanged.
            val currentTextColor = binding.tvSearchLabel.currentTextColor
            val typeface = binding.tvSearchLabel.typeface
            val text = binding.tvSearchLabelMore.text
            val currentTextColor1 = binding.tvSearchLabelMore.currentTextColor
            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"

            // Stays true unless an option handler runs. This lets the dismiss callback tell an
            // outside tap from a choice.
            var isOutsideClick = true
            val panelViewBinding =
                ItemSearchMenuBinding.inflate(LayoutInflater.from(this))
            val popupWindow = SearchMenu(this@ManagerSearchClientActivity, it)
            popupWindow.setOnDismiss {
                // 处于比较特殊的环境，这里是触摸点击外面窗口消失的时候，显示的状态会被恢复成之前没有选择的状态
                if (isOutsideClick) {
                    binding.tvSearchLabel.setTextColor(currentTextColor)
                    binding.tvSearchLabel.typeface = typeface
                    binding.tvSearchLabelMore.setTextColor(currentTextColor1)
                    binding.tvSearchLabelMore.text = text
                }
            }
            // Picking client info resets the label to grey and regular weight. Once another type
            // has been chosen at least once, searchTypeChange stays true and the label is
            // recoloured blue and bold instead.
            panelViewBinding.tvPanelClientInfo.setOnClickListener {
                isOutsideClick = false
                popupWindow.dismiss()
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
                // Clearing the text fires afterTextChanged, which hides the clear icon. No search
                // is run here, so searchKey keeps its old value until the next search.
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入客户姓名或者手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                // An Int.MAX_VALUE length filter in effect lifts the limit set by the numeric
                // modes.
                binding.etSearch.filters = arrayOf(LengthFilter(Int.MAX_VALUE))

            }
            panelViewBinding.tvPanelPhoneNumber.setOnClickListener {
                isOutsideClick = false
                popupWindow.dismiss()
                binding.tvSearchLabel.text = "按手机尾号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 1
                searchTypeChange = true
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入后4位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                // Phone tail mode accepts digits only, at most four of them.
                binding.etSearch.filters = arrayOf(LengthFilter(4))
            }
            panelViewBinding.tvPanelPrePhoneNumber.setOnClickListener {
                isOutsideClick = false
                popupWindow.dismiss()
                binding.tvSearchLabel.text = "按前三后四位手机号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 2
                searchTypeChange = true
                binding.etSearch.setText("")
                binding.etSearch.hint = "请输入前三后四位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                // Seven digits: the first three and the last four of a number, which loadData
                // later splits into two fields.
                binding.etSearch.filters = arrayOf(LengthFilter(7))

            }
            // The option matching the current searchType is highlighted blue; the others are grey.
            panelViewBinding.tvPanelClientInfo.setTextColor(
                getColor(
                    if (searchType == 0) {
                        R.color.color_134AED
                    } else {
                        R.color.color_666666
                    }
                )
            )
            panelViewBinding.tvPanelPhoneNumber.setTextColor(
                getColor(
                    if (searchType == 1) {
                        R.color.color_134AED
                    } else {
                        R.color.color_666666
                    }
                )
            )
            panelViewBinding.tvPanelPrePhoneNumber.setTextColor(
                getColor(
                    if (searchType == 2) {
                        R.color.color_134AED
                    } else {
                        R.color.color_666666
                    }
                )
            )
            // 设置内容View
            popupWindow.contentView = panelViewBinding.root
            popupWindow.show()
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            }
            else false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the field has text.
                s?.let { binding.iconWrapper.isGone = !(s.isNotEmpty()) }
            }

        })
        binding.searchTv.setOnClickListener {
            //执行搜索
            performSearch()
        }
        binding.tvCancel.setOnClickListener { finish() }
        // Clearing the text and searching at once reloads with an empty key.
        binding.iconWrapper.setOnClickListener {
            //执行搜索
            binding.etSearch.setText("")
            performSearch()
        }
        // Retry reloads the current page without resetting it, because pageNum only advances on
        // successful responses with hasNext.
        binding.tvRetry.setOnClickListener { loadData() }
        // The list fragment receives the launch code as an argument so it can adapt to the mode.
        supportFragmentManager.commit {
            replace(
                R.id.fragmentClientList,
                ClientListFragment::class.java,
                Bundle().apply { putInt(fromKey, from) },
                null
            )
        }
        // 非全部和 集合池
        if (!(from == 0 || from == 1000)) {
            // 加载数据
            loadData()
            // commit does not add the fragment immediately. The lookup is therefore posted, so it
            // runs after the transaction has placed the fragment in the container.
            binding.root.post {
                binding.fragmentClientList.getFragment<ClientListFragment>().setOnItemClick {
                    clientDetailLauncher.launch(AssignClientDetailActivity.newIntent(this, it))
                    true
                }
            }

        } else {
            binding.tvTotalCount.isVisible = false
            binding.root.post {
                binding.fragmentClientList.getFragment<ClientListFragment>().apply {
                    // In search modes the list may draw into its padding area.
                    binding.rvClient.clipToPadding = false
                    setOnItemClick {
                        clientDetailLauncher.launch(AssignClientDetailActivity.newIntent(this@ManagerSearchClientActivity, it))
                        true
                    }
                }
            }
        }
        // This observer also fires for the emptied value set by performSearch. That emission hides
        // the count, shows "共0人" and disables load-more before the new request returns.
        clientVM.clientList.observe(this@ManagerSearchClientActivity) {
            // 结束数据的刷新状态
            binding.refresh.finishRefresh()
            isLoading = false
            // 显示总条目
            binding.tvTotalCount.isVisible = it.totalCount > 0
            // On error, pageNum is not advanced, so retry or load-more asks for the same page
            // again.
            if (it.isError) {
                // 显示错误页
                binding.llError.isVisible = true
            } else {
                // 隐藏错误页
                binding.llError.isVisible = false
                // 显示总的条目
                binding.tvTotalCount.text = "共" + it.totalCount + "人"
                if (it.hasNext) {
                    // 加载更多
                    binding.refresh.setEnableLoadMore(true)
                    // 更新页码
                    pageNum++
                } else {
                    // 没有更多了
                    binding.refresh.setEnableLoadMore(false)
                }
                // 隐藏加载
                binding.refresh.finishLoadMore()

            }
        }
        // Any sender of the REFRESH_PAGE bus event reloads this list from the first page with the
        // current key and type.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNum = 1
            loadData()
        }

    }

    /**
     * The activity can be reused for a new launch. The text is cleared and the list reloads from
     * page 1.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        binding.etSearch.setText("")
        pageNum = 1
        loadData()
    }


    /**
     * 0 is client name or phone keyword, 1 is the last four digits, and 2 is the first three plus
     * last four digits. The value is passed to the view model and chooses the request fields in
     * loadData.
     */
    private var searchType = 0

    /**
     * Set once any phone-based type is picked and never cleared. It changes how selecting client
     * info styles the label.
     */
    private var searchTypeChange = false

    private fun performRefresh() {
        // Unlike performSearch, refresh keeps the current list value and only reloads page 1 with
        // the current text.
        searchKey = binding.etSearch.text.toString()
        pageNum = 1
        loadData()
    }

    /**
     * 执行搜索
     */
    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        clientVM.clientList.apply {
            // Empties the shown list and total before the request, reusing the previous value when
            // one exists, so stale results and counts disappear at once.
            value = value?.copy(currentPage = 1, hasNext = false, list = emptyList(), totalCount = 0)
                ?: ClientList(1, null, false, emptyList(), 20)
        }
        pageNum = 1
        // 重新加载数据
        loadData()
    }


    private fun loadData() {
        isLoading = true
        // Search modes build a field map; every other code uses the to-do request with the date
        // range.
        if (from == 0 || from == 1000) {
            val searchFactorsMap = HashMap<String, Any>()
            when (searchType) {
                0 -> {
                    searchFactorsMap["keyword"] = searchKey
                }

                1 -> {
                    searchFactorsMap["finalNum"] = searchKey
                }

                else -> {
                    // 前三后四位需输满7位才发起搜索
                    if (searchKey.isEmpty()) {
                        // An empty key sends both fields empty rather than skipping the request.
                        searchFactorsMap["topThree"] = ""
                        searchFactorsMap["finalNum"] = ""
                    } else if (searchKey.length == 7) {
                        // For example, "1381234" becomes topThree "138" and finalNum "1234".
                        searchFactorsMap["topThree"] = searchKey.substring(0..2)
                        searchFactorsMap["finalNum"] = searchKey.substring(3..6)
                    } else {
                        // Any length other than 0 or 7 sends nothing. The loading flag is cleared
                        // so later loads are not blocked.
                        isLoading = false
                        return
                    }
                }
            }
            searchFactorsMap["pageNo"] = pageNum
            searchFactorsMap["pageSize"] = 20
            // Only the plain search mode, not the pool mode, limits results by client ownership.
            if (from == 0) {
                searchFactorsMap["limitClientBelong"] = true
            }
            // start and newIntent always store this extra as a HashMap.
            val params = intent.getSerializableExtra(paramsKey) as HashMap<String, Any>
            // putAll runs after the fields above, so a caller's filter with the same key, such as
            // pageNo, replaces the value set here.
            searchFactorsMap.putAll(params)
            clientVM.searchClientList(searchType, searchFactorsMap)
        } else {
            // The to-do request passes the same page size of 20, plus the range strings that stay
            // empty when no range is chosen.
            clientVM.getTodoClientList(searchType, from, searchKey, pageNum, 20, startDate, endDate)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start so the light status bar and full-screen layout hold after
        // returning from other screens.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }


    /**
     * Registered while the activity is being constructed, which the Activity Result API requires
     * before the activity is started. An OK result from the detail screen is passed on to this
     * activity's own caller.
     */
    private val clientDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
            }
        }

    companion object {

        const val fromKey = "from"
        const val paramsKey = "params"
        /**
         * Titles keyed by launch code. Codes 0 and 1000 are the two search modes, and 1 to 7 are
         * to-do lists.
         */
        val searchClientTitle = mapOf(
            0 to "搜索",
            1 to "今日待回访",
            2 to "已过下次跟进时间",
            3 to "到访待跟进",
            4 to "获客待跟进",
            5 to "限时跟进回收",
            6 to "限时来访回收",
            7 to "限时认购回收",
            1000 to "搜索"
        )

        /**
         * Launches the screen directly. The filter map is copied into a HashMap because intent
         * extras need a Serializable value, which the Map interface does not guarantee.
         */
        fun start(
            context: Context,
            from: Int = 0,
            filterFactorsMap: Map<String, Any> = emptyMap(),
        ) {
            val intent = Intent(
                context,
                ManagerSearchClientActivity::class.java
            )
            intent.putExtra(fromKey, from)
            val params = HashMap<String, Any>()
            filterFactorsMap.forEach { (k, v) ->
                params[k] = v
            }
            intent.putExtra(paramsKey, params)
            context.startActivity(intent)
        }


        /**
         * Builds the same intent as start without launching it, for callers that start it
         * themselves, for example for a result.
         */
        fun newIntent(
            context: Context,
            from: Int = 0,
            filterFactorsMap: Map<String, Any> = emptyMap(),
        ): Intent {
            val intent = Intent(context, ManagerSearchClientActivity::class.java)
            intent.putExtra(fromKey, from)
            val params = HashMap<String, Any>()
            filterFactorsMap.forEach { (k, v) ->
                params[k] = v
            }
            intent.putExtra(paramsKey, params)
            return intent

        }
    }

    @Composable
    fun selectTimeBar(onClick: (Pair<Long?, Long?>) -> Unit) {
        // The selection is stored by label text and starts on the first chip. Both the border
        // colour and the text colour follow it.
        var selected by remember { mutableStateOf("全部") }
        // Remembers the last custom pick so the dialog reopens with it. It holds the first and
        // last day, or the same day twice.
        val defaultTimeList = remember { ArrayList<Long>() }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            items(list.size) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(24.dp)
                        .border(
                            width = 0.5.dp,
                            if (selected == list[it]) color_134AED else color_E5E5E5,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .background(Color.White)
                        .onClick {
                            selected = list[it]
                            val nowTime = getInstance()
                            when (it) {
                                0 -> {
                                    // A null pair becomes empty date strings, which removes the
                                    // range.
                                    onClick(Pair(null, null))

                                }
                                1 -> {
                                    // Offsets 0, then the false, 1 variant, then 6 correspond to
                                    // the today, tomorrow and next-7-days chips.
                                    onClick(nowTime.getOffsetRangeAfterTime(0))
                                }
                                2 -> {
                                    onClick(nowTime.getOffsetRangeAfterTime(false, 1))
                                }
                                3 -> {
                                    onClick(nowTime.getOffsetRangeAfterTime(6))
                                }
                                else -> {
                                    RangeTimeDialog.Builder()
                                        .defaultTime(defaultTimeList)
                                        .nested(true)
                                        .title("请选择下次回收时间")
                                        .titleStyle(
                                            TextStyle(
                                                color = color_222222,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                        .titleModel(0)
                                        .limitMode(1)
                                        .multipleConfirmCallback { dates, _ ->
                                            if (dates.isNotEmpty()) {
                                                // Two dates give a range from the start of the first
                                                // day to the end of the second.
                                                if (dates.size>1){
                                                    onClick(
                                                        Pair(
                                                            dates[0].getZeroTime(),
                                                            dates[1]
                                                                .getEndTime()
                                                        )
                                                    )
                                                    defaultTimeList.clear()
                                                    defaultTimeList.add(dates[0])
                                                    defaultTimeList.add(dates[1])
                                                }else{
                                                    // A single date covers that whole day, from 00:00:00
                                                    // to 23:59:59.
                                                    onClick(
                                                        Pair(
                                                            dates[0].getZeroTime(),
                                                            dates[0]
                                                                .getEndTime()
                                                        )
                                                    )
                                                    defaultTimeList.clear()
                                                    defaultTimeList.add(dates[0])
                                                    defaultTimeList.add(dates[0])
                                                }
                                            }
                                        }
                                        .build()
                                        .show(supportFragmentManager)
                                }

                            }

                        },
                ) {
                    Text(
                        text = list[it],
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(start = 10.dp, top = 2.5.dp, end = 10.dp, bottom = 2.5.dp),
                        color = if (selected == list[it]) color_134AED else color_666666,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                }

            }
        }
    }

    /**
     * Moves the timestamp to 00:00:00 of its day in the default time zone. Milliseconds are left
     * as they were in the input.
     */
    private fun Long.getZeroTime(): Long {
        val instance = getInstance()
        instance.timeInMillis = this
        instance.set(HOUR_OF_DAY, 0)
        instance.set(MINUTE, 0)
        instance.set(SECOND, 0)
        return instance.timeInMillis
    }

    /**
     * Moves the timestamp to 23:59:59 of the same day. As in getZeroTime, the milliseconds are not
     * reset.
     */
    private fun Long.getEndTime(): Long {
        val instance = getInstance()
        instance.timeInMillis = this
        instance.set(HOUR_OF_DAY, 23)
        instance.set(MINUTE, 59)
        instance.set(SECOND, 59)
        return instance.timeInMillis
    }

}
