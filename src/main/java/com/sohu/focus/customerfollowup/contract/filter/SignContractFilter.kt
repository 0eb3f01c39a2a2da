/*
 * Builds and shows the contract list's filter popup and sort popup on a single FilterView.
 * showFilter copies the caller's factors into filterViewModel, draws the Compose Filter screen and
 * hands the model's map to onDismiss. showSortFilter seeds the sort flag and shows
 * ContractSortContent, whose choice stores the flag and dismisses the popup. Inside Filter,
 * getFilterList describes each section as name, choices, selection state and kind.
 * calculateLabelIndex turns that list into the positions the left label column jumps to, while
 * scrolling the right list moves the label highlight back. getFilterList is rebuilt on each call,
 * so sections follow the view model's current lists.
 */
package com.sohu.focus.customerfollowup.contract.filter

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.contract.viewmodel.SignViewModel
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterBinding
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.filter.ui.Type
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import com.sohu.focus.customerfollowup.widget.theme.Color_FF5200
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The online-signed contract (网签) list's filter popup and sort popup, shown on one FilterView anchored to
 * anchorView. Selections are made in filterViewModel and only reach the list when confirmed.
 */
class SignContractFilter(val activity: FragmentActivity, private val anchorView: View) {

    /** The list screen's view model, which holds the broker list and the enums. */
    private val viewModel: SignViewModel by lazy {
        // ViewModelProvider keyed on the activity returns the activity-scoped instance, so
        // brokerList and commonEnums are shared with other code that asks the same activity's
        // provider for SignViewModel.
        ViewModelProvider(activity)[SignViewModel::class.java]
    }

    /**
     * One popup serves both showFilter and showSortFilter; each call replaces its content view and
     * dismiss handler before show.
     */
    internal val filterView: FilterView by lazy { FilterView(activity, anchorView) }

    private val filterBinding: LayoutClientFilterBinding by lazy {
        // Inflated once on first use; every showFilter call reuses this root and sets new Compose
        // content on its composeContent.
        LayoutClientFilterBinding.inflate(activity.layoutInflater)
    }

    /**
     * Created lazily once per SignContractFilter, so selections, sort flags and the factors map
     * stay in it between openings of the popups.
     */
    internal val filterViewModel: SignFilterModel by lazy { SignFilterModel(viewModel) }

    /** Sections in the order of SignFilterModel.filterLabelNames. */
    fun getFilterList(): List<Quadruple<String, List<Any>, StateObject, Type>> {
        // A null enums object or a null list gives a section with no choices, and a null broker
        // list gives an empty person section. The third element is the selection state the item
        // composables write to: a SnapshotStateList for Person and Tag sections and a
        // SnapshotStateMap for Time sections, as the casts in Filter and getLabelSelectedCount
        // expect. Time sections carry no choices of their own.
        val enums = viewModel.commonEnums.value
        return listOf(
            Quadruple(
                "合同归属顾问",
                viewModel.brokerList.value?.map { FilterPersonTag(it.name, it.personnelId) } ?: listOf(),
                filterViewModel.brokerSelected,
                Type.Person
            ),
            Quadruple("合同状态", enums?.contractStatusEnums?.map { FilterTag(it.name, it.code) } ?: listOf(), filterViewModel.statusSelected, Type.Tag),
            Quadruple("产品类型", enums?.productTypeEnums?.map { FilterTag(it.name, it.code) } ?: listOf(), filterViewModel.productSelected, Type.Tag),
            Quadruple("草签时间", listOf(), filterViewModel.timeSelected, Type.Time),
            Quadruple("网签时间", listOf(), filterViewModel.signTimeSelected, Type.Time),
        )
    }

    fun showFilter(filterFactorsMap: Map<String, Any>, onDismiss: (MutableMap<String, Any>) -> Unit) {
        // toMutableMap makes a new map, so edits in the popup do not write into the caller's map.
        filterViewModel.filterFactorsMap = filterFactorsMap.toMutableMap()
        // Rounds only the bottom corners of the compose area, by 10.
        ViewUtil.setCorners(filterBinding.composeContent, CornerType.BOTTOM, 10f)
        filterBinding.composeContent.setContent { Filter() }
        filterView.apply {
            // The map is read when the popup closes, so onDismiss gets whatever map the model
            // holds at that moment.
            setOnDismiss { onDismiss(filterViewModel.filterFactorsMap) }
            setContentView(
                filterBinding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            show()
        }
    }

    fun showSortFilter(flag: Int?, onDismiss: (Int) -> Unit) {
        // A null flag starts at 1: showSortFilter(null, …) stores 1 in both sortFlag and
        // sortFlagFinal.
        filterViewModel.sortFlag.value = flag ?: 1
        // The !! holds because the value was set on the line above.
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!
        val sortView = ComposeView(activity).apply {
            setContent {
                // The list is drawn with sortFlagFinal as it was when shown. A choice writes the
                // new flag to both fields and then dismisses filterView, whose dismiss handler is
                // the one set below.
                ContractSortContent("网签", filterViewModel.sortFlagFinal) {
                    filterViewModel.sortFlag.value = it
                    filterViewModel.sortFlagFinal = it
                    filterView.dismiss()
                }
            }
        }
        filterView.apply {
            // Set before show, replacing any handler left from showFilter.
            setOnDismiss(SignContractFilterShowSortDismiss(onDismiss, this@SignContractFilter))
            setContentView(sortView)
            show()
        }
    }

    /** Section name to the position of its title in the right-hand list. */
    private val labelIndexMap = mutableMapOf<String, Int>()

    /**
     * Walks the sections in getFilterList order. It counts a Time section as two list items and
     * any other section as one title plus one row per three choices. Example with 7 brokers, 4
     * statuses and 2 products: brokers at 0, statuses at 4 (7 choices make 3 rows), products at 4
     * + 2 + 1 = 7, the first time section at 7 + 1 + 1 = 9 and the second at 11. An empty section
     * still takes its title item.
     */
    private fun calculateLabelIndex() {
        var index = 0
        getFilterList().forEach {
            labelIndexMap[it.first] = index
            index += if (it.fourth == Type.Time) 2 else it.second.chunked(3).size + 1
        }
    }

    @Composable
    private fun Filter() {
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        // Height in pixels of the row holding both columns, set by onSizeChanged; 0 until the
        // first layout.
        val parentHeight = remember { mutableStateOf(0) }
        // Filled through SignContractFilterTimeHeight and subtracted from parentHeight for the
        // bottom filler item.
        val timeHeight = remember { mutableStateOf(0) }
        // Kept across recompositions by remember, so the confirm handler sees the same LongRef on
        // every click.
        val lastClickTime = remember { Ref.LongRef() }
        val labelNames = filterViewModel.filterLabelNames
        // Runs once when Filter enters composition, restoring the model before the label positions
        // are computed. Until it has run, labelIndexMap may be empty or hold positions from an
        // earlier opening, and a tap on an unknown name scrolls to item 0.
        LaunchedEffect(true) {
            filterViewModel.restoreData()
            calculateLabelIndex()
        }
        // The side label follows the section whose title is at the top of the list.
        val firstKey = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.key
        // Restarts whenever the key of the first visible item changes. Only keys equal to a label
        // name match; other items give -1 and are ignored. A change of the first item while no
        // scroll is in progress leaves selectLabel as it is.
        LaunchedEffect(firstKey) {
            val index = labelNames.map { it.first }.indexOf(firstKey)
            if (listState.isScrollInProgress && index >= 0) filterViewModel.selectLabel = index
        }
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            // weight(1f) gives this row all the height left above the 80dp bottom bar.
            Row(Modifier.weight(1f).onSizeChanged { parentHeight.value = it.height }) {
                // The 80dp label column scrolls on its own, apart from the section list.
                Column(
                    Modifier
                        .width(80.dp)
                        .fillMaxHeight()
                        .background(Color_F5F7FA)
                        .verticalScroll(rememberScrollState()),
                    Arrangement.Top,
                    Alignment.CenterHorizontally
                ) {
                    labelNames.forEachIndexed { index, pair ->
                        Box(
                            Modifier
                                .height(40.dp)
                                .fillMaxWidth()
                                .background(if (filterViewModel.selectLabel == index) Color.White else Color.Transparent)
                                .onClick {
                                    filterViewModel.selectLabel = index
                                    // Jumps without animation to the section's title position; a
                                    // name missing from labelIndexMap goes to item 0.
                                    scope.launch { listState.scrollToItem(labelIndexMap[pair.first] ?: 0) }
                                },
                            Alignment.Center
                        ) {
                            Text(
                                text = pair.first,
                                color = if (filterViewModel.selectLabel == index) Color_134AED else Color_666666,
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center
                            )
                            // Computed on each recomposition of the label, and each call rebuilds
                            // the whole filter list.
                            val count = getLabelSelectedCount(pair.first)
                            if (count > 0) {
                                Box(
                                    Modifier
                                        .align(Alignment.TopStart)
                                        .padding(start = 10.dp, top = 5.dp)
                                        .size(17.dp)
                                        .background(Color_FF5200, RoundedCornerShape(25.dp)),
                                    Alignment.Center
                                ) {
                                    // The badge caps the count: 120 chosen brokers show 99+, 7
                                    // show 7.
                                    Text(if (count > 99) "99+" else "$count", color = Color.White, fontSize = 8.sp)
                                }
                            }
                        }
                    }
                }
                // Items must come out in the order and numbers calculateLabelIndex counts, or
                // label taps land on the wrong section.
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 15.dp), state = listState) {
                    getFilterList().forEach { quadruple ->
                        when (quadruple.fourth) {
                            // The selection state is cast to a map here; getLabelSelectedCount
                            // reads the same map through its start key.
                            Type.Time -> TimeItem(
                                quadruple.first,
                                filterViewModel.fixedTimeLabels,
                                quadruple.third as SnapshotStateMap<String, String>,
                                activity.supportFragmentManager,
                                SignContractFilterTimeItemClick(this@SignContractFilter),
                                SignContractFilterTimeHeight(timeHeight),
                                { _, _ -> false }
                            )

                            Type.Person -> PersonItem(
                                quadruple.first,
                                { quadruple.second as List<FilterPersonTag> },
                                { quadruple.third as SnapshotStateList<Long> },
                                SignContractFilterLongSelect(this@SignContractFilter),
                            )

                            else -> TagItem(
                                quadruple.first,
                                { quadruple.second as List<FilterTag> },
                                { quadruple.third as SnapshotStateList<Int> },
                                SignContractFilterIntSelect(this@SignContractFilter),
                            )
                        }
                    }
                    // Room under the last section, so it can be scrolled to the top.
                    item {
                        // The pixel difference is converted by getPx2dp, reduced by 40 and kept at
                        // 0 or more. Before the first layout parentHeight is 0, so the box has no
                        // height; if the conversion gives 400, the box is 360dp.
                        Box(Modifier.height((ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value) - 40).coerceAtLeast(0f).dp))
                    }
                }
            }
            // Bottom bar, 80dp high, under the scrolling row.
            Card {
                Row(
                    Modifier.fillMaxWidth().height(80.dp).padding(end = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reset area; its click handler is given this object.
                    Column(
                        Modifier
                            .fillMaxHeight()
                            .onClick(SignContractFilterClearAll(this@SignContractFilter))
                            .padding(horizontal = 20.dp),
                        Arrangement.Center
                    ) {
                        Image(
                            painterResource(R.drawable.icon_filter_reset), null,
                            Modifier.padding(bottom = 5.dp).size(22.dp)
                        )
                        Text("重置", color = Color_666666, fontSize = 11.sp)
                    }
                    // The confirm handler gets 500, the remembered lastClickTime and this object.
                    // A DisabledInteractionSource is passed as the button's interaction source.
                    Button(
                        onClick = SignContractFilterDismiss(500, lastClickTime, this@SignContractFilter),
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        elevation = null,
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color_134AED),
                        interactionSource = remember { DisabledInteractionSource() },
                        content = signContractConfirmLabel
                    )
                }
            }
        }
    }

    /** How many choices are made in the section called key. */
    private fun getLabelSelectedCount(key: String): Int {
        // A name not in getFilterList gives 0.
        val quadruple = getFilterList().firstOrNull { it.first == key } ?: return 0
        return if (quadruple.fourth == Type.Time) {
            // A time section counts 1 only when its start value is non-empty, so a map holding
            // only an end value, or an empty start string, counts 0. Other sections count their
            // selected entries; three picked statuses give 3.
            if ((quadruple.third as SnapshotStateMap<String, String>)["start"].isNullOrEmpty()) 0 else 1
        } else {
            (quadruple.third as SnapshotStateList<*>).size
        }
    }
}
