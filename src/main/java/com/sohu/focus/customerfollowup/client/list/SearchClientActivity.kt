/*
 * Runs a client search screen and a set of to-do client lists, with the launch value "from"
 * choosing the title, whether pull-to-refresh and the time filter bar appear, and which view-model
 * call loadData makes. Search text, search mode (searchType) and an optional date range all feed
 * loadData. For from 0 or 1000 it builds a parameter map for searchClientList; otherwise it passes
 * positional arguments to getTodoClientList. Results come back through the clientList LiveData
 * observer, which ends refresh and load-more, shows the error view or total count, and advances
 * pageNum when more pages exist. ClientListFragment, placed into fragmentClientList in onCreate,
 * draws the rows.
 */
package com.sohu.focus.customerfollowup.client.list

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.icu.util.Calendar
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.calendar.dialog.RangeTimeDialog
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.toDateFormatString
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/**
 * Fields declared below onCreate are still initialized when the activity is constructed, so they
 * hold their defaults before onCreate reads or writes them.
 */
class SearchClientActivity : BaseActivity() {

    companion object {
        const val fromKey = "from"
        const val paramsKey = "params"
        /**
         * Keys are the "from" values: 1..7 are list modes with refresh enabled, 5..7 also show the
         * time bar, and 0 and 1000 are free-text search. A "from" with no key here gives a null
         * title.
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
         * Builds the intent without starting it and with no paramsKey extra.
         */
        fun newIntent(
            context: Context,
            from: Int = 0
        ) = Intent(context, SearchClientActivity::class.java).apply {
            putExtra(fromKey, from)
        }

        /**
         * Copies the filters into a HashMap so they travel as one Serializable extra, which
         * loadData casts back to HashMap<String, Any?>.
         */
        fun start(
            context: Context,
            from: Int = 0,
            filterFactorsMap: Map<String, Any?> = mapOf()
        ) {
            val i = Intent(context, SearchClientActivity::class.java)
            i.putExtra(fromKey, from)
            val params = HashMap<String, Any?>()
            for ((k, v) in filterFactorsMap) {
                params[k] = v
            }
            i.putExtra(paramsKey, params)
            context.startActivity(i)
        }
    }

    /**
     * Inflated lazily on first access inside onCreate, before setContentView attaches its root.
     */
    private val binding by lazy { ActivitySearchClientBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        // The time bar reports a pair of millisecond bounds; a null bound becomes an empty date
        // string, so "全部" clears both dates before performSearch reloads.
        binding.composeView.setContent {
            selectTimeBar {
                startDate = it.first?.toDateFormatString("yyyy.MM.dd HH:mm:ss").orEmpty()
                endDate = it.second?.toDateFormatString("yyyy.MM.dd HH:mm:ss").orEmpty()
                performSearch()
            }
        }
        setContentView(binding.root)
        // Read before the first loadData because it selects the request path; 1000 also sets the
        // view model's fromPool flag.
        from = intent.getIntExtra(fromKey, 0)
        clientVM.fromPool = from == 1000
        binding.llTimeSelectBar.isVisible =
            ((from == 5 || from == 6 || from == 7))
        binding.title.tvTitle.text = searchClientTitle[from]
        binding.title.btnBack.setOnClickListener { finish() }
        // Pull-to-refresh only for list modes 1..7; load-more starts disabled below and is enabled
        // only after a page reports hasNext.
        binding.refresh.setEnableRefresh(from in 1..7)
        binding.refresh.setOnRefreshListener { performRefresh() }
        // The isLoading guard stops a second page request while one is pending; the clientList
        // observer clears it.
        binding.refresh.setOnLoadMoreListener { if (!isLoading) loadData() }
        clientVM.addLoadingObserver(this, supportFragmentManager)
        if (from == 0 || from == 1000) {
            binding.etSearch.post { binding.etSearch.requestFocus() }
        }
        binding.refresh.setEnableLoadMore(false)
        // Saves the label's color, typeface and arrow so they can be restored if the menu is
        // dismissed without a choice. Each option sets isOutsideClick to false first, so the
        // dismiss callback leaves the new style alone.
        binding.searchWrappper.setOnClickListener {
            val color = binding.tvSearchLabel.currentTextColor
            val typeface = binding.tvSearchLabel.typeface
            val arrowText = binding.tvSearchLabelMore.text
            val arrowColor = binding.tvSearchLabelMore.currentTextColor
            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"
            var isOutsideClick = true
            val panelBinding = ItemSearchMenuBinding.inflate(LayoutInflater.from(this))
            val searchMenu = SearchMenu(
                this,
                it
            )
            searchMenu.setOnDismiss {
                if (isOutsideClick) {
                    binding.tvSearchLabel.setTextColor(color)
                    binding.tvSearchLabel.typeface = typeface
                    binding.tvSearchLabelMore.setTextColor(arrowColor)
                    binding.tvSearchLabelMore.text = arrowText
                }
            }
            // The client-info label stays grey unless a phone mode was chosen earlier
            // (searchTypeChange), in which case it is highlighted. LengthFilter(Int.MAX_VALUE)
            // lifts the 4- or 7-character limit left by the phone modes.
            panelBinding.tvPanelClientInfo.setOnClickListener {
                isOutsideClick = false
                searchMenu.dismiss()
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
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入客户姓名或者手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                binding.etSearch.filters = arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
            }
            // Mode 1 accepts up to four digits, which loadData sends as finalNum.
            panelBinding.tvPanelPhoneNumber.setOnClickListener {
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
                binding.etSearch.filters = arrayOf(InputFilter.LengthFilter(4))
            }
            // Mode 2 accepts up to seven digits; loadData splits them and skips the request unless
            // exactly seven are present.
            panelBinding.tvPanelPrePhoneNumber.setOnClickListener {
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
                binding.etSearch.filters = arrayOf(InputFilter.LengthFilter(7))
            }
            // Highlights the panel entry that matches the current searchType each time the menu
            // opens.
            panelBinding.tvPanelClientInfo.setTextColor(
                getColor(
                    if (searchType == 0) R.color.color_134AED
                    else R.color.color_666666
                )
            )
            panelBinding.tvPanelPhoneNumber.setTextColor(
                getColor(
                    if (searchType == 1) R.color.color_134AED
                    else R.color.color_666666
                )
            )
            panelBinding.tvPanelPrePhoneNumber.setTextColor(
                getColor(
                    if (searchType == 2) R.color.color_134AED
                    else R.color.color_666666
                )
            )
            searchMenu.setContentView(panelBinding.root)
            searchMenu.show()
        }
        // IME_NULL covers the Enter key of a hardware keyboard; returning true consumes the action
        // so the editor does not handle it again.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.etSearch.doAfterTextChanged {
            // The clear icon is shown only while the field holds text.
            it?.apply { binding.iconWrapper.isVisible = length > 0 }
        }
        binding.searchTv.setOnClickListener { performSearch() }
        binding.tvCancel.setOnClickListener { finish() }
        // Clearing runs a new search with an empty key, which loadData sends as an empty keyword
        // or number.
        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            performSearch()
        }
        // Retry reloads the same pageNum that failed, since the observer advances the page only on
        // success.
        binding.tvRetry.setOnClickListener { loadData() }
        // The fragment receives the same "from" value through its arguments.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentClientList,
            ClientListFragment::class.java,
            Bundle().apply { putInt(fromKey, from) }
        ).commit()
        // Free-text modes load nothing until the user searches. The post defers the fragment
        // lookup until the asynchronous commit has run, so the fragment's binding exists when
        // clipToPadding is changed.
        if (from == 0 || from == 1000) {
            binding.tvTotalCount.isGone = true
            binding.root.post {
                binding.fragmentClientList.getFragment<ClientListFragment>().binding.rvClient.clipToPadding =
                    false
            }
        } else {
            loadData()
        }
        // Runs for both real responses and the empty list that performSearch posts, so it always
        // ends the refresh spinner and clears isLoading.
        clientVM.clientList.observe(this) {
            binding.refresh.finishRefresh()
            isLoading = false
            // Set before the error check, so an error response with a positive count still shows
            // the count view with its old text.
            binding.tvTotalCount.isVisible = it.totalCount > 0
            if (it.isError) {
                binding.llError.isVisible = true
            } else {
                binding.llError.isVisible = false
                binding.tvTotalCount.text = ("共" + it.totalCount + "人")
                if (it.hasNext) {
                    binding.refresh.setEnableLoadMore(true)
                    // pageNum names the next page to ask for: a first page with hasNext true moves
                    // it to 2, and the next load-more requests page 2.
                    pageNum++
                } else {
                    binding.refresh.setEnableLoadMore(false)
                }
                binding.refresh.finishLoadMore()
            }
        }
        // Restarts at page 1 with the stored searchKey, without rereading the text field the way
        // performRefresh does.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNum = 1
            loadData()
        }
    }

    /**
     * setIntent is not called, so loadData still reads the first intent's extras and "from" keeps
     * its value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        binding.etSearch.setText("")
        pageNum = 1
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start: layout goes under the status bar, and the status bar uses dark
        // icons.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 1-based page number of the next request.
     */
    private var pageNum = 1

    private var from = 0

    private val clientVM: ClientVM by viewModels()

    private var isLoading = false

    /**
     * Text captured by performSearch or performRefresh; load-more reuses it, so edits made without
     * searching do not change later pages.
     */
    private var searchKey = ""

    /**
     * 0 means name or phone keyword, 1 means last four digits, 2 means first three plus last four
     * digits.
     */
    private var searchType = 0

    /**
     * Set once either phone mode is picked and not reset anywhere in this class.
     */
    private var searchTypeChange = false

    /**
     * Formatted as "yyyy.MM.dd HH:mm:ss"; an empty string means no bound.
     */
    private var startDate = ""

    private var endDate = ""

    /**
     * The chip labels double as the selection key in selectTimeBar, and their order fixes which
     * time range each index produces.
     */
    private val list = arrayListOf("全部", "今日", "明日", "后7日", "自定义")

    private fun performRefresh() {
        // Unlike performSearch, the list shown is kept until the new first page arrives.
        searchKey = binding.etSearch.text.toString()
        pageNum = 1
        loadData()
    }

    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Posting an empty, last-page list clears the rows right away. The observer sees hasNext
        // false, so it disables load-more without advancing pageNum. It also clears isLoading
        // before loadData sets it again below. When there is no value yet, a new ClientList is
        // built instead of a copy.
        clientVM.clientList.value =
            clientVM.clientList.value
                ?.copy(totalPage = 1, hasNext = false, list = emptyList(), totalCount = 0)
                ?: ClientList(1, null, false, emptyList(), 20)
        pageNum = 1
        loadData()
    }

    private fun loadData() {
        isLoading = true
        // Both free-text modes send a key-value map; every other mode uses getTodoClientList.
        if (from == 0 || from == 1000) {
            val params = HashMap<String, Any?>()
            if (searchType == 0) {
                params["keyword"] = searchKey
            } else if (searchType == 1) {
                params["finalNum"] = searchKey
            } else {
                // An empty key in mode 2 sends both parts as empty strings instead of skipping the
                // request.
                if (searchKey.isEmpty()) {
                    params["topThree"] = ""
                    params["finalNum"] = ""
                } else {
                    // first three and last four digits of the phone number
                    if (searchKey.length == 7) {
                        // Inclusive ranges: "1381234" gives topThree "138" and finalNum "1234".
                        params["topThree"] = searchKey.substring(0..2)
                        params["finalNum"] = searchKey.substring(3..6)
                    } else {
                        // Any other length makes no request, and isLoading is reset so later loads
                        // are not blocked.
                        isLoading = false
                        return
                    }
                }
            }
            params["pageNo"] = pageNum
            // Fixed page size, also passed positionally in the to-do branch.
            params["pageSize"] = 20
            if (from == 0) {
                // Only plain search (0) adds this flag; the pool search (1000) does not.
                params["limitClientBelong"] = true
            }
            // Caller filters from start() are merged last, so a caller key such as "pageNo" or
            // "keyword" overrides the value set above. newIntent() does not put the extra, so in
            // that case nothing is merged.
            @Suppress("UNCHECKED_CAST")
            (intent.getSerializableExtra(paramsKey) as HashMap<String, Any?>?)?.let { params.putAll(it) }
            // Keys whose value is null are not sent.
            val options = mutableMapOf<String, Any>()
            params.forEach { (key, value) -> if (value != null) options[key] = value }
            clientVM.searchClientList(searchType, options)
        } else {
            // In to-do modes an empty key is allowed, but a partial phone number in mode 2 makes
            // no request.
            if (searchType == 2) {
                if (searchKey.isNotEmpty() && searchKey.length != 7) {
                    isLoading = false
                    return
                }
            }
            // Sends the whole key with the date strings, which are empty unless a time chip set
            // them.
            clientVM.getTodoClientList(
                searchType,
                from,
                searchKey,
                pageNum,
                20,
                startDate,
                endDate
            )
        }
    }

    /**
     * Draws the chip row of time filters. select holds the chosen label, and defaultTimeList keeps
     * the last custom range so the dialog reopens with it preselected. Both are remembered across
     * recompositions.
     */
    @Composable
    fun selectTimeBar(
        onClick: (Pair<Long?, Long?>) -> Unit,
    ) {
        val select = remember { mutableStateOf("全部") }
        val defaultTimeList = remember { ArrayList<Long>() }
        LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            items(list.size) { index ->
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(24.dp)
                        .border(
                            0.5.dp,
                            if (select.value == list[index]) color_134AED else color_E5E5E5,
                            RoundedCornerShape(12.dp)
                        )
                        .background(Color.White)
                        .onClick {
                            // Selection moves to the tapped chip before its range is computed,
                            // even for the custom chip whose dialog may be cancelled.
                            select.value = list[index]
                            val calendarInstance = Calendar.getInstance()
                            when (index) {
                                0 -> {
                                    // "全部" sends no bounds, so both date strings become empty.
                                    onClick(Pair(null, null))
                                }
                                1 -> {
                                    // The range comes from the Calendar extension
                                    // getOffsetRangeAfterTime and is passed on unchanged.
                                    onClick(calendarInstance.getOffsetRangeAfterTime(0))
                                }
                                2 -> {
                                    onClick(calendarInstance.getOffsetRangeAfterTime(false, 1))
                                }
                                3 -> {
                                    onClick(calendarInstance.getOffsetRangeAfterTime(6))
                                }
                                else -> {
                                    // Custom range: a dialog that can return one or two picked
                                    // times.
                                    val dialog = RangeTimeDialog.Builder()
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
                                        .multipleConfirmCallback { times, _ ->
                                            if (times.isNotEmpty()) {
                                                // Two picks span from the start of the first day to
                                                // the end of the second. For example, picks on the
                                                // 3rd and the 5th give 3rd 00:00:00 to 5th 23:59:59.
                                                if (times.size > 1) {
                                                    onClick(
                                                        Pair(
                                                            times[0].getZeroTime(),
                                                            times[1].getEndTime()
                                                        )
                                                    )
                                                    // Stored so the dialog opens on this range next
                                                    // time.
                                                    defaultTimeList.clear()
                                                    defaultTimeList.add(times[0])
                                                    defaultTimeList.add(times[1])
                                                } else {
                                                    // A single pick covers that whole day, from 00:00:00
                                                    // to 23:59:59.
                                                    onClick(
                                                        Pair(
                                                            times[0].getZeroTime(),
                                                            times[0].getEndTime()
                                                        )
                                                    )
                                                    defaultTimeList.clear()
                                                    defaultTimeList.add(times[0])
                                                    // The one pick is stored twice so the saved list
                                                    // always holds a start and an end.
                                                    defaultTimeList.add(times[0])
                                                }
                                            }
                                        }
                                        .build()
                                    // An empty selection calls nothing, so the previous dates stay
                                    // in effect.
                                    dialog.show(supportFragmentManager)
                                }
                            }
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = list[index],
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(10.dp, 2.5.dp),
                        color = if (select.value == list[index]) color_134AED else color_666666,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    /**
     * Moves the time to 00:00:00 of the same day in the default zone; milliseconds are not
     * touched, so 14:30:15.250 becomes 00:00:00.250.
     */
    private fun Long.getZeroTime(): Long {
        val calendarInstance = Calendar.getInstance()
        return calendarInstance.apply {
            timeInMillis = this@getZeroTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
    }

    /**
     * Moves the time to 23:59:59 of the same day, again leaving milliseconds unchanged.
     */
    private fun Long.getEndTime(): Long {
        val calendarInstance = Calendar.getInstance()
        return calendarInstance.apply {
            timeInMillis = this@getEndTime
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.timeInMillis
    }

}
