/*
 * Shows a popup filter panel anchored to a view through FilterView: a tab column on the left and a
 * scrolling list of filter sections on the right, with a reset/confirm bar underneath. The current
 * choices live in five snapshot-state maps keyed by filter key, one for each shape of filter
 * (single, multi, group single, group multi, number range). restoreData fills these maps once,
 * from defaultData, when the panel is first composed. The toggle helpers then change them as
 * options are tapped. initOptions and setSelected only replace plain fields, so call them before
 * showFilter to have them take effect.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * defaultData maps a filter key to its preselected value, in the string formats that restoreData
 * parses. filterDatas sets both the tab order and the section order.
 */
class CommonFilter(
    val activity: FragmentActivity, private val anchorView: View,
    private var filterDatas: List<FilterNode>,
    private var defaultData: Map<String, String>,
    private val isFocusable: Boolean = true,
    private val onDismiss: () -> Unit = {},
    internal val onConfirm: (Map<String, String>) -> Unit = {}
) {

    var filterFactorsMap: Map<String, String> = mapOf()

    // Created on first access. The init block below touches it, so the popup is built together
    // with this object.
    internal val filterView: FilterView by lazy {
        FilterView(activity, anchorView)
    }

    init {
        // Applied once here. setFocusable and setOutsideTouchable can change the window flags
        // later.
        filterView.window.isFocusable = isFocusable
    }

    // filterDatas is a plain var, not Compose state, so replacing it does not recompose a panel
    // that is already showing. The new list is used the next time Filter is composed.
    fun initOptions(filterDatas: List<FilterNode>) {
        this.filterDatas = filterDatas
    }

    // restoreData reads defaultData only when Filter first enters composition, so new defaults
    // reach the UI on the next showFilter.
    fun setSelected(defaultData: Map<String, String>) {
        this.defaultData = defaultData
    }

    fun setFocusable(isFocusable: Boolean) {
        filterView.window.isFocusable = isFocusable
    }

    fun setOutsideTouchable(touchable: Boolean) {
        filterView.window.isOutsideTouchable = touchable
    }

    // A fresh ComposeView is built on every call, so all remembered selection state starts empty
    // and is seeded again from defaultData. The dismiss callback is registered before the popup is
    // shown.
    fun showFilter() {
        filterView.setOnDismiss(onDismiss)
        val composeView = ComposeView(activity)
        ViewUtil.setCorners(composeView, CornerType.BOTTOM, 10f)
        composeView.setContent {
            Filter()
        }
        // Both -1 values are MATCH_PARENT. The 80dp bottom margin is converted to pixels and
        // rounded to an int.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.setMargins(0, 0, 0, ScreenUtil.getDp2px(80).roundToInt())
        filterView.setContentView(composeView, layoutParams)
        filterView.show()
    }

    fun isVisible(): Boolean {
        return filterView.window.isShowing
    }

    fun dismiss() {
        filterView.dismiss()
    }

    // Holds the selection stores, which are remembered for the lifetime of this composition.
    // selectedMap holds the one chosen id per single-select filter, and selectedMapList holds the
    // ids for multi-select filters. selectedMapMap maps a group filter's key to child key to the
    // chosen grandchild key. selectedMapListMap does the same with lists for multi-select groups.
    // selectedMapNumber holds a (min, max) string pair per number filter.
    @Composable
    fun Filter() {
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()

        val selectIndex = remember { mutableStateOf(0) }
        val selectedMap = remember { mutableStateMapOf<String, MutableState<String>>() }
        val selectedMapList = remember { mutableStateMapOf<String, SnapshotStateList<String>>() }
        val selectedMapMap =
            remember { mutableStateMapOf<String, SnapshotStateMap<String, MutableState<String>>>() }
        val selectedMapListMap =
            remember { mutableStateMapOf<String, SnapshotStateMap<String, SnapshotStateList<String>>>() }
        val selectedMapNumber =
            remember { mutableStateMapOf<String, MutableState<Pair<String, String>>>() }

        val parentHeightState = remember { mutableStateOf(0) }
        val flowRowHeightState = remember { mutableStateOf(0) }

        // The constant key makes this run once each time Filter enters composition, not on every
        // recomposition.
        LaunchedEffect(key1 = true) {
            restoreData(
                selectedMap,
                selectedMapList,
                selectedMapMap,
                selectedMapListMap,
                selectedMapNumber
            )
        }

        // The tab only follows the list while a scroll is in progress. Because lastIndex is
        // remembered inside this branch, it is created again each time a new scroll starts.
        if (listState.isScrollInProgress) {
            DisposableEffect(Unit) {
                onDispose { }
            }

            val lastIndex = remember { mutableStateOf(listState.firstVisibleItemIndex) }
            val firstVisibleItemIndex = listState.firstVisibleItemIndex
            if (firstVisibleItemIndex != lastIndex.value) {
                // Each filter takes two list items (title and content), so the tab follows every second item
                if (firstVisibleItemIndex % 2 == 0) {
                    selectIndex.value = firstVisibleItemIndex / 2
                }
                lastIndex.value = firstVisibleItemIndex
            }
        }

        Column(
            modifier = Modifier.background(
                color = Color.White
            )
        ) {
            // weight(1f) gives this row whatever height the Card leaves. Its measured pixel height
            // is passed to ItemSpacer.
            Row(modifier = Modifier
                .weight(1f)
                .onSizeChanged {
                    parentHeightState.value = it.height
                }) {
                Column(
                    modifier = Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .background(Color_F5F7FA),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tabs are emitted in the same order as the list sections, so tab i matches
                    // list items 2i and 2i+1.
                    filterDatas.forEachIndexed { index, it ->
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(
                                    color = when (selectIndex.value) {
                                        index -> Color.White
                                        else -> Color.Transparent
                                    }
                                )
                                .onClick {
                                    // A tap sets the tab directly, without waiting for the
                                    // scroll-following logic above.
                                    filterItemClick(
                                        index,
                                        scope,
                                        selectIndex,
                                        listState
                                    )
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                                filterItemConstraints(
                                    it,
                                    index,
                                    selectIndex,
                                    selectedMapList,
                                    selectedMapListMap
                                )
                            }
                        }
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    state = listState,
                ) {
                    // Both branches emit exactly two items per filter: a label item, then a
                    // content item. This keeps the index * 2 mapping used by filterItemClick and
                    // the scroll sync correct.
                    filterDatas.forEach { filterData ->
                        if (filterData.isNumber) {
                            item {
                                SectionLabel(filterData.value, false)
                            }
                            item {
                                NumberRangeItem(
                                    selectedMapNumber,
                                    filterData
                                )
                            }
                        } else {
                            item {
                                SectionLabelItem(filterData)
                            }
                            item {
                                // commonFilterItemContent returns an extension lambda, which is
                                // invoked here with the current LazyItemScope.
                                commonFilterItemContent(
                                    filterData,
                                    selectedMap,
                                    selectedMapList,
                                    this@CommonFilter,
                                    selectedMapListMap,
                                    selectedMapMap
                                )(this)
                            }
                        }
                    }

                    // A single trailing item after every section. It receives the measured parent
                    // height and the flow-row height state.
                    item {
                        ItemSpacer(
                            parentHeightState,
                            flowRowHeightState
                        )(this)
                    }
                }
            }
            // The bar gets all five stores and this instance, so it can read or clear every kind
            // of selection.
            Card {
                FilterResetConfirmContent(
                    selectedMap,
                    selectedMapList,
                    selectedMapMap,
                    selectedMapListMap,
                    selectedMapNumber,
                    this@CommonFilter
                )()
            }
        }


    }

    /** Tab tap: highlights the tab and scrolls to its filter, two list items (title, content) per filter. */
    private fun filterItemClick(
        index: Int,
        scope: CoroutineScope,
        selectIndex: MutableState<Int>,
        listState: LazyListState
    ) {
        // Example: index 3 scrolls to item 6, the label of the fourth filter. scrollToItem is a
        // suspend call, so it runs in the composition's coroutine scope.
        selectIndex.value = index
        scope.launch { listState.scrollToItem(index * 2) }
    }

    /** Tab label with a badge of how many of its options are picked, hidden at zero. */
    @Composable
    private fun ConstraintLayoutScope.filterItemConstraints(
        filter: FilterNode,
        index: Int,
        selectIndex: MutableState<Int>,
        selectedMapList: SnapshotStateMap<String, SnapshotStateList<String>>,
        selectedMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>
    ) {
        // The 8dp spacer pinned to the top-end corner is the reference that the badge's constraint
        // block is given.
        val (label, num, baseLine) = createRefs()
        val count = labelSelectedCount(selectedMapList, selectedMapListMap, filter)
        Text(
            text = filter.value,
            color = if (selectIndex.value == index) color_134AED else color_666666,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(label, IndicatorItemConstraints(num))
        )
        Spacer(modifier = Modifier
            .size(8.dp)
            .constrainAs(baseLine) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            })
        // alpha 0 hides the badge at zero but keeps it in the layout, so the label's constraints
        // against it do not change.
        AndroidView(
            factory = BadgeTextViewFactory,
            modifier = Modifier
                .constrainAs(num, BaselineConstraintBlock(baseLine))
                .alpha(if (count > 0) 1f else 0f)
                .background(color_EE4433, RoundedCornerShape(50))
                .padding(horizontal = 3.dp),
            update = BadgeCountText(count)
        )
    }

    // Counts only multi-select picks: the filter's list in selectedMapList plus every child list
    // in selectedMapListMap. Single-select, group single and number selections add nothing.
    // Example: list [a, b] and group lists {g1: [x], g2: [y, z]} give 2 + 3 = 5. A missing key
    // counts as 0.
    internal fun labelSelectedCount(
        selectedMapList: SnapshotStateMap<String, SnapshotStateList<String>>,
        selectedMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
        it: FilterNode
    ): Int {
        var selectSize = selectedMapList[it.key].let {
            it?.size ?: 0
        }
        selectedMapListMap[it.key].let {
            it?.let {
                it.forEach {
                    selectSize += it.value.size
                }
            }
        }
        return selectSize
    }

    // Toggles a single choice. Tapping the chosen id again resets it to the empty string.
    fun clickItem(
        mutableState: MutableState<String>,
        id: String
    ) {
        if (mutableState.value == id) {
            mutableState.value = ""
        } else {
            mutableState.value = id
        }
    }

    // Adds the id if it is absent and removes it if present. Used only through this toggle, the
    // list never holds the same id twice.
    internal fun clickListItem(
        list: SnapshotStateList<String>,
        itemId: String
    ) {
        if (list.contains(itemId)) {
            list.remove(itemId)
        } else {
            list.add(itemId)
        }
    }

    // Single choice per group. Deselecting clears the state value before removing the group, so
    // anyone still holding that state sees it emptied. Example: for group g holding "x", tapping
    // "x" removes g, while tapping "y" switches it to "y".
    internal fun clickMapItem(
        selectedMap: SnapshotStateMap<String, MutableState<String>>,
        groupId: String,
        itemId: String
    ) {
        if (selectedMap.containsKey(groupId)) {
            val mutableState = selectedMap[groupId]!!
            if (mutableState.value == itemId) {
                mutableState.value = ""
                selectedMap.remove(groupId)
            } else {
                mutableState.value = itemId
            }
        } else {
            selectedMap[groupId] = mutableStateOf(itemId)
        }
    }

    // A group entry is dropped once its list becomes empty, so a present key here always has at
    // least one id.
    internal fun clickMapListItem(
        selectedMap: SnapshotStateMap<String, SnapshotStateList<String>>,
        groupId: String,
        itemId: String
    ) {
        if (selectedMap.containsKey(groupId)) {
            val stateList = selectedMap[groupId]!!
            if (stateList.contains(itemId)) {
                stateList.remove(itemId)
                if (stateList.isEmpty()) {
                    selectedMap.remove(groupId)
                }
            } else {
                stateList.add(itemId)
            }
        } else {
            selectedMap[groupId] = mutableStateListOf(itemId)
        }
    }

    // Seeds the stores for every filter that has an entry in defaultData. Filters without an entry
    // keep no state.
    private fun restoreData(
        selectedMap: SnapshotStateMap<String, MutableState<String>>,
        selectedMapList: SnapshotStateMap<String, SnapshotStateList<String>>,
        selectedMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
        selectedMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
        selectedMapNumber: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    ) {
        filterDatas.forEach {
            val itemKey = it.key
            val dateStr = defaultData[itemKey]
            if (dateStr != null) {
                if (it.isNumber) {
                    // Number ranges are stored as "min-max". Example: "10-20" becomes ("10",
                    // "20"), "10" becomes ("10", ""), and "-20" becomes ("", "20"). Parts after a
                    // second dash are ignored.
                    val split = dateStr.split("-")
                    selectedMapNumber[it.key] = mutableStateOf(
                        Pair(
                            split.getOrNull(0) ?: "", split.getOrNull(1) ?: ""
                        )
                    )
                } else if (it.isGroup) {
                    // A group value is a comma list of grandchild keys. Matching is done on
                    // grandchild keys only, across all children.
                    val split = dateStr.split(",").toList()
                    if (!it.isMulti) {
                        val selectedMapMap1 = mutableStateMapOf<String, MutableState<String>>()
                        // If one child has several matching grandchildren, the last one in child
                        // order is the one kept.
                        it.children.forEach {
                            it.children.forEach { fourthLayerItem ->
                                if (split.contains(fourthLayerItem.key)) {
                                    selectedMapMap1[it.key] = mutableStateOf(
                                        fourthLayerItem.key
                                    )
                                }
                            }
                        }
                        // The filter key is stored only when at least one child matched.
                        if (selectedMapMap1.isNotEmpty()) {
                            selectedMapMap[it.key] =
                                selectedMapMap1
                        }
                    } else {
                        val map = mutableStateMapOf<String, SnapshotStateList<String>>()
                        // Every child gets an entry, even when its list is empty. So the map is
                        // non-empty whenever the filter has children. The empty lists add 0 to
                        // labelSelectedCount.
                        it.children.forEach {
                            val stateList = mutableListOf<String>()
                            it.children.forEach { item ->
                                if (split.contains(item.key)) {
                                    stateList.add(item.key)
                                }
                            }
                            map[it.key] = stateList.toMutableStateList()
                        }
                        if (map.isNotEmpty()) {
                            selectedMapListMap[it.key] = map
                        }
                    }
                } else {
                    // For a plain filter, a single-select value is kept as the raw string. A
                    // multi-select value is split on commas, so "a,b" becomes [a, b].
                    if (!it.isMulti) {
                        selectedMap[it.key] = mutableStateOf(dateStr)
                    } else {
                        selectedMapList[it.key] = dateStr.split(",").toMutableStateList()
                    }
                }
            }
        }
        println(selectedMapListMap)
    }
}
