/*
 * Shows the estate page as two alternative views, a building map (grid) and a searchable list,
 * plus a switch between them, each drawn by its own ComposeView from the inflated binding and fed
 * by LiveData from the fragment's EstateVM. onCreateView sets the three Compose contents and
 * registers observers. onShowTypeChanged flips which view is visible and writes the chosen type
 * back to the view model, where the switch animation and the popup anchor read it. The grid side
 * lets the user change area and building, pick a unit tab, filter, and open an operation popup.
 * That popup follows the view model's expend flag through showEstatePopup and dismissEstatePopup.
 * onSelected loads the tree when it is missing and otherwise refreshes map and list, while
 * onDoubleClickRefresh clears filters and reloads everything.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnit
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.databinding.FragmentEstateBinding
import com.sohu.focus.customerfollowup.estate.layout.HousingViewLayout
import com.sohu.focus.customerfollowup.estate.layout.ParkingLayout
import com.sohu.focus.customerfollowup.estate.vm.EstateVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.ScrollableTabRow
import com.sohu.focus.customerfollowup.widget.angledGradientBackground
import com.sohu.focus.customerfollowup.widget.filter.ui.CommonFilter
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshFooter
import com.sohu.focus.customerfollowup.widget.smartrefresh.MyRefreshHeader
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.Color_000000_10
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_7788BB_10
import com.sohu.focus.customerfollowup.widget.theme.Color_FFFFFF_0
import com.sohu.focus.customerfollowup.widget.theme.color_000000_10
import com.sohu.focus.customerfollowup.widget.theme.color_000000_2
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_0
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_46
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_666666_50
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_FF4433
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch

/**
 * 房源
 */
class EstateFragment : BaseFragment(), IRefresh {


    /**
     * Scoped to this fragment by viewModels(), so the three Compose views, the dialog callbacks
     * and the lifecycle hooks all read and write one shared view model instance.
     */
    val estateVM: EstateVM by viewModels()

    private var isRefresh: Boolean = false

    /**
     * Inflated on first access with the fragment's layoutInflater and then kept, so every call of
     * onCreateView hands back the same root and the same three ComposeViews.
     */
    val binding by lazy {
        FragmentEstateBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Grid view: a header, the area/building filter bar, and then a white card holding the
        // building map and its legend. An error page or empty view is laid over all of it when the
        // area tree is null or viewing is not allowed.
        binding.content.setContent {
            // observeAsState starts from each LiveData's current value, so before anything loads
            // these are null, and the checks below treat null as no data.
            val areaTreeList = estateVM.areaTreeList.observeAsState()
            val area = estateVM.area.observeAsState()
            val building = estateVM.building.observeAsState()
            val unit = estateVM.unit.observeAsState()
            val unitList = estateVM.unitList.observeAsState()
            val allowSee = estateVM.allowSee.observeAsState()
            // Pixel height of the main column, recorded by onSizeChanged below and handed to
            // BuildingFilterArea as mainHeight.
            val sizeState = remember {
                mutableStateOf(0)
            }
            // Keyed on Unit, so the map is requested once when this content enters composition and
            // not again on recomposition; later map reloads come from onSelected and the
            // REFRESH_ESTATE bus event.
            LaunchedEffect(Unit) {
                estateVM.getEstateMap()
            }

            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)) {
                // The page column is declared first and the error or empty view after it, so
                // whichever of those is chosen draws on top of the whole page.
                Box(
                    modifier = Modifier
                ) {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .onSizeChanged { sizeI ->
                                if (sizeState.value != sizeI.height) {
                                    // Stores the new height only when it differs from the value
                                    // already held.
                                    sizeState.value = sizeI.height
                                }
                            }) {
                        Column() {
                            // A 44dp gap sits above the 60dp title row. The list view repeats the
                            // same header sizes, so the titles line up when the user switches
                            // views.
                            Spacer(modifier = Modifier.height(44.dp))
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .height(60.dp)
                                    .padding(horizontal = 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Box {
                                    // The 45x6dp gradient bar is declared before the title text,
                                    // so the text draws over it and the bar shows as an underline
                                    // at the title's bottom centre.
                                    Spacer(
                                        Modifier
                                            .padding(bottom = 2.dp)
                                            .size(45.dp, 6.dp)
                                            .background(
                                                Brush.linearGradient(
                                                    listOf(
                                                        color_134AED_46,
                                                        color_134AED_0
                                                    )
                                                ), RoundedCornerShape(3.dp)
                                            )
                                            .align(Alignment.BottomCenter)
                                    )
                                    Text(
                                        text = "房源", color = color_222222, fontSize = 22.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }

                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }

                        // The filter bar appears only when the area tree holds at least one area.
                        // A null tree brings up the error page below, and an empty one leaves just
                        // the card.
                        if (!areaTreeList.value.isNullOrEmpty()) {
                            BuildingFilterArea(
                                area,
                                building,
                                unit,
                                unitList,
                                sizeState
                            )
                        }
                        // White card: weight(1f) gives it all the height left under the header and
                        // the filter bar, and only its top two corners are rounded.
                        Box(
                            Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .padding(
                                    start = 10.dp,
                                    top = 5.dp,
                                    end = 10.dp,
                                    bottom = 0.dp
                                )
                                .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
                                .background(Color.White)
                        ) {
                            // With units loaded, the card shows the building map above its legend.
                            // With a null or empty unit list, it shows the empty view instead.
                            if (!unitList.value.isNullOrEmpty()) {
                                Column(
                                    Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .padding(top = 10.dp)
                                ) {
                                    // The map box takes weight(1f), so the legend keeps its
                                    // natural height at the bottom of the card.
                                    Box(
                                        Modifier
                                            .weight(1f)
                                            .fillMaxWidth()
                                    ) {
                                        // BuildingsContent picks the housing or parking layout
                                        // from the building's type; item clicks go to an
                                        // EstateItemClickHandler bound to this fragment.
                                        BuildingsContent(
                                            estateVM,
                                            building,
                                            EstateItemClickHandler(this@EstateFragment)
                                        )
                                    }

                                    BuildingLegend(estateVM)
                                }
                            } else {
                                EmptyView(modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White))
                            }
                            // This 15dp strip is the card's last child, so it draws over the top
                            // edge of the map or empty view as a gradient shade at angle 90.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .height(15.dp)
                                    .background(Color.Transparent)
                                    .angledGradientBackground(
                                        listOf(
                                            color_000000_2,
                                            Color.Transparent
                                        ), 90f
                                    )
                            )
                        }
                    }
                    // Null and empty differ here: a null tree shows the error page with
                    // ReloadEstateMap(estateVM) as its retry. A loaded tree instead covers the
                    // page with the empty view when allowSee is false.
                    if (areaTreeList.value == null) {
                        PageErrorView(onRetry = ReloadEstateMap(estateVM))
                    } else if (!allowSee.value!!) {
                        EmptyView(modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White))
                    }
                }
            }
        }
        // List view: the same header, a search box with filter, sort and more buttons, the total
        // count, and then a pull-to-refresh list of EstateListItem cards.
        binding.listContent.setContent {
            // Set to true when the filter row is tapped and handed to EstateFilterSheetOpener.
            // While it is true, the filter label and arrow turn blue and the arrow glyph changes.
            val filterState = remember {
                mutableStateOf(false)
            }
            // Loads the list once, when the list content first composes.
            LaunchedEffect(true) {
                estateVM.getEstateSelectList(loadMore = false)
            }
            // Keeps the filter label blue after the sheet closes whenever a filter is in effect;
            // it is compared with true, so a null value counts as no filter.
            val hasFilters = estateVM.v_hasFilters.observeAsState()
            val estateList = estateVM.v_estateList.observeAsState()
            val estateListTotalCount = estateVM.v_estateListTotalCount.observeAsState()
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
            ) {
                Column(
                    Modifier
                        .fillMaxSize()
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp)
                    ) {
                        Column() {
                            Spacer(modifier = Modifier.height(44.dp))
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .height(60.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box {
                                    Spacer(
                                        Modifier
                                            .padding(bottom = 2.dp)
                                            .size(45.dp, 6.dp)
                                            .background(
                                                Brush.linearGradient(
                                                    listOf(
                                                        color_134AED_46,
                                                        color_134AED_0
                                                    )
                                                ), RoundedCornerShape(3.dp)
                                            )
                                            .align(Alignment.BottomCenter)
                                    )
                                    Text(
                                        text = "房源", color = color_222222, fontSize = 22.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }

                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                        // Search row: the search box takes weight(1f), followed by the filter
                        // button, a 0.5dp divider, and then the sort and more icons.
                        Row(
                            Modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                Modifier
                                    .weight(1f)
                                    .height(35.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(35.dp)
                                        .background(Color.White, RoundedCornerShape(5.dp))
                                        .padding(start = 10.dp, end = 10.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_client_search),
                                        contentDescription = null,
                                        Modifier.size(12.dp)
                                    )

                                    // The search field sets the key as the user types and
                                    // searches on the keyboard's search action.
                                    AndroidView(
                                        factory = EstateSearchEditCreator(this@EstateFragment),
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(35.dp),
                                        update = {}
                                    )
                                }
                            }
                            Row(
                                Modifier
                                    .padding(start = 10.dp, end = 10.dp)
                                    .onClick {
                                        // The flag is raised before the opener runs, so the label
                                        // is already highlighted while the sheet is showing.
                                        filterState.value = true
                                        EstateFilterSheetOpener(this@EstateFragment, filterState).invoke()
                                    },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    text = "筛选",
                                    color = if (filterState.value || hasFilters.value == true) color_134AED else color_222222,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // Which of the two icon-font glyphs shows depends only on
                                // filterState, while the colour and weight also follow hasFilters.
                                Text(
                                    text = if (filterState.value) "\ue904" else "\ue906",
                                    color = if (filterState.value || hasFilters.value == true) color_134AED else color_222222,
                                    fontSize = 9.sp,
                                    fontFamily = FontFamily(Font(R.font.iconfont2018)),
                                    fontWeight = if (filterState.value || hasFilters.value == true) FontWeight.Bold else FontWeight.Normal,
                                )
                            }
                            Spacer(
                                modifier = Modifier
                                    .size(0.5.dp, 14.dp)
                                    .background(color_000000_10)
                            )
                            Row(
                                Modifier
                                    .padding(start = 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // The sort icon switches to its selected drawable while
                                // v_select_sort is true; taps go through onFastClick to
                                // EstateSortOpener.
                                Image(
                                    painter = painterResource(id = if (estateVM.v_select_sort.value) R.drawable.icon_estate_sort_selected else R.drawable.icon_sort_222222),
                                    contentDescription = null, modifier = Modifier
                                        .size(20.dp)
                                        .onFastClick(EstateSortOpener(this@EstateFragment))
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                // Reads the same expend flag that BuildingFilterArea watches to
                                // show or dismiss the operation popup; taps go to
                                // EstateFilterToggleAction.
                                Image(
                                    painter = painterResource(id = if (estateVM.expend.value) R.drawable.icon_three_point_more_selected else R.drawable.icon_three_point_more),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(20.dp)
                                        .onFastClick(EstateFilterToggleAction(this@EstateFragment))
                                )
                            }
                        }
                    }
                    Box(
                        Modifier
                            .weight(1f)
                    ) {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = 10.dp)
                        ) {
                            Spacer(modifier = Modifier.height(5.dp))
                            // Total count of results from the view model, shown as 共N套 above the
                            // list.
                            Text("共${estateListTotalCount.value}套", color = color_999999, fontSize = 12.sp)
                            Spacer(modifier = Modifier.height(5.dp))
                            val lazyListState = rememberLazyListState()
                            val mainUiState = estateVM.v_mainUiState.observeAsState()
                            // canLoadMore falls back to false until the first list UI state
                            // arrives, so pull-up loading stays off before then.
                            val refreshState = rememberSmartSwipeRefreshState(
                                canLoadMore = mainUiState.value?.canLoadMore ?: false
                            )
                            // The header and footer close once the list request has answered.
                            LaunchedEffect(mainUiState.value) {
                                updateRefreshFlags(mainUiState, refreshState)
                            }
                            val listHeight = remember {
                                mutableStateOf(0)
                            }
                            // Pull-down calls getEstateSelectList(false, false) and pull-up calls
                            // it with true as the second argument. onDoubleClickRefresh and
                            // onSelected instead pass true as the first argument.
                            SmartSwipeRefresh(
                                onRefresh = { estateVM.getEstateSelectList(false, false) },
                                onLoadMore = { estateVM.getEstateSelectList(false, true) },
                                state = refreshState,
                                headerIndicator = { MyRefreshHeader() },
                                footerIndicator = { MyRefreshFooter() }
                            ) {
                                LazyColumn(
                                    state = lazyListState,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .onSizeChanged { listHeight.value = it.height }
                                ) {
                                    // orEmpty turns a null list into zero rows, so the list is
                                    // blank until data arrives.
                                    itemsIndexed(estateList.value.orEmpty()) { index, estate ->
                                        EstateListItem(estate, index)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // View switch: a 56x30dp pill with two tap halves and a white 26dp square that slides
        // under the selected half.
        binding.switchCompose.setContent {
            // Start offset in dp of the white square. The row is 56dp wide with 2dp padding,
            // leaving two 26dp halves at 2..28 and 28..54. An offset of 2 covers the left (list)
            // half and 28 covers the right (grid) half exactly.
            val animatable = remember { Animatable(2f) }
            val currentShowType = estateVM.currentShowType.observeAsState()
            LaunchedEffect(key1 = currentShowType.value) {
                // Slides the white indicator under the selected show type
                animatable.animateTo(if (currentShowType.value == EstateShowType.GRID) 28f else 2f)
            }
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .width(56.dp)
                    .background(color_134AED_14, RoundedCornerShape(5.dp))
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = animatable.value.dp, top = 2.dp, bottom = 2.dp)
                        .size(26.dp)
                        .background(Color.White, RoundedCornerShape(3.dp))
                )
                Row(
                    modifier = Modifier
                        .width(56.dp)
                        .height(30.dp)
                        .padding(horizontal = 2.dp)
                ) {
                    // Tapping either half goes through onShowTypeChanged, which swaps view
                    // visibility and stores the type; the LaunchedEffect above then animates the
                    // square to match.
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .weight(1f)
                            .onClick { onShowTypeChanged(EstateShowType.VERTICAL) },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = if (estateVM.currentShowType.value == EstateShowType.VERTICAL) R.drawable.icon_estate_switch else R.drawable.icon_estate_switch_unselected),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                    }
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .weight(1f)
                            .onClick { onShowTypeChanged(EstateShowType.GRID) },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = if (estateVM.currentShowType.value == EstateShowType.GRID) R.drawable.icon_estate_switch_grid else R.drawable.icon_estate_switch_grid_unselected),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                    }

                }
            }
        }
        estateVM.addLoadingObserver(viewLifecycleOwner, childFragmentManager)
        // The show type saved on the server (or just chosen in the settings) switches the view.
        estateVM.remoteShowTypeChange.observe(viewLifecycleOwner) { showType ->
            onShowTypeChanged(showType)
        }

        // A REFRESH_ESTATE event on the bus reloads only the building map; the list and the area
        // tree are left as they are.
        Bus.with("REFRESH_ESTATE").register(this) {
            estateVM.getEstateMap()
        }
        return binding.root
    }


    /*tab筛选器*/
    var houseListFilter: CommonFilter? = null
    var houseGridFilter: CommonFilter? = null

    var buildingFilter: EstateBuildingFilter2? = null  /*价格筛选器*/

    /**
     * Non-null from showEstatePopup until dismissEstatePopup runs; the early returns in both
     * methods rely on it.
     */
    var estatePopup: EstatePopup? = null


    /**
     * Both ComposeViews stay in the hierarchy. INVISIBLE hides one while, unlike GONE, keeping its
     * place in layout.
     */
    private fun onShowTypeChanged(type: EstateShowType?) {
        // A null type falls to the empty else branch and changes nothing, neither visibility nor
        // the stored type.
        when (type) {
            EstateShowType.GRID -> {
                binding.listContent.visibility = View.INVISIBLE
                binding.content.visibility = View.VISIBLE
                // Writing currentShowType restarts the switch animation and decides which anchor
                // view the operation popup uses.
                estateVM.currentShowType.value = EstateShowType.GRID
            }

            EstateShowType.VERTICAL -> {
                binding.listContent.visibility = View.VISIBLE
                binding.content.visibility = View.INVISIBLE
                estateVM.currentShowType.value = EstateShowType.VERTICAL
            }

            else -> {}
        }

    }



    override fun onResume() {
        super.onResume()

    }


    private fun onPullDown() {
        //  上啦选中
        estateVM.getEstateSelectList(false, true)
    }

    private fun onPullUp() {



    }



    /**
     * Reloads as a double tap on the tab does, which first clears the filter selections.
     */
    fun onRefresh() {
        onDoubleClickRefresh()
    }


    private val mHandler by lazy {
        EstateHandler(onHandleMsg = {
            when (it.what) {

                else -> {

                }
            }
        })
    }






    /**
     * Builds the popup at most once. While estatePopup is non-null, further calls return early,
     * until dismissEstatePopup clears the field.
     */
    fun showEstatePopup() {
        if (estatePopup != null) return

        // When the popup closes from outside, onDismiss clears expend. That key change reruns the
        // effect in BuildingFilterArea, which calls dismissEstatePopup and nulls the field, so the
        // next open builds a new popup.
        estatePopup = EstatePopup(requireActivity(), onDismiss = {
            if (estateVM.expend.value == true) {
                estateVM.expend.value = false
            }
        })
        // The content is a ComposeView with all corners rounded by 10 that shows OperatePopupView.
        val composeView = ComposeView(requireActivity()).also {
            ViewUtil.setCorners(it, CornerType.ALL, 10f)
            it.setContent {
                OperatePopupView()
            }
        }
        // The content fills the popup, with zero margins on every side.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)
        estatePopup?.setContentView(composeView, params)
        // Anchor the popup to the view matching the current show type
        estateVM.checkSaleManagerCanPreSale {
            // Shown only from inside the checkSaleManagerCanPreSale callback; the popup object
            // already exists before that check answers.
            estatePopup?.show(if (estateVM.currentShowType.value == EstateShowType.GRID) binding.operateAnchorViewGrid else binding.operateAnchorViewList)
        }
    }

    /**
     * Dismisses the popup and forgets it; with no popup built, this does nothing.
     */
    fun dismissEstatePopup() {
        if (estatePopup == null) return
        estatePopup?.dismiss()
        estatePopup = null
    }


    /**
     * One list card: a title with an optional status badge, a layout/area/floor line, a price
     * line, and, under style TWO, a lock icon in the top-right corner. The whole column is the
     * click target, through EstateItemCheck.
     */
    @Composable
    fun EstateListItem(detail: EstateDetail, index: Int) {
        // The lock settings are observed here, so each card recomposes when the sale or pre-sale
        // lock setting changes.
        val saleShowLock = AppData.saleControlShowLock.observeAsState()
        val preSaleShowLock = AppData.preSaleControlShowLock.observeAsState()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onFastClick(EstateItemCheck(detail, this@EstateFragment))
                    .padding(15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The badge placeholder is added only when getImageByEstateStatus returns a
                // drawable. -1 means no badge, and the title then starts with the full name alone.
                val annotatedString = buildAnnotatedString {
                    if (getImageByEstateStatus(detail) != -1) {
                        appendInlineContent("1", "image")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = color_222222,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(detail.estateFullName.toString())
                    }
                }
                // Id "1" ties this entry to the placeholder above. The map is always built, but
                // its Image runs only when the string holds that placeholder, so -1 never reaches
                // painterResource.
                val inlineContentMap = mapOf(
                    "1" to InlineTextContent(
                        Placeholder(
                            width = 25.sp,
                            height = 18.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        Image(
                            painter = painterResource(id = getImageByEstateStatus(detail)),
                            contentDescription = null
                        )
                    }
                )
                Text(
                    text = annotatedString,
                    inlineContent = inlineContentMap,
                    lineHeight = 24.sp
                )
                Spacer(Modifier.height(5.dp))
                // Three facts separated by a lighter 13sp 丨. Each value goes through
                // EnumUtils.checkString, with the unit suffix passed for area and floor.
                Text(
                    text = buildAnnotatedString {
                        append("户型：" + EnumUtils.checkString(detail.layoutName))
                        withStyle(
                            style = SpanStyle(color = color_BBBBBB, fontSize = 13.sp)
                        ) {
                            append("丨")
                        }
                        append("建面：" + EnumUtils.checkString(detail.areaRe, "㎡"))
                        withStyle(
                            style = SpanStyle(color = color_BBBBBB, fontSize = 13.sp)
                        ) {
                            append("丨")
                        }
                        append("楼层：" + EnumUtils.checkString(detail.floorShowRe, "层"))
                    },
                    color = color_666666,
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
                Spacer(Modifier.height(7.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // With a non-empty totalPriceRe, the number shows at 18sp followed by 万 at
                    // 16sp, for example 320 then 万. With a null or empty price, only 暂无价格 shows at
                    // 16sp. The grey unit price follows after a space.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = color_FF4433,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                if (!detail.totalPriceRe.isNullOrEmpty()) append(detail.totalPriceRe)
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = color_FF4433,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                if (!detail.totalPriceRe.isNullOrEmpty()) append("万") else append(
                                    "暂无价格"
                                )
                            }
                            append(" ")
                            withStyle(
                                style = SpanStyle(color = color_999999, fontSize = 13.sp)
                            ) {
                                append(EnumUtils.checkString(detail.buildUpPriceRe, "元/㎡", ""))
                            }
                        }
                    )
                }
            }
            // 楼盘状态带锁则显示锁
            if (AppData.estateColorStyle.value == EstateColorStyle.TWO) {
                // The lock shows in two cases: status 2 while the sale lock setting is on, or
                // status 6 while the pre-sale lock is on. Status 2 with only the pre-sale lock on
                // shows nothing.
                if (((detail.estateStatus == 2) && (saleShowLock.value == true)) ||
                    ((detail.estateStatus == 6) && (preSaleShowLock.value == true))
                ) {
                    //显示锁
                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_lock_estate_list
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(15.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
    }


    /**
     * Set to the zero-height view from BuildingFilterArea each time AndroidView updates it.
     */
    private var anchor: View? = null

    /**
     * 楼栋切换与筛选栏
     */
    @Composable
    private fun BuildingFilterArea(area: State<EstateArea?>, building: State<EstateBuilding?>?, unit: State<EstateUnit?>, unitList: State<List<EstateUnit>?>, mainHeight: MutableState<Int>) {
        // Scope for the scroll launched from the SideEffect below, tied to this composable so its
        // work is cancelled when the bar leaves composition.
        val scope = rememberCoroutineScope()
        // Keyed on the expend value, so it runs once per toggle: true builds and shows the popup,
        // false dismisses it. Because it lives in this bar, the popup follows expend only while
        // the bar is composed, that is while the area tree is non-empty.
        LaunchedEffect(key1 = estateVM.expend.value, block = {
            if (estateVM.expend.value) {
                showEstatePopup()
            } else {
                dismissEstatePopup()
            }
        })
        // building here is the State itself, so the column composes whether or not a building is
        // selected; a null value just leaves the building's name out of the title.
        building?.let { _ ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val rowHeight = remember { mutableStateOf(0) }
                var highlight by remember { mutableStateOf(false) }
                val hasFilter by estateVM.hasFilters.observeAsState()
                val areaStyle by estateVM.currentAreaUnitStyle.observeAsState()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 10.dp)
                        .onSizeChanged { rowHeight.value = it.height },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // area name (shortened to 10 chars) and building name joined by "-"
                    val str = mutableListOf<String>().apply {
                        area.value?.let {
                            add(
                                if (it.name.length > 10) {
                                    it.name.substring(0, 10) + "..."
                                } else {
                                    it.name
                                }
                            )
                        }
                        building.value?.let { add(it.name) }
                    }.joinToString("-")
                    // weight(1f, false) lets a long title shrink to one ellipsized line without
                    // pushing the 切换 button off the row, and a short title does not stretch.
                    Text(
                        text = str, modifier = Modifier.weight(1f, false), fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp, overflow = TextOverflow.Ellipsis, maxLines = 1
                    )
                    Spacer(Modifier.width(10.dp))
                    val nodes = Modifier
                        .background(Color_134AED, RoundedCornerShape(10.dp))
                        .height(19.dp)
                        .onClick {
                            // Cleared before the dialog opens; the SideEffect below reacts only
                            // when this flag turns true again.
                            estateVM.unitChange.value = false
                            // The dialog gets the whole area tree plus the current area and
                            // building, or new empty EstateArea() and EstateBuilding() objects
                            // when none is selected; its cancel callback does nothing.
                            val buildingUnitDialog = EstateFilterBottomDialog(
                                estateVM.areaTreeList.value ?: emptyList(),
                                estateVM.area.value ?: EstateArea(),
                                estateVM.building.value ?: EstateBuilding(),
                                {},
                                { selectedArea, selectedBuilding ->
                                    // The units, tabs and map follow from these through the
                                    // view model.
                                    estateVM.changeBuilding(selectedArea, selectedBuilding)
                                },
                            )
                            buildingUnitDialog.show(childFragmentManager, null)
                        }
                    Box(modifier = nodes, contentAlignment = Alignment.Center) {
                        Text(text = "切换", modifier = Modifier.padding(horizontal = 7.dp), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                }
                // The unit tabs and the filter and more buttons appear only with at least one
                // unit; otherwise a 7.5dp gap takes their place.
                if (!unitList.value.isNullOrEmpty()) {
                    Spacer(Modifier.height(5.dp))
                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        Row(
                            modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
                        ) {
                            val listState = androidx.compose.foundation.lazy.rememberLazyListState()
                            val scrollState = rememberScrollState()
                            val views = HashMap<Int, View>(unitList.value?.size ?: 0)
                            val unitChange by estateVM.unitChange.observeAsState()
                            // Runs after every successful composition. On seeing unitChange true,
                            // it sets the flag back to false at once, so the scroll it launches
                            // happens once per change rather than on every recomposition.
                            SideEffect {
                                if (unitChange == true) {
                                    estateVM.unitChange.value = false
                                    scope.launch {
                                        listState.scrollToItem(0)
                                    }
                                }
                            }
                            // SEPARATE style shows scrollable unit tabs. Any other style, null
                            // included, shows an empty weighted 44dp row that keeps the filter and
                            // more buttons at the right.
                            if (areaStyle == EstateUnitStyle.SEPARATE) {
                                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                                    // The selected tab is the current unit's position in unitList,
                                    // found by equality; choosing a tab passes that unit to
                                    // changeUnit.
                                    ScrollableTabRow(
                                        selectedTabIndex = unitList.value?.indexOf(unit.value) ?: 0,
                                        scrollState = scrollState,
                                        backgroundColor = colorResource(R.color.transparent),
                                        contentColor = Color.White,
                                        edgePadding = 0.dp,
                                        divider = {},
                                        tabs = {
                                            unitList.value?.forEach { estateUnit ->
                                                Tab(selected = estateUnit == unit.value, onClick = { estateVM.changeUnit(estateUnit) }) {
                                                    Text(
                                                        text = estateUnit.name,
                                                        color = if (estateUnit == unit.value) Color_134AED else Color_222222,
                                                        fontSize = 14.sp,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                }
                                            }
                                        },
                                    )
                                    // The right-hand fade shows only while the tabs can still
                                    // scroll further right; once scrolled to maxValue, it
                                    // disappears.
                                    if (scrollState.value < scrollState.maxValue) {
                                        Spacer(
                                            modifier = Modifier
                                                .background(
                                                    brush = Brush.horizontalGradient(
                                                        colors = listOf(
                                                            Color_FFFFFF_0, Color_7788BB_10
                                                        )
                                                    ), shape = RoundedCornerShape(0f.dp, 5.dp, 5.dp, 0f.dp)
                                                )
                                                .height(5.dp + 30.dp)
                                                .width(33.5f.dp)
                                                .align(Alignment.CenterEnd)
                                        )
                                    }
                                }
                            } else {
                                Row(modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp), verticalAlignment = Alignment.Top) {
                                }
                            }
                            if (unitList.value?.isNotEmpty() == true) {
                                Row(
                                    modifier = Modifier
                                        .padding(start = 10.dp, top = 7.5f.dp, end = 10.dp, bottom = 7.5f.dp)
                                        .onClick {
                                            highlight = true
                                            // highlight turns on with the tap, and both dialog
                                            // callbacks turn it off. The dialog gets the grid
                                            // filter list (empty when null) and the current filter
                                            // map, and a confirmed selection goes to filterEstate.
                                            val buildingUnitDialog = EstateFilter2BottomDialog(
                                                estateVM.getGridFilterList() ?: emptyList(),
                                                estateVM.getFilterMap().toMap(),
                                                false,
                                                { highlight = false },
                                                { selectedFilters ->
                                                    highlight = false
                                                    // The selection replaces the whole filter and
                                                    // reloads the map.
                                                    estateVM.filterEstate(selectedFilters)
                                                },
                                            )
                                            buildingUnitDialog.show(childFragmentManager, null)
                                        },
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "筛选",
                                        color = if (highlight || hasFilter == true) Color_134AED else Color_222222,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        text = when (highlight) {
                                            true -> "\ue904"
                                            else -> "\ue906"
                                        }, color = when {
                                            highlight || hasFilter == true -> Color_134AED
                                            else -> Color_222222
                                        }, fontSize = 9.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(
                                            Font(resId = R.font.iconfont2018)
                                        )
                                    )
                                }
                                Spacer(
                                    modifier = Modifier
                                        .size(width = 0.5f.dp, height = 14.dp)
                                        .background(Color_000000_10)
                                )
                                Row(
                                    modifier = Modifier
                                        .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
                                        .onFastClick {
                                            // Toggling expend here opens or closes the operation
                                            // popup, through the LaunchedEffect at the top of this
                                            // bar.
                                            estateVM.expend.value = !estateVM.expend.value!!
                                        },
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(
                                            id = when (estateVM.expend.value!!) {
                                                true -> R.drawable.icon_three_point_more_selected
                                                false -> R.drawable.icon_three_point_more
                                            }
                                        ), contentDescription = null, modifier = Modifier.size(20.dp)
                                    )
                                }
                            }
                        }
                        // invisible view used as the anchor of the estate popup; a plain View
                        // takes all the room it is offered, so it is held to a line
                        AndroidView(factory = { View(it) }, modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().height(0.dp), update = {
                            anchor = it
                        })
                    }
                } else {
                    Spacer(modifier = Modifier.height(7.5f.dp))
                }
            }
        }
    }


    // Operation menu: pre-control (sales/project managers in grid mode only), settings and analysis.
    @Composable
    private fun OperatePopupView() {

        // preControlFunctionEnable decides whether the pre-control row acts or only shows a toast,
        // and which icon and text colour it uses.
        val state = estateVM.preControlFunctionEnable.observeAsState()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                if ((AppData.roleIsSalesManager || AppData.roleIsProjectManager) && this@EstateFragment.estateVM.currentShowType.value == EstateShowType.GRID){
                    Row(modifier = Modifier
                        .padding(vertical = 5.dp)
                        .onFastClick {

                            // Without the enable flag, the tap only shows 暂无权限; the click event
                            // below is posted in both cases.
                            if (state.value == true) {
                                this@EstateFragment.estateVM.operatePreControl(this@EstateFragment.requireActivity())
                            } else {
                                ToastUtils.show("暂无权限")
                            }

                            // Every row posts the same kind of click event: the page, this class's
                            // simple name and operateMore, then a key per button (preControlBtn,
                            // settingBtn or analysisBtn).
                            StatisticsApi.getInstance().postClickEvent(
                                Events.EstatePage.toString(),
                                this@EstateFragment::class.java.simpleName,
                                "operateMore",
                                "preControlBtn"
                            )
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // When disabled, the row uses the other icon and color_666666_50 text.
                        Image(
                            painterResource(
                                if (state.value == true) R.drawable.icon_pre_control else R.drawable.icon_pre_control_enable
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp)
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(
                            text = "预销控",
                            color = if (state.value == true) color_666666 else color_666666_50,
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        )
                    }
                }

                Row(modifier = Modifier
                    .padding(vertical = 5.dp)
                    .onFastClick {

                        // The settings and analysis rows act for every role and both view modes;
                        // settings receives the activity, analysis only a context.
                        this@EstateFragment.estateVM.operateSetting(this@EstateFragment.requireActivity())

                        StatisticsApi.getInstance().postClickEvent(
                            Events.EstatePage.toString(),
                            this@EstateFragment::class.java.simpleName,
                            "operateMore",
                            "settingBtn"
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painterResource(
                            R.drawable.icon_estate_setting
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp)
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = "设置", color = color_666666, fontSize = 14.sp, lineHeight = 21.sp
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .onFastClick {

                            this@EstateFragment.estateVM.operateAnalysis(this@EstateFragment.requireContext())

                            StatisticsApi.getInstance().postClickEvent(
                                Events.EstatePage.toString(),
                                this@EstateFragment::class.java.simpleName,
                                "operateMore",
                                "analysisBtn"
                            )
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painterResource(R.drawable.icon_estate_analysis),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp)
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = "房源分析",
                        color = color_666666,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                }
            }
        }

    }


    /**
     * Picks the map layout for the current building. onItemClick defaults to a no-op, and each
     * layout gets its own retry handler: ReloadEstateMap for housing, ReloadEstateMapAgain for
     * parking.
     */
    @Composable
    private fun BuildingsContent(
        vm: EstateVM,
        state: State<EstateBuilding?>,
        onItemClick: (RealEstateStructure, Int) -> Unit = { _, _ -> }) {
        // A null building compares unequal to both 1 and 4, so it falls to the parking layout.
        val buildingBean = state.value
        // Types 1 and 4 are shown as housing, everything else as parking
        if (buildingBean?.type == 1 || buildingBean?.type == 4) {
            HousingViewLayout(vm, ReloadEstateMap(vm), onItemClick)
        } else {
            ParkingLayout(vm, ReloadEstateMapAgain(vm), onItemClick)
        }
    }

    /**
     * Legend row of status colours under the map: a bordered 8dp swatch and a label per status,
     * scrolling sideways when too wide for the row.
     */
    @Composable
    private fun BuildingLegend(vm: EstateVM) {
        val state = AppData.estateColorStyle.observeAsState()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(
                        rememberScrollState()
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {

                // Style TWO uses the short simpleStatusList; style ONE or an unset style uses the
                // full statusList.
                val dataList =  if (state.value == EstateColorStyle.TWO){
                    StatusColor.simpleStatusList
                } else {
                    StatusColor.statusList
                }
                dataList.forEachIndexed { index, it ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .background(
                                    colorResource(it.backgroundColor),
                                    shape = RoundedCornerShape(1.dp)
                                )
                                .size(8.dp)
                                .border(0.5.dp,colorResource(it.strokeColor),RoundedCornerShape(1.dp)),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = it.status,
                            color = color_999999,
                            fontSize = 13.sp
                        )
                        // Gaps go only between items: with 3 statuses, the first two get an 8dp
                        // trailing gap and the last gets none.
                        if (index != dataList.size - 1) {
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }
        }
    }


    // Estate status to badge icon, used by colour style ONE
    private val estateSalesMarketingBadges = listOf(
        2 to R.drawable.icon_bardge_control,
        3 to R.drawable.icon_bardge_subscribed,
        4 to R.drawable.icon_bardge_initialed,
        5 to R.drawable.icon_bardge_signed,
        6 to R.drawable.icon_bardge_pre_control
    )

    /**
     * Returns the badge drawable for a list card, or -1 for none. Style ONE looks the status up in
     * the badge table: status 4 gives icon_bardge_initialed, and status 7 or null gives -1. Style
     * TWO shows one sold badge over a range: statuses 2 to 6 for consultants, 3 to 5 for other
     * roles, so 2 and 6 show it to consultants only.
     */
    fun getImageByEstateStatus(detail: EstateDetail): Int {
        return when (AppData.estateColorStyle.value!!) {
            EstateColorStyle.ONE -> {
                estateSalesMarketingBadges.firstOrNull {
                    it.first == detail.estateStatus
                }?.second ?: -1
            }

            EstateColorStyle.TWO -> {
                if (AppData.roleIsConsultant) {
                    null != detail.estateStatus && detail.estateStatus in 2..6
                } else {
                    null != detail.estateStatus && detail.estateStatus in 3..5
                }.let {
                    if (it) R.drawable.icon_bardge_sold else -1
                }
            }
        }
    }

    /**
     * Full reload: bumps the refresh counter, clears the filters, then requests the tree, filter
     * options, auth config and list, in that order. The counter uses ?.plus, so 3 becomes 4 but a
     * null counter stays null.
     */
    override fun onDoubleClickRefresh() {
        isRefresh = true
        estateVM.refresh.value = estateVM.refresh.value?.plus(1)
        estateVM.clearFilter()
        estateVM.getEstateBuildingTree()
        estateVM.getEstateFilters()
        estateVM.getEstateAuthConfig()
        estateVM.getEstateSelectList(true, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The isAdded check returns early while the fragment is not attached, when asking viewModels()
     * for the view model would throw.
     */
    override fun onSelected() {
        if(!isAdded) return
        // A null or empty tree means nothing is loaded yet, so only the tree, filters and auth
        // config are fetched. Otherwise the loaded page is refreshed: data check, map, list, auth
        // config and show type.
        if (estateVM.areaTreeList.value == null || estateVM.areaTreeList.value?.isEmpty() == true) {
            estateVM.getEstateBuildingTree()
            estateVM.getEstateFilters()
            estateVM.getEstateAuthConfig()
        } else {
            estateVM.checkDataChange()
            // With no building selected, the map is not reloaded, but the list, auth config and
            // show type still are.
            estateVM.building.value?.let {
                // Buildings of type 1 load their unit style before the map
                if (it.type == 1) {
                    estateVM.getUnitStyle(it.id) {
                        estateVM.getEstateMap()
                    }
                } else {
                    estateVM.getEstateMap()
                }
            }
            // The same list call that onDoubleClickRefresh makes, but without clearing the filters
            // first.
            estateVM.getEstateSelectList(true, false)
            estateVM.getEstateAuthConfig()
            estateVM.getShowType()
        }
    }
}
