/*
 * Shows a bottom filter dialog with a fixed column of category labels on the left and a scrolling
 * list of filter rows on the right, backed by a filter model built around the given
 * ClientAnalysisVM. At construction, any defaultFilter is copied into that model. When the content
 * first composes, the model restores its data, labelIndexMap is filled, and the list jumps to the
 * first category holding a saved value. Tapping a label scrolls the list through labelIndexMap,
 * and scrolling the list moves the label highlight. Confirm passes the model's result map to
 * onDismiss and closes the dialog; back, an outside tap or the top spacer call onCancel.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.GroupTagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.filter.ui.fixedTimeLabels
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch

/**
 * The view model, defaultFilter and both callbacks are held only as constructor fields. onDismiss
 * receives the confirmed filter map; onCancel receives nothing.
 */
class ClientAnalysisFilterDialog(
    val viewModel: ClientAnalysisVM = ClientAnalysisVM(),
    val defaultFilter: Map<String, Any>? = null,
    val onDismiss: (Map<String, Any>) -> Unit = {},
    val onCancel: () -> Unit = {},
) : DialogFragment() {

    // 筛选引用对象
    internal val filterViewModel by lazy {
        // Created on first access. The init block below touches it, so it exists from construction
        // and wraps the same ClientAnalysisVM for the dialog's whole life.
        ViewModel(viewModel)
    }

    // 分类标签在(filterList)的位置，也就是在左边侧边栏一一对应(labelNames)，而在(LazyColumn)的位置需要换算 <标签key, 位置index>
    private val labelIndexMap = mutableMapOf<String, Int>()

    // 数据行在(filterList)的位置，而在(LazyColumn)的位置需要换算 <标签key, 位置index>
    private val rowIndexMap = mutableMapOf<String, Int>()

    init {
        // The defaultFilter is copied with toMutableMap, so edits made in the dialog do not write
        // into the caller's map. With null, the model keeps whatever filterFactorsMap it starts
        // with.
        defaultFilter?.let {
            filterViewModel.filterFactorsMap = it.toMutableMap()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, so it sits here and not in onCreateView;
        // it applies the BottomDialog theme with no title.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its view model and callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the dialog starts and sets the window to full screen width and content
        // height.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 去标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Cancelable means the back key cancels the dialog, and the next line lets a touch outside
        // the window cancel it as well.
        dialog?.setCancelable(true) // 设置点击外部返回键可以取消
        dialog?.setCanceledOnTouchOutside(true)
        // Only the cancel paths reach this listener. The confirm button calls dismiss() directly,
        // which does not cancel, so a confirm calls onDismiss and never onCancel.
        dialog?.setOnCancelListener {
            onCancel.invoke()
        }
        // The attributes object is changed in place and then assigned back to the window, because
        // the window applies attribute changes only when they are set again.
        dialog?.window?.attributes?.also {
            it.gravity = Gravity.BOTTOM // 设置底部显示
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }.also {
            dialog?.window?.attributes = it
        }
        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds only the top corners of the Compose host, by 10, to match the 10.dp top corners
        // that Filter draws.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent .setContent {
            // The trailing lambda is onOutsideClick: a tap on the top spacer calls onCancel, and
            // no dismiss is called here.
            Filter{
                onCancel()
            }
        }

        return binding.root
    }

    @Composable
    private fun Filter(onOutsideClick: () -> Unit = {}) {
        // Used by label taps and the first-show effect to launch suspending scrollToItem calls
        // from outside a coroutine.
        val scope = rememberCoroutineScope()
        val state = rememberLazyListState()
        val selectLabelNames = remember { filterViewModel.getFilterLabelNames().associateWith { -1 }.toMutableMap() }

        // 获取数据回显的数据
        LaunchedEffect(true) { filterViewModel.restoreData() }

        // Keyed on a constant, so it runs once when Filter enters composition. labelIndexMap must
        // be filled before the first scroll and before any label tap reads it.
        LaunchedEffect(true) {
            calculateLabelIndex()
            val (first, second) = calculateFirstFilterIndex()
            // first is the label position that gets highlighted; second is the LazyColumn item
            // shown at the top.
            filterViewModel.selectLabel = first
            scope.launch {
                state.scrollToItem(second)
            }
        }
        // 滚动清除旧的选中(根据第一行内容)
        if (state.isScrollInProgress) {
            // While the list moves, the top visible item decides which label is highlighted. A
            // change happens only when that item's key equals one of the label names.
            val firstItem = state.layoutInfo.visibleItemsInfo.first()
            // Holds the last top index seen, so the highlight is reassigned only when the top item
            // changes; the direction is only logged.
            val firstIndex = remember { mutableStateOf(state.firstVisibleItemIndex) }
            val itemKeys = filterViewModel.getFilterLabelNames().map { it.first }
            if (itemKeys.contains(firstItem.key) && firstItem.index != firstIndex.value) {
                val newKeyIndex = firstItem.index
                // The highlight index is the key's position in the label-name list, the same index
                // the sidebar compares against selectLabel.
                filterViewModel.selectLabel = itemKeys.indexOf(firstItem.key)
                if (newKeyIndex < firstIndex.value) {
                    Log.d("TAG", "向下滑动↓ ")
                } else if (newKeyIndex > firstIndex.value) {
                    Log.d("TAG", "向上滑动↑")
                }
                firstIndex.value = newKeyIndex
            }
        }
        // Both values are pixel heights for the bottom spacer: itemHeight is the height of the
        // sidebar-and-list area, and lastChildHeight is the height of the last filter row.
        val itemHeight = remember { mutableStateOf(0) }
        val lastChildHeight = remember { mutableStateOf(0) }

        Column(modifier = Modifier.fillMaxWidth()) {
            // 占位，可以点击
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .onClick(onClick = { onOutsideClick() })
            )
            // 内容区域
            Column(modifier = Modifier
                .background(
                    Color.White,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                )) {
                // 头部
                Row(
                    modifier = Modifier
                        .height(61.dp)
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "请筛选客户",
                        modifier = Modifier.weight(1f),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // 中间分割线
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(color_EEEEEE)
                )
                // weight(1f) gives this area the height left after the header, the divider and the
                // 80dp action bar; onSizeChanged records that height in itemHeight.
                Row(modifier = Modifier
                    .weight(1f)
                    .onSizeChanged { itemHeight.value = it.height }, verticalAlignment = Alignment.Top) {
                    Column(
                        modifier = Modifier
                            .width(80.dp)
                            .fillMaxHeight()
                            .background(color_F5F7FA),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each label is 40dp tall and turns white when its index equals
                        // selectLabel. A tap sets the highlight and jumps the list to the label's
                        // stored start item, or to item 0 if the label was never indexed.
                        filterViewModel.getFilterLabelNames().forEachIndexed { index, label ->
                            Box(
                                modifier = Modifier
                                    .height(40.dp)
                                    .fillMaxWidth()
                                    .background(
                                        if (filterViewModel.selectLabel == index) {
                                            Color.White
                                        } else {
                                            Color.Transparent
                                        }
                                    )
                                    .onClick(onClick = {
                                        filterViewModel.selectLabel = index
                                        scope.launch {
                                            state.scrollToItem(labelIndexMap[label.first] ?: 0)
                                        }
                                    }),
                                contentAlignment = Alignment.Center
                            ) {
                                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                                    val text = createRef()
                                    Text(
                                        text = label.first,
                                        modifier = Modifier.constrainAs(text) { centerTo(parent) },
                                        color = if (filterViewModel.selectLabel == index) color_134AED else color_666666,
                                    )
                                }
                            }
                        }
                    }

                    // Shares the state object with the sidebar and the effects above, so
                    // scrollToItem calls and scroll tracking all act on this list.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 15.dp),
                        state = state
                    ) {
                        // Each entry is read as: first the label text, second the option list,
                        // third the selection state and fourth the row type, which picks the
                        // composable that draws it.
                        val filterList = filterViewModel.getFilterList()
                        filterList.forEachIndexed { index, it ->
                            // 最后一行记录自身高度
                            val onSizeChange: (IntSize) -> Unit = if (index == filterList.size - 1) {
                                // Only the last row reports its size, so the spacer below can pad
                                // the list by whatever height remains.
                                AreaHeightUpdater(lastChildHeight)
                            } else {
                                NoOpSizeChange
                            }
                            // Types with no branch here compose nothing.
                            when (it.fourth) {
                                // The cast assumes third holds a SnapshotStateMap of strings for
                                // Time rows. childFragmentManager is passed so the row can work
                                // with fragments that belong to this dialog.
                                ViewModel.Type.Time -> TimeItem(
                                    it.first,
                                    fixedTimeLabels,
                                    it.third as SnapshotStateMap<String, String>,
                                    childFragmentManager,
                                    ClickTimeItemHandler(this@ClientAnalysisFilterDialog),
                                    onSizeChange
                                )
                                ViewModel.Type.Tag -> TagItem(
                                    it.first,
                                    SecondAsFilterTagList(it),
                                    ThirdAsIntStateList(it),
                                    ClickListItemHandler(this@ClientAnalysisFilterDialog),
                                    onSizeChange
                                )
                                ViewModel.Type.TagGroup -> GroupTagItem(
                                    it.first,
                                    TagGroupListSource(it),
                                    SelectedMapSource(it),
                                    ClickMapListItemHandler(this@ClientAnalysisFilterDialog),
                                    onSizeChange
                                )
                                ViewModel.Type.Person -> PersonItem(
                                    it.first,
                                    PersonTagListSource(it),
                                    LongStateListSource(it),
                                    ClickLongListItemHandler(this@ClientAnalysisFilterDialog),
                                    onSizeChange
                                )
                                else -> {}
                            }
                        }
                        // 底部留白，使最后一个分类也能滚动到顶部
                        item {
                            // Spacer height is the area height minus the last row's height, never
                            // below 0. For example, an area of 900px and a last row of 300px give
                            // 600px, enough for the last category to scroll to the top. If the
                            // last row is taller than the area, the spacer is 0.
                            val density = LocalDensity.current
                            Spacer(
                                modifier = Modifier.height(with(density) {
                                    (itemHeight.value - lastChildHeight.value).coerceAtLeast(0).toDp()
                                })
                            )
                        }
                    }
                }
                // The action bar is a fixed 80dp tall below the list, which is why the list area
                // above is weighted.
                Card {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(end = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Reset only calls the model's reset; the dialog stays open and no
                        // callback is called.
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .onClick(onClick = { filterViewModel.reset() })
                                .padding(horizontal = 20.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.icon_filter_reset),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(bottom = 5.dp)
                                    .size(22.dp)
                            )
                            Text(
                                text = "重置",
                                color = color_666666,
                                fontSize = 11.sp
                            )
                        }
                        // The result map is built and handed to onDismiss before the dialog
                        // closes.
                        Button(
                            onClick = {
                                onDismiss(filterViewModel.onFilterConfirm())
                                dismiss()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            interactionSource = remember { DisabledInteractionSource() },
                            elevation = null,
                            shape = RoundedCornerShape(2.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = color_134AED
                            )
                        ) {
                            Text(text = "确定")
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算每个分类在(LazyColumn)中的起始位置
     * 标签按三个一排计算行数，分组还需要加上每个分组标题所占的行
     */
    private fun calculateLabelIndex() {
        // heightIndex is a running count of LazyColumn items, so each category starts at the total
        // of all earlier categories. For example, a Time row then a Tag row with 7 tags: Time
        // starts at 0, Tag at 2, and the next category at 2 + (3 rows + 1 title) = 6.
        var heightIndex = 0
        filterViewModel.getFilterList().forEach {
            labelIndexMap[it.first] = heightIndex
            when (it.fourth) {
                ViewModel.Type.Time -> run {
                    heightIndex += 2
                }
                ViewModel.Type.Person, ViewModel.Type.Tag -> run {
                    heightIndex += (it.second as List<Any>).chunked(3).size + 1
                }
                ViewModel.Type.TagGroup -> run {
                    // A group category adds one title item, one header item per group entry, and
                    // ceil(tags / 3) rows per group. For example, 2 groups with 4 and 2 tags give
                    // 2 + 1 = 3, plus 2 + 1 rows, so 6 items in all.
                    heightIndex += (it.second as List<Any>).size + 1
                    (it.second as List<Any>).forEach { item ->
                        if (item is FilterTagGroup) {
                            heightIndex += item.tags.chunked(3).size
                        }
                    }
                }
                ViewModel.Type.PersonGroup -> run {
                    heightIndex += (it.second as List<Any>).size + 1
                    (it.second as List<Any>).forEach { item ->
                        if (item is FilterPersonTagGroup) {
                            heightIndex += item.tags.chunked(3).size
                        }
                    }
                }
                else -> {}
            }
        }
        // Prints the finished map to standard output; the result does not depend on it.
        println(labelIndexMap)
    }

    /**
     * 计算需要回显的第一个数据位置
     */
    private fun calculateFirstFilterIndex(): Pair<Int, Int> {
        // index1 is the label position and index2 the list item to scroll to. Both stay 0 when no
        // filter value is saved.
        var index1 = 0
        var index2 = 0
        if (filterViewModel.filterFactorsMap.isNotEmpty()) {
            // 获取第一个有筛选值的分类
            var tagList: List<String> = emptyList()

            // Labels are scanned in order, and the first whose second value is a key in
            // filterFactorsMap wins. Its value is turned into a string and split on commas into
            // codes, with no trimming. If no label matches, tagList stays empty and the search
            // below falls back to item 0.
            for (idx in filterViewModel.getFilterLabelNames().indices) {
                val it = filterViewModel.getFilterLabelNames()[idx]
                if (filterViewModel.filterFactorsMap.containsKey(it.second)) {
                    index1 = idx
                    tagList = filterViewModel.filterFactorsMap[it.second].toString()
                        .split(",")
                    break
                }
            }
            // The search starts at the category's first item. index1 is also used to index
            // getFilterList, so the label-name list and the filter list must line up position for
            // position.
            index2 = labelIndexMap[filterViewModel.getFilterLabelNames()[index1].first] ?: 0
            val filterRow = filterViewModel.getFilterList()[index1]
            // For a Time category, the scroll target is simply the category's start item.
            if (filterRow.fourth == ViewModel.Type.Time) {
                // 时间

            } else {
                // 普通标签
                var isFound = when (filterRow.fourth) {
                    // index2 advances once per row of three before that row is tested, which skips
                    // the title item. For example, with a start of 2 and the saved code on the 5th
                    // tag: row 1 gives 3, then row 2 gives 4 and matches, so the list scrolls to
                    // item 4.
                    ViewModel.Type.Tag -> run {
                        var isFound = false
                        for (chunk in (filterRow.second as MutableList<Any>).chunked(3)) {
                            index2++
                            val find = chunk.find { tagList.contains((it as FilterTag).code.toString()) }
                            if (find != null) {
                                isFound = true
                                break
                            }
                        }
                        isFound
                    }
                    // Same row walk as Tag, comparing the codes of FilterPersonTag entries.
                    ViewModel.Type.Person -> run {
                        var isFound = false
                        for (chunk in (filterRow.second as MutableList<Any>).chunked(3)) {
                            index2++
                            val find =
                                chunk.find { tagList.contains((it as FilterPersonTag).code.toString()) }
                            if (find != null) {
                                isFound = true
                                break
                            }
                        }
                        isFound
                    }
                    // Each group entry first adds one header item, then rowIndex walks that
                    // group's rows. For example, with a start of 10, group A (4 tags, no match)
                    // takes header 11 and rows 12 and 13, leaving index2 at 13. Group B (3 tags,
                    // one saved) takes header 14, and its matching row lands index2 on 15. If all
                    // of B's tags were saved, index2 would stay at header 14. Entries that are not
                    // FilterTagGroup add only the header step.
                    ViewModel.Type.TagGroup -> run {
                        var isFound = false
                        for (item in (filterRow.second as MutableList<Any>)) {
                            index2++
                            if (item is FilterTagGroup) {
                                var rowIndex = index2
                                for (chunk in item.tags.chunked(3)) {
                                    rowIndex++
                                    val find =
                                        chunk.find { tagList.contains((it as FilterTag).code.toString()) }
                                    if (find != null) {
                                        // 如果这组数据都被选中playTag.size == item.tags.size
                                        // ：否则只选中第一个cardIndex(找到的数据)
                                        if (item.tags.size != item.tags.filter {
                                                tagList.contains(it.code.toString())
                                            }.size) {
                                            index2 = rowIndex
                                        }
                                        isFound = true
                                        break
                                    }
                                }
                                if (isFound) {
                                    break
                                }
                                index2 = rowIndex
                            }
                        }
                        isFound
                    }
                    // Mirrors the TagGroup walk, using FilterPersonTagGroup entries and
                    // FilterPersonTag codes.
                    ViewModel.Type.PersonGroup -> run {
                        var isFound = false
                        for (item in (filterRow.second as MutableList<Any>)) {
                            index2++
                            if (item is FilterPersonTagGroup) {
                                var rowIndex = index2
                                for (chunk in item.tags.chunked(3)) {
                                    rowIndex++
                                    val find =
                                        chunk.find { tagList.contains((it as FilterPersonTag).code.toString()) }
                                    if (find != null) {
                                        // 如果这组数据都被选中playTag.size == item.tags.size
                                        // ：否则只选中第一个cardIndex(找到的数据)
                                        if (item.tags.size != item.tags.filter {
                                                tagList.contains(it.code.toString())
                                            }.size) {
                                            index2 = rowIndex
                                        }
                                        isFound = true
                                        break
                                    }
                                }
                                if (isFound) {
                                    break
                                }
                                index2 = rowIndex
                            }
                        }
                        isFound
                    }
                    else -> {
                        false
                    }
                }

                // When the saved codes match no tag in the category, the list scrolls to the very
                // top, not to the category start.
                if (!isFound) {
                    index2 = 0
                }

            }
        }
        // Returned as (label position, list item) to the first-show effect in Filter.
        return Pair(index1, index2)
    }
}
