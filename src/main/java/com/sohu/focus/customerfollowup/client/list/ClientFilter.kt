/*
 * Builds and shows two drop-down panels over an anchor view: a Compose panel for filtering the
 * client list and a data-bound panel for choosing the sort. Both panels go into one lazily created
 * FilterView, and each show call replaces its content and dismiss callback. The caller passes in
 * the current selection and gets the result back through onDismiss. Option lists come from the
 * activity-scoped ClientVM, and every selection lives in ClientFilterViewModel, so choices persist
 * between shows. The left label column and the right LazyColumn stay in step through
 * labelIndexMap, which calculateLabelIndex must fill before a label click or the initial scroll
 * reads it.
 */
package com.sohu.focus.customerfollowup.client.list

import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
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
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterBinding
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterSortBinding
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.GroupTagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch

/**
 *@Description  客户筛选
 */
class ClientFilter(
    val activity: FragmentActivity,
    private val anchorView: View,
    /** Whether the panel offers the project's own (customized) fields. */
    val showCustomize: Boolean = true,
) {


    /**
     * Log tag used by the scroll-tracking code in Filter.
     */
    private val TAG = "ClientFilter"

    /**
     * Scoped to the activity through ViewModelProvider, so other users of ClientVM in the same
     * activity get the same instance; it supplies the team, broker, belong and filter-factor lists
     * that filterList reads.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity)[ClientVM::class.java]
    }

    /** Time of the last accepted 确定 click (see [ConfirmClickAction]). */
    private val lastConfirmClick = kotlin.jvm.internal.Ref.LongRef()

    /**
     * A single popup serves both panels; showFilter and showSortFilter each set its content view
     * and dismiss callback before calling show.
     */
    internal val filterView by lazy {
        FilterView(activity, anchorView)
    }

    /**
     * Inflated once and reused; showFilter sets new Compose content into its composeContent on
     * every call.
     */
    private val clientFilterBinding by lazy {
        LayoutClientFilterBinding.inflate(activity.layoutInflater)
    }

    /**
     * Inflated once; initSortView binds this object, filterViewModel and the activity as lifecycle
     * owner into it.
     */
    private val clientFilterSortBinding by lazy {
        LayoutClientFilterSortBinding.inflate(activity.layoutInflater)
    }

    /**
     * Created once per ClientFilter, so selection state and sortFlagFinal outlive a single show of
     * either panel.
     */
    internal val filterViewModel by lazy {
        ClientFilterViewModel(viewModel, showCustomize)
    }


    fun showFilter(
            filterFactorsMap: Map<String, Any>,
            onDismiss: ((MutableMap<String, Any>) -> Unit)
    ) {
        // toMutableMap copies the caller's map, so edits in the panel stay in filterFactorsMap
        // until dismissal hands them back.
        filterViewModel.filterFactorsMap = filterFactorsMap.toMutableMap<String, Any?>()
        ViewUtil.setCorners(clientFilterBinding.composeContent, CornerType.BOTTOM, 10f)
        // Filter reads filterFactorsMap through filterViewModel, so the map must be set before
        // this content composes.
        clientFilterBinding.composeContent.setContent {
            Filter()
        }
        // The callback is replaced on each show, so only the most recent caller's onDismiss
        // receives the result.
        filterView.setOnDismiss {
            // Keys the panel cleared hold null; the caller's map takes only the set ones.
            val chosen = mutableMapOf<String, Any>()
            filterViewModel.filterFactorsMap.forEach { (key, value) -> if (value != null) chosen[key] = value }
            onDismiss(chosen)
        }
        // MATCH_PARENT in both directions lets the Compose panel's weighted row and bottom button
        // bar share the popup's full height.
        filterView.setContentView(
                clientFilterBinding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        filterView.show()
    }

    /**
     * A null flag falls back to sort code 6. sortFlagFinal starts equal to the incoming flag, so
     * dismissing without picking anything reports the same value back; for example,
     * showSortFilter(null, cb) followed by a plain dismiss calls cb(6).
     */
    fun showSortFilter(flag: Int?, onDismiss: ((Int) -> Unit)) {
        filterViewModel.sortFlag.value = flag ?: 6
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!
        // Rebinds on each show; setting lifecycleOwner lets LiveData bound in the layout, such as
        // sortFlag, update its views.
        initSortView()
        // Reports sortFlagFinal, not sortFlag, so only values written by clickSort or the initial
        // flag reach the caller.
        filterView.setOnDismiss {
            onDismiss(filterViewModel.sortFlagFinal)
        }
        filterView.setContentView(clientFilterSortBinding.root)
        filterView.show()
    }

    private fun initSortView() {
        clientFilterSortBinding.apply {
            filter = this@ClientFilter
            viewModel = filterViewModel
            lifecycleOwner = activity

            // Rounds only the bottom corners of the sort content, by 10.
            ViewUtil.setCorners(clContent, CornerType.BOTTOM, 10f)

        }
    }

    /**
     * Reads the sort code from the clicked view's tag as an integer string. A tag of "3" sets both
     * sortFlag and sortFlagFinal to 3 and then dismisses, so the dismiss callback installed by
     * showSortFilter receives 3.
     */
    fun clickSort(v: View) {
        filterViewModel.sortFlag.value = v.tag.toString().toInt()
        filterViewModel.sortFlagFinal = v.tag.toString().toInt()
        filterView.dismiss()
    }

    /**
     * Picks the composable used for a section and the shape of its selection state: Tag uses a
     * SnapshotStateList<Int>, TagGroup a SnapshotStateMap from group code to a list of codes, and
     * Time a SnapshotStateMap<String, String> read through its "start" key, as the casts in Filter
     * show.
     */
    enum class Type {
        Tag, TagGroup, Time,
        /** Teams and consultants: codes are Long ids ([FilterPersonTag], SnapshotStateList<Long>). */
        Person
    }

    /**
     * A getter, so the list is rebuilt from ClientVM's current LiveData values on every read,
     * including several reads per composition. Each entry holds a title, its options, the
     * selection state object from filterViewModel, and the Type. The positions here are looked up
     * with indices taken from filterLabelNames in calculateFirstFilterIndex, so both lists must
     * keep the same order.
     */
    val filterList: List<Quadruple<String, List<Any>, StateObject, Type>>
            get() {
                // A team list that is not loaded yet gives an empty option list rather than
                // failing.
                val teamFilter = viewModel.teamList.value?.map {
                    FilterPersonTag(it.name, it.teamId)
                } ?: emptyList()
                // Each selection value is the same state object filterViewModel keeps; the getter
                // returns references to it and makes no copies.
                val teamSelected = filterViewModel.teamSelected

                val brokerFilter = viewModel.brokerList.value?.map {
                    FilterPersonTag(it.name, it.personnelId)
                } ?: emptyList()
                val brokerSelected = filterViewModel.brokerSelected

                // The team and consultant sections are held aside and are only put in front of the
                // others for some roles, as shown further down.
                val defaultFilter = mutableListOf<Quadruple<String, List<Any>, StateObject, Type>>(
                        Quadruple("归属团队", teamFilter, teamSelected, Type.Person),
                        Quadruple("归属顾问", brokerFilter, brokerSelected, Type.Person)
                )

                val intentFilter = viewModel.clientFilterFactors.value?.intents?.map {
                    FilterTag(it.name, it.code)
                } ?: emptyList()
                val intentSelected = filterViewModel.intentSelected

                val processFilter = viewModel.clientFilterFactors.value?.processes?.map {
                    FilterTag(it.name, it.code)
                } ?: emptyList()
                val processSelected = filterViewModel.processSelected

                // The tag-group, source and channel lists read clientFilterFactors with !!, so the
                // getter expects the factors to be loaded before it is read.
                val tagFilter = viewModel.clientFilterFactors.value!!.tagGroupDtos.map {
                    FilterTagGroup(it.tagGroupName, it.tagGroupId, it.tags.map { t ->
                        FilterTag(t.tagName, t.tagId)
                    })
                }
                val tagSelected = filterViewModel.tagSelected

                // Sources are grouped by product: the group code is the product's code and each
                // tag is one of its source actions.
                val sourceFilter = viewModel.clientFilterFactors.value!!.productEnums.map {
                    FilterTagGroup(it.name, it.code, it.sourceActions.map { s ->
                        FilterTag(s.name, s.code)
                    })
                }
                val sourceSelected = filterViewModel.sourceSelected

                // Channels use their value field as the code for both the group and its children.
                val channelFilter = viewModel.clientFilterFactors.value!!.channelsChoiceVos.map {
                    FilterTagGroup(it.name, it.value, it.child.map { c ->
                        FilterTag(c.name, c.value)
                    })
                }
                val channelSelected = filterViewModel.channelSelected

                val belongChannelFilter = viewModel.clientFilterFactors.value?.belongChannelEnums?.map {
                    FilterTag(it.name, it.code)
                } ?: emptyList()
                val belongChannelSelected = filterViewModel.belongChannelSelected

                val belongFilter = viewModel.belongList.value?.map {
                    FilterTag(it.name, it.id)
                } ?: emptyList()
                val belongSelected = filterViewModel.belongSelected

                // Despite its name, this list holds every section except team and consultant. The
                // five time sections carry no options, only their state maps.
                val timeFilter = mutableListOf<Quadruple<String, List<Any>, StateObject, Type>>(
                        Quadruple("意向级别", intentFilter, intentSelected, Type.Tag),
                        Quadruple("客户状态", processFilter, processSelected, Type.Tag),
                        Quadruple("客户标签", tagFilter, tagSelected, Type.TagGroup),
                        Quadruple("获客来源", sourceFilter, sourceSelected, Type.TagGroup),
                        Quadruple("获客渠道", channelFilter, channelSelected, Type.TagGroup),
                        Quadruple("归属渠道类型", belongChannelFilter, belongChannelSelected, Type.Tag),
                        Quadruple("分销归属", belongFilter, belongSelected, Type.Tag),
                        Quadruple("获客时间", emptyList(), filterViewModel.clientTimeSelected, Type.Time),
                        Quadruple("分配时间", emptyList(), filterViewModel.allocTimeSelected, Type.Time),
                        Quadruple("通话时间", emptyList(), filterViewModel.callTimeSelected, Type.Time),
                        Quadruple("跟进时间", emptyList(), filterViewModel.followTimeSelected, Type.Time),
                        Quadruple("到访时间", emptyList(), filterViewModel.visitTimeSelected, Type.Time)
                )

                //预测评级
                viewModel.clientFilterFactors.value?.let {
                    // The predicted-rating section appears only when the loaded factors set
                    // intentLevelShow.
                    if (it.intentLevelShow) {
                        val predictRatingFilter = it.intentLevelEnums?.map { intentLevelEnum ->
                            FilterTag(intentLevelEnum.appShowName, intentLevelEnum.code)
                        } ?: emptyList()
                        val predictRatingSelected = filterViewModel.intentLevelSelected
                        // It is inserted at index 0 first, so when the team and consultant
                        // sections are added in front afterwards it ends up third: team,
                        // consultant, predicted rating, intent level.
                        timeFilter.add(0, Quadruple("预测评级", predictRatingFilter, predictRatingSelected, Type.Tag))
                    }
                }


                // Project managers, sales managers and pool lists also get the team and consultant
                // sections at the top.
                if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || viewModel.fromPool) {
                    timeFilter.addAll(0, defaultFilter)
                }
                return timeFilter
            }

    /**
     * Maps each section title to the LazyColumn index of its first item, so a label click can
     * scroll straight to it.
     */
    private val labelIndexMap = mutableMapOf<String, Int>() //标题label和lazyListItem的index

    @Composable
    private fun Filter() {
        // Used to launch scrollToItem, which suspends, from click handlers and effects.
        val scope = rememberCoroutineScope()
        val state = rememberLazyListState()

        // Keyed on a constant, so restoreData runs once when Filter enters composition.
        LaunchedEffect(true) {
            filterViewModel.restoreData()
        }

        val observeAsState = viewModel.clientFilterFactors.observeAsState()

        // Reruns whenever the observed factors change: the title-to-row map is rebuilt for the new
        // lists, then the first label with a selection is highlighted and the list jumps to the
        // row holding that selection.
        LaunchedEffect(observeAsState.value) {
            calculateLabelIndex()
            val (index, lazyListIndex) = calculateFirstFilterIndex()
            filterViewModel.selectLabel = index
            println("LaunchedEffect selectLabel $index ==> $lazyListIndex")
            scope.launch {
                state.scrollToItem(lazyListIndex)
            }
        }

        // While any scroll is running, including one started by scrollToItem, the first visible
        // item decides which label is highlighted, but only when that item's key equals a label
        // name.
        if (state.isScrollInProgress) {
            DisposableEffect(Unit) {
                Log.d(TAG, "start scroll")
                onDispose {
                    Log.d(TAG,"isScrollInProgress onDispose")
                }
            }

            // This is remembered inside the if block, so it leaves composition when scrolling
            // stops and starts again from the current first visible index on the next scroll.
            val firstIndex = remember {
                mutableStateOf(state.firstVisibleItemIndex)
            }
            // Reading layoutInfo here makes this block recompose as the list moves, which is what
            // keeps the highlight following the scroll.
            val info = state.layoutInfo.visibleItemsInfo.first()
            println("firstVisibleItem ${info.key} ${info.index}")
            // The index check stops repeated updates while the same title stays first in view.
            if (info.key in filterViewModel.filterLabelNames.map { it.first } && info.index != firstIndex.value) {
                val l = info.index
                filterViewModel.selectLabel = filterViewModel.filterLabelNames.map { it.first }.indexOf(info.key)
                println("isScrollInProgress selectLabel ${filterViewModel.selectLabel} == ${info.key}}")
                if (l < firstIndex.value) {
                    Log.d("TAG", "向下滑动↓ ")
                } else if (l > firstIndex.value) {
                    Log.d("TAG", "向上滑动↑")
                }
                // The new index is stored so the next change of first item is compared against it.
                firstIndex.value = l
            }
        }

        // The height of the weighted row, recorded once at the first non-zero size it reports; it
        // is used to size the trailing spacer.
        val parentHeight = remember {
            mutableStateOf(0)
        }

        val itemHeight = remember {
            mutableStateOf(0)
        }

        // Set through TimeHeightUpdater from a TimeItem's reported size and subtracted from
        // parentHeight for the trailing spacer.
        val timeHeight = remember {
            mutableStateOf(0)
        }
        Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {

            // weight(1f) gives this row all the height the bottom button card leaves free.
            Row(
                    modifier = Modifier
                            .weight(1f)
                            .onSizeChanged {
                                // Only the first measurement is kept; later size changes are
                                // ignored.
                                if (parentHeight.value == 0) {
                                    parentHeight.value = it.height
                                }
                            },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                // The label column is 80dp wide and scrolls by itself, independent of the
                // LazyColumn.
                Column(
                        modifier = Modifier
                                .width(80.dp)
                                .fillMaxHeight()
                                .background(color_F5F7FA)
                                .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Number of selected values under the given filter label
                    fun getLabelSelectedCount(label: String): Int {
                        // Each call reads filterList, which rebuilds the whole list, and a label
                        // with no section counts as 0. Time counts 1 once a start is set. Tag and
                        // Person count their list size. TagGroup sums the selections across
                        // groups, so two tags in one group and one in another show 3.
                        val filter = filterList.firstOrNull { f -> f.first == label } ?: return 0
                        return when (filter.fourth) {
                            Type.Time -> if ((filter.third as SnapshotStateMap<String, String>)["start"].isNullOrEmpty()) 0 else 1
                            Type.Person -> (filter.third as SnapshotStateList<*>).size
                            Type.Tag -> (filter.third as SnapshotStateList<Int>).let { selected ->
                                if (selected.isNotEmpty()) selected.size else 0
                            }
                            Type.TagGroup -> (filter.third as SnapshotStateMap<Int, SnapshotStateList<Int>>).entries.sumOf { e ->
                                e.value.size
                            }
                        }
                    }

                    // The label positions here are compared with filterViewModel.selectLabel,
                    // which both the click handler and the scroll tracking above write.
                    filterViewModel.filterLabelNames.forEachIndexed { index, it ->
                        Box(
                                modifier = Modifier
                                        .height(40.dp)
                                        .fillMaxWidth()
                                        .background(color = if (filterViewModel.selectLabel == index) Color.White else Color.Transparent)
                                        .onClick {
                                            // The highlight is set at once; the scroll below then
                                            // moves the list to the matching section.
                                            filterViewModel.selectLabel = index
                                            scope.launch {
                                                // A title missing from labelIndexMap scrolls to the
                                                // top.
                                                state.scrollToItem(labelIndexMap[it.first] ?: 0)
                                            }
                                        },
                                contentAlignment = Alignment.Center
                        ) {
                            ConstraintLayout(
                                    modifier = Modifier.fillMaxSize()
                            ) {
                                val (labelText, countText) = createRefs()
                                Text(
                                        text = it.first,
                                        color = if (filterViewModel.selectLabel == index) color_134AED else color_666666,
                                        fontSize = 13.sp,
                                        modifier = Modifier.constrainAs(labelText) {
                                            centerTo(parent)
                                        }
                                )
                                val count = getLabelSelectedCount(it.first)
                                // The count badge appears only when at least one value is
                                // selected, pinned to the label text's top end.
                                if (count > 0) {
                                    Text(
                                            text = count.toString(),
                                            color = color_134AED,
                                            fontSize = 10.sp,
                                            modifier = Modifier.constrainAs(countText) {
                                                start.linkTo(labelText.end)
                                                top.linkTo(labelText.top)
                                            }
                                    )
                                }
                            }
                        }
                    }
                }

                // The same LazyListState drives the scroll tracking and the label-click scrolling
                // above.
                LazyColumn(
                        modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 15.dp),
                        state = state,
                ) {
                    // The item functions are called directly in the LazyListScope builder, so each
                    // one emits its own list items. calculateLabelIndex must count items the same
                    // way these functions emit them, or label clicks land on the wrong row.
                    filterList.forEach { f ->

                        if (f.fourth == Type.Time) {
                            // The state map is handed down as is, so the time picker writes
                            // straight into filterViewModel's selection.
                            TimeItem(
                                title = f.first,
                                fixedLabels = filterViewModel.fixedTimeLabels,
                                timeSelected = f.third as SnapshotStateMap<String, String>,
                                supportFragmentManager = activity.supportFragmentManager,
                                onTimeClick = TimeItemClickA(this@ClientFilter),
                                onSizeChange = TimeHeightUpdater(timeHeight),
                            )
                        } else if (f.fourth == Type.Person) {
                            // Person codes are Long ids, so clicks pass the
                            // SnapshotStateList<Long> and the code to clickListItem.
                            PersonItem(
                                title = f.first,
                                tagProvider = { f.second as List<FilterPersonTag> },
                                selectedStateProvider = { f.third as SnapshotStateList<Long> },
                                onTagClick = { selected, code, _ -> filterViewModel.clickListItem(selected, code) },
                            )
                        } else if (f.fourth == Type.Tag) {
                            // Single-level tags use helper objects over the entry f and this
                            // ClientFilter, rather than lambdas, to supply options and selection
                            // and to handle clicks.
                            TagItem(
                                title = f.first,
                                tagProvider = FilterTagsSelector(f),
                                selectedStateProvider = SelectedListGetter(f),
                                onTagClick = ListItemClickHandler(this@ClientFilter),
                            )
                        } else if (f.fourth == Type.TagGroup) {
                            // Grouped tags get the option groups and the selection map from f, and
                            // clicks are handled with this ClientFilter.
                            GroupTagItem(
                                title = f.first,
                                tagGroupProvider = FilterTagGroupsGetter(f),
                                selectedStateProvider = SelectedMapGetter(f),
                                onGroupTagClick = MapListItemClickHandler(this@ClientFilter),
                            )
                        }
                    }
                    // The spacer height is parentHeight minus timeHeight, floored at 0. For
                    // example, a 600px row with a 200px time item gives a 400px spacer, so the
                    // last section can still scroll up to the top and be matched by the scroll
                    // tracking.
                    item {
                        // Trailing space so the last filter can scroll up to the top
                        val density = LocalDensity.current
                        Spacer(
                                modifier = Modifier.height(with(density) {
                                    (parentHeight.value - timeHeight.value).coerceAtLeast(0).toDp()
                                })
                        )
                    }
                }
            }

            // The bottom bar sits outside the weighted row, so it stays fixed at 80dp while the
            // lists scroll.
            Card {
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .padding(end = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // The reset column's handler is built with this ClientFilter, so it works on
                    // the same filterViewModel state the lists show.
                    Column(
                            modifier = Modifier
                                    .fillMaxHeight()
                                    .onClick(onClick = ClearAllFiltersAction(this@ClientFilter))
                                    .padding(horizontal = 20.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                                painter = painterResource(id = R.drawable.icon_filter_reset),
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
                    // The confirm action gets an 800 ms window and the shared lastConfirmClick
                    // holder, so the time it records lasts across recompositions.
                    Button(
                            onClick = ConfirmClickAction(800L, lastConfirmClick, this@ClientFilter), //查询逻辑
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp),
                            interactionSource = remember {
                                DisabledInteractionSource()
                            },
                            elevation = null,
                            shape = RoundedCornerShape(2.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED)
                    ) {
                        ClientFilterConfirmText()
                    }
                }
            }
        }
    }

    /**
     * Walks filterList in the same order the LazyColumn uses and counts the items each section
     * emits. A Time section takes 2 items. Tag and Person take one title item plus one row per
     * three options, so 7 options take 1 + 3 = 4. TagGroup takes one title item, one header per
     * group and one row per three tags, so groups of 4 and 2 tags take 1 + 2 + 2 + 1 = 6.
     */
    private fun calculateLabelIndex() {
        labelIndexMap.clear()
        var count = 0
        filterList.forEach {
            labelIndexMap[it.first] = count
            if (it.fourth == Type.Time) {
                count += 2
            } else if (it.fourth == Type.Tag || it.fourth == Type.Person) {
                count += (it.second.chunked(3).size + 1)
            } else if (it.fourth == Type.TagGroup) {
                count += (it.second.size + 1)
                it.second.forEach { c ->
                    if (c is FilterTagGroup) {
                        count += c.tags.chunked(3).size
                    }
                }
            }
        }
    }

    /**
     * Returns the label index to highlight and the list row to scroll to. An empty
     * filterFactorsMap gives (0, 0).
     */
    private fun calculateFirstFilterIndex(): Pair<Int, Int> {
        var filterIndex = 0
        var lazyListIndex = 0

        if (filterViewModel.filterFactorsMap.isNotEmpty()) {
            var match: List<String> = listOf()
            // The first label whose key is present in the map wins; its value is split on commas,
            // so "2,5" matches codes 2 and 5.
            for (index in filterViewModel.filterLabelNames.indices) {
                val it = filterViewModel.filterLabelNames[index]

                if (filterViewModel.filterFactorsMap.containsKey(it.second)) {
                    match = filterViewModel.filterFactorsMap[it.second].toString().split(",")
                    filterIndex = index
                    break
                }
            }

            // When no key matches, filterIndex stays 0 and the first label's title row is used as
            // the base.
            lazyListIndex = labelIndexMap[filterViewModel.filterLabelNames[filterIndex].first] ?: 0

            val filter = filterList[filterIndex]
            // Row of the first selected value; 0 when nothing selected is found
            if (filter.fourth == Type.Tag || filter.fourth == Type.Person) {
                // Scans the options in rows of three, starting after the title. With a title at
                // 10, a match among options 4–6 returns 12.
                lazyListIndex = run {
                    var rowIndex = lazyListIndex
                    for (row in filter.second.chunked(3)) {
                        rowIndex++
                        for (m in row) {
                            if ((if (m is FilterPersonTag) m.code.toString() else (m as FilterTag).code.toString()) in match) {
                                return@run rowIndex
                            }
                        }
                    }
                    0
                }
            } else if (filter.fourth == Type.TagGroup) {
                // Each group header takes one row, followed by its tag rows. If every tag in the
                // matched group is selected, the header row is returned; otherwise the row of the
                // matched tag is. With a title at 20, group A (header 21, rows 22–23) and group B
                // at 24, a partial match in B's first row gives 25, and a full B gives 24.
                lazyListIndex = run {
                    var rowIndex = lazyListIndex
                    for (group in filter.second) {
                        rowIndex++
                        if (group is FilterTagGroup) {
                            var tagRowIndex = rowIndex
                            for (row in group.tags.chunked(3)) {
                                tagRowIndex++
                                for (tag in row) {
                                    if (tag.code.toString() in match) {
                                        val selectedCount = group.tags.filter { filterTag -> filterTag.code.toString() in match }.size
                                        return@run if (group.tags.size == selectedCount) rowIndex else tagRowIndex
                                    }
                                }
                            }
                            // Moves past the group's tag rows, so the next group's header is
                            // counted after them.
                            rowIndex = tagRowIndex
                        }
                    }
                    0
                }
            }

        }
        return Pair(filterIndex, lazyListIndex)
    }
}
