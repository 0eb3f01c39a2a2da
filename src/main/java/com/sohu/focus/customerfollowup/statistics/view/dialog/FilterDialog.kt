/*
 * Shows a bottom-sheet filter dialog built with Compose inside a DialogFragment: a fixed column of
 * section labels on the left and a scrolling list of filter sections on the right. The fragment
 * copies the page view model's filter map into its own filter model and restores the selections.
 * It then works out where each section starts in the list, so a label click can scroll to it and
 * scrolling can highlight the matching label. On open it jumps to the first filter already active.
 * Confirm hands the model's result to the callback and dismisses; reset is delegated to an action
 * object.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Divider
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.GroupTagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.filter.ui.fixedTimeLabels
import com.sohu.focus.customerfollowup.widget.filter.ui.Type
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * lets the fragment manager recreate the class; a recreated instance only has these defaults,
 * which is why onCreate dismisses it.
 */
class FilterDialog(
    private val vm: HouseSourceVM = HouseSourceVM(),
    private val callBack: (MutableMap<String, Any>) -> Unit = { _ -> },
    private val onCancel: () -> Unit = {}
) : DialogFragment() {

    // Built on first access from vm; the composable, calculateLabelIndex and
    // calculateFirstFilterIndex all read its selected label, label list, section list and working
    // filter map.
    internal val filterViewModel: ViewModel by lazy {
        ViewModel(vm)
    }

    // Maps a section's label text to the LazyColumn item index where that section starts; filled
    // by calculateLabelIndex and read by label clicks and calculateFirstFilterIndex, which fall
    // back to item 0 for a missing label.
    private val labelIndexMap = mutableMapOf<String, Int>()

    @Composable
    fun FilterContent(vm: HouseSourceVM, callBack: (MutableMap<String, Any>) -> Unit) {
        val coroutineScope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        val state = remember {
            filterViewModel.getFilterLabelNames().associateWith { -1 }.toMutableMap()
        }
        // Works on a new map holding vm's entries, so put or remove on the dialog's map does not
        // change vm's own map; the values themselves are shared.
        filterViewModel.filterFactorsMap = (mutableMapOf<String, Any>().also {
            it.putAll(vm.filterFactorsMap)
        })
        // Keyed on a constant, so it runs once, when the content first enters composition.
        LaunchedEffect(true) {
            filterViewModel.restoreData()
        }
        // The label index map has to be built before calculateFirstFilterIndex runs, because that
        // method reads it to turn the first active filter into a list position.
        LaunchedEffect(true) {
            calculateLabelIndex()
            val (typeIndex, itemIndex) = calculateFirstFilterIndex()
            filterViewModel.selectLabel = typeIndex
            coroutineScope.launch {
                listState.scrollToItem(itemIndex)
            }

        }
        // Keeps the left labels in step with the list while the user scrolls: when the first
        // visible item has a key equal to a label text and that item has changed, the matching
        // label becomes selected.
        if (listState.isScrollInProgress) {
            val firstListItem = listState.layoutInfo.visibleItemsInfo.first()
            // Remembers the last index acted on, so the label is only reassigned when a different
            // header reaches the top.
            val oldState = remember { mutableStateOf(listState.firstVisibleItemIndex) }
            if (filterViewModel.getFilterLabelNames()
                    .map { it.first }
                    .contains(firstListItem.key) && firstListItem.index != oldState.value
            ) {
                val newState = firstListItem.index
                // The position is found by label text, so two sections with the same text would
                // both select the first of them.
                filterViewModel.selectLabel =
                    filterViewModel.getFilterLabelNames().map { it.first }
                        .indexOf(firstListItem.key)
                // Direction is only logged; it does not affect the selection.
                when {
                    newState < oldState.value -> {
                        Log.d("TAG", "向下滑动↓ ")
                    }

                    newState > oldState.value -> {
                        Log.d("TAG", "向上滑动↑")
                    }
                }
                oldState.value = newState
            }
        }

        // Both are pixels: parentHeight is the list area, set by onSizeChanged on the body row,
        // and lastAreaHeight is the last section's height, reported by that section.
        val parentHeight = remember { mutableStateOf(0) }
        val lastAreaHeight = remember { mutableStateOf(0) }
        // The sheet is the screen height less 90 dp; the body row gets whatever the title, divider
        // and button bar leave.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height((LocalConfiguration.current.screenHeightDp - 90).dp)
                .background(
                    Color.White,
                    RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "请筛选房源",
                    modifier = Modifier.padding(15.dp, 20.dp),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        color = colorResource(id = R.color.color_222222),
                        fontSize = 14.sp
                    )
                )
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color_EEEEEE,
                thickness = (ScreenUtil.getPx2dp(1)).dp
            )
            Row(
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged { parentHeight.value = it.height },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .background(Color_F5F7FA),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each label is a 40 dp cell; the one whose position equals selectLabel gets a
                    // white background and the highlight text colour, the others stay transparent
                    // with grey text.
                    filterViewModel.getFilterLabelNames().forEachIndexed { index, pair ->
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
                                .onClick {
                                    // A click selects the label at once and jumps, without
                                    // animation, to the section start stored in labelIndexMap.
                                    filterViewModel.selectLabel = index
                                    coroutineScope.launch {
                                        listState.scrollToItem(labelIndexMap[pair.first] ?: 0)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                                val labelText = createRef()
                                Text(
                                    text = pair.first,
                                    modifier = Modifier.constrainAs(labelText) {
                                        centerTo(parent)
                                    },
                                    color = if (filterViewModel.selectLabel == index) {
                                        Color_134AED
                                    } else {
                                        Color_666666
                                    }
                                )
                            }
                        }
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(15.dp, 0.dp),
                    state = listState
                ) {
                    // Each entry is a quadruple: first is the section title, second its option
                    // list, third its selection state and fourth its Type, which chooses the
                    // composable that draws it.
                    val filterList = filterViewModel.getFilterList()
                    filterList.forEachIndexed { index, quadruple ->
                        // Only the last section reports its height
                        val onSizeChange: (IntSize) -> Unit =
                            if (index == filterList.size - 1) {
                                AreaHeightUpdater(lastAreaHeight)
                            } else {
                                NoOpSizeChangeListener
                            }
                        when (quadruple.fourth) {
                            Type.Time -> {
                                // The cast only checks that the state is a SnapshotStateMap; its
                                // key and value types are not checked at this point.
                                this.TimeItem(
                                    quadruple.first,
                                    fixedTimeLabels,
                                    quadruple.third as SnapshotStateMap<String, String>,
                                    childFragmentManager,
                                    TimeItemClickHandler(this@FilterDialog),
                                    onSizeChange
                                )
                            }

                            Type.Tag -> {
                                this.TagItem(
                                    quadruple.first,
                                    FilterTagListProvider(quadruple),
                                    SelectedListProvider(quadruple),
                                    ListItemClickHandler(this@FilterDialog),
                                    onSizeChange
                                )
                            }

                            Type.TagGroup -> {
                                this.GroupTagItem(
                                    quadruple.first,
                                    TagGroupListProvider(quadruple),
                                    SelectedMapProvider(quadruple),
                                    MapListItemClickHandler(this@FilterDialog),
                                    onSizeChange
                                )
                            }

                            else -> {}
                        }
                    }
                    item {
                        // Space after the last section so that it can be scrolled to the top
                        val spaceHeight = parentHeight.value - lastAreaHeight.value
                        // Example: a 1200 px list area and a 400 px last section give an 800 px
                        // spacer, enough for the last header to reach the top and so select its
                        // label.
                        Spacer(
                            modifier = Modifier.height(with(LocalDensity.current) { spaceHeight.toDp() })
                        )
                    }
                }
            }
            Card {
                Row(
                    modifier = Modifier
                        .height(80.dp)
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 15.dp, 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Reset is handled by a ResetFilterAction bound to this dialog and attached
                    // with onFastClick rather than a plain click.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .onFastClick(ResetFilterAction(this@FilterDialog))
                            .padding(20.dp, 0.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_filter_reset),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(0.dp, 0.dp, 0.dp, 5.dp)
                                .size(22.dp)
                        )
                        Text(text = "重置", color = Color_666666, fontSize = 11.sp)
                    }
                    // Confirm passes a mutable copy of the model's confirmed filters to callBack,
                    // then dismisses; dismiss does not fire the dialog's cancel listener, so this
                    // path does not call onCancel.
                    Button(
                        onClick = {
                            callBack(filterViewModel.onFilterConfirm().toMutableMap())
                            dismiss()
                        },
                        modifier = Modifier
                            .height(44.dp)
                            .fillMaxWidth(),
                        elevation = null,
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color_134AED),
                        interactionSource = remember { DisabledInteractionSource() },
                    ) {
                        Text("确定")
                    }
                }
            }
        }
    }

    // Records the LazyColumn item index at which each filter section starts
    private fun calculateLabelIndex() {
        // Walks the sections in list order, adding how many LazyColumn items each one takes: a
        // Time section 2, a Tag section one title plus one row per three tags, a TagGroup one
        // title, one per group and one per three tags of each group. These counts have to match
        // what TimeItem, TagItem and GroupTagItem emit, or label clicks and the first scroll land
        // on the wrong row.
        var index = 0
        filterViewModel.getFilterList().forEach { item ->
            labelIndexMap[item.first as String] = index
            when {
                item.fourth == Type.Time -> {
                    index += 2
                }

                item.fourth == Type.Tag -> {
                    // Example: 7 tags split into rows of 3, 3 and 1, so the section takes 3 + 1 =
                    // 4 items; a section starting at 2 pushes the next one to 6.
                    index += (item.second as List<FilterTag>).chunked(3).size + 1
                }

                item.fourth == Type.TagGroup -> {
                    // Example: groups of 4 and 2 tags give 1 + 2 = 3 items, then 2 + 1 rows, 6 in
                    // all; starting at 6, the next section begins at 12.
                    index += (item.second as List<FilterTagGroup>).size + 1
                    (item.second as List<FilterTagGroup>).forEach {
                        if (it is FilterTagGroup) {
                            index += it.tags.chunked(3).size
                        }
                    }
                }

            }
        }
        println(labelIndexMap)
    }

    // Returns the label position of the first active filter and the list item holding its first selected tag
    private fun calculateFirstFilterIndex(): Pair<Int, Int> {
        var result = 0
        var typePosition = 0
        // With no active filter it returns (0, 0): the first label and the top of the list.
        if (filterViewModel.filterFactorsMap.isNotEmpty()) {
            var code = listOf<String>()
            // Goes through the labels in display order and stops at the first whose key, the
            // pair's second, is in the filter map; that value is read as a comma-separated list of
            // codes. If no key matches, position 0 is used with no codes.
            for (position in 0 until filterViewModel.getFilterLabelNames().size) {
                val pair = filterViewModel.getFilterLabelNames()[position]
                if (filterViewModel.filterFactorsMap.containsKey(pair.second)) {
                    typePosition = position
                    code = filterViewModel.filterFactorsMap[pair.second].toString().split(",")
                    break
                }
            }
            // Starts from the section's header item; the loops below step past rows to the first
            // one holding a selected code, and if none is found result stays 0.
            var index = labelIndexMap[filterViewModel.getFilterLabelNames()[typePosition].first] ?: 0
            filterViewModel.getFilterList()[typePosition].apply {
                when {
                    this.fourth == Type.Time -> {
                        //时段选择器
                        result = index
                    }

                    // Row indices start one after the header. Example: section at 2, rows [a,b,c]
                    // [d,e,f] [g], selected code e: row one is item 3, row two is item 4, so the
                    // result is 4.
                    this.fourth == Type.Tag -> {
                        val tagList =
                            this.second as List<FilterTag>
                        val rows = tagList.chunked(3)
                        res@ for (rowsItem in rows) {
                            index += 1
                            for (colItem in rowsItem) {
                                if (code.contains(colItem.code.toString())) {
                                    result = index
                                    break@res
                                }
                            }
                        }
                    }

                    this.fourth == Type.TagGroup -> {
                        val tagList =
                            this.second as List<FilterTagGroup>
                        // Each group adds a title item, then its tag rows. Example: section at 6,
                        // group A with 4 tags and B with 2: A's title is 7, its rows 8 and 9; B's
                        // title is 10, its row 11. One selected tag of B gives 11, both give 10.
                        res@ for (tagGroupListItem in tagList) {
                            index += 1
                            if (tagGroupListItem is FilterTagGroup) {
                                val tagGroupRows = tagGroupListItem.tags.chunked(3)
                                var rowIndex = index
                                for (tagGroupRowItem in tagGroupRows) {
                                    rowIndex += 1
                                    for (colItem in tagGroupRowItem) {
                                        if (code.contains(colItem.code.toString())) {
                                            // A fully selected group points at its title row
                                            if (tagGroupListItem.tags.size == tagGroupListItem.tags.filter {
                                                    code.contains(it.code.toString())
                                                }.size) {
                                                result = index
                                                break@res
                                            }
                                            result = rowIndex
                                            break@res
                                        }
                                    }
                                }
                                // Moves past this group's rows so the next group's title follows
                                // them.
                                index = rowIndex
                            }
                        }
                    }
                }
            }
        } else {
            typePosition = 0
        }
        println("首个选中项索引 $result")
        return Pair(typePosition, result)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window has no title, can be cancelled by back or an outside touch, and is pinned to
        // the bottom at full width with content height, giving the bottom-sheet layout.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnCancelListener {
            onCancel()
        }
        // Both assertions need the fragment to be shown as a dialog; when it has no dialog, this
        // throws.
        dialog!!.window!!.apply {
            val tempAttributes = attributes
            tempAttributes.gravity = Gravity.BOTTOM
            tempAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            tempAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = tempAttributes
        }
        // Top corners of the Compose host view are rounded through ViewUtil, alongside the rounded
        // background the content draws itself.
        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            FilterContent(vm, callBack)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its page's filter and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applies full width and content height again once the dialog has started.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
