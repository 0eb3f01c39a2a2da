/*
 * Builds and shows two popup panels on one shared FilterView anchored to a view: a Compose filter
 * panel for the client pool and a data-bound sort panel. getFilterList assembles the filter
 * sections from option lists in the activity-scoped ClientPoolViewModel, and pairs each section
 * with a selection state held by ClientFilterViewModel. The same list drives both the left label
 * column and the right LazyColumn. When the filter panel opens, restoreData runs, labelIndexMap is
 * rebuilt, and the first section that holds a preset value is highlighted and scrolled to. Reset
 * and confirm change filterViewModel state, and the dismiss callback hands the factor map or the
 * sort flag back to the caller.
 */
package com.sohu.focus.customerfollowup.work.pool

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterBinding
import com.sohu.focus.customerfollowup.databinding.LayoutClientPoolFilterSortBinding
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.GroupTagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners
import kotlinx.coroutines.launch

/**
 * Owns the popup and both panel layouts for one activity; the filter panel and the sort panel
 * replace each other as content of the same filterView.
 */
class ClientPoolFilter(val activity: FragmentActivity, private val anchorView: View) {

    private val TAG = "ClientFilter"

    /**
     * Obtained through ViewModelProvider on the activity, so it is the same instance the activity
     * and its other fragments get; it supplies the option lists and the fromPool flag.
     */
    private val viewModel : ClientPoolViewModel by lazy {
        ViewModelProvider(activity)[ClientPoolViewModel::class.java]
    }

    /**
     * One popup anchored to anchorView; showFilter and showSortFilter each set their own content
     * view and dismiss callback on it before showing.
     */
    internal val filterView: FilterView by lazy {
        FilterView(activity, anchorView)
    }

    private val clientFilterBinding : LayoutClientFilterBinding by lazy {
        LayoutClientFilterBinding.inflate(activity.layoutInflater)
    }

    private val clientFilterSortBinding: LayoutClientPoolFilterSortBinding by lazy {
        LayoutClientPoolFilterSortBinding.inflate(activity.layoutInflater)
    }


    /**
     * Built directly rather than through a provider, so its selection state lives as long as this
     * ClientPoolFilter object and is shared by the filter and sort panels.
     */
    internal val filterViewModel : ClientFilterViewModel by lazy {
        ClientFilterViewModel(viewModel)
    }

    /**
     * Each Quadruple holds a section title, its option list, the snapshot state that records
     * selections, and the Type that decides how it is drawn and counted. Tag sections hold
     * FilterTag items with a SnapshotStateList<Int> of codes, TagGroup sections hold
     * FilterTagGroup items with a SnapshotStateMap<Int, SnapshotStateList<Int>>, and Time sections
     * have no options and a SnapshotStateMap<String, String> holding a "start" entry.
     */
    fun getFilterList() : List<Quadruple<String, List<Any>, StateObject, Type>> {
        // Team and broker sections; they are only included for the roles checked at the end or
        // when the view model reports fromPool.
        val basicList = mutableListOf<Quadruple<String, List<Any>, StateObject, Type>>(
            Quadruple(
                "归属团队",
                viewModel.teamList.value?.map { FilterTag(it.name, it.teamId.toInt()) } ?: emptyList(),
                filterViewModel.teamSelected,
                Type.Tag
            ),
            Quadruple(
                "归属顾问",
                viewModel.brokerList.value?.map { FilterTag(it.name, it.personnelId.toInt()) } ?: emptyList(),
                filterViewModel.brokerSelected,
                Type.Tag
            )
        )

        // Label sections, always included; null option lists become empty sections rather than
        // being left out.
        val labelList = mutableListOf<Quadruple<String, List<Any>, StateObject, Type>>(
            Quadruple(
                "意向级别",
                viewModel.clientFilterFactors.value?.intents?.map { FilterTag(it.name, it.code) } ?: emptyList(),
                filterViewModel.intentSelected,
                Type.Tag
            ),
            Quadruple(
                "客户状态",
                viewModel.clientFilterFactors.value?.processes?.map { FilterTag(it.name, it.code) } ?: emptyList(),
                filterViewModel.processSelected,
                Type.Tag
            ),
            Quadruple(
                "客户标签",
                viewModel.clientFilterFactors.value!!.tagGroupDtos.map { tagGroup ->
                    FilterTagGroup(
                        tagGroup.tagGroupName,
                        tagGroup.tagGroupId,
                        tagGroup.tags.map { FilterTag(it.tagName, it.tagId) })
                },
                filterViewModel.tagSelected,
                Type.TagGroup),
            Quadruple(
                "获客来源",
                viewModel.clientFilterFactors.value!!.productEnums.map { productFactor ->
                    FilterTagGroup(
                        productFactor.name,
                        productFactor.code,
                        productFactor.sourceActions.map { FilterTag(it.name, it.code) })
                },
                filterViewModel.sourceSelected,
                Type.TagGroup),
            Quadruple(
                "获客渠道",
                viewModel.clientFilterFactors.value!!.channelsChoiceVos.map { channelFactor ->
                    FilterTagGroup(
                        channelFactor.name,
                        channelFactor.value,
                        channelFactor.child.map {FilterTag(it.name, it.value)})
                },
                filterViewModel.channelSelected,
                Type.TagGroup),
            Quadruple(
                "分销归属",
                viewModel.belongList.value?.map { FilterTag(it.name, it.id) } ?: emptyList(),
                filterViewModel.belongSelected,
                Type.Tag
            ),
        )

        // Time sections carry no options; the range is read from and written to the state map by
        // TimeItem.
        val timeList = mutableListOf<Quadruple<String, List<Any>, StateObject, Type>>(
            Quadruple(
                "获客时间",
                emptyList(),
                filterViewModel.clientTimeSelected,
                Type.Time
            ),
            Quadruple(
                "分配时间",
                emptyList(),
                filterViewModel.allocTimeSelected,
                Type.Time
            ),
            Quadruple(
                "通话时间",
                emptyList(),
                filterViewModel.callTimeSelected,
                Type.Time
            ),
            Quadruple(
                "跟进时间",
                emptyList(),
                filterViewModel.followTimeSelected,
                Type.Time
            ),
            Quadruple(
                "到访时间",
                emptyList(),
                filterViewModel.visitTimeSelected,
                Type.Time
            ),
        )

        // Resulting order is team, broker, then the label sections, then the time sections for
        // managers or pool mode, and only labels plus times otherwise. labelIndexMap, the label
        // column and calculateFirstFilterIndex all depend on this order.
        return if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || viewModel.fromPool) {
            labelList.addAll(0, basicList)
            labelList.addAll(timeList)
            labelList
        } else {
            labelList.addAll(timeList)
            labelList
        }
    }

    /**
     * Works on a mutable copy of the caller's map, so edits made while the panel is open do not
     * touch the caller's map until the dismiss callback passes the view model's map back.
     */
    fun showFilter(filterFactorsMap: Map<String, Any>, onDismiss : (MutableMap<String, Any>) -> Unit) {
        filterViewModel.filterFactorsMap = filterFactorsMap.toMutableMap()
        // Rounds only the bottom corners of the panel by 10.
        clientFilterBinding.composeContent.setCorners(CornerType.BOTTOM, 10f)
        clientFilterBinding.composeContent.setContent {
            Filter()
        }
        // The callback reads filterFactorsMap when the popup is dismissed, not now, so it sees
        // whatever state reset or confirm left behind.
        filterView.setOnDismiss { onDismiss(filterViewModel.filterFactorsMap) }
        filterView.setContentView(
            clientFilterBinding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Shown after the content is set, so the popup opens with the Compose panel already
        // attached.
        filterView.show()
    }

    /**
     * Maps a section title to the LazyColumn item index of its header; filled by
     * calculateLabelIndex and read when a label is tapped and by calculateFirstFilterIndex.
     */
    private val labelIndexMap : MutableMap<String, Int> = mutableMapOf()

    @Composable
    private fun Filter() {
        val scope = rememberCoroutineScope()
        val state = rememberLazyListState()

        // key1 = true never changes, so this runs once each time the panel's composition starts.
        LaunchedEffect(key1 = true) {
            filterViewModel.restoreData()
        }

        // 计算应激活的筛选条件Index
        LaunchedEffect(key1 = true) {
            // Offsets are rebuilt before the preset section is looked up, because
            // calculateFirstFilterIndex reads labelIndexMap.
            calculateLabelIndex()
            val(index1, index2) = calculateFirstFilterIndex()
            // Highlights the label of the first section that has a preset value; with nothing
            // preset both indices stay 0.
            filterViewModel.selectLabel = index1
            scope.launch {
                state.scrollToItem(index2)
            }
        }

        // Keeps the highlighted label in step with the list only while a scroll is running.
        // Because the remembered state below sits inside this branch, it is dropped when scrolling
        // stops and starts again from the current first index on the next scroll.
        if (state.isScrollInProgress) {
            DisposableEffect(key1 = Unit) {
                Log.d(TAG, "start scroll")
                onDispose { }
            }
            var lastFirstIndex by remember { mutableStateOf(state.firstVisibleItemIndex) } // 上一个顶部的index
            // 当前顶部item
            val curFirst = state.layoutInfo.visibleItemsInfo.first()

            println("devuser first ${curFirst.key} ==> ${curFirst.index} ==> $lastFirstIndex")

            val labelList = filterViewModel.getFilterLabelNames().map { it.first }
            // Only items whose key equals a section title move the highlight; option rows do not,
            // and the check on lastFirstIndex skips recompositions in which the top item has not
            // changed.
            if (labelList.contains(curFirst.key) && curFirst.index != lastFirstIndex) {
                val currentFirstIndex = curFirst.index

                // The label position is found by the title's place in getFilterLabelNames, which
                // has to match the order of the label column.
                filterViewModel.selectLabel = filterViewModel.getFilterLabelNames().map { it.first }.indexOf(curFirst.key)
                if (currentFirstIndex < lastFirstIndex) {
                    Log.d("TAG", "向下滑动↓ ")
                } else if (currentFirstIndex > lastFirstIndex) {
                    Log.d("TAG", "向上滑动↑")
                }
                // Storing the new top index means the next change is measured from this header.
                lastFirstIndex = currentFirstIndex
            }
        }

        // The height of the content row, measured on layout; it sizes the filler item at the end
        // of the list.
        var parentHeight by remember { mutableStateOf(0) }
        var btnRefreshHeight by remember { mutableStateOf(0) }
        var timeHeight by remember { mutableStateOf(0) }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this row all the height the bottom button card does not use.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged { parentHeight = it.height },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Fixed 80dp label column that scrolls on its own, separate from the section list.
                Column(
                    modifier = Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .background(Color_F5F7FA)
                        .verticalScroll(
                            rememberScrollState()
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 统计某个筛选条件下已选中的数量
                    fun getLabelSelectedCount(label: String): Int {
                        // The section list is rebuilt on each call, and a title that is not in it
                        // counts as 0.
                        val quadruple = getFilterList().firstOrNull { it.first == label } ?: return 0
                        var count = 0
                        if (quadruple.fourth == Type.Time) {
                            // A time range counts as a single selection once its "start" value is
                            // set; the end value is not checked.
                            return if ((quadruple.third as SnapshotStateMap<String, String>)["start"].isNullOrEmpty()) 0 else 1
                        } else if (quadruple.fourth == Type.Tag) {
                            val selected = quadruple.third as SnapshotStateList<Int>
                            return if (selected.isNotEmpty()) selected.size else 0
                        } else if (quadruple.fourth == Type.TagGroup) {
                            (quadruple.third as SnapshotStateMap<Int, SnapshotStateList<Int>>).values.forEach {
                                // Group sections count every selected tag across all groups; for
                                // example, 2 tags in one group and 1 in another give 3.
                                count += it.size
                            }
                        }
                        return count
                    }

                    filterViewModel.getFilterLabelNames().forEachIndexed { index, pair ->
                        Box(
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth()
                                .background(if (filterViewModel.selectLabel == index) Color.White else Color.Transparent)
                                .onClick {
                                    // Sets the highlight right away rather than waiting for the
                                    // scroll check, which only runs while a scroll is in progress.
                                    filterViewModel.selectLabel = index
                                    scope.launch {
                                        // Jumps without animation to the section header, or to the
                                        // top if the title has no entry in labelIndexMap.
                                        state.scrollToItem(labelIndexMap[pair.first] ?: 0)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                                val (labelText, countText) = createRefs()
                                Text(
                                    text = pair.first,
                                    modifier = Modifier.constrainAs(labelText) { centerTo(parent) },
                                    color = if (filterViewModel.selectLabel == index) Color_134AED else Color_666666
                                )
                                // The badge is pinned to the top-end corner of the label text and
                                // is hidden when the count is 0.
                                val selectedCount = getLabelSelectedCount(pair.first)
                                if (selectedCount > 0) {
                                    Text(
                                        text = selectedCount.toString(),
                                        modifier = Modifier.constrainAs(countText) {
                                            start.linkTo(labelText.end)
                                            bottom.linkTo(labelText.top)
                                        },
                                        color = Color_134AED,
                                        fontSize = 10.sp
                                    )
                                }
                            }
                        }
                    }
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(15.dp, 0.dp),
                    state = state,
                ) {
                    // Emits each section according to its Type, casting the state object to the
                    // matching collection type; the items emitted here have to match the counts
                    // assumed by calculateLabelIndex.
                    getFilterList().forEach {
                        if (it.fourth == Type.Time) {
                            // The last two arguments are a no-op and a predicate that always
                            // returns false.
                            TimeItem(
                                it.first,
                                filterViewModel.fixedTimeLabels,
                                it.third as SnapshotStateMap<String, String>,
                                activity.supportFragmentManager,
                                TimeItemClickHandler(this@ClientPoolFilter),
                                {},
                                { _, _ -> false }
                            )
                        } else if (it.fourth == Type.Tag) {
                            TagItem(it.first,
                                FilterTagListProvider(it),
                                SelectedStateProvider(it),
                                ListItemClickHandler(this@ClientPoolFilter)
                            )
                        } else if (it.fourth == Type.TagGroup) {
                            // The trailing arguments are two no-ops and a predicate that always
                            // returns false.
                            GroupTagItem(it.first,
                                FilterTagGroupsProvider(it),
                                MapStateProvider(it),
                                MapListItemClickHandler(this@ClientPoolFilter),
                                {},
                                { _, _, _, _ -> false },
                                {}
                            )
                        }
                    }

                    // A filler as tall as the visible area, so scrollToItem can bring even the
                    // last sections up to the top of the list.
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .height(with(LocalDensity.current) {
                                    parentHeight.toDp()
                                })
                                .onSizeChanged {
                                    timeHeight = it.height
                                },
                        ) { Text(text = "\n\n") }
                    }
                }
            }

            Card {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .padding(0.dp, 0.dp, 15.dp, 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 重置按钮
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .onClick {
                                // Reset clears the working copy and every selection and time
                                // range; 确认 (onFilterConfirm) then builds an empty filter.
                                filterViewModel.filterFactorsMap.clear()
                                // The clears cover every selection list and map, including ones
                                // such as intentLevelSelected, belongChannelSelected and
                                // visitTypeSelected that getFilterList does not show.
                                with(filterViewModel) {
                                    listOf(teamSelected, brokerSelected).forEach { it.clear() }
                                    listOf(intentLevelSelected, intentSelected, processSelected, belongChannelSelected, belongSelected, visitTypeSelected).forEach { it.clear() }
                                    listOf(tagSelected, sourceSelected, channelSelected).forEach { it.clear() }
                                    optionsList.value = emptyList()
                                    listOf(clientTimeSelected, followTimeSelected, visitTimeSelected, callTimeSelected, allocTimeSelected).forEach { clearTime(it) }
                                }
                            }
                            .padding(20.dp, 0.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            modifier = Modifier
                                .padding(0.dp, 0.dp, 0.dp, 5.dp)
                                .size(22.dp),
                            painter = painterResource(id = R.drawable.icon_filter_reset),
                            contentDescription = null
                        )

                        Text(
                            text = "重置",
                            color = Color_666666,
                            fontSize = 11.sp
                        )
                    }

                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        interactionSource = remember { DisabledInteractionSource() },
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(Color_134AED),
                        // 防止重复点击
                        onClick = composeClick {
                            // Confirm runs before the dismiss, so the dismiss callback reads the
                            // factor map after onFilterConfirm has finished with it.
                            filterViewModel.onFilterConfirm()
                            filterView.dismiss()
                        },
                    ) {
                        Text(
                            text = "确认",
                            color = Color.White,
                            fontSize = 15.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives each section the item index of its header by counting the items the list emits before
     * it. A Time section takes 2 items, a Tag section takes 1 header plus one row per 3 tags, and
     * a TagGroup section takes 1 header plus, for each group, 1 group header and one row per 3
     * tags. For example, a Tag section with 7 tags takes 1 + 3 = 4 items, and a TagGroup with
     * groups of 4 and 2 tags takes 1 + 2 + (2 + 1) = 6.
     */
    private fun calculateLabelIndex() {
        var currentIndex = 0
        getFilterList().forEach {
            // The entry is stored before the counter moves, so it points at the section's own
            // header and not the one after it.
            labelIndexMap[it.first] = currentIndex
            if (it.fourth == Type.Time) {
                currentIndex += 2
            } else if (it.fourth == Type.Tag) {
                currentIndex += it.second.chunked(3).size + 1
            } else if (it.fourth == Type.TagGroup) {
                currentIndex += it.second.size + 1
                it.second.forEach { tags ->
                    if (tags is FilterTagGroup) {
                        currentIndex += tags.tags.chunked(3).size
                    }
                }
            }
        }
    }

    /**
     * Returns the position of the first label whose factor key is in filterFactorsMap, and the
     * list item to scroll to for it. That item is the section header for time sections, and for
     * tag sections the first row of three that holds a preset code.
     */
    private fun calculateFirstFilterIndex() : Pair<Int, Int> {
        var index1 = 0
        var index2 = 0
        if (filterViewModel.filterFactorsMap.isNotEmpty()) {
            // The preset value is read as a comma-separated string of codes, and codes are
            // compared to it as strings.
            var standard = listOf<String>()
            // Labels are checked in order and the first one that matches wins; if none match,
            // index1 stays 0 and standard stays empty.
            for (i in 0 until filterViewModel.getFilterLabelNames().size) {
                if (filterViewModel.filterFactorsMap.contains(filterViewModel.getFilterLabelNames()[i].second)) {
                    standard = filterViewModel.filterFactorsMap[filterViewModel.getFilterLabelNames()[i].second].toString().split(",")
                    index1 = i
                    break
                }
            }
            // index1 is used both for getFilterLabelNames and for getFilterList, so the two lists
            // have to list sections in the same order.
            index2 = labelIndexMap[filterViewModel.getFilterLabelNames()[index1].first] ?: 0
            val label = getFilterList()[index1]
            if (label.fourth != Type.Time) {
                // The labelled run lets a match return from the nested forEach loops straight to
                // index2; if no row matches, the result is 0, the top of the list.
                index2 = run search@{
                    if (label.fourth == Type.Tag) {
                        // Starting from the header index, each chunk of 3 moves one row down. For
                        // example, with the header at 10 and a preset code in the second chunk,
                        // the result is 12.
                        label.second.chunked(3).forEach { chunkItem ->
                            index2++
                            if (chunkItem.any { it2 -> standard.contains((it2 as FilterTag).code.toString()) }) {
                                return@search index2
                            }
                        }
                    } else if (label.fourth == Type.TagGroup) {
                        // Each group first moves past its own group header, then chunkIndex walks
                        // that group's rows without changing index2 until the group has been
                        // searched.
                        label.second.forEach {
                            index2++
                            if (it is FilterTagGroup) {
                                var chunkIndex = index2
                                it.tags.chunked(3).forEach { chunkItem ->
                                    chunkIndex++
                                    if (chunkItem.any { it2 -> standard.contains((it2 as FilterTag).code.toString()) }) {
                                        // 分组内标签全部选中时定位到分组标题
                                        return@search if (it.tags.size == it.tags.filter { item -> standard.contains((item as FilterTag).code.toString()) }.size) {
                                            // When every tag in the group is preset, the group
                                            // header is the target and the first matching row is
                                            // not used.
                                            index2
                                        } else {
                                            chunkIndex
                                        }
                                    }
                                }
                                // Carries the walk past this group's rows so the next group header
                                // is counted from the right place.
                                index2 = chunkIndex
                            }
                        }
                    }
                    0
                }
            }
        }

        return Pair(index1, index2)
    }


    /**
     * 筛选条件类型
     */
    enum class Type {
        /**
         * Drawn by TagItem, with one flat list of tags.
         */
        Tag,
        /**
         * Drawn by GroupTagItem, with tags grouped under named headers.
         */
        TagGroup,
        /**
         * Drawn by TimeItem, with a start and end held in a string map.
         */
        Time
    }

    // ------------------------------------------------------筛选end------------------------------------------------------

    // ------------------------------------------------------排序start------------------------------------------------------

    fun clickSort(v: View) {
        // The sort code comes from the tapped view's tag, which must parse as an Int, for example
        // a tag of "3" gives 3. The value is written to both sortFlag and sortFlagFinal before the
        // popup closes.
        filterViewModel.sortFlag.value = v.tag.toString().toInt()
        filterViewModel.sortFlagFinal = v.tag.toString().toInt()
        filterView.dismiss()
    }

    fun showSortFilter(flag : Int?, onDismiss : ((Int) -> Unit)) {
        // With no flag passed in, sort code 6 is the default.
        filterViewModel.sortFlag.value = flag ?: 6
        // Records the starting value next to the live sortFlag.
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!

        initSortView()

        // The caller gets sortFlag as it stands when the popup closes, whether a sort option was
        // tapped or not.
        filterView.setOnDismiss { onDismiss(filterViewModel.sortFlag.value!!) }
        // Reuses the same popup as the filter panel, so only one of the two panels can be shown at
        // a time.
        filterView.setContentView(clientFilterSortBinding.root)
        filterView.show()
    }

    private fun initSortView() {
        // Data binding variables let the layout call clickSort and read filterViewModel; the
        // lifecycle owner lets it follow sortFlag updates.
        clientFilterSortBinding.filter = this
        clientFilterSortBinding.viewModel = filterViewModel
        clientFilterSortBinding.lifecycleOwner = activity
        clientFilterSortBinding.clContent.setCorners(CornerType.BOTTOM, 10f)
    }

    // ------------------------------------------------------排序end------------------------------------------------------
}
