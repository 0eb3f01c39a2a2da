/*
 * Shows the management statistics screen as a Compose tree hosted in the
 * RefreshDialogComposeBinding layout, whose pull-to-refresh container wraps the content.
 * onCreateView wires the layout and starts loading the statistics scope through filterVM. It also
 * mirrors managementAnalysisVM.requestState into a loading dialog and into the end of the refresh
 * animation. MainContent sends the first request once, with period parameters, then reads
 * performanceAllLiveData and passes it, with the remembered period state, to the grid and list
 * builders. A pull, onDoubleClickRefresh and an OK result from a screen started through launchList
 * each reload the scope, request the data again and notify the optional onRefreshListener.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.databinding.RefreshDialogComposeBinding
import com.sohu.focus.customerfollowup.indicator.TitleTipDialog
import com.sohu.focus.customerfollowup.indicator.filter.IndicatorFilterVM
import com.sohu.focus.customerfollowup.indicator.filter.IndicatorRangeFilter
import com.sohu.focus.customerfollowup.request.RequestState
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.dialog.hideLoading
import com.sohu.focus.customerfollowup.widget.dialog.showLoading
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_DDDDDD
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.ScreenUtil
import java.util.Date
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.LaunchedEffect

/**
 * Implements IRefresh and SmartRefreshLayout's refresh/load-more listener. The constructor
 * listener, when one is given, is called after each manual refresh, once the fragment's own
 * request has been sent.
 */
class StatisticsFragment(private val onRefreshListener: OnRefreshListener? = null) : Fragment(), IRefresh ,
    OnRefreshLoadMoreListener {
    private var startX: Int = 0

    private var startY: Int = 0

    /**
     * Created lazily on first access and scoped to this fragment. Its requestState drives the
     * loading dialog, and its performanceAllLiveData supplies the figures read in MainContent and
     * AgencyContent.
     */
    internal val managementAnalysisVM by viewModels<ManagementAnalysisVM>() //数据

    /**
     * Fragment-scoped, so the scope dialog opened from StatisticalScope and the consultant
     * parameter filling in MainContent work on the same instance.
     */
    internal val filterVM: IndicatorFilterVM by viewModels()//负责管理筛选框数据

    /**
     * Required by IRefresh; selecting this page triggers nothing here, and reloading goes through
     * onDoubleClickRefresh or a pull.
     */
    override fun onSelected() {}

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; registering later, for example inside a click handler,
     * throws. A launched screen that returns RESULT_OK reloads the page exactly as a double-click
     * refresh does. Any other result code leaves the data untouched.
     */
    val launchList =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                onDoubleClickRefresh()
            }
        }

    /**
     * Inflated from the fragment's layoutInflater the first time onCreateView touches it. lazy
     * then keeps returning that same instance for the rest of the fragment's life.
     */
    val binding by lazy {
        RefreshDialogComposeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes the view lifecycle owner, so whatever it observes stops with this view, together
        // with the child fragment manager.
        managementAnalysisVM.addLoadingObserver(viewLifecycleOwner, childFragmentManager)
        // Starts the statistics scope load on every view creation; the pull and double-click paths
        // repeat this call before requesting data again.
        filterVM.getStatisticsScope()
        binding.apply {
            // The dashboard itself is Compose; MainContent runs inside the XML refresh container,
            // so SmartRefreshLayout still handles the pull gesture around it.
            composeContent.setContent {
                    MainContent()
            }
            // Only pull-to-refresh is used; with load-more switched off, onLoadMore is not called
            // and can stay empty.
            refresh.setEnableLoadMore(false)
            // The fragment itself receives onRefresh, which reloads the scope and the data.
            refresh.setOnRefreshLoadMoreListener(this@StatisticsFragment)

            // Bound to viewLifecycleOwner, so the observer is removed with the view and a
            // recreated view does not observe twice.
            managementAnalysisVM.requestState.observe(viewLifecycleOwner) {
                // Start shows the loading dialog. Complete hides it and ends the pull-to-refresh
                // animation; this is the only place finishRefresh is called, so a request that
                // never reaches Complete leaves the header spinning. Other states change nothing
                // here.
                if (RequestState.Start == it) {
                    showLoading()
                } else if (RequestState.Complete == it) {
                    hideLoading()
                    refresh.finishRefresh()
                }
            }
        }

        return binding.root
    }

    /**
     * Builds the screen from top to bottom: the optional scope row, the six-column period grid, an
     * optional period caption and the lazily built statistics list. css, formatM, startTodayStr
     * and timeCycleM are remembered here and handed to GridContent and lazyColumnContent. The
     * grid, the list and this function's caption therefore share one set of period state.
     */
    @Composable
    fun MainContent() {
        // Period labels passed to GridContent. The caption below treats css 2 as the week, 3 as
        // the month and 5 as a custom range, which matches the positions of 本周, 本月 and 自定义 in this
        // list.
        val list =
            listOf("昨日", "今日", "本周", "本月", "累计", "自定义")
        // Reading the LiveData here makes MainContent recompose when new performance data arrives;
        // the same state object is passed down to lazyColumnContent.
        val state = managementAnalysisVM.performanceAllLiveData.observeAsState()
        // Request parameters for the first load, with offset 1 and globalType 0 as fixed values.
        // The map is rebuilt on every recomposition, but the LaunchedEffect below only uses the
        // one from the first composition.
        var map =
            HashMap<String, Any>().apply {
                this["offset"] = 1
                this["globalType"] = 0
            }
        // Consultants get no scope picker. Instead, a consultant scope is created in filterVM and
        // its parameters are written into the map before the first request is sent.
        if (AppData.roleIsConsultant) {
            filterVM.createConsultantScope()
            filterVM.fillRequestParams(map)
        }
        // The constant null key starts the effect once, when MainContent enters composition, and
        // recompositions do not restart it. Later loads go through onRefresh or
        // onDoubleClickRefresh.
        LaunchedEffect(null) {
           refreshData(map)
        } //自动执行函数
        // Selected period, starting at 1. The caption, the grid's bottom padding and
        // lazyColumnContent all read it, and GridContent receives the MutableState itself.
        val css = remember {
            mutableStateOf(1)
        }
        // Today's date as yyyy.MM.dd text, computed once by remember and passed to both the grid
        // and the list.
        val formatM = remember {
            mutableStateOf(DateUtils.dateToString(DateUtils.getDay(0), "yyyy.MM.dd"))
        }
        // Remembered value starting at 1, handed only to GridContent.
        val startTodayStr = remember {
            mutableStateOf(1)
        }
        // Custom range held as label, start and end strings, all empty until something writes
        // them; the custom caption reads start and end.
        val timeCycleM = remember {
            mutableStateMapOf("label" to "", "start" to "", "end" to "")
        }
        var view = LocalView.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only non-consultants see and change the statistics scope; for consultants the scope
            // was already written into the request parameters above.
            if (!AppData.roleIsConsultant) {
                StatisticalScope()
            }
            // Six fixed columns. The bottom padding drops to 0 exactly when the period caption row
            // is drawn below, because it uses the same css test as that row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(6),
                modifier = Modifier.padding(
                    start = 30.dp, top = 10.dp, end = 30.dp, bottom = if (
                        css.value == 2 || css.value == 3 || css.value == 5
                    ) 0.dp else 10.dp
                ),
                verticalArrangement = Arrangement.Center
            ) {
                // GridContent returns a builder that is applied with this grid's scope as
                // receiver. It receives the labels, the date pattern, the first-load map, this
                // fragment and all four pieces of period state.
                GridContent(
                    list, "yyyy.MM.dd", map,
                    this@StatisticsFragment, timeCycleM, css, formatM, startTodayStr
                )(this)

            }
            // The caption appears only for the week, month and custom periods; any other css value
            // shows no range line.
            if (css.value == 2 || css.value == 3 || css.value == 5) {
                var timeCycle = when(css.value){
                    // Week: runs from the week's start to today. On the week's first day both
                    // strings are equal, so a single date is shown instead of a range that repeats
                    // the same date.
                    2->{
                        val monday=DateUtils.getWeekStartTime(0)
                        val tamonday=DateUtils.dateToString(monday,"yyyy.MM.dd")
                        val tdday=DateUtils.dateToString(Date(),"yyyy.MM.dd")
                        if (tamonday!=tdday){
                            "${tamonday}-$tdday"
                        }else{
                            tdday
                        }
                    }
                    // Month: follows the same rule as the week branch, starting from the first day
                    // of the month.
                    3->{
                        val monday=DateUtils.getMonthStartTime(0)
                        val tamonday=DateUtils.dateToString(monday,"yyyy.MM.dd")
                        val tdday=DateUtils.dateToString(Date(),"yyyy.MM.dd")
                        if (tamonday!=tdday){
                            "${tamonday}-$tdday"
                        }else{
                            tdday
                        }
                    }
                    else->{
                        // Reached only for 5, given the outer check, and uses the stored custom
                        // range. The map values are nullable strings; while both are still empty
                        // they compare equal, and the caption shows nothing after the label.
                        val monday=timeCycleM["start"]
                        val tdday=timeCycleM["end"]
                        if (monday!=tdday){
                            "${monday}-$tdday"
                        }else{
                            tdday
                        }
                    }
                }
                // The two equally weighted dividers split the leftover width evenly, so the
                // caption text sits centred between two hairlines.
                Row(
                    Modifier.padding(horizontal =10.dp),
                    Arrangement.Start,
                    Alignment.CenterVertically
                ) {
                    Divider(
                        Modifier
                            .weight(1f),
                        color = color_DDDDDD,
                        thickness = 0.5.dp,
                    )
                    Text(
                        text = "统计周期 $timeCycle",
                        modifier = Modifier.padding(10.dp),
                        color = color_999999,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    Divider(
                        Modifier
                            .weight(1f),
                        color = color_DDDDDD,
                        thickness = 0.5.dp
                    )

                }
            }

            // Created above LazyColumn so the list's scroll position can decide whether the outer
            // refresh layout may react.
            val listState = rememberLazyListState()
            // Reading isScrollInProgress here recomposes MainContent when scrolling starts and
            // stops. Pull-to-refresh is enabled only when a scroll happens with the first item
            // fully at the top, so a drag inside the list otherwise scrolls the list. When no
            // scroll is running, the last setting is kept.
            if (listState.isScrollInProgress) {  //滚动中执行的逻辑
                if (listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0) {
                   binding.refresh.setEnableRefresh(true)
                } else {
                    binding.refresh.setEnableRefresh(false)
                }
            }
            // Holds the statistics sections. Its items come from lazyColumnContent, which receives
            // the performance state, this fragment, today's date and the selected period.
            LazyColumn(
                modifier = Modifier.padding(
                    horizontal = 10.dp
                ),
                state = listState,
            ) {
                lazyColumnContent(state, this@StatisticsFragment, formatM, css)
            }
        }
    }


    /**
     * Signing card: an AgencyGroup header, then one row each for draft (草签) and online (网签)
     * signing, both taken from performanceAllLiveData. timeCycle is forwarded to the click
     * handlers together with the state.
     */
    @Composable
    internal fun AgencyContent(timeCycle:String){
       val state=managementAnalysisVM.performanceAllLiveData.observeAsState()
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = Color.White,
            elevation = 0.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(15.dp)
            ) {
                AgencyGroup { agencyContentTip(this@StatisticsFragment) }
                Spacer(modifier = Modifier.height(15.dp))
                Divider(
                    thickness = ScreenUtil.getPx2dp(1).dp,
                    color = color_EEEEEE, modifier = Modifier
                        .fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(15.dp))
                //草签
                val p = state.value?.initialVo?.priceRe ?: "0"
                val priceRe = StringUtils.formatTransform(p)
                val area = state.value?.initialVo?.areaRe ?: "0"
                // suite has no fallback: when it or its parent is null, the string template below
                // turns it into the text null.
                val suit = state.value?.initialVo?.suite
                // Tapping the row hands the period text and the live state to
                // agencyContentOnDraftClick.
                Agency(
                    "草签",
                    priceRe,
                    area,
                    "${suit}"
                ) { agencyContentOnDraftClick(this@StatisticsFragment,timeCycle,state) }
                Spacer(modifier = Modifier.height(10.dp))
                //网签
                val p1 = state.value?.signVo?.priceRe ?: "0"
                val priceRe1 = StringUtils.formatTransform(p1)
                val area1 = state.value?.signVo?.areaRe ?: "0"
                val suit1 = state.value?.signVo?.suite
                // Tapping forwards to agencyContentOnSignClick with the same arguments as the
                // draft row.
                Agency(
                    "网签",
                    priceRe1, area1, "${suit1}"
                ) { agencyContentOnSignClick(this@StatisticsFragment,timeCycle,state) }
            }
        }
    }

    /**
     * 代理
     */
    @Composable
    private fun Agency(title: String, price: String, area: String, suit: String, onClick: () -> Unit) {
        // One clickable signing row split into four equal-weight columns: the title, then price,
        // area and suit, each shown above its unit label. Only the first column adds 10dp at the
        // start and only the last adds 10dp at the end, so the row's edges get padding without a
        // separate wrapper.
        Card(
            Modifier
                .fillMaxWidth()
                .onClick { onClick() },
            shape = RoundedCornerShape(5.dp),
            backgroundColor = color_F5F7FA,
            elevation = 0.dp
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            top = 25.dp,
                            end = 0.dp,
                            bottom = 25.dp
                        )
                        .weight(1f)
                ) {
                    Text(
                        text = title,
                        color = color_222222,
                        fontSize = 20.sp,
                        maxLines = 1,
                        fontWeight = FontWeight.Bold
                    )
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 25.dp, end = 0.dp, bottom = 25.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = price, maxLines = 1, color = color_222222, fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = "收入（万）", color = color_666666, fontSize = 13.sp)
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 25.dp, end = 0.dp, bottom = 25.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = area, maxLines = 1, color = color_222222, fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = "面积（㎡）", color = color_666666, fontSize = 13.sp)
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 25.dp, end = 10.dp, bottom = 25.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = suit, maxLines = 1, color = color_222222, fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = "套", color = color_666666, fontSize = 13.sp)
                }
            }
        }
    }

    @Composable
    private fun StatisticalScope() {
        // Label of the chosen scope, starting at 全部; it is remembered here and read by the text
        // near the end of this row.
        val selectedText = remember {
            mutableStateOf("全部")
        }
        // The whole row is the tap target and opens IndicatorRangeFilter on the child fragment
        // manager with the shared filterVM. The question icon inside has its own click handler for
        // the tip dialog.
        Row(modifier = Modifier
            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 0.dp)
            .background(color = Color.White, shape = RoundedCornerShape(5.dp))
            .padding(horizontal = 15.dp, vertical = 12.5.dp).onClick {
                // selectedText is wrapped in a Ref.ObjectRef, so ScopeSelectedCallback holds the
                // same MutableState this row displays; any value written there redraws the label.
                // The third argument is an empty lambda.
                IndicatorRangeFilter(
                    filterVM,
                    ScopeSelectedCallback(this@StatisticsFragment, Ref.ObjectRef<MutableState<String>>().also { it.element = selectedText }),
                    {}
                ).show(childFragmentManager, "IndicatorRangeFilter")
            }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Row(
                Modifier
                    .defaultMinSize(minHeight = 19.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                TextView(
                    text = "统计范围",
                    color = color_666666,
                    modifier = Modifier,
                    fontSize = 14.sp,
                    gravity = Gravity.CENTER
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_question),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = (5).dp)
                        .size(14.dp)
                        .onFastClick {
                            // The headings and their explanations are paired by position in the
                            // two lists, four of each.
                            TitleTipDialog(
                                "统计范围",
                                "",
                                listOf("获客、跟进、来访", "认筹", "认购", "签约"),
                                listOf(
                                    "仅统计当前归属于所选团队/顾问的客户",
                                    "统计认筹归属顾问（而非客户当前归属顾问）符合要求的认筹记录",
                                    "统计认购归属顾问（而非客户当前归属顾问）符合要求的认购记录",
                                    "统计合同归属顾问（而非客户当前归属顾问）符合要求的合同"
                                )
                            ).show(childFragmentManager, null)
                        }
                )
                TextView(
                    text = "：",
                    color = color_666666,
                    modifier = Modifier,
                    fontSize = 14.sp,
                    gravity = Gravity.CENTER
                )
                // Takes the remaining width and truncates at the end with an ellipsis, which keeps
                // the trailing glyph visible for long scope names.
                TextView(
                    text = selectedText.value,
                    color = color_222222,
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f),
                    gravity = Gravity.START,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END
                )
                Text(
                    text = "\ue912",
                    color = color_999999,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.iconfont2018)),
                )
            }
        }
    }

    /**
     * Reception card: a header row with the count and a trailing glyph, then a line with the
     * single and repeat visit counts. When isNewVisitor is true, the count goes through
     * StringUtils.formatTosepara; otherwise it is printed as a plain integer.
     */
    @Composable
    fun Visitor(
        isNewVisitor: Boolean,
        visitorCount: Int,
        singleVisit: Int,
        moreVisit: Int,
        onclick: (Boolean) -> Unit,
        newVisitor: () -> Unit
    ) {
        Card(
            Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = color_F5F7FA,
            elevation = 0.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only this left part is tappable and it calls newVisitor; taps on the glyph
                    // or on the visit line below do nothing.
                    Row(
                        modifier = Modifier
                            .onFastClick { newVisitor() }
                            .padding(start = 10.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "接待",
                            color = color_222222,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        val s = if (isNewVisitor) {
                            StringUtils.formatTosepara(visitorCount)
                        } else {
                            "$visitorCount"
                        }
                        Text(
                            text = s,
                            color = color_222222,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The weighted spacer pushes the glyph to the right edge, and the extra 10dp
                    // keeps a minimum gap when the count is wide.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(text = "\ue912", color = color_999999,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.iconfont2018)),
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 15.dp,
                            end = 10.dp,
                            bottom = 15.dp
                        ))
                }

                Divider(
                    thickness = ScreenUtil.getPx2dp(1).dp,
                    color = color_EEEEEE, modifier = Modifier
                        .fillMaxWidth(),
                    startIndent = 0.dp
                )
                // Bottom line: the single and repeat visit counts are printed as plain integers,
                // never formatted.
                Row(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "其中单看：", color = color_666666, fontSize = 16.sp)
                    Text(
                        text = "$singleVisit",
                        color = color_222222,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(text = "多看", color = color_666666, fontSize = 16.sp)
                    Text(
                        text = "$moreVisit",
                        color = color_222222,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }
        }
    }

    /**
     * 跟进
     */
    @Composable
    fun FollowUp(isFollowUp: Boolean, followUpCount: Int, onclick: () -> Unit) {
        // Follow-up card; tapping anywhere on it calls onclick, and the count goes through
        // formatTosepara only when isFollowUp is true.
        val configuration = LocalConfiguration.current
        // The width is half the screen width after removing 60dp, using integer division: a 360dp
        // screen gives (360 − 60) / 2 = 150dp, and a 375dp screen gives 157dp.
        val wiw = (configuration.screenWidthDp - 60) / 2
        Card(
            Modifier
                .width(wiw.dp)
                .onFastClick {
                    onclick()
                },
            shape = RoundedCornerShape(5.dp),
            backgroundColor = color_F5F7FA,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "跟进", color = color_222222, fontSize = 16.sp)
                    Spacer(modifier = Modifier.height(5.dp))
                    val s = if (isFollowUp) {
                        StringUtils.formatTosepara(followUpCount)
                    } else {
                        "$followUpCount"
                    }
                    Text(
                        text = s,
                        color = color_222222,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(text = "\ue912", color = color_999999,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.iconfont2018)),
                )
            }
        }
    }

    /**
     * 来电
     */
    @Composable
    fun IncomingCall(isFollowUp: Boolean, followUpCount: Int, onclick: () -> Unit) {
        // Same layout and width rule as FollowUp, labelled 来电. Its flag keeps the name isFollowUp
        // and decides the formatting in the same way.
        val configuration = LocalConfiguration.current
        val wiw = (configuration.screenWidthDp - 60) / 2
        Card(
            Modifier
                .width(wiw.dp)
                .onFastClick { onclick() },
            shape = RoundedCornerShape(5.dp),
            backgroundColor = color_F5F7FA,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "来电", color = color_222222, fontSize = 16.sp)
                    Spacer(modifier = Modifier.height(5.dp))
                    val s = if (isFollowUp) {
                        StringUtils.formatTosepara(followUpCount)
                    } else {
                        "$followUpCount"
                    }
                    Text(
                        text = s,
                        color = color_222222,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(text = "\ue912", color = color_999999,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.iconfont2018)),
                )
            }
        }

    }

    /**
     * 来访
     */
    @Composable
    fun RowScope.IsSingleVisitor(
        isSingleVisitor: Boolean,
        visitorCount: Int,
        onclick: () -> Unit
    ) {
        val configuration = LocalConfiguration.current
        val wiw = (configuration.screenWidthDp - 60) / 2
        // Declared on RowScope because the card uses weight(1f), which exists only inside a Row.
        // The card takes an equal share of the row's width with any other weighted siblings.
        Card(
            Modifier
                .weight(1f)
                .onFastClick { onclick() },

            shape = RoundedCornerShape(5.dp),
            backgroundColor = color_F5F7FA,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(10.dp)
                        .weight(1f)
                ) {

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Text(text = "来访", color = color_222222, fontSize = 16.sp)
                        Spacer(modifier = Modifier.width(5.dp))
                        // Formats through formatTosepara only when isSingleVisitor is true.
                        val s = if (isSingleVisitor) {
                            StringUtils.formatTosepara(visitorCount)
                        } else {
                            "$visitorCount"
                        }
                        Text(
                            text = s,
                            color = color_222222,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Text(text = "\ue912", color = color_999999,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.iconfont2018)),
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 15.dp,
                        end = 10.dp,
                        bottom = 15.dp
                    ))
            }
        }

    }

    /**
     * Section header for a metric with an integer count. The unit suffix depends on the title: 认购
     * gets (万元), 认筹 gets (次) and any other title gets (组). The row calls next on tap, and the
     * question icon calls tip.
     */
    @Composable
    fun StatisticGroup(text: String, count: Int, next:()->Unit,tip: () -> Unit) {
        Row(
            modifier = Modifier.onFastClick { next() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = color_222222,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))
            val title = if (text == "认购") {
                "(万元)"
            } else if (text == "认筹") {
                "(次)"
            } else {
                "(组)"
            }
            Text(
                text = title, color = color_666666, fontSize = 13.sp, fontWeight =
                FontWeight.Normal
            )
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_question),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .onFastClick { tip() },
            )
            Spacer(modifier = Modifier.weight(1f))
            // Only 认购 counts go through formatTosepara; other counts are printed with toString, so
            // 1234 stays 1234.
            val s = if (text == "认购") {
                StringUtils.formatTosepara(count)
            } else {
                count.toString()
            }

            Text(
                text = s, color = color_222222, fontSize = 20.sp, fontWeight =
                FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = "\ue912",
                color = color_999999,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.iconfont2018)),
            )


        }
    }

    /**
     * Overload for a value that is already text. It uses the same unit-suffix rule, but value is
     * shown unchanged with no formatting.
     */
    @Composable
    fun StatisticGroup(text: String, value: String, next:()->Unit,tip: () -> Unit) {
        Row(
            modifier = Modifier.onFastClick { next() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = color_222222,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))
            val title = if (text == "认购") {
                "(万元)"
            } else if (text == "认筹") {
                "(次)"
            } else {
                "(组)"
            }
            Text(
                text = title, color = color_666666, fontSize = 13.sp, fontWeight =
                FontWeight.Normal
            )
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_question),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .onFastClick { tip() },
            )
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = value, color = color_222222, fontSize = 20.sp, fontWeight =
                FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = "\ue912",
                color = color_999999,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.iconfont2018)),
            )


        }
    }
    /**
     * 代理标题
     */
    @Composable
    fun AgencyGroup(tip: () -> Unit) {
        // Title 签约 with a question icon; only the icon is clickable, and it calls tip.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "签约",
                color = color_222222,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_question),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .onFastClick { tip() }
            )
        }

    }

    /**
     * Performs the same three steps as onRefresh: reload the scope, request data with no
     * parameters rather than the map built in MainContent, then notify onRefreshListener if one
     * was given. launchList also calls this on RESULT_OK.
     */
    override fun onDoubleClickRefresh() {
        filterVM.getStatisticsScope()
        refreshData()
        onRefreshListener?.onRefresh()
    }

    /**
     * Called by the refresh layout on a pull. The pull animation ends when requestState reaches
     * Complete in the observer set up in onCreateView.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        filterVM.getStatisticsScope()
        refreshData()
        onRefreshListener?.onRefresh()
    }
     //刷新数据接口方法
    internal fun refreshData(params: Map<String, Any>? = null){
       // Single entry point to the view model's reload. params defaults to null, which both manual
       // refresh paths pass, while the first load passes the MainContent map.
       managementAnalysisVM.refreshManagementAnalysis(params)
    }

    /**
     * Not called, because load-more is disabled in onCreateView.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * Only defers to the base class.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
