/*
 * Builds a full-screen, bottom-anchored filter sheet for the client list, along with the Compose
 * pieces that the group-options sheet reuses. The dialog creates a ClientFilterViewModel over the
 * activity's ClientVM, seeded from the caller's map. ClientFilterOptions turns the view model's
 * labels into FilterSection values and lays them out as a title column beside a LazyColumn.
 * labelIndexMap and syncSelectLabel keep those two columns in step. FilterBottomBar ends the flow:
 * its right button confirms through the view model, passes the non-null factors out and dismisses
 * the sheet.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.filter.ui.CustomizeItem
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.GroupTagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The consultant's client filter (客户筛选) as a bottom sheet. It edits a copy of filterMap; 确定
 * hands the updated factors to onSureClick, 重置 clears every choice except those the current
 * custom group fixes. onReset runs when the sheet closes, so the caller can restore its filter
 * title.
 */
class ClientFilterDialog(
    val hostActivity: FragmentActivity = FragmentActivity(),
    val filterBgVisible: Boolean = false,
    val isConsultant: Boolean = true,
    val onReset: () -> Unit = {},
    val filterMap: Map<String, Any?> = emptyMap(),
    val onSureClick: (Map<String, Any>) -> Unit = {}
) : DialogFragment() {

    val TAG = "ClientFilterDialog"

    // Looked up from hostActivity's ViewModelProvider, so this is the same ClientVM instance as
    // every other user of that activity's provider, with whatever options it has already loaded.
    // Because the lookup is lazy, hostActivity is only touched when the view model is first read.
    private val clientVM by lazy { ViewModelProvider(hostActivity)[ClientVM::class.java] }

    // Built directly rather than through a provider, so each sheet starts from the map it was
    // given, and its selections disappear with the sheet.
    val filterViewModel by lazy {
        ClientFilterViewModel(clientVM).apply { filterFactorsMap = filterMap.toMutableMap() }
    }

    val groupViewModel by lazy { ViewModelProvider(hostActivity)[GroupViewModel::class.java] }

    // Handed to ClearFilterClickAction together with 800L. It is held on the dialog rather than in
    // composition, so the stored time survives recomposition.
    private val lastClickTime = Ref.LongRef()

    /** Each filter title and the index of its first row in the list. */
    val labelIndexMap = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is ignored once the dialog exists, so it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its activity and callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestWindowFeature must come before any content is added to the window, which is why
        // it runs first.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window fills the screen, so there is hardly any outside area to tap; the 90dp spacer
        // below also dismisses the sheet when tapped.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Over a scrolled list the sheet dims what lies behind it.
            if (!filterBgVisible) window.setDimAmount(0f)
        }
        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            Column(modifier = Modifier.fillMaxSize()) {
                // The top 90dp of the window acts as the outside area, and a tap there dismisses
                // the sheet.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .onClick { dismiss() }
                )
                // weight(1f) gives the white panel all the height left under the spacer, and the
                // options list and the bottom bar share that space.
                Column(modifier = Modifier
                    .weight(1f)
                    .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))) {
                    // Each handler is an object built around this dialog instance. This dialog
                    // passes all four intercept checks, while ClientGroupOptionsDialog leaves them
                    // at defaults that return false.
                    ClientFilterOptions(
                        filterViewModel = filterViewModel,
                        labelIndexMap = labelIndexMap,
                        fragmentManager = childFragmentManager,
                        onListItemClick = ClientFilterListItemClick(this@ClientFilterDialog),
                        onPersonClick = ListItemClickHandler(this@ClientFilterDialog),
                        onMapItemClick = ClientFilterMapItemClick(this@ClientFilterDialog),
                        onTimeClick = ClientFilterTimeClick(this@ClientFilterDialog),
                        onOptionsChange = ClientFilterOptionsListSetter(this@ClientFilterDialog),
                        interceptTag = ClientFilterTagContainsCheck(this@ClientFilterDialog),
                        interceptPerson = ClientFilterPersonContainsCheck(this@ClientFilterDialog),
                        interceptGroup = ClientFilterGroupContainsCheck(this@ClientFilterDialog),
                        interceptTime = ClientFilterTimeItemContainsCheck(this@ClientFilterDialog),
                    )
                    // The right button runs onFilterConfirm before the map is read. Entries with a
                    // null value are then dropped, which is what lets mapValues assert !! and
                    // produce a Map<String, Any>. For example, {marks=[1], teamIdList=null} goes
                    // out as {marks=[1]}. The dismiss comes last.
                    FilterBottomBar(
                        onLeftClick = ClearFilterClickAction(800L, lastClickTime, this@ClientFilterDialog),
                        onRightClick = {
                            filterViewModel.onFilterConfirm()
                            onSureClick(filterViewModel.filterFactorsMap.filterValues { it != null }.mapValues { it.value!! })
                            dismiss()
                        },
                        leftContent = {
                            Image(
                                painter = painterResource(id = R.drawable.icon_filter_reset),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(bottom = 5.dp)
                                    .size(22.dp)
                            )
                            Text(text = "重置", color = color_666666, fontSize = 11.sp)
                        },
                        rightContent = ClientFilterDialogComposables.`lambda-1`
                    )
                }
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sets the full-screen size on the window once the dialog is showing; the bottom gravity
        // from onCreateView stays as it was.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the sheet closes: after 确定, from the top strip, from a tap outside or from
        // the back key.
        onReset()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A call whose tag matches a fragment that is already visible returns without showing
        // anything.
        if (manager.findFragmentByTag(tag)?.isVisible == true) return
        super.show(manager, tag)
    }
}

/** One filter of the sheet: its title, its key in the request factors and how it is picked. */
internal sealed class FilterSection(val title: String) {
    /**
     * Each selected holder is a snapshot collection taken from the view model, so changing it
     * recomposes whatever reads it.
     */
    class Tags(title: String, val tags: List<FilterTag>, val selected: SnapshotStateList<Int>) : FilterSection(title)
    class Persons(title: String, val tags: List<FilterPersonTag>, val selected: SnapshotStateList<Long>) : FilterSection(title)
    /**
     * For each Int key, the map holds a list of the Int values picked under that group.
     */
    class Groups(title: String, val groups: List<FilterTagGroup>, val selected: SnapshotStateMap<Int, SnapshotStateList<Int>>) : FilterSection(title)
    /**
     * Time selections are a String-to-String map that is handed to TimeItem as is.
     */
    class Time(title: String, val selected: SnapshotStateMap<String, String>) : FilterSection(title)
    class Customize(title: String) : FilterSection(title)

    /** Rows the section takes in the list: its title, then three tags to a row. */
    val rows: Int
        get() = when (this) {
            is Tags -> tags.chunked(3).size + 1
            is Persons -> tags.chunked(3).size + 1
            is Groups -> groups.size + 1 + groups.sumOf { it.tags.chunked(3).size }
            is Time -> 2
            is Customize -> 2
        }
}

/** The sections of filterViewModel's labels, from the options ClientVM has loaded. */
internal fun ClientFilterViewModel.sections(): List<FilterSection> {
    // Read once per call rather than observed. ClientFilterOptions observes the same LiveData and
    // calls sections() on every recomposition, so newly loaded options reach the list that way.
    val factors = viewModel.clientFilterFactors.value
    // The sections follow the order of filterLabelNames, and keys not listed here are dropped.
    // Such a key still gets a title in the left column but has no entry in labelIndexMap. An
    // option list that has not loaded yet gives a section with no tags, for example marks always
    // has four tags, coded 1 to 4.
    return filterLabelNames.mapNotNull { (title, key) ->
        when (key) {
            "marks" -> FilterSection.Tags(title, (1..4).map { FilterTag(EnumUtils.getMarkName(it), it) }, marksSelected)
            "teamIdList" -> FilterSection.Persons(title, viewModel.teamList.value?.map { FilterPersonTag(it.name, it.teamId) } ?: emptyList(), teamSelected)
            "brokerIdList" -> FilterSection.Persons(title, viewModel.brokerList.value?.map { FilterPersonTag(it.name, it.personnelId) } ?: emptyList(), brokerSelected)
            "intentLevels" -> FilterSection.Tags(title, factors?.intentLevelEnums?.map { FilterTag(it.appShowName, it.code) } ?: emptyList(), intentLevelSelected)
            "intents" -> FilterSection.Tags(title, factors?.intents?.map { FilterTag(it.name, it.code) } ?: emptyList(), intentSelected)
            "processes" -> FilterSection.Tags(title, factors?.processes?.map { FilterTag(it.name, it.code) } ?: emptyList(), processSelected)
            "tags" -> FilterSection.Groups(title, factors?.tagGroupDtos?.map { g ->
                FilterTagGroup(g.tagGroupName, g.tagGroupId, g.tags.map { FilterTag(it.tagName, it.tagId) })
            } ?: emptyList(), tagSelected)
            "customize" -> FilterSection.Customize(title)
            "sourceActions" -> FilterSection.Groups(title, factors?.productEnums?.map { p ->
                FilterTagGroup(p.name, p.code, p.sourceActions.map { FilterTag(it.name, it.code) })
            } ?: emptyList(), sourceSelected)
            "channels" -> FilterSection.Groups(title, factors?.channelsChoiceVos?.map { c ->
                FilterTagGroup(c.name, c.value, c.child.map { FilterTag(it.name, it.value) })
            } ?: emptyList(), channelSelected)
            "belongChannels" -> FilterSection.Tags(title, factors?.belongChannelEnums?.map { FilterTag(it.name, it.code) } ?: emptyList(), belongChannelSelected)
            "belongChannelIdList" -> FilterSection.Tags(title, viewModel.belongList.value?.map { FilterTag(it.name, it.id) } ?: emptyList(), belongSelected)
            "clientIndex" -> FilterSection.Time(title, clientTimeSelected)
            "brokerIndex" -> FilterSection.Time(title, allocTimeSelected)
            "callIndex" -> FilterSection.Time(title, callTimeSelected)
            "followIndex" -> FilterSection.Time(title, followTimeSelected)
            "visitIndex" -> FilterSection.Time(title, visitTimeSelected)
            "visitTypes" -> FilterSection.Tags(title, AppConstant.visitTypeMap.map { FilterTag(it.value, it.key) }, visitTypeSelected)
            else -> null
        }
    }
}

/**
 * The titles down the left and the options of every filter on the right; a title scrolls the list
 * to its filter, and scrolling the list moves the title's highlight. The intercept checks mark the
 * choices the current custom group fixes.
 */
@Composable
internal fun ColumnScope.ClientFilterOptions(
    filterViewModel: ClientFilterViewModel,
    labelIndexMap: MutableMap<String, Int>,
    fragmentManager: FragmentManager,
    onListItemClick: (SnapshotStateList<Int>, Int) -> Unit,
    onPersonClick: (SnapshotStateList<Long>, Long, String) -> Unit,
    onMapItemClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit,
    onTimeClick: (SnapshotStateMap<String, String>, String) -> Unit,
    onOptionsChange: (List<OptionsField>) -> Unit,
    interceptTag: (String, Int) -> Boolean = { _, _ -> false },
    interceptPerson: (String, Long) -> Boolean = { _, _ -> false },
    interceptGroup: (String, Int, List<FilterTag>, Boolean) -> Boolean = { _, _, _, _ -> false },
    interceptTime: (String, String) -> Boolean = { _, _ -> false },
) {
    // Used for the scrolls that title taps start, since those run in a click callback rather than
    // an effect.
    val scope = rememberCoroutineScope()
    val state = rememberLazyListState()
    // observeAsState makes this composable recompose when ClientVM publishes new factors, which
    // rebuilds sections and restarts the row-index effect.
    val factors = filterViewModel.viewModel.clientFilterFactors.observeAsState()
    // Recomputed from the current LiveData values on each recomposition.
    val sections = filterViewModel.sections()

    // The key true never changes, so this runs once, when the options first enter composition.
    LaunchedEffect(true) {
        filterViewModel.restoreData()
    }
    // Re-runs whenever the loaded factors change, because section sizes depend on them.
    LaunchedEffect(factors.value) {
        labelIndexMap.clear()
        var row = 0
        sections.forEach {
            // Each title maps to the row count that comes before its section. For example, marks
            // has 4 tags, which makes 2 rows of three plus its title, so 3 rows at index 0. A team
            // list of 7 names then makes 3 rows plus 1, so 4 rows at index 3, and the next section
            // starts at 7. A section with no tags still takes 1 row for its title.
            labelIndexMap[it.title] = row
            row += it.rows
        }
        // Opens at the first filter that has a value.
        val first = filterViewModel.filterLabelNames.indexOfFirst { filterViewModel.filterFactorsMap.containsKey(it.second) }
        // With no filter set, first is -1, so neither the highlight nor the scroll position
        // changes. Otherwise first indexes filterLabelNames, the same list the left column draws,
        // so the highlighted title matches the section scrolled to.
        if (first >= 0) {
            filterViewModel.selectLabel = first
            state.scrollToItem(labelIndexMap[filterViewModel.filterLabelNames[first].first] ?: 0)
        }
    }
    // Reading isScrollInProgress subscribes to the start and end of scrolling, so syncSelectLabel
    // is only in composition while a scroll is running.
    if (state.isScrollInProgress) {
        syncSelectLabel(state, filterViewModel)
    }
    // parentHeight is the height of the row holding both columns, and lastHeight is what the last
    // section reports. Their difference sizes the spacer at the end of the list.
    val parentHeight = remember { mutableStateOf(0) }
    val lastHeight = remember { mutableStateOf(0) }
    Row(
        modifier = Modifier
            .weight(1f)
            .onSizeChanged { parentHeight.value = it.height },
        verticalAlignment = Alignment.Top
    ) {
        // The 80dp title column scrolls on its own, separately from the list, when the titles
        // overflow it.
        Column(
            modifier = Modifier
                .width(80.dp)
                .fillMaxHeight()
                .background(color_F5F7FA)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drawn from filterLabelNames rather than sections, so its indices are the ones that
            // selectLabel and the first-filter lookup use.
            filterViewModel.filterLabelNames.forEachIndexed { index, label ->
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .background(if (filterViewModel.selectLabel == index) Color.White else Color.Transparent)
                        .onClick {
                            // The highlight moves at once, before the scroll coroutine runs.
                            filterViewModel.selectLabel = index
                            // Jumps to the title's first row, and a title missing from
                            // labelIndexMap goes to row 0.
                            scope.launch { state.scrollToItem(labelIndexMap[label.first] ?: 0) }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label.first,
                        color = if (filterViewModel.selectLabel == index) color_134AED else color_666666,
                        fontSize = 13.sp
                    )
                }
            }
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp),
            state = state
        ) {
            // Only the last section gets a callback that records its height; every other section
            // gets a no-op.
            sections.forEachIndexed { index, section ->
                val onSizeChange: (androidx.compose.ui.unit.IntSize) -> Unit =
                    if (index == sections.size - 1) { size -> lastHeight.value = size.height } else { _ -> }
                // Each branch passes its section's own selection holder. Customize instead reads
                // optionsList, reports edits through onOptionsChange and takes no intercept check.
                when (section) {
                    is FilterSection.Tags -> TagItem(section.title, { section.tags }, { section.selected }, onListItemClick, onSizeChange, interceptTag)
                    is FilterSection.Persons -> PersonItem(section.title, { section.tags }, { section.selected }, onPersonClick, onSizeChange, onInterceptClick = interceptPerson)
                    is FilterSection.Groups -> GroupTagItem(section.title, { section.groups }, { section.selected }, onMapItemClick, onSizeChange, interceptGroup) { }
                    is FilterSection.Time -> TimeItem(section.title, filterViewModel.fixedTimeLabels, section.selected, fragmentManager, onTimeClick, onSizeChange, interceptTime)
                    is FilterSection.Customize -> CustomizeItem(section.title, filterViewModel.optionsList.value, fragmentManager, onOptionsChange)
                }
            }
            item {
                // Room below the last filter, so it too can scroll up to the top.
                val density = LocalDensity.current
                // For example, a 600px row with a 150px last section adds a 450px spacer. If the
                // last section is taller than the row, coerceAtLeast(0) makes the spacer 0.
                Spacer(modifier = Modifier.height(with(density) { (parentHeight.value - lastHeight.value).coerceAtLeast(0).toDp() }))
            }
        }
    }
}

/** While the list scrolls, the title of the filter whose header reaches the top is highlighted. */
@Composable
private fun syncSelectLabel(state: LazyListState, filterViewModel: ClientFilterViewModel) {
    // Because this composable leaves composition when a scroll ends, the remembered index is
    // dropped then. It is seeded again from firstVisibleItemIndex when the next scroll starts.
    val firstIndex = remember { mutableStateOf(state.firstVisibleItemIndex) }
    // With no visible item, nothing changes.
    val info = state.layoutInfo.visibleItemsInfo.firstOrNull() ?: return
    val titles = filterViewModel.filterLabelNames.map { it.first }
    // Only items whose key equals a title count, and only when the top item differs from the one
    // last handled, so a single header does not reassign selectLabel on every frame.
    if (info.key in titles && info.index != firstIndex.value) {
        // The title's position in filterLabelNames becomes selectLabel, the index the left column
        // compares against.
        filterViewModel.selectLabel = titles.indexOf(info.key)
        firstIndex.value = info.index
    }
}

/** The sheet's bottom bar: a small action on the left and the wide blue button. */
@Composable
internal fun FilterBottomBar(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    leftContent: @Composable ColumnScope.() -> Unit,
    rightContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
) {
    Card {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left column is only as wide as its content plus 20dp on each side; the button's
            // fillMaxWidth then takes the rest of the row, up to the 15dp end padding.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .onClick { onLeftClick() }
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = leftContent
            )
            // Drawn flat in color_134AED with 2dp corners, no elevation and
            // DisabledInteractionSource as its interaction source.
            Button(
                onClick = onRightClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                interactionSource = remember { DisabledInteractionSource() },
                elevation = null,
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                content = rightContent
            )
        }
    }
}
