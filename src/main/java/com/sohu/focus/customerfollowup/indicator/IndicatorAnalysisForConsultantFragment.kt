/*
 * Shows an indicator-analysis screen built from a scope filter (hidden for consultants), six
 * dimension tabs, a time-granularity row, a paged bar chart and a paged consultant ranking list.
 * Tabs and time options write codes into viewModel.filterMap and then call loadChartData, which
 * empties dataList and valueMap before asking the view model for chart data. The chartData
 * observer prepends each page into dataList, rebuilds the single reused barSet and restores the
 * highlight. Selecting a bar copies its rankStart/rankEnd into the view model and reloads the rank
 * list, whose rows open a detail list chosen by the dimension code. barSet only exists after
 * configChart runs inside onViewCreated, so the highlight callbacks depend on the view having been
 * built.
 */
package com.sohu.focus.customerfollowup.indicator

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.chart.ChartFingerTouchListener
import com.sohu.focus.customerfollowup.chart.CoupleChartGestureListener
import com.sohu.focus.customerfollowup.chart.CustomBarChartRender
import com.sohu.focus.customerfollowup.chart.CustomXAxisRender
import com.sohu.focus.customerfollowup.contract.BaseContractListActivity
import com.sohu.focus.customerfollowup.contract.InitialContractListActivity
import com.sohu.focus.customerfollowup.contract.SignContractListActivity
import com.sohu.focus.customerfollowup.data.IndicatorBarData
import com.sohu.focus.customerfollowup.databinding.FragmentIndicatorAnalysisBinding
import com.sohu.focus.customerfollowup.databinding.LayoutIndicatorChartBinding
import com.sohu.focus.customerfollowup.databinding.LayoutRankListBinding
import com.sohu.focus.customerfollowup.indicator.adapter.RankAdapter
import com.sohu.focus.customerfollowup.indicator.filter.IndicatorFilterVM
import com.sohu.focus.customerfollowup.indicator.filter.IndicatorRangeFilter
import com.sohu.focus.customerfollowup.indicator.popup.DimensionPopup
import com.sohu.focus.customerfollowup.indicator.popup.PopupWindowUtil
import com.sohu.focus.customerfollowup.statistics.deposit.DepositListActivity
import com.sohu.focus.customerfollowup.statistics.management.ClientListActivity
import com.sohu.focus.customerfollowup.statistics.management.OnRefreshListener
import com.sohu.focus.customerfollowup.statistics.subscription.SubscriptionListActivity
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.MyDividerItemDecoration
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.COLOR_B8C8F9
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.jvm.internal.Ref

/**
 * The optional onRefreshListener is told about each pull-to-refresh and double-click refresh,
 * after this fragment has started its own reloads.
 */
class IndicatorAnalysisFragment(private val onRefreshListener: OnRefreshListener? = null) : BaseFragment(),
    ChartFingerTouchListener.HighlightListener ,IRefresh{

    private lateinit var binding: FragmentIndicatorAnalysisBinding
    private lateinit var chartBinding: LayoutIndicatorChartBinding
    private lateinit var rankListBinding: LayoutRankListBinding

    private var popupWindow: PopupWindow? = null


    /**
     * Both view models are scoped to this fragment through viewModels(), so they live as long as
     * the fragment and not the hosting activity.
     */
    internal val viewModel: IndicatorAnalysisVM by viewModels()

    internal val filterVM: IndicatorFilterVM by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The default filter codes are written before any chart request is made, so the first load
        // in buildBarChart sends globalType 0, indexType 1 and dateType 1.
        binding = FragmentIndicatorAnalysisBinding.inflate(inflater, container, false)
        filterVM.getStatisticsScope()
        viewModel.filterMap["globalType"]= 0
        viewModel.filterMap["indexType"]= 1
        viewModel.filterMap["dateType"]= 1

        viewModel.addLoadingObserver(viewLifecycleOwner,childFragmentManager)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refresh.setOnRefreshListener {
            clearChartData()
            filterVM.getStatisticsScope()
            viewModel.refreshData()
            onRefreshListener?.onRefresh()

        }

        // Views are appended to scrollContent in this order, so the bar chart sits above the rank
        // list. buildBarChart also registers the chartData observer and starts the first chart
        // load.
        addScopeView()
        addDimensionView()
        addTimesView()
        addBarChart()
        addRankListView()

    }

    private fun addRankListView() {
        rankListBinding = LayoutRankListBinding.inflate(layoutInflater)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, with 10dp side margins that match the
        // padding of the compose rows above.
        rankListBinding.root.layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
            setMargins(ScreenUtil.getDpToPx(10), 0, ScreenUtil.getDpToPx(10), 0)
        }
        initRankList()

        binding.scrollContent.addView(rankListBinding.root)
    }

    private fun addBarChart() {
        binding.scrollContent.addView(buildBarChart().apply {
            layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
                setMargins(ScreenUtil.getDpToPx(10), 0, ScreenUtil.getDpToPx(10), 0)

            }
        })
    }

    private fun addTimesView() {
        binding.timeArea.setContent {
            TimeRange()
        }
    }

    private fun addScopeView() {
        binding.filterArea.setContent {
            Column(verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                // For consultants the Column stays empty and no range filter is shown.
                if (!AppData.roleIsConsultant) {
                    StatisticalRange()
                }
            }

        }
    }

    private fun addDimensionView() {
        // The list order must match IndicatorAnalysisVM.dimensionData, because the same index
        // selects both the tapped view and its column.
        val dimensionViews = listOf(binding.client, binding.follow, binding.visit, binding.deposit, binding.subscription,binding.sign)
        dimensionViews.forEachIndexed { index, view ->
            view.setOnClickListener {

                // The tapped tab is styled as selected with its arrow in the popup-open state
                // before the popup is even built.
                updateDimensionViewStyle(dimensionViews, index, true)
                val column = IndicatorAnalysisVM.dimensionData[index]
                // A code of -1 marks a grouped column whose real dimensions are in menus and are
                // chosen from a DimensionPopup.
                if (column.code == -1) {
                    // If the current selection does not belong to this group, the group's first
                    // menu is selected and the chart reloads first. For example, moving from a
                    // plain tab to a group selects menus[0], so the popup always opens with a
                    // selected entry.
                    if (!column.menus.contains(viewModel.selectDimension.value!!)) {
                        onDimensionChange(column.menus[0])
                    }
                    val popup = DimensionPopup(
                        requireContext(),
                        viewModel.selectDimension.value!!,
                        column.menus,
                        ::onDimensionChange
                    ).apply {
                        // Dismissing the popup keeps this tab selected and only restores its arrow
                        // glyph.
                        setOnDismissListener {
                            updateDimensionViewStyle(dimensionViews, index, false)
                        }
                    }
                    // The anchor, the popup content and a flag telling whether this is the last
                    // tab go to the util, which returns the x and y offsets passed to
                    // showAsDropDown.
                    val position = PopupWindowUtil.calculatePopWindowPos(
                        view,
                        popup.contentView,
                        index == dimensionViews.lastIndex
                    )
                    popup.showAsDropDown(view, position[0], position[1])
                } else {
                    // A plain column is itself the dimension and is applied at once, with no
                    // popup.
                    onDimensionChange(column)
                }
            }
        }
    }

    /**
     * This is also the callback passed to DimensionPopup. Setting selectDimension updates the
     * TimeRange title and the rank-list header through their observers. indexType is written
     * before loadChartData so the request carries the new code.
     */
    internal fun onDimensionChange(dimension: Dimension) {
        viewModel.selectDimension.value =dimension
        viewModel.filterMap["indexType"]= dimension.code
        loadChartData()
    }
    /**
     * Every tab is restyled on each call. Child 0 is the label and child 1 is the arrow glyph, and
     * any child that is not a TextView is skipped by the type check. The open-arrow glyph appears
     * only on the selected tab while its popup shows.
     */
    private fun updateDimensionViewStyle(dimensionViews: List<LinearLayout>, selected: Int, popupShow: Boolean) {
        dimensionViews.forEachIndexed { index, view ->
            view.background =
                AppCompatResources.getDrawable(requireContext(), if (index == selected) R.drawable.bg_dimension_selected else R.drawable.bg_dimension_unselected)
            view.getChildAt(0).let { textView ->
                if (textView is TextView) {
                    textView.setTextColor(if (index == selected) Color.White.toArgb() else color_666666.toArgb())
                    textView.setFontWeight(if (index == selected) FontWeight.Bold else FontWeight.Normal)
                }
            }
            view.getChildAt(1).let { drawableTextView ->
                if (drawableTextView is TextView) {
                    drawableTextView.setTextColor(if (index == selected) Color.White.toArgb() else color_666666.toArgb())
                    drawableTextView.text = if (index == selected && popupShow) "\ue904" else "\ue906"
                }
            }
        }

    }

    /**
     * Inflates the chart layout, stores its binding, wires the arrows and retry button, configures
     * the chart, observes chartData and starts the first load.
     */
    private fun buildBarChart(): View {
        val view = LayoutIndicatorChartBinding.inflate(layoutInflater).also {
            chartBinding = it
        }

        // The height of a digit string at 11sp sets str_h = 1.5 × that height. For example, a
        // height of 20px gives 30px. It is used as the bottom margin of both arrows so they sit
        // above the x-axis labels.
        val paint = Paint()
        paint.textSize = ScreenUtil.getSp2px(11).toFloat()
        val rect = Rect()
        val str = "1234567890"
        paint.getTextBounds(str, 0, str.length, rect)
        val str_h = (rect.height() * 1.5).toInt()
        val leftParams = chartBinding. leftArrow.layoutParams
        if (leftParams is MarginLayoutParams) {
            leftParams.setMargins(0, 0, 0, str_h)
        }

        val rightParams = chartBinding. rightArrow.layoutParams
        if (rightParams is MarginLayoutParams) {
            rightParams.setMargins(0, 0, 0, str_h)
        }

        // The view scrolls back 7 entries, clamped at -0.5 so the bar at x = 0 stays fully
        // visible. If the window started at x ≤ 8, older data is requested as well. For example,
        // lowestVisibleX 10 moves to 3 with no load, while 5 moves to -0.5 and triggers
        // getChartData(false).
        chartBinding. leftWrapper.setOnClickListener {
            val chart = chartBinding.chart
            if (chart.data == null) return@setOnClickListener

            val firstVisibleX = chart.lowestVisibleX
            var axis = firstVisibleX - 7
            if (axis < -0.5) axis = -0.5f
            chart.moveViewToX(axis)


            if (firstVisibleX <= 8.0f ) {
                viewModel.getChartData(false)
            }

        }
        // The view scrolls forward 7 entries but never past xMax, and nothing happens when the
        // last entry is already visible.
        chartBinding. rightWrapper.setOnClickListener {
            val chart = chartBinding.chart
            if (chart.data == null) return@setOnClickListener

            val lastVisibleX = chart.highestVisibleX
            val firstVisibleX = chart.lowestVisibleX

            var axis = firstVisibleX + 7
            val dataSet = chart.data.getDataSetByIndex(0) as BarDataSet
            val xMax = dataSet.xMax
            if (lastVisibleX >= xMax) return@setOnClickListener

            if (axis > xMax) axis = xMax
            chart.moveViewToX(axis)


        }
        chartBinding. tvRetry.setOnClickListener {
            loadChartData()
        }

        configChart()


        // finishRefresh runs for every emission, errors included. A null value means the request
        // failed and shows the error view. valueMap.size is read before handleData prepends, so it
        // is the old bar count.
        viewModel.chartData.observe(viewLifecycleOwner) { chartData ->
            binding.refresh.finishRefresh()
            if (chartData == null) {
                chartBinding.llError.isVisible = true
                return@observe
            }
            chartBinding.llError.isGone = true
            handleData(chartData, valueMap.size)
            updateChartParams(viewModel.timeSelected.value, str_h, rect)
        }

        // The first load shows the loading indicator only for consultants.
        loadChartData(AppData.roleIsConsultant)

        return view.root
    }

    /**
     * For the "周" option the bottom offset is 3 × 1.05 × the text height and the arrow margin is 2
     * × the height. Otherwise they are 2 × the height and 1.5 × the height + 5px. With a height of
     * 20px this gives offsets from 63 or 40px and margins of 40 or 35px. The px values are passed
     * through ScreenUtil.getPx2dp.
     */
    private fun updateChartParams(timeSelected: String?, str_h: Int, rect: Rect) {
        val lp = chartBinding.leftArrow.layoutParams
        val lp1 = chartBinding.rightArrow.layoutParams
        val margin = if (timeSelected == "周") {
            chartBinding.chart.setExtraBottomOffset(ScreenUtil.getPx2dp(rect.height() * 3 * 1.05))
            (rect.height() * 2)
        } else {
            chartBinding.chart.setExtraBottomOffset(ScreenUtil.getPx2dp(rect.height() * 2))
            (rect.height() * 1.5).toInt() + 5
        }

        if (lp is MarginLayoutParams) lp.setMargins(0, 0, 0, margin)
        // Reassigning layoutParams requests a new layout, which applies the mutated margins.
        chartBinding.leftArrow.layoutParams = lp

        if (lp1 is MarginLayoutParams) lp1.setMargins(0, 0, 0, margin)
        chartBinding.rightArrow.layoutParams = lp1
    }

    /**
     * The displayed range text lives in local remembered state starting at "全部". That state is
     * handed to StatisticalRangeSelectListener inside a Ref.ObjectRef, and the row recomposes
     * whenever its value changes.
     */
    @Composable
    private fun StatisticalRange() {

        val statisticalRange = remember { mutableStateOf("全部") }
        Row(modifier = Modifier
                .padding(start = 10.dp, top = 10.dp, end = 10.dp,)
                .background(Color.White, RoundedCornerShape(5.dp))
                .padding(horizontal = 15.dp, vertical = 12.5.dp)
                .onClick {
                    IndicatorRangeFilter(
                        filterVM,
                        StatisticalRangeSelectListener(this@IndicatorAnalysisFragment, Ref.ObjectRef<MutableState<String>>().also { it.element = statisticalRange }),
                        {}
                    ).show(childFragmentManager, "IndicatorRangeFilter")
                },
            verticalAlignment = Alignment.CenterVertically
        ){
            Row (Modifier.defaultMinSize(minHeight = 19.dp), verticalAlignment = Alignment.CenterVertically){
                com.sohu.focus.customerfollowup.widget.TextView(
                    text = "统计范围",
                    color = color_666666,
                    fontSize = 14.sp,
                    gravity = Gravity.CENTER,
                    modifier = Modifier
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_question),
                    contentDescription = null ,
                    Modifier
                        .padding(start = 5.dp)
                        .size(14.dp)
                        .onFastClick {
                            // The heading list and the explanation list are paired by position,
                            // four entries each.
                            TitleTipDialog(
                                title = "统计范围",
                                topHint = "",
                                listOf("获客、跟进、来访","认筹","认购","签约") ,
                                listOf("仅统计当前归属于所选团队/顾问的客户","统计认筹归属顾问（而非客户当前归属顾问）符合要求的认筹记录","统计认购归属顾问（而非客户当前归属顾问）符合要求的认购记录","统计合同归属顾问（而非客户当前归属顾问）符合要求的合同")
                            ).show(childFragmentManager,null)

                        }
                )

                com.sohu.focus.customerfollowup.widget.TextView(
                    text = "：",
                    color = color_666666,
                    fontSize = 14.sp,
                    gravity = Gravity.CENTER,
                    modifier = Modifier
                )
                // weight(1f) gives the value text the remaining row width, and long text is cut to
                // one line with an end ellipsis.
                com.sohu.focus.customerfollowup.widget.TextView(text = statisticalRange.value,
                    color = color_222222,
                    fontSize = 14.sp,
                    gravity = Gravity.START,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END,
                    modifier = Modifier.weight(1f), )

                Text(
                    text = "\ue912",
                    fontFamily = FontFamily(Font(R.font.iconfont2018)),
                    color = color_999999,
                    fontSize = 14.sp,
                )
            }

        }
    }

    /**
     * Returns true when the codes match. For a grouped dimension (code -1) it returns true when
     * any submenu has the selected code. For example, selected code 8 against a group with menus
     * 7, 8 and 9 gives true. Any other code mismatch gives false.
     */
    fun isSelected(selected: Dimension, dimension: Dimension): Boolean {
        return if (selected.code == dimension.code) {
            true
        } else {
            if (dimension.code != -1) {
                false
            } else {
                val codes = dimension.menus.filter {
                    it.code == selected.code
                }.map {
                    it.code
                }
                codes.isNotEmpty()
            }
        }
    }





    /**
     * Both LiveData values are observed, so the title and the option colours recompose on change.
     * The `!!` calls require selectDimension to hold a value before the first composition.
     */
    @Composable
    private fun TimeRange() {

        val timeSelected = viewModel.timeSelected.observeAsState()
        val selectDimension = viewModel.selectDimension.observeAsState()
        Row(modifier = Modifier
                .padding(horizontal = 10.dp)
                .background(Color.White, RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                .padding(start = 15.dp, top = 15.dp, end = 5.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically){
            Box(Modifier.defaultMinSize(minHeight = 21.dp), contentAlignment = Alignment.Center){
                Row(verticalAlignment = Alignment.CenterVertically){
                    com.sohu.focus.customerfollowup.widget.TextView(
                        text = selectDimension.value!!.name,
                        color = color_222222,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(5.dp))

                    com.sohu.focus.customerfollowup.widget.TextView(
                        text = "(${selectDimension.value!!.unit})",
                        color = color_666666,
                        fontSize = 13.sp
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_question),
                        contentDescription = null ,
                        Modifier
                            .size(14.dp)
                            .onFastClick {
                                // The tip dialog for the dimension title is shown with empty
                                // heading and explanation lists.
                                TitleTipDialog(
                                    title = selectDimension.value!!.name,
                                    topHint = "",
                                    listOf(),
                                    listOf()
                                ).show(childFragmentManager, null)
                            }
                    )
                }

            }

            Spacer(Modifier.weight(1f))

            Row(verticalAlignment = Alignment.CenterVertically){
                timeRange.forEachIndexed { i, s ->
                    Box(
                        Modifier
                            .defaultMinSize(minHeight = 21.dp)
                            .padding(horizontal = 10.dp)
                            .onClick {
                                // timeSelected is set first, because updateChartParams reads it
                                // when the data arrives. dateType must be stored in filterMap
                                // before loadChartData sends the request.
                                viewModel.timeSelected.value = s
                                val dataType = viewModel.transformDateType(s)
                                viewModel.filterMap["dateType"] = dataType

                                loadChartData()
                            },

                        contentAlignment = Alignment.Center){
                        Text(s, color = if (timeSelected.value == s) color_134AED else color_666666, fontSize = 14.sp,
                            fontWeight = if (timeSelected.value == s) FontWeight.Bold else FontWeight.Normal
                        )
                    }

                    // Dividers go only between options, so the five entries of timeRange get four
                    // dividers.
                    if (i != timeRange.lastIndex) {
                        Divider(Modifier.width(1.dp), color_EEEEEE, thickness = 10.dp)
                    }
                }
            }


        }

    }

    /**
     * Holds the bars in x order. The index of an item is the x value of its BarEntry and the key
     * in valueMap.
     */
    private var dataList = ArrayList<IndicatorBarData>()
    /**
     * Maps a bar's x index to (name, "rankStart-rankEnd"). The name becomes the axis label, and
     * the size serves as the bar count before a prepend.
     */
    private var valueMap = HashMap<Int, Pair<String,String>>()
    private fun initRankList() {
        rankListBinding.rankList.layoutManager = LinearLayoutManager(requireContext())
        // This fixed header is replaced by the selectDimension observer below with "name(unit)".
        rankListBinding.title3.text = "获客(组)"
        rankListBinding.tip.setOnClickListener {
            // Consultants get a different top hint and blank heading and explanation rows. Other
            // roles get four paired explanations.
            TitleTipDialog(
                title = "顾问排名",
                topHint = if (AppData.roleIsConsultant) "排名为顾问在项目内所有顾问中的排名"
                else "排名为统计范围中的所有顾问排名",
                if (AppData.roleIsConsultant) listOf(" ", " ", " ",  " ") else listOf("获客、跟进、来访","认筹","认购","签约"),
                if (AppData.roleIsConsultant) listOf(" ", " ", " ", " ") else listOf(
                    "根据客户当前归属顾问统计排名"
                    ,"根据认筹归属顾问（而非客户当前归属顾问）统计排名"
                    ,"根据认购归属顾问（而非客户当前归属顾问）统计排名"
                    ,"根据合同归属顾问（而非客户当前归属顾问）统计排名"
                ),

            ).show(childFragmentManager, null)
        }
        viewModel.selectDimension.observe(viewLifecycleOwner) { dimension ->
            rankListBinding.title3.text = "${dimension?.name}(${dimension?.unit})"
        }


        // A row click builds a date label from the first space-separated token of rankStart and
        // rankEnd. The two tokens are joined with "-" unless they are equal, so "x 1" and "y 2"
        // give "x-y". The label is then routed by dimension code.
        val rankAdapter = RankAdapter{
            val rankStart = viewModel.rankStart.split(" ").first()
            val rankEnd = viewModel.rankEnd.split(" ").first()
            val dateStr = if (rankStart != rankEnd) {
                rankStart + "-" + rankEnd
            } else {
                rankStart
            }

            // Codes 1–5 open the client list with a mapped type, 6 opens deposits, 7–9
            // subscriptions, 10–12 initial contracts and 13–15 sign contracts. Any other code,
            // including null, opens nothing. A missing count falls back to 0 and a missing name to
            // "".
            when (viewModel.selectDimension.value?.code) {
                in 1..5 -> {

                    // The inner when maps dimension codes to list types: 1→1, 2→4, 3→5, 4→6, 5→9.
                    launchList.launch(
                        ClientListActivity.start(
                            requireContext(),
                            when (viewModel.selectDimension.value?.code) {
                                1 -> 1
                                2 -> 4
                                3 -> 5
                                4 -> 6
                                5 -> 9
                                else -> 0
                            },
                            dateStr,
                            it.count ?: 0,
                            2,
                            it.brokerId.toString(),
                            it.name.orEmpty()
                        )
                    )
                }
                6 -> {
                    launchList.launch(
                        DepositListActivity.start(
                            requireContext(),
                            1,
                            dateStr,
                            it.count ?: 0,
                            2,
                            it.brokerId.toString(),
                            it.name.orEmpty()
                        )
                    )
                }
                in listOf(7,8,9) -> {
                    launchList.launch(
                        SubscriptionListActivity.newIntent(
                            requireContext(),
                            1,
                            dateStr,
                            "",
                            "",
                            "",
                            2,
                            it.brokerId.toString(),
                            it.name.orEmpty()
                        )
                    )
                }
                in listOf(10,11,12) -> {
                    launchList.launch(
                        BaseContractListActivity.newIntent(
                            requireContext(),
                            1,
                            dateStr,
                            "",
                            "",
                            "",
                            2,
                            it.brokerId.toString(),
                            it.name.orEmpty(),
                            InitialContractListActivity::class.java
                        )
                    )
                }
                in listOf(13,14,15) -> {
                    launchList.launch(
                        BaseContractListActivity.newIntent(
                            requireContext(),
                            1,
                            dateStr,
                            "",
                            "",
                            "",
                            2,
                            it.brokerId.toString(),
                            it.name.orEmpty(),
                            SignContractListActivity::class.java
                        )
                    )
                }
            }
        }
        rankListBinding.rankList.adapter = rankAdapter
        val itemDecoration = MyDividerItemDecoration(requireContext(),
            LinearLayoutManager.VERTICAL,
            false)
        itemDecoration.drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.drawable_item_decoration)!!
        rankListBinding.rankList.addItemDecoration(itemDecoration)
        // The list stays hidden until rankData delivers a non-empty result.
        rankListBinding.rankList.isGone = true
        rankListBinding.rankList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A non-refresh rank load is requested only while scrolling downward, once the
                // list can no longer scroll further down.
                if (dy <= 0) return
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.getRankData(false)
                }
            }
        })

        rankListBinding.tvRetry.setOnClickListener {
            viewModel.getRankData()
        }
        // Null shows the error view. An empty list hides the list and shows the empty view.
        // Otherwise the rows are set in the PERSONAL style.
        viewModel.rankData.observe(viewLifecycleOwner) {
            if (it == null) {
                rankListBinding.llError.isVisible = true
                return@observe
            }
            rankListBinding.llError.isGone = true
            rankListBinding.rankList.isVisible = it.isNotEmpty()
            rankListBinding.llEmpty.isGone = it.isNotEmpty()
            rankAdapter.setData(IndicatorAnalysisVM.RankStyle.PERSONAL, it)
        }
        // Any emission of rankScrollToTop jumps the list to its first row.
        viewModel.rankScrollToTop.observe(viewLifecycleOwner) {
            rankListBinding.rankList.scrollToPosition(0)
        }
    }

    /**
     * Empties dataList and valueMap, allocating new ones when they are already empty and clearing
     * them otherwise. The chart itself is cleared later by configData when no data comes back. The
     * no-data text is what the chart shows while its data is empty.
     */
    private fun clearChartData() {
        if (dataList.isNullOrEmpty()) {
            dataList = ArrayList()
        } else {
            dataList.clear()
        }
        if (valueMap.isNullOrEmpty()) {
            valueMap = HashMap()
        } else {
            valueMap.clear()
        }
        chartBinding.chart.setNoDataText("加载中...")
        chartBinding.chart.setNoDataTextColor(color_999999.toArgb())
    }

    /**
     * Each page is reversed and inserted at the front, so the new bars take the lowest x values.
     * lastHighlight moves by the page size so the same bar stays highlighted. startPosition counts
     * the new bars. For example, with 14 bars and 7 new ones, the size becomes 21, the view moves
     * to 6.5 and the old x 13 highlight becomes 20.
     */
    private fun handleData(lists: List<IndicatorBarData>, size: Int) {
        dataList.addAll(0, lists.reversed())

        configData()
        lastHighlight += lists.size
        if (valueMap.size > 0) {
            val startPosition = valueMap.size - size
            chartBinding.chart.highlightValue(lastHighlight, 0)
            // At most 7 axis labels are shown, matching the 7-entry visible range set in
            // configData.
            chartBinding.chart.xAxis.labelCount = if (dataList.size < 7) dataList.size else 7
            chartBinding.chart.moveViewToX(startPosition - 0.5f)
            chartBinding.chart.notifyDataSetChanged()
        }
    }

    /**
     * Clearing first means handleData starts from empty collections and receives an old size of 0.
     */
    internal fun loadChartData(showLoading: Boolean = true) {
        clearChartData()

        viewModel.getChartData(withLoading = showLoading)
    }

    private fun configChart() {
        chartBinding.chart.apply {
            // 描述
            this.description.isEnabled = false
            // 不可缩放
            this.setScaleEnabled(false)
            // 背景
            this.setBackgroundColor(Color.White.toArgb())
            // 不要飞滑
            this.setDragDecelerationEnabled(false)
            // 最小偏移
            this.minOffset = 0f

            // Side offsets are zero so bars can reach the chart edges, and the top offset leaves
            // room for value labels.
            this.extraLeftOffset = 0f
            this.extraRightOffset = 0f
            this.extraBottomOffset =15.0f
            this.extraTopOffset = 10f
            // 数值显示在柱顶
            this.setDrawValueAboveBar(true)
            // 柱子样式
            this.renderer =
                CustomBarChartRender(this, this.animator, this.viewPortHandler).apply {
                    // The radius goes to CustomBarChartRender, which replaces the default bar
                    // renderer.
                    setRadius(2)
                }
            // 底部标签
            this.xAxis.apply {
                this.position = XAxis.XAxisPosition.BOTTOM
                this.setDrawGridLines(false)
                this.textSize = 12F
                this.textColor = color_999999.toArgb()
                this.axisLineColor = color_E5E5E5.toArgb()
            }
            // A custom x-axis renderer is installed using the left-axis transformer.
            this.xAxisRenderer =
                CustomXAxisRender(this.viewPortHandler, this.xAxis, this.getTransformer(YAxis.AxisDependency.LEFT))
            // The label is the valueMap name for the bar index, split on "-" onto separate lines.
            // An index with no entry gives an empty label, so "a-b" becomes two lines and a gap
            // gives "".
            this.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val camping = valueMap[value.toInt()]?.first
                    return if (camping != null) {
                        val split = camping.split("-")
                        split.joinToString("\n")
                    } else ""

                }
            }
            // 尾部标签
            this.axisRight.isEnabled = false
            // Y标签
            this.axisLeft.apply {
                this.setDrawGridLines(true)
                this.gridColor = color_E5E5E5.toArgb()
                // The grid lines are dashed with 5px dashes and 10px gaps, and only the grid is
                // drawn on the left axis.
                this.setGridDashedLine(DashPathEffect(floatArrayOf(5f, 10f, 5f, 10f), 0f))
                this.setDrawZeroLine(false)
                this.setDrawAxisLine(false)
                this.setDrawLabels(false)
                // Bars grow from zero, so the axis never starts above the smallest value.
                this.axisMinimum = 0f
            }
            this.legend.isEnabled = false
            // 点击控制
            this.isHighlightPerDragEnabled = false
            // barSet is created once with no entries and is reused by every configData call. Its
            // value labels are formatted by viewModel.getChartFormatValue.
            barSet = BarDataSet(ArrayList<BarEntry>(), "").apply {
                this.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return viewModel.getChartFormatValue(value)
                    }
                }
            }
            this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    val selectedIndex = e.x.toInt()
                    // Reselecting the highlighted x returns early, which avoids a second rank
                    // reload for the same bar.
                    if (lastHighlight == e.x) {
                        return
                    }
                    lastHighlight = e.x
                    val set = chartBinding.chart.data.getDataSetByIndex(0) as BarDataSet
                    val colors = ArrayList<Int>()
                    // Only the value label of the selected index turns dark blue, and every other
                    // label goes back to the light colour. This works because x equals the
                    // position in the set.
                    for ((index, value) in set.getValues().withIndex()) {
                        val eachColor = if (selectedIndex == index) {
                            color_134AED.toArgb()
                        } else {
                            COLOR_B8C8F9.toArgb()
                        }
                        colors.add(eachColor)
                    }
                    set.setValueTextColors(colors)
                    chartBinding.chart.data.notifyDataChanged()
                    chartBinding.chart.invalidate()

                    // The entry's data is the IndicatorBarData attached in configData. Its period
                    // bounds drive a refreshing rank load.
                    if (e.data != null) {
                        val data = e.data as IndicatorBarData
                        viewModel.rankStart = data.rankStart
                        viewModel.rankEnd = data.rankEnd
                        viewModel.getRankData(isRefresh = true)
                    }
                }

                override fun onNothingSelected() {
                    // 不允许全空
                    if (dataList.size > 0) {
                        // Tapping empty space re-highlights the previous bar, so a bar stays
                        // selected whenever data exists.
                        chartBinding.chart.highlightValue(lastHighlight, 0)
                    }
                }
            })
            // 手势回调
            this.onChartGestureListener = CoupleChartGestureListener(
                chartBinding.chart,
                object : CoupleChartGestureListener.OnEdgeListener {
                    // Reaching a chart edge by gesture requests more chart data, whatever the x or
                    // side reported.
                    override fun edgeLoad(x: Float, left: Boolean) {
                        viewModel.getChartData(false)
                    }
                })
            chartBinding.chart.apply {
                // The arrow colours are recomputed on every draw. The left arrow turns grey at x ≤
                // 0 when viewModel.hasNext is false, and the right arrow turns grey once xMax is
                // visible. isClickable is set to the same flags.
                viewTreeObserver.addOnDrawListener {
                    if (this.data == null) return@addOnDrawListener
                    val firstLeft = lowestVisibleX <= 0 && !viewModel.hasNext
                    chartBinding.leftArrow.apply {
                        this.setTextColor((if (firstLeft) color_BBBBBB else color_134AED).toArgb())
                        this.isClickable = firstLeft
                    }
                    val lastRight = highestVisibleX >= (this.data.getDataSetByIndex(0) as BarDataSet).xMax
                    chartBinding.rightArrow.apply {
                        this.setTextColor((if (lastRight) color_BBBBBB else color_134AED).toArgb())
                        this.isClickable = lastRight
                    }
                }
            }

        }

    }

    /**
     * No data clears the chart. Otherwise valueMap and the entries are rebuilt from dataList, with
     * x = index, y = countRe and the IndicatorBarData attached to each entry. The visible range is
     * fixed at exactly 7 entries, and the bars animate for 500ms on every rebuild.
     */
    private fun configData() {
        if (dataList.size == 0) {
            chartBinding.chart.clear()
            return
        }
        valueMap.clear()
        // The set's own entry list is emptied and refilled in place before being passed back
        // through setValues.
        val values = barSet.getValues() as MutableList<BarEntry>
        if (values.isNotEmpty()) {
            values.clear()
        }
        for (i in 0 until dataList.size) {
            val indicatorBarData = dataList.get(i)
            valueMap[i] = indicatorBarData.name to indicatorBarData.rankStart + "-" + indicatorBarData.rankEnd
            val entry = BarEntry(i.toFloat(), indicatorBarData.countRe.toFloat(), indicatorBarData)
            values.add(entry)
        }

        barSet.apply {
            this.setHighLightColor(color_134AED.toArgb())
            this.setColor(COLOR_B8C8F9.toArgb())
            this.setDrawValues(true)
            this.valueTextSize = 12F
            this.valueTextColor = COLOR_B8C8F9.toArgb()
            this.setValues(values)
        }

        chartBinding.chart.setData(BarData(barSet).apply {
            this.barWidth = 0.4f
        })

        chartBinding.chart.setVisibleXRange(7f, 7f)
        chartBinding.chart.animateY(500)

    }

    /**
     * These HighlightListener callbacks switch bar highlighting on and off. barSet must already
     * exist, which means configChart has run.
     */
    override fun enableHighlight() {
        if (!barSet.isHighlightEnabled) barSet.isHighlightEnabled = true
    }

    override fun disableHighlight() {
        if (barSet.isHighlightEnabled) barSet.isHighlightEnabled = false
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * fragment is started, as the Activity Result API requires.
     */
    private val launchList = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        it.resultCode
    }

    /**
     * Holds the x value of the highlighted bar. handleData shifts it on each prepend and
     * onValueSelected compares against it.
     */
    var lastHighlight: Float = 0F
    var locationView: View? = null
    override fun onSelected() {}

    /**
     * Runs the same reload steps as pull-to-refresh, except for finishing the refresh header.
     */
    override fun onDoubleClickRefresh() {
        clearChartData()
        filterVM.getStatisticsScope()
        viewModel.refreshData()
        onRefreshListener?.onRefresh()

    }
    /**
     * The option labels are compared with timeSelected for styling, and "周" is compared in
     * updateChartParams.
     */
    val timeRange = listOf("日", "周", "月", "季", "年")

    /**
     * Assigned in configChart. It must not be read before onViewCreated has built the chart.
     */
    lateinit var barSet : BarDataSet

}
