/*
 * A bottom-sheet DialogFragment that lets the user pick filter values from a list of FilterNode
 * trees and returns the picks as a map from filter key to string. Filter() draws a left index
 * column and a right LazyColumn from the same filterDatas list: tapping an index entry scrolls the
 * list, and scrolling the list moves the index highlight. Picks live in five remembered snapshot
 * maps, one per filter kind (single, multi, grouped single, grouped multi, numeric range).
 * restoreData fills those maps once from defaultData, and the click helpers toggle them. The
 * confirm button turns the maps into comma-joined or min-max strings, clears them, dismisses the
 * sheet and passes the result to onConfirm; onDismiss runs whenever the fragment is dismissed.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch

/**
 * filterDatas is the filter tree shown in both columns. defaultData is read by restoreData, keyed
 * by filter key, in the same string forms that confirm produces. onDismiss runs after every
 * dismissal, and onConfirm receives a map from either of the two bottom buttons.
 */
class EstateFilter2BottomDialog(
    private var filterDatas: List<FilterNode> = emptyList(),
    private var defaultData: Map<String, String> = emptyMap(),
    private val isFocusable: Boolean = true,
    private val onDismiss: () -> Unit = {},
    val onConfirm: (Map<String, String>) -> Unit = {}
) : DialogFragment() {

    // Holds the map given to onConfirm by the last confirm on this instance. It starts empty, and
    // the reset button passes its current value unchanged.
    var filterFactorsMap: Map<String, String> = mapOf()

    /**
     * 设置布局
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features and attributes are set before the Compose view is returned, so the
        // dialog opens without a title bar and closes on back or on a tap outside it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The window's attributes are read, changed to bottom gravity, full width and content
        // height, and then assigned back through the window so that it applies the edited values.
        var params = dialog?.window?.attributes
        dialog?.window?.apply {
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        return DialogComposeBinding.inflate(inflater).apply {
            // The compose host gets rounded top corners of radius 10 through ViewUtil before its
            // content is set to Filter().
            ViewUtil.setCorners(this.composeContent, CornerType.TOP, 10f)
            this.composeContent.setContent {
                Filter()
            }
        }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first so the fragment finishes its own teardown, then the constructor
        // callback runs. This happens after either bottom button, since both call dismiss(), and
        // also after back or an outside tap.
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The BottomDialog style is set in onCreate because DialogFragment reads the style when it
        // builds its dialog, which comes after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its filters and callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        // The layout is set again in onStart, once the window exists, so the sheet spans the full
        // width and takes only its content's height, which the fixed 566dp column decides.
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setLayout(width, height)
            }
        }
    }

    @Composable
    fun Filter() {
        // This scope runs the index taps' scrollToItem calls, which are suspend functions and
        // cannot be called directly from a click handler.
        val coroutineScope = rememberCoroutineScope()
        val listState: LazyListState = rememberLazyListState()
        // itemIndex is the position in filterDatas of the highlighted left-hand entry. Taps set it
        // directly, and list scrolling sets it through the sync block below.
        var itemIndex by remember { mutableStateOf(0) }
        // Each selection map is keyed by FilterNode.key. This one serves single-choice filters and
        // holds an empty string when nothing is chosen.
        val stateMap = remember { mutableStateMapOf<String, MutableState<String>>() }
        // Holds the chosen leaf keys of a plain multi-choice filter, in tap order.
        val stateListMap = remember { mutableStateMapOf<String, SnapshotStateList<String>>() }
        // Maps a grouped single-choice filter to its subgroups, each holding one chosen leaf key.
        val stateMapMap =
            remember { mutableStateMapOf<String, SnapshotStateMap<String, MutableState<String>>>() }
        // Maps a grouped multi-choice filter to its subgroups, each holding a list of chosen leaf
        // keys.
        val stateMapListMap =
            remember { mutableStateMapOf<String, SnapshotStateMap<String, SnapshotStateList<String>>>() }
        // Holds the raw min and max text of a numeric range filter exactly as typed.
        val numberStateMap =
            remember { mutableStateMapOf<String, MutableState<Pair<String, String>>>() }
        // The measured pixel height of the content row; the list's trailing spacer is given this
        // height.
        var parentHeight by remember { mutableStateOf(0) }
        var timeHeight by remember { mutableStateOf(0) }

        // Keyed on a constant, the effect runs once when Filter first enters composition.
        // defaultData is therefore copied into the remembered maps one time, and recompositions
        // never overwrite later taps.
        LaunchedEffect(true) {
            restoreData(
                stateMap = stateMap,
                stateListMap = stateListMap,
                stateMapMap = stateMapMap,
                stateMapListMap = stateMapListMap,
                numberStateMap = numberStateMap
            )
        }

        // The sync runs only while the list reports a scroll in progress. firstItem is remembered
        // inside this branch, so it is forgotten when scrolling stops and starts again from the
        // current first visible item on the next scroll.
        if (listState.isScrollInProgress) {
            DisposableEffect(Unit) {
                onDispose { }
            }
            var firstItem by remember { mutableStateOf(listState.firstVisibleItemIndex) }
            // 每个筛选项占两行，滚动时按首个可见行同步左侧选中项
            listState.firstVisibleItemIndex.let {
                if (it != firstItem) {
                    // With a header and a body per filter, an even first index is a header: index
                    // 6 highlights filter 3. The odd index 7, that filter's body, leaves the
                    // highlight where it is.
                    if (it % 2 == 0) {
                        val index = it / 2
                        itemIndex = index
                    }
                    if (it < firstItem) {

                    } else if (it > firstItem) {

                    }
                    // firstItem is updated after the check so the next recomposition compares
                    // against the index just handled, and each change is acted on once.
                    firstItem = it
                }
            }
        }

        // The whole sheet has a fixed height of 566dp. The title, divider and button card take
        // what they need, and the weighted row gets the rest.
        Column(
            modifier = Modifier
                .background(Color.White)
                .height(566.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "房源筛选",
                modifier = Modifier.padding(
                    start = 15.dp,
                    top = 20.dp,
                    end = 0.dp,
                    bottom = 20.dp
                ),
                color = Color_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // 分割线
            Divider(
                Modifier.fillMaxWidth(),
                color = Color_EEEEEE,
                thickness = 0.5.dp
            )
            // weight(1f) makes this row fill the space between the title and the button card. Its
            // measured height feeds parentHeight for the list's trailing spacer.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged {
                        parentHeight = it.height
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 缩略列表
                Column(
                    Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .background(Color_F5F7FA),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 多选及分组多选中已选中的标签数
                    fun getLabelSelectedCount(filterItem: FilterNode): Int {
                        // Only the multi-choice kinds are counted. A plain multi filter adds its
                        // list size, and a grouped multi filter adds each subgroup's list size, so
                        // {s1: [a, b], s2: [c]} gives 3. A single-choice or numeric filter has no
                        // entry in either map and shows no count.
                        var count = 0
                        count += stateListMap[filterItem.key]?.size ?: 0
                        stateMapListMap[filterItem.key]?.let {
                            for (item in it) {
                                count += item.value.size
                            }
                        }
                        return count
                    }

                    // An entry's position in filterDatas also fixes its place in the list. Tapping
                    // it highlights it and jumps to item index * 2, its header, so entry 3 scrolls
                    // to item 6.
                    filterDatas.forEachIndexed { index, filterItem ->
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(if (itemIndex == index) Color.White else Color.Transparent)
                                .onClick {
                                    // itemIndex is set before the scroll so the highlight moves at
                                    // once, even though scrollToItem suspends.
                                    coroutineScope.launch {
                                        itemIndex = index
                                        listState.scrollToItem(index * 2)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            ConstraintLayout(
                                Modifier
                                    .fillMaxSize()
                            ) {
                                val (tvName, tvCount, dividerLine, dividerHor) = createRefs()
                                // 左侧选项名字
                                Text(
                                    text = filterItem.value,
                                    fontSize = 14.sp,
                                    color = Color_222222,
                                    maxLines = 1,
                                    fontWeight = if (itemIndex == index) FontWeight.W500 else {
                                        FontWeight.W400
                                    },
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier
                                        .padding(start = 0.dp, end = 0.dp, top = 4.dp)
                                        .constrainAs(tvName) {
                                            // The name starts after the vertical marker when any
                                            // child of this filter is a group; that same test
                                            // decides whether the marker is drawn. Otherwise the
                                            // name starts at the cell's start, and it is centred
                                            // between those edges and the cell's end.
                                            linkTo(
                                                start = if (filterItem.children.any { it.isGroup })
                                                    dividerLine.end else parent.start,
                                                top = parent.top,
                                                end = parent.end,
                                                bottom = parent.bottom,
                                            )
                                        }
                                )
                                // 选项选择数目
                                Text(
                                    text = getLabelSelectedCount(filterItem).let {
                                        // A zero count shows as empty text, and the same count
                                        // below makes the background transparent. The 16dp badge
                                        // keeps its slot but shows nothing.
                                        if (it != 0) it.toString() else ""
                                    },
                                    color = Color(0xFFFE5353),
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .background(
                                            if (getLabelSelectedCount(filterItem) != 0
                                            ) Color(0xFFFEDFDF) else Color.Transparent,
                                            RoundedCornerShape(100.dp)
                                        )
                                        .width(16.dp)
                                        .height(16.dp)
                                        .constrainAs(tvCount) {
                                            // The badge is pinned to the top end corner of the
                                            // cell, independent of the name.
                                            top.linkTo(parent.top)
                                            end.linkTo(parent.end)
                                        }
                                )
                                // 分割线
                                if (filterItem.children.any { it.isGroup }) {
                                    // The marker is drawn only for filters with grouped children:
                                    // a 4dp strip at the start edge, centred vertically and half
                                    // the cell's height.
                                    Divider(
                                        color = Color.White,
                                        modifier = Modifier
                                            .background(Color(0xFFFF5252))
                                            .width(4.dp)
                                            .constrainAs(dividerLine) {
                                                start.linkTo(parent.start)
                                                linkTo(top = parent.top, bottom = parent.bottom)
                                                height = Dimension.percent(0.5f)
                                            }
                                    )
                                }
                                // 横向分割线
                                if (itemIndex == index) {
                                    // Only the highlighted entry gets this 2dp underline,
                                    // stretched across the cell's full width by fillToConstraints.
                                    Divider(
                                        color = Color(0xFFFF5252),
                                        thickness = 2.dp,
                                        modifier = Modifier
                                            .constrainAs(dividerHor) {
                                                linkTo(start = parent.start, end = parent.end)
                                                bottom.linkTo(parent.bottom)
                                                width = Dimension.fillToConstraints
                                            }
                                    )
                                }
                            }
                        }
                    }
                }
                // The list shares listState with the index taps and the scroll sync. Its items
                // must therefore stay at exactly two per filter, followed by the trailing spacer.
                LazyColumn(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    state = listState
                ) {
                    // Numeric filters emit a title item and a range-input item, and all other
                    // filters emit a title row and a body item. Both branches produce two items,
                    // which the index * 2 mapping depends on.
                    filterDatas.forEach { filterItem ->
                        if (filterItem.isNumber) {
                            item {
                                // 数字选择选项标题
                                Text(
                                    text = filterItem.value,
                                    modifier = Modifier.padding(
                                        start = 0.dp,
                                        top = 15.dp,
                                        end = 0.dp,
                                        bottom = 15.dp
                                    ),
                                    color = Color_222222,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.W500
                                )
                            }
                            // The range row is a horizontal chain: min field, short line, the "至"
                            // label, short line, max field. The two fields use fillToConstraints
                            // width, so they share whatever the fixed lines and label leave.
                            item {
                                // 数字选择选项
                                ConstraintLayout(
                                    Modifier
                                        .fillMaxSize()
                                ) {
                                    val (filterItemMin, filterItemMax, line1, line2, line3) = createRefs()
                                    // Typing in the min field edits only the first half of the
                                    // pair. If the filter has no entry yet, one is created with an
                                    // empty max, so typing "5" gives ("5", "").
                                    OutlinedTextField(modifier = Modifier.constrainAs(filterItemMin) {
                                        linkTo(start = parent.start, end = line1.start)
                                        width = Dimension.fillToConstraints
                                    },
                                        shape = RoundedCornerShape(4.dp),
                                        value = numberStateMap[filterItem.key]?.value?.first ?: "",
                                        onValueChange = {
                                            if (numberStateMap.containsKey(filterItem.key)) {
                                                val item = numberStateMap[filterItem.key]
                                                item!!.value = item.value.copy(first = it)
                                            } else {
                                                numberStateMap[filterItem.key] =
                                                    mutableStateOf(Pair(it, ""))
                                            }
                                        })
                                    // The max field mirrors the min field on the second half of
                                    // the pair; an entry it creates starts with an empty min.
                                    OutlinedTextField(modifier = Modifier.constrainAs(filterItemMax) {
                                        linkTo(start = line2.end, end = parent.end)
                                        width = Dimension.fillToConstraints
                                    },
                                        shape = RoundedCornerShape(4.dp),
                                        value = numberStateMap[filterItem.key]?.value?.second ?: "",
                                        onValueChange = {
                                            if (numberStateMap.containsKey(filterItem.key)) {
                                                val item = numberStateMap[filterItem.key]
                                                item!!.value = item.value.copy(second = it)
                                            } else {
                                                numberStateMap[filterItem.key] =
                                                    mutableStateOf(Pair("", it))
                                            }
                                        })
                                    Divider(
                                        Modifier.constrainAs(line1) {
                                            linkTo(
                                                start = filterItemMin.end,
                                                top = parent.top,
                                                end = line3.start,
                                                bottom = parent.bottom
                                            )
                                            // Both lines have a fixed 10dp width, so only the two
                                            // text fields stretch to fill the row.
                                            width = Dimension.value(10.dp)
                                        },
                                        color = Color(0xFF666666),
                                    )
                                    Divider(
                                        Modifier.constrainAs(line2) {
                                            linkTo(
                                                start = line3.end,
                                                top = parent.top,
                                                end = filterItemMax.start,
                                                bottom = parent.bottom
                                            )
                                            width = Dimension.value(10.dp)
                                        },
                                        color = Color(0xFF666666),
                                    )
                                    Text(
                                        text = "至",
                                        color = Color(0xFF666666),
                                        fontSize = 14.sp,
                                        modifier = Modifier.constrainAs(line3) {
                                            // Linking the label between the two lines completes
                                            // the chain and places it midway between the fields.
                                            linkTo(
                                                start = line1.end,
                                                top = parent.top,
                                                end = line2.start,
                                                bottom = parent.bottom
                                            )
                                        }
                                    )
                                }
                            }
                        } else {
                            // Non-numeric filters get a 50dp title row with a small marker before
                            // the name.
                            item {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 0.dp, end = 0.dp)
                                        .height(50.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // 分割线
                                    Divider(
                                        modifier = Modifier
                                            .width(2.5.dp)
                                            .height(13.dp)
                                            .background(
                                                Color(0xFFFF5252),
                                                RoundedCornerShape(2.5.dp)
                                            ),
                                        color = Color.White
                                    )
                                    Text(
                                        text = filterItem.value,
                                        modifier = Modifier.padding(
                                            start = 5.dp,
                                            top = 15.dp,
                                            end = 0.dp,
                                            bottom = 15.dp
                                        ),
                                        color = Color_222222,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.W500
                                    )
                                }
                            }
                            item {
                                // For grouped filters each child is a subgroup: its name becomes a
                                // 40dp caption row, followed by its own children as selectable
                                // cells. Non-grouped filters lay out their children directly.
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    if (filterItem.isGroup) {
                                        filterItem.children.forEach { factor ->
                                            Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .height(40.dp),
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.Start
                                            ) {
                                                // 选项名称
                                                Text(
                                                    text = factor.value,
                                                    modifier = Modifier
                                                        .wrapContentHeight()
                                                        .wrapContentWidth()
                                                        .padding(0.dp, 8.dp, 0.dp, 8.dp),
                                                    textAlign = TextAlign.Center,
                                                    color = Color(0xFF666666),
                                                    fontSize = 13.sp
                                                )
                                            }
                                            // Leaves are laid out four per row. Each Text and each
                                            // padding Spacer takes weight 1, so a short last row
                                            // keeps the same cell width as the full rows.
                                            factor.children.chunked(4).forEach { rowFactors ->
                                                Row(modifier = Modifier.fillMaxWidth()) {
                                                    rowFactors.forEach { secondFactor ->
                                                        if (filterItem.isMulti) {
                                                            Text(
                                                                text = secondFactor.value,
                                                                modifier = Modifier
                                                                    .weight(1f)
                                                                    .padding(
                                                                        start = 7.5.dp,
                                                                        top = 12.dp,
                                                                        end = 7.5.dp,
                                                                        bottom = 12.dp
                                                                    )
                                                                    .wrapContentWidth()
                                                                    .height(28.0.dp)
                                                                    .background(
                                                                        if (stateMapListMap[filterItem.key]?.get(
                                                                                factor.key
                                                                            )?.contains(
                                                                                secondFactor.key
                                                                            ) == true) Color(0xFFFEDFDF) else Color.Transparent,
                                                                        RoundedCornerShape(2.0.dp)
                                                                    )
                                                                    .border(
                                                                        1.dp,
                                                                        if (stateMapListMap[filterItem.key]?.get(
                                                                                factor.key
                                                                            )?.contains(
                                                                                secondFactor.key
                                                                            ) == true) Color(0xFFFF5252) else Color_EEEEEE,
                                                                        RoundedCornerShape(2.0.dp)
                                                                    )
                                                                    .onClick {
                                                                        // getOrPut creates the filter's inner map on the
                                                                        // first tap, so clickMapListItem receives a map
                                                                        // stored in stateMapListMap, and its changes
                                                                        // recompose these cells.
                                                                        clickMapListItem(
                                                                            stateMapListMap.getOrPut(filterItem.key) { mutableStateMapOf() },
                                                                            factor.key,
                                                                            secondFactor.key
                                                                        )
                                                                    },
                                                                textAlign = TextAlign.Center,
                                                                color = Color(0xFF666666),
                                                                fontSize = 13.sp
                                                            )
                                                        } else {
                                                            Text(
                                                                text = secondFactor.value,
                                                                modifier = Modifier
                                                                    .weight(1f)
                                                                    .padding(
                                                                        start = 7.5.dp,
                                                                        top = 12.dp,
                                                                        end = 7.5.dp,
                                                                        bottom = 12.dp
                                                                    )
                                                                    .wrapContentWidth()
                                                                    .height(28.0.dp)
                                                                    .background(
                                                                        if (stateMapMap[filterItem.key]?.get(
                                                                                factor.key
                                                                            )?.value == secondFactor.key
                                                                        ) Color(0xFFFEDFDF) else Color.Transparent,
                                                                        RoundedCornerShape(2.0.dp)
                                                                    )
                                                                    .border(
                                                                        1.dp,
                                                                        if (stateMapMap[filterItem.key]?.get(
                                                                                factor.key
                                                                            )?.value == secondFactor.key
                                                                        ) Color(0xFFFF5252) else Color_EEEEEE,
                                                                        RoundedCornerShape(2.0.dp)
                                                                    )
                                                                    .onClick {
                                                                        // The inner map is created on the first tap. A cell
                                                                        // is marked when its subgroup's chosen key equals
                                                                        // this leaf key, so at most one leaf per subgroup is
                                                                        // marked.
                                                                        clickMapItem(
                                                                            stateMapMap.getOrPut(filterItem.key) { mutableStateMapOf() },
                                                                            factor.key,
                                                                            secondFactor.key
                                                                        )
                                                                    },
                                                                textAlign = TextAlign.Center,
                                                                color = Color(0xFF666666),
                                                                fontSize = 13.sp
                                                            )
                                                        }
                                                    }
                                                    // Pads the row to four weighted slots: a row of 2
                                                    // leaves gets 2 spacers, so each cell keeps a
                                                    // quarter of the width.
                                                    repeat(4 - rowFactors.size) {
                                                        Spacer(Modifier.weight(1f))
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Non-grouped filters use the same four-per-row layout
                                        // directly on their children.
                                        filterItem.children.chunked(4).forEach { rowFactors ->
                                            Row(modifier = Modifier.fillMaxWidth()) {
                                                rowFactors.forEach { secondFactor ->
                                                    if (filterItem.isMulti) {
                                                        // A plain multi-choice cell is marked when its key
                                                        // is in the filter's list in stateListMap.
                                                        Text(
                                                            text = secondFactor.value,
                                                            modifier = Modifier
                                                                .weight(1f)
                                                                .padding(
                                                                    start = 7.5.dp,
                                                                    top = 12.dp,
                                                                    end = 7.5.dp,
                                                                    bottom = 12.dp
                                                                )
                                                                .wrapContentWidth()
                                                                .height(28.0.dp)
                                                                .background(
                                                                    if (stateListMap[filterItem.key]?.contains(
                                                                            secondFactor.key
                                                                        ) == true) Color(0xFFFEDFDF) else Color.Transparent,
                                                                    RoundedCornerShape(2.0.dp)
                                                                )
                                                                .border(
                                                                    1.dp,
                                                                    if (stateListMap[filterItem.key]?.contains(
                                                                            secondFactor.key
                                                                        ) == true) Color(0xFFFF5252) else Color_EEEEEE,
                                                                    RoundedCornerShape(2.0.dp)
                                                                )
                                                                .onClick {
                                                                    // The list is created on the first tap, and
                                                                    // clickListItem toggles the key in it, so a second
                                                                    // tap on the same cell unmarks it.
                                                                    clickListItem(
                                                                        stateListMap.getOrPut(filterItem.key) { mutableStateListOf() },
                                                                        secondFactor.key
                                                                    )
                                                                },
                                                            textAlign = TextAlign.Center,
                                                            color = Color(0xFF666666),
                                                            fontSize = 13.sp
                                                        )
                                                    } else {
                                                        // A plain single-choice cell is marked when stateMap
                                                        // holds this key for the filter.
                                                        Text(
                                                            text = secondFactor.value,
                                                            modifier = Modifier
                                                                .weight(1f)
                                                                .padding(
                                                                    start = 7.5.dp,
                                                                    top = 12.dp,
                                                                    end = 7.5.dp,
                                                                    bottom = 12.dp
                                                                )
                                                                .wrapContentWidth()
                                                                .height(28.0.dp)
                                                                .background(
                                                                    if (stateMap[filterItem.key]?.value == secondFactor.key) Color(0xFFFEDFDF) else Color.Transparent,
                                                                    RoundedCornerShape(2.0.dp)
                                                                )
                                                                .border(
                                                                    1.dp,
                                                                    if (stateMap[filterItem.key]?.value == secondFactor.key) Color(0xFFFF5252) else Color_EEEEEE,
                                                                    RoundedCornerShape(2.0.dp)
                                                                )
                                                                .onClick {
                                                                    // The entry starts as an empty string, meaning no
                                                                    // choice. clickItem then sets it, or clears it when
                                                                    // the chosen cell is tapped again.
                                                                    clickItem(
                                                                        stateMap.getOrPut(filterItem.key) { mutableStateOf("") },
                                                                        secondFactor.key
                                                                    )
                                                                },
                                                            textAlign = TextAlign.Center,
                                                            color = Color(0xFF666666),
                                                            fontSize = 13.sp
                                                        )
                                                    }
                                                }
                                                // The same padding to four weighted slots as in the
                                                // grouped layout.
                                                repeat(4 - rowFactors.size) {
                                                    Spacer(Modifier.weight(1f))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The spacer's height is the content row's pixel height converted to dp with
                    // the current density, so 900 px at density 3 gives 300dp. Until the row is
                    // measured, parentHeight is 0 and the spacer has no height.
                    item {
                        // 底部留白，使最后一组也能滚动到顶部
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(with(LocalDensity.current) { parentHeight.toDp() })
                            .onSizeChanged {
                                timeHeight = it.height
                            })
                    }
                }
            }
            // The button card sits below the weighted row at its natural height.
            Card {
                Row(
                    Modifier.padding(10.dp, 15.dp, 10.dp, 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reset empties all five maps, closes the sheet and passes filterFactorsMap
                    // unchanged. That map is still empty unless an earlier confirm on this
                    // instance stored a result.
                    Button(
                        onClick = {
                            stateMap.clear()
                            stateListMap.clear()
                            stateMapMap.clear()
                            stateMapListMap.clear()
                            numberStateMap.clear()
                            dismiss()
                            onConfirm.invoke(filterFactorsMap)
                        },
                        modifier = Modifier
                            .height(38.dp)
                            .weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            disabledBackgroundColor = Color_F5F7FA,
                            contentColor = Color_222222,
                            disabledContentColor = Color_222222
                        )
                    ) {
                        Text(text = "重置", fontSize = 14.sp)
                    }
                    // Confirm turns each map into one string per filter key, skipping filters with
                    // no usable value. It then clears the maps, stores the result in
                    // filterFactorsMap, dismisses the sheet and calls onConfirm. The strings use
                    // the formats restoreData parses, so passing the result back as defaultData
                    // restores the same picks.
                    Button(
                        onClick = {
                            val valueFilterDatas = mutableMapOf<String, String>()
                            for ((key, value) in stateMap) {
                                // A single choice is kept only if not blank. clickItem leaves an
                                // empty string behind on deselect, so a cleared choice is dropped
                                // here.
                                if (value.value.isNotBlank()) {
                                    valueFilterDatas[key] = value.value
                                }
                            }
                            for ((key, value) in stateListMap) {
                                // A multi choice becomes its keys joined by commas in tap order,
                                // so [b, a] gives "b,a". An empty list, left when every key was
                                // untoggled, is skipped.
                                if (value.isNotEmpty()) {
                                    valueFilterDatas[key] = value.joinToString(",")
                                }
                            }
                            for ((key, value) in stateMapMap) {
                                // A grouped single choice is kept when every subgroup value is
                                // non-blank, and becomes those values joined by commas, so {s1: x,
                                // s2: y} gives "x,y". An inner map that has become empty still
                                // passes this check and yields an empty string.
                                if (value.map { it.value }.all { it.value.isNotBlank() }) {
                                    valueFilterDatas[key] =
                                        value.values.joinToString(",") { it.value }
                                }
                            }
                            for ((key, value) in stateMapListMap) {
                                // A grouped multi choice is kept when some subgroup has at least
                                // one key, and becomes all keys flattened and joined by commas, so
                                // {s1: [a, b], s2: []} gives "a,b". Empty subgroup lists, such as
                                // those restoreData creates, add nothing.
                                if (value.isNotEmpty() && !value.flatMap { it.value }.isNullOrEmpty()) {
                                    valueFilterDatas[key] = value.values.flatten().joinToString(",")
                                }
                            }
                            for ((key, value) in numberStateMap) {
                                // A range is kept only when both ends are non-blank, and becomes
                                // "min-max", so ("100", "200") gives "100-200". A half-filled
                                // range is dropped.
                                if (value.value.first.isNotBlank() && value.value.second.isNotBlank()) {
                                    valueFilterDatas[key] =
                                        "${value.value.first}-${value.value.second}"
                                }
                            }
                            stateMap.clear()
                            stateListMap.clear()
                            stateMapMap.clear()
                            stateMapListMap.clear()
                            numberStateMap.clear()
                            filterFactorsMap = valueFilterDatas
                            dismiss()
                            onConfirm.invoke(filterFactorsMap)
                        },
                        modifier = Modifier
                            .height(38.dp)
                            .weight(2f),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFFFF5252),
                            disabledBackgroundColor = Color(0xFFFF5252),
                            contentColor = Color.White,
                            disabledContentColor = Color.White
                        )
                    ) {
                        Text(text = "确定", fontSize = 14.sp)
                    }
                }
            }
        }
    }

    /**点击选中*/
    fun clickItem(mutableState: MutableState<String>, id: String) {
        // An empty string stands for no selection. With "a" chosen, tapping "a" gives "" and
        // tapping "b" gives "b".
        if (mutableState.value == id) {
            mutableState.value = ""
        } else {
            mutableState.value = id
        }
    }

    /**点击多选选中*/
    internal fun clickListItem(state: SnapshotStateList<String>, key: String) {
        // Toggles membership: a present key is removed and a missing one appended. The list
        // therefore follows tap order and never holds the same key twice through taps.
        if (state.contains(key)) {
            state.remove(key)
        } else {
            state.add(key)
        }
    }

    /**点击分组单选选中*/
    internal fun clickMapItem(
        state: SnapshotStateMap<String, MutableState<String>>,
        groupKey: String,
        itemKey: String
    ) {
        // A subgroup with no entry gets new state holding the tapped key, and tapping another key
        // replaces the choice. Tapping the current key blanks the value and removes the subgroup,
        // so deselected subgroups leave no blank values behind for confirm.
        if (state.containsKey(groupKey)) {
            val item = state[groupKey]
            if (item!!.value == itemKey) {
                item.value = ""
                state.remove(groupKey)
            } else {
                item.value = itemKey
            }
        } else {
            state[groupKey] = mutableStateOf(itemKey)
        }
    }

    /**点击多选选中*/
    internal fun clickMapListItem(
        state: SnapshotStateMap<String, SnapshotStateList<String>>,
        groupKey: String,
        itemKey: String
    ) {
        // Adds or removes the key in the subgroup's list, creating the list on the first tap. When
        // the last key is removed the subgroup entry is dropped, so {s1: [a]} followed by a tap on
        // a gives {}.
        if (state.containsKey(groupKey)) {
            val item = state[groupKey]
            if (item!!.contains(itemKey)) {
                item.remove(itemKey)
                if (item.isEmpty()) {
                    state.remove(groupKey)
                }
            } else {
                item.add(itemKey)
            }
        } else {
            state[groupKey] = mutableStateListOf(itemKey)
        }
    }

    /**恢复数据*/
    private fun restoreData(
        stateMap: SnapshotStateMap<String, MutableState<String>>,
        stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>,
        stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
        stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
        numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    ) {
        // Only filters in filterDatas are read. Keys in defaultData that match no filter are
        // ignored, and a filter without an entry stays unselected.
        filterDatas.forEach {
            val factor = defaultData[it.key]
            if (factor != null) {
                if (it.isNumber) {
                    // The range string is split on "-" and a missing half becomes empty: "100"
                    // gives ("100", "") and "100-200" gives ("100", "200").
                    val numberList = factor.split("-")
                    numberStateMap[it.key] = mutableStateOf(
                        Pair(
                            numberList.getOrNull(0) ?: "",
                            numberList.getOrNull(1) ?: ""
                        )
                    )
                } else if (it.isGroup) {
                    // A grouped value is a flat comma list of leaf keys. Each leaf key is matched
                    // back to its subgroup by testing that subgroup's children against the list.
                    val factors = factor.split(",").toList()
                    if (it.isMulti) {
                        val factorMap: SnapshotStateMap<String, SnapshotStateList<String>> =
                            mutableStateMapOf()
                        it.children.forEach { children ->
                            val list = mutableListOf<String>()
                            children.children.forEach { child ->
                                if (factors.contains(child.key)) {
                                    list.add(child.key)
                                }
                            }
                            // The list follows the subgroup's child order, not the order of keys
                            // in the stored string.
                            factorMap[children.key] = list.toMutableStateList()
                        }
                        // factorMap is empty only when the filter has no subgroups, because every
                        // subgroup gets a list above whether or not any leaf matched.
                        if (factorMap.isNotEmpty()) {
                            stateMapListMap[it.key] = factorMap
                        }
                    } else {
                        val factorMap: SnapshotStateMap<String, MutableState<String>> =
                            mutableStateMapOf()
                        // In single choice a subgroup takes any of its leaf keys found in the
                        // list. If several match, the last in child order wins, so "a,b" with both
                        // under s1 gives s1 = b.
                        it.children.forEach { children ->
                            children.children.forEach { child ->
                                if (factors.contains(child.key)) {
                                    factorMap[children.key] =
                                        mutableStateOf(child.key)
                                }
                            }
                        }
                        // Here factorMap holds only subgroups that had a match, so a filter whose
                        // stored keys match nothing is left out.
                        if (factorMap.isNotEmpty()) {
                            stateMapMap[it.key] = factorMap
                        }
                    }
                } else {
                    if (it.isMulti) {
                        // A plain multi value is split on commas into the list that the cells test
                        // with contains.
                        stateListMap[it.key] = factor.split(",").toMutableStateList()
                    } else {
                        // A plain single value is stored as it is, without being checked against
                        // the filter's children.
                        stateMap[it.key] = mutableStateOf(factor)
                    }
                }
            }
        }
        println(stateMapListMap)
    }

}
