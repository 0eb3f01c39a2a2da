/*
 * Builds the two popups for filtering and sorting deposit statistics and reports the user's
 * choices back through dismiss callbacks. showFilter copies the caller's factor map into
 * FilterViewModel and hosts a Compose screen. That screen has a column of section names on the
 * left, a lazy list of section contents on the right, and a reset/confirm bar at the bottom.
 * getFilterList describes the sections and is rebuilt on every call. calculateLabelIndex turns
 * those descriptions into starting list positions in labelIndexMap, which label clicks and the
 * initial scroll rely on. showSortFilter seeds the sort flags, and clickSort stores the tapped
 * flag and dismisses, so the dismiss callback receives the final flag.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterBinding
import com.sohu.focus.customerfollowup.databinding.LayoutDepositFilterSortBinding
import com.sohu.focus.customerfollowup.statistics.deposit.viewmodel.DepositViewModel
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.GroupTagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import com.sohu.focus.customerfollowup.widget.theme.Color_FF5200
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch
import kotlin.collections.chunked
import kotlin.jvm.internal.Ref

/**
 * All helpers below are lazy, so the popup, both bindings and the FilterViewModel are created once
 * per DepositFilter on first use and then reused by every later show call.
 */
class DepositFilter(val activity: FragmentActivity, private val anchorView: View) {
    val TAG = "DepositFilter"

    private val viewModel: DepositViewModel by lazy {
        // Scoped to the activity, so this is the same DepositViewModel instance other screens of
        // that activity obtain, including its brokerList.
        ViewModelProvider(activity)[DepositViewModel::class.java]
    }

    internal val filterView: FilterView by lazy {
        FilterView(activity, anchorView)
    }

    private val clientFilterBinding: LayoutClientFilterBinding by lazy {
        LayoutClientFilterBinding.inflate(activity.layoutInflater)
    }

    private val clientFilterSortBinding: LayoutDepositFilterSortBinding by lazy {
        LayoutDepositFilterSortBinding.inflate(activity.layoutInflater)
    }

    internal val filterViewModel: FilterViewModel by lazy {
        // Holds the selection, sort and label state shared by the Compose screen, the data-bound
        // sort layout and the dismiss callbacks.
        FilterViewModel(viewModel)
    }

    /**
     * The third element's concrete type follows the fourth. Time uses SnapshotStateMap<String,
     * String>, Tag uses SnapshotStateList<Int>, Person uses SnapshotStateList<Long> and TagGroup
     * uses SnapshotStateMap<Int, SnapshotStateList<Int>>. The casts in Filter and
     * getLabelSelectedCount depend on this pairing.
     */
    fun getFilterList(): MutableList<Quadruple<String, List<Any>, StateObject, Type>> {
        // 四元组：first = 筛选项名称，second = 筛选实例列表，third = 选中状态，four = Type
        val list = mutableListOf(
            Quadruple<String, List<Any>, StateObject, Type>("认筹时间", listOf(), filterViewModel.clientTimeSelected, Type.Time),
        )
        // Consultants get only the time section. Other roles get a broker section inserted at
        // index 0, so the order becomes broker, then time. A null brokerList yields an empty
        // broker section rather than omitting it.
        if (!AppData.roleIsConsultant) {
            val brokerList = viewModel.brokerList.value?.map {
                FilterPersonTag(it.name, it.personnelId)
            } ?: listOf()
            list.add(
                0,
                Quadruple("认筹归属顾问", brokerList, filterViewModel.brokerSelected, Type.Person)
            )
        }
        return list
    }

    // 显示Popup
    fun showFilter(filterFactorsMap: Map<String, Any>, onDismiss: (MutableMap<String, Any>) -> Unit) {
        // toMutableMap makes a new map, so the caller's map is not modified. That new map is the
        // one handed to onDismiss.
        filterViewModel.filterFactorsMap = filterFactorsMap.toMutableMap()
        ViewUtil.setCorners(clientFilterBinding.composeContent, CornerType.BOTTOM, 10f)
        // Content is replaced on each show, so Filter() starts with fresh remembered state and its
        // LaunchedEffects run again.
        clientFilterBinding.composeContent.setContent {
            Filter()
        }
        filterView.apply {
            setOnDismiss {
                onDismiss(filterViewModel.filterFactorsMap)
            }
            // A consultant popup wraps its content, which is the fixed 218dp Row plus the 80dp
            // bar. Other roles fill the parent so that the Row's weight(1f) has space to take.
            setContentView(
                clientFilterBinding.root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (AppData.roleIsConsultant) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            show()
        }
    }

    fun showSortFilter(flag: Int?, onDismiss: (Int) -> Unit) {
        // A null flag defaults to 1. Setting sortFlagFinal here means dismissing without tapping
        // an option returns the incoming flag unchanged.
        filterViewModel.sortFlag.value = flag ?: 1
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!
        initSortView()
        filterView.apply {
            setOnDismiss {
                onDismiss(filterViewModel.sortFlagFinal)
            }
            setContentView(clientFilterSortBinding.root)
            show()
        }
    }

    /**
     * The layout receives this object and filterViewModel so its click bindings can reach
     * clickSort. The lifecycleOwner lets the bound views observe sortFlag.
     */
    private fun initSortView() {
        clientFilterSortBinding.also {
            it.filter = this
            it.viewModel = filterViewModel
            it.lifecycleOwner = activity
            ViewUtil.setCorners(it.clContent, CornerType.BOTTOM, 10f)
        }
    }

    /**
     * The view's tag must be text that parses as an Int, otherwise toInt throws
     * NumberFormatException. Both flags are written before dismiss so that the dismiss callback
     * reads the new value.
     */
    fun clickSort(v:View) {
        filterViewModel.sortFlag.value = v.tag.toString().toInt()
        filterViewModel.sortFlagFinal = v.tag.toString().toInt()
        filterView.dismiss()
    }

    /**
     * Maps a section name to the item index in the right LazyColumn where that section starts. It
     * is empty until calculateLabelIndex runs, which is why readers fall back to 0.
     */
    private val labelIndexMap = mutableMapOf<String, Int>()
    // 计算每个筛选项在右侧列表中的起始位置
    private fun calculateLabelIndex() {
        // Positions accumulate section by section. A Time section adds 2. A Tag or Person section
        // adds 1 plus one row per three entries, so 7 brokers give chunked(3) of 3 rows and 4
        // items, and the following time section starts at 4. A TagGroup section adds 1, plus 1 per
        // group, plus each group's rows of three.
        var index = 0
        getFilterList().forEach {
            labelIndexMap[it.first] = index
            if (it.fourth == Type.Time) {
                index += 2
            } else if (it.fourth == Type.Tag || it.fourth == Type.Person) {
                index += (it.second.chunked(3).size).plus(1)
            } else if (it.fourth == Type.TagGroup){
                index += it.second.size + 1
                // 计算滑动的位置：标签分组-行数
                it.second.forEach tagGroupLoop@{ tagItem ->
                    if (tagItem is FilterTagGroup) {
                        index += tagItem.tags.chunked(3).size
                    }
                }
            }
        }
    }

    // 滚动到筛选中id对应的指定位置
    private fun calculateFirstFilterIndex(): Pair<Int, Int> {
        // With no active factors, the first label is selected and the list stays at the top.
        if (filterViewModel.filterFactorsMap.isEmpty()) return Pair(0, 0)
        var labelIdFactor = 0
        var labelIds = listOf<String>()
        // Picks the first entry of filterLabelNames whose key (second) is present in the factor
        // map and splits its value on commas into codes. If none matches, labelIdFactor stays 0
        // and labelIds stays empty.
        label@for (i in filterViewModel.filterLabelNames.indices) {
            val label = filterViewModel.filterLabelNames[i]
            if (filterViewModel.filterFactorsMap.containsKey(label.second)) {
                labelIds = filterViewModel.filterFactorsMap[label.second].toString().split(",")
                labelIdFactor = i
                break@label
            }
        }
        // The same index i is used for filterLabelNames and getFilterList, so both lists must hold
        // their sections in the same order.
        var index = labelIndexMap[filterViewModel.filterLabelNames[labelIdFactor].first] ?: 0
        val firstFilterInstance = getFilterList()[labelIdFactor]
        // A time section scrolls only to its start position.
        if (firstFilterInstance.fourth == Type.Time) {
            return Pair(labelIdFactor, index)
        } else if (firstFilterInstance.fourth == Type.Tag) {
            // Each row of three advances the index from the section start, so the returned value
            // is the first row holding a selected code. For example, with the section at 0, a
            // selected fifth tag is in the second chunk and gives 2. If no row matches, the result
            // is position 0 of the whole list.
            firstFilterInstance.second.chunked(3).forEach {
                index += 1
                if (it.any {tag ->
                        labelIds.contains((tag as FilterTag).code.toString())
                    }) {
                    return Pair(labelIdFactor, index)
                }
            }
            return Pair(labelIdFactor, 0)
        } else if (firstFilterInstance.fourth == Type.Person) {
            // Same row search as for tags, but the codes compared come from FilterPersonTag.
            firstFilterInstance.second.chunked(3).forEach {
                index += 1
                if (it.any {tag ->
                        labelIds.contains((tag as FilterPersonTag).code.toString())
                    }) {
                    return Pair(labelIdFactor, index)
                }
            }
            return Pair(labelIdFactor, 0)
        } else if (firstFilterInstance.fourth == Type.TagGroup) {
            // Each item advances index by one as its group position. Within a group, rowIndex
            // continues from there, one step per row of three. With the section at 0, the first
            // group is at 1 and its rows at 2 and 3. A match in the second row returns 3, or 1 if
            // every tag in the group is selected.
            for (tagItem in firstFilterInstance.second) {
                index += 1
                if (tagItem is FilterTagGroup) {
                    // 计算滑动的位置：标签分组-行数
                    var rowIndex = index
                    for (chunked in tagItem.tags.chunked(3)) {
                        rowIndex += 1
                        if (chunked.any { tag -> labelIds.contains((tag as FilterTag).code.toString())}) {
                            if (tagItem.tags.size == tagItem.tags.count { tag -> labelIds.contains(tag.code.toString()) }) {
                                // 当前分组全选中，直接返回分组位置
                                return Pair(labelIdFactor, index)
                            } else {
                                // 当前分组未全选中，返回选中行位置
                                return Pair(labelIdFactor, rowIndex)
                            }
                        }
                    }
                    // 当前分组无选中项，跳过该分组的所有行
                    index = rowIndex
                }
            }
            return Pair(labelIdFactor, 0)
        }
        return Pair(labelIdFactor, 0)
    }

    @Composable
    private fun Filter() {
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        // restoreData runs once each time this content enters composition.
        LaunchedEffect(true) {
            filterViewModel.restoreData()
        }
        LaunchedEffect(true) {
            // Must run before calculateFirstFilterIndex, which reads labelIndexMap for the section
            // start.
            calculateLabelIndex()
            calculateFirstFilterIndex().also {
                filterViewModel.selectLabel = it.first
                scope.launch { listState.scrollToItem(it.second) }
            }
        }
        // This block is composed only while a scroll is in progress. The remembered
        // firstVisibleItemIndex is therefore recreated at the start of each scroll from the index
        // at that moment.
        if (listState.isScrollInProgress) {
            DisposableEffect(Unit) {
                Log.d(TAG, "start scroll")
                onDispose { }
            }
            var firstVisibleItemIndex by remember {
                mutableStateOf(listState.firstVisibleItemIndex)
            }
            val firstVisibleItem = listState.layoutInfo.visibleItemsInfo.first()
            println("tester first ${firstVisibleItem.key} ==> ${firstVisibleItem.index} ==> $firstVisibleItemIndex")
            // 监听右侧列表滑动，首个可见项为某个筛选项且位置改变时联动左侧选中项
            if (filterViewModel.filterLabelNames.map { it.first }.contains(firstVisibleItem.key) && firstVisibleItem.index != firstVisibleItemIndex) {
                val index = firstVisibleItem.index
                filterViewModel.selectLabel = filterViewModel.filterLabelNames.map { it.first }.indexOf(firstVisibleItem.key)
                if (index < firstVisibleItemIndex) {
                    Log.d("TAG", "向下滑动↓ ")
                } else if (index > firstVisibleItemIndex) {
                    Log.d("TAG", "向上滑动↑")
                }
                firstVisibleItemIndex = index
            }
        }
        // parentHeight is the measured pixel height of the upper Row. timeHeight is passed to
        // TimeHeightUpdater. Both feed the bottom spacer height.
        val parentHeight = remember {
            mutableStateOf(0)
        }
        var titleHeight by remember {
            mutableStateOf(0)
        }
        val timeHeight = remember {
            mutableStateOf(0)
        }
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            // The consultant's fixed height matches the WRAP_CONTENT popup set in showFilter,
            // while weight(1f) requires the MATCH_PARENT popup used for other roles.
            Row(
                if (AppData.roleIsConsultant) {
                    // 顾问端固定高度
                    Modifier.height(218.dp)
                } else {
                    // 管理端自适应高度
                    Modifier.weight(1f)
                }.onSizeChanged {
                    parentHeight.value = it.height
                }
            ) {
                Column(//左侧筛选项名称
                    Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .background(Color_F5F7FA)
                        .verticalScroll(rememberScrollState())
                    , Arrangement.Top,
                    Alignment.CenterHorizontally
                ) {
                    // Tapping a name selects it and jumps the right list to that section's start
                    // from labelIndexMap, or 0 if it has not been calculated.
                    filterViewModel.filterLabelNames.forEachIndexed { index, pair ->
                        Box(
                            Modifier
                                .height(40.dp)
                                .fillMaxWidth()
                                .background(if (filterViewModel.selectLabel == index) Color.White else Color.Transparent)
                                .onClick {
                                    filterViewModel.selectLabel = index
                                    scope.launch { listState.scrollToItem(labelIndexMap[pair.first] ?: 0) }
                                },
                            Alignment.Center
                        ) {
                            ConstraintLayout(Modifier.fillMaxSize()) {
                                val (tv, red) = createRefs()
                                // The badge appears only when getLabelSelectedCount returns a
                                // positive number for this section.
                                val count =
                                    getLabelSelectedCount(filterViewModel.filterLabelNames[index].first)
                                // 筛选数量的角标
                                if (count > 0) {
                                    Box(//角标
                                        Modifier
                                            .constrainAs(red) {
                                                start.linkTo(parent.start, 10.dp)
                                                top.linkTo(parent.top, 5.dp)
                                                width = Dimension.value(17.dp)
                                                height = Dimension.value(17.dp)
                                            }
                                            .background(
                                                Color_FF5200,
                                                RoundedCornerShape(25.dp)
                                            ),
                                        Alignment.Center
                                    ) {
                                        Text(
                                            text = "$count",
                                            color = Color.White,
                                            fontSize = 10.sp
                                        )
                                    }
                                }
                                Text(
                                    text = pair.first,
                                    modifier = Modifier
                                        .constrainAs(tv) {
                                            top.linkTo(parent.top)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            bottom.linkTo(parent.bottom)
                                            width = Dimension.fillToConstraints
                                        },
                                    color = if (filterViewModel.selectLabel == index) Color_134AED else Color_666666,
                                    fontSize = 11.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                LazyColumn( // 右侧详情内容
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    state = listState,
                ) {
                    // Sections are emitted in getFilterList order. The Type value chooses the item
                    // composable and the cast applied to the shared selection state.
                    getFilterList().forEach { quadruple ->
                        when (quadruple.fourth) { // 四元组的第四个元素是筛选项类型，用来生成对应的子项compose ui
                            Type.Time -> TimeItem(
                                quadruple.first,
                                filterViewModel.getFixedTimeLabels(),
                                quadruple.third as SnapshotStateMap<String, String>,
                                activity.supportFragmentManager,
                                TimeItemClickHandler(this@DepositFilter),
                                TimeHeightUpdater(timeHeight),
                            )

                            Type.Tag -> TagItem(
                                quadruple.first,
                                { quadruple.second as List<FilterTag> },
                                { quadruple.third as SnapshotStateList<Int> },
                                ListItemClickHandler(this@DepositFilter),
                            )

                            Type.Person -> PersonItem(
                                quadruple.first,
                                { quadruple.second as List<FilterPersonTag> },
                                { quadruple.third as SnapshotStateList<Long> },
                                LongListItemClickHandler(this@DepositFilter),
                            )

                            Type.TagGroup -> GroupTagItem(
                                quadruple.first,
                                { quadruple.second as List<FilterTagGroup> },
                                { quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>> },
                                MapListItemClickHandler(this@DepositFilter),
                            )
                        }
                    }
                    // For roles other than consultant, a trailing spacer of (parent height minus
                    // time height, in dp) minus 80 lets the last section scroll up to the top. For
                    // example, 600dp minus 200dp gives 400, minus 80 gives a 320dp spacer.
                    val bottomHeight = if (AppData.roleIsConsultant) {
                        0.dp
                    } else {
                        (ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value) - 80).dp
                    }
                    // 添加一个指定高度的空白item，用于给最后一项筛选项滑动定位
                    item {
                        Box(modifier = Modifier.height(bottomHeight))
                    }
                }
            }
            // The bar holds Reset, which passes ClearSelectionAction to onClick, and the confirm
            // button.
            Card {
                Row(//重置&应用按钮栏
                    Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .padding(end = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        Modifier
                            .fillMaxHeight()
                            .onClick(ClearSelectionAction(this@DepositFilter))
                            .padding(horizontal = 20.dp),
                        Arrangement.Center
                    ) {
                        Image(
                            painterResource(R.drawable.icon_filter_reset), null,
                            Modifier
                                .padding(bottom = 5.dp)
                                .size(22.dp)
                        )
                        Text("重置", color = Color_666666, fontSize = 11.sp)
                    }
                    // The remembered Ref.LongRef keeps the same holder across recompositions for
                    // ThrottledConfirmAction, which is given 500 along with this filter.
                    Button(
                        onClick = ThrottledConfirmAction(500, remember { Ref.LongRef() }, this@DepositFilter),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        elevation = null,
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color_134AED,
                        ),
                        interactionSource = remember { DisabledInteractionSource() },
                        content = ComposableSingletonsDepositFilterKt.lambda1
                    )
                }
            }
        }
    }

    /**
     * 计算左侧分组的选中数量
     */
    private fun getLabelSelectedCount(key: String): Int {
        // Only the section whose name equals key is counted, and an unknown key gives 0. Time
        // counts 1 when its "start" value is non-empty. Tag and Person count their selected ids.
        // TagGroup sums every group's list, so {1:[3,4], 2:[7]} gives 3.
        var count = 0
        getFilterList().forEach {
            if (key == it.first) {
                when(it.fourth) {
                    Type.Time -> {
                        val TimeStart =  (it.third as SnapshotStateMap<String, String>)["start"]
                        count += if (TimeStart.isNullOrEmpty()) 0 else 1
                    }
                    Type.Tag -> {
                        count += if ((it.third as SnapshotStateList<Int>).isNotEmpty()) (it.third as SnapshotStateList<Int>).size else 0
                    }
                    Type.Person -> {
                        count += if ((it.third as SnapshotStateList<Long>).isNotEmpty()) (it.third as SnapshotStateList<Long>).size else 0
                    }
                    Type.TagGroup -> {
                        (it.third as SnapshotStateMap<Int, SnapshotStateList<Int>>).forEach { group ->
                            count += group.value.size
                        }
                    }
                }
                return count
            }
        }
        return 0
    }

    /**
     * Selects how each section's list and state are cast, how its rows are counted, and which item
     * composable draws it.
     */
    enum class Type {
        Tag,
        TagGroup,
        Time,
        Person
    }
}
