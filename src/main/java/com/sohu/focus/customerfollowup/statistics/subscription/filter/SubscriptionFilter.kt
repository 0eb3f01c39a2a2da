/*
 * Builds the subscription list's two popups on one FilterView anchored under anchorView: a filter
 * popup drawn in Compose and a sort popup from a data-bound layout. The filter popup shows its
 * sections as a left column of labels with selection counts and a right LazyColumn of items.
 * Tapping a label jumps the list, and scrolling the list moves the label highlight. Choices are
 * kept in filterViewModel, a FilterViewModel wrapping the activity's SubscriptionViewModel. They
 * reach the caller only through the onDismiss callbacks of showFilter and showSortFilter.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterBinding
import com.sohu.focus.customerfollowup.databinding.LayoutSubscriptionFilterSortBinding
import com.sohu.focus.customerfollowup.statistics.subscription.viewmodel.SubscriptionViewModel
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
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
 * The subscription (认购) list's filter popup and sort popup, shown on one FilterView anchored to
 * anchorView. Selections are made in filterViewModel and only reach the list when confirmed.
 */
class SubscriptionFilter(val activity: FragmentActivity, private val anchorView: View) {

    /** The list screen's view model, which holds the broker list and the enums. */
    private val viewModel: SubscriptionViewModel by lazy {
        // ViewModelProvider on the activity returns the same instance the activity holds through
        // viewModels(), so the broker list and enums loaded there are seen here.
        ViewModelProvider(activity)[SubscriptionViewModel::class.java]
    }

    /**
     * Created once per SubscriptionFilter and shared by both popups.
     */
    internal val filterView: FilterView by lazy { FilterView(activity, anchorView) }

    /**
     * Inflated on first use, so a SubscriptionFilter that only sorts never builds the filter
     * layout.
     */
    private val filterBinding: LayoutClientFilterBinding by lazy {
        LayoutClientFilterBinding.inflate(activity.layoutInflater)
    }

    private val sortBinding: LayoutSubscriptionFilterSortBinding by lazy {
        LayoutSubscriptionFilterSortBinding.inflate(activity.layoutInflater)
    }

    /**
     * Created once per SubscriptionFilter and given its starting selections through the map passed
     * to showFilter.
     */
    internal val filterViewModel: FilterViewModel by lazy { FilterViewModel(viewModel) }

    /**
     * Sections in the order of FilterViewModel.getFilterLabelNames: first = name, second = the
     * items, third = the selection state, four = the kind of section.
     */
    fun getFilterList(): List<Quadruple<String, List<Any>, StateObject, Type>> {
        // Status and product tags come from the enums and stay empty until those load; the time
        // section has no items of its own.
        val list = mutableListOf<Quadruple<String, List<Any>, StateObject, Type>>(
            Quadruple(
                "认购状态",
                viewModel.commonEnums.value?.contractStatusEnums?.map { FilterTag(it.name, it.code) } ?: listOf(),
                filterViewModel.statusSelected,
                Type.Tag
            ),
            Quadruple(
                "产品类型",
                viewModel.commonEnums.value?.productTypeEnums?.map { FilterTag(it.name, it.code) } ?: listOf(),
                filterViewModel.productSelected,
                Type.Tag
            ),
            Quadruple("认购时间", listOf(), filterViewModel.timeSelected, Type.Time),
        )
        // Non-consultants get the broker section first, so their sections run broker, status,
        // product, time; consultants see three sections.
        if (!AppData.roleIsConsultant) {
            val brokers = viewModel.brokerList.value?.map { FilterPersonTag(it.name, it.personnelId) } ?: listOf()
            list.add(0, Quadruple("认购归属顾问", brokers, filterViewModel.brokerSelected, Type.Person))
        }
        return list
    }

    fun showFilter(filterFactorsMap: Map<String, Any>, onDismiss: (MutableMap<String, Any>) -> Unit) {
        // The incoming map is copied, so edits made in the popup never touch the caller's map.
        filterViewModel.filterFactorsMap = filterFactorsMap.toMutableMap()
        ViewUtil.setCorners(filterBinding.composeContent, CornerType.BOTTOM, 10f)
        filterBinding.composeContent.setContent { Filter() }
        filterView.apply {
            // Every dismissal, by confirm or otherwise, hands back whatever filterFactorsMap holds
            // at that moment.
            setOnDismiss { onDismiss(filterViewModel.filterFactorsMap) }
            setContentView(
                filterBinding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            show()
        }
    }

    fun showSortFilter(flag: Int?, onDismiss: (Int) -> Unit) {
        // A missing sort becomes 1. sortFlagFinal takes the same value, so a dismissal without a
        // tap reports the flag the popup opened with.
        filterViewModel.sortFlag.value = flag ?: 1
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!
        sortBinding.also {
            // The layout is bound to this filter and to filterViewModel; with the activity as
            // lifecycle owner, it follows LiveData such as sortFlag as it changes.
            it.filter = this
            it.viewModel = filterViewModel
            it.lifecycleOwner = activity
            ViewUtil.setCorners(it.clContent, CornerType.BOTTOM, 10f)
        }
        filterView.apply {
            setOnDismiss { onDismiss(filterViewModel.sortFlagFinal) }
            setContentView(sortBinding.root)
            show()
        }
    }

    /** A sort row was tapped: its tag is the sort flag, which is kept and the popup closed. */
    fun clickSort(v: View) {
        filterViewModel.clickSort(v)
        // The final flag is set before dismiss because the dismiss callback reads it.
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!
        filterView.dismiss()
    }

    /** Section name to the position of its title in the right-hand list. */
    private val labelIndexMap = mutableMapOf<String, Int>()

    /**
     * Walks the sections in list order and gives each the index of its title in the LazyColumn. A
     * time section takes 2 items; a tag or person section takes a title plus one row per 3 items.
     * For a consultant with 5 status tags and 4 product types, status starts at 0, product at 3 (2
     * rows + 1), and time at 6. These counts must match what TimeItem, TagItem and PersonItem add
     * to the list.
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
        val parentHeight = remember { mutableStateOf(0) }
        val timeHeight = remember { mutableStateOf(0) }
        val labelNames = filterViewModel.getFilterLabelNames()
        // Runs once when the popup is first composed: it restores the selections, then computes
        // the jump indexes from the sections as they are at that moment.
        LaunchedEffect(true) {
            filterViewModel.restoreData()
            calculateLabelIndex()
        }
        // The side label follows the section whose title is at the top of the list.
        val firstKey = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.key
        // Only an item whose key equals a section name matches, and only during a scroll does that
        // move the highlight.
        LaunchedEffect(firstKey) {
            val index = labelNames.map { it.first }.indexOf(firstKey)
            if (listState.isScrollInProgress && index >= 0) filterViewModel.selectLabel = index
        }
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            // Takes the height left above the 80dp button bar and records it in pixels for the
            // spacer at the end.
            Row(Modifier.weight(1f).onSizeChanged { parentHeight.value = it.height }) {
                // The label column scrolls on its own, independent of the item list.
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
                                    // A tap highlights the label at once and jumps the list to
                                    // that section's title; a name missing from labelIndexMap
                                    // jumps to the top.
                                    filterViewModel.selectLabel = index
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
                            // Recomputed on each composition from the section's selection state.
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
                                    // The badge shows at most 99+ so that it fits its 17dp circle.
                                    Text(if (count > 99) "99+" else "$count", color = Color.White, fontSize = 8.sp)
                                }
                            }
                        }
                    }
                }
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 15.dp), state = listState) {
                    // Sections are emitted in getFilterList order. third is cast to the state type
                    // its kind uses: a map for time, an Int list for tags and a Long list for
                    // people.
                    getFilterList().forEach { quadruple ->
                        when (quadruple.fourth) {
                            // The time section reports its height, which the bottom spacer uses.
                            Type.Time -> TimeItem(
                                quadruple.first,
                                filterViewModel.fixedTimeLabels,
                                quadruple.third as SnapshotStateMap<String, String>,
                                activity.supportFragmentManager,
                                { selected, label -> filterViewModel.clickTimeItem(selected, label) },
                                { timeHeight.value = it.height },
                                { _, _ -> false }
                            )

                            Type.Tag -> TagItem(
                                quadruple.first,
                                { quadruple.second as List<FilterTag> },
                                { quadruple.third as SnapshotStateList<Int> },
                                { selected, id -> filterViewModel.clickListItem(selected, id) },
                            )

                            Type.Person -> PersonItem(
                                quadruple.first,
                                { quadruple.second as List<FilterPersonTag> },
                                { quadruple.third as SnapshotStateList<Long> },
                                { selected, id, _ -> filterViewModel.clickListItem(selected, id) },
                            )
                        }
                    }
                    // Room under the last section, so it can be scrolled to the top.
                    item {
                        // The height is the list area less the time section, converted by
                        // ScreenUtil.getPx2dp, less 40, and never below 0. If the conversion gives
                        // 30, the spacer is 0.
                        Box(Modifier.height((ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value) - 40).coerceAtLeast(0f).dp))
                    }
                }
            }
            // The bottom bar holds reset on the left and confirm across the rest.
            Card {
                Row(
                    Modifier.fillMaxWidth().height(80.dp).padding(end = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping reset runs ClearFiltersAction on this filter.
                    Column(
                        Modifier
                            .fillMaxHeight()
                            .onClick(ClearFiltersAction(this@SubscriptionFilter))
                            .padding(horizontal = 20.dp),
                        Arrangement.Center
                    ) {
                        Image(
                            painterResource(R.drawable.icon_filter_reset), null,
                            Modifier.padding(bottom = 5.dp).size(22.dp)
                        )
                        Text("重置", color = Color_666666, fontSize = 11.sp)
                    }
                    // ConfirmClickAction receives 500, this filter, and a remembered LongRef whose
                    // value survives recomposition. The remembered DisabledInteractionSource
                    // serves as the button's interaction source.
                    Button(
                        onClick = ConfirmClickAction(500, remember { Ref.LongRef() }, this@SubscriptionFilter),
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        elevation = null,
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color_134AED),
                        interactionSource = remember { DisabledInteractionSource() },
                        content = ComposableSingletonsSubscriptionFilterKt.lambda_1
                    )
                }
            }
        }
    }

    /** How many choices are made in the section called key. */
    private fun getLabelSelectedCount(key: String): Int {
        // Rebuilds the sections to find the one named key; an unknown name counts 0.
        val quadruple = getFilterList().firstOrNull { it.first == key } ?: return 0
        return when (quadruple.fourth) {
            // A time choice counts as 1 once its start is set, whatever its end.
            Type.Time -> if ((quadruple.third as SnapshotStateMap<String, String>)["start"].isNullOrEmpty()) 0 else 1
            // Tags and people count one for each selected id.
            Type.Tag, Type.Person -> (quadruple.third as SnapshotStateList<*>).size
        }
    }

    /** The kinds of section, each drawn by its own list item. */
    enum class Type {
        Tag,
        Time,
        Person
    }
}
