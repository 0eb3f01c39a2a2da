package com.sohu.focus.customerfollowup.estate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.animation.core.Animatable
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.databinding.FragmentEstateBinding
import com.sohu.focus.customerfollowup.estate.vm.EstateVM
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.angledGradientBackground
import com.sohu.focus.customerfollowup.widget.filter.ui.CommonFilter
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_000000_10
import com.sohu.focus.customerfollowup.widget.theme.color_000000_2
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_0
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_46
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999

class EstateFragment : BaseFragment(), IRefresh {

    private val estateVM: EstateVM by viewModels()

    private var isRefresh: Boolean = false

    private lateinit var buildingFilter: EstateBuildingFilter2

    private lateinit var houseListFilter: CommonFilter

    private lateinit var houseGridFilter: CommonFilter

    private lateinit var estatePopup: EstatePopup

    private lateinit var anchor: View

    /**
     * Inflated on first access and then kept for the life of the fragment instance. Each call to
     * onCreateView returns this same root view.
     */
    private val binding by lazy {
        FragmentEstateBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.content.setContent {
            val areaTreeList = estateVM.areaTreeList.observeAsState()
            val area = estateVM.area.observeAsState()
            val building = estateVM.building.observeAsState()
            val unit = estateVM.unit.observeAsState()
            val unitList = estateVM.unitList.observeAsState()
            val allowSee = estateVM.allowSee.observeAsState()
            val sizeState = remember {
                mutableStateOf(0)
            }
            // Runs once when this content enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                estateVM.getEstateMap()
            }

            Box(modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)) {
                Box(
                    modifier = Modifier
                ) {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .onSizeChanged { sizeI ->
                                if (sizeState.value != sizeI.height) {
                                    sizeState.value = sizeI.height
                                }
                            }) {
                        Column() {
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

                        if (!areaTreeList.value.isNullOrEmpty()) {
                            // The filter area is shown only once the area tree has loaded with at
                            // least one entry. It also receives the measured column height through
                            // sizeState.
                            BuildingFilterArea(
                                area,
                                building,
                                unit,
                                unitList,
                                sizeState
                            )
                        }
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
                            // Building content and the legend appear only when the unit list is
                            // non-empty. Otherwise the white card shows the empty view.
                            if (!unitList.value.isNullOrEmpty()) {
                                Column(
                                    Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .padding(top = 10.dp)
                                ) {
                                    Box(
                                        Modifier
                                            .weight(1f)
                                            .fillMaxWidth()
                                    ) {
                                        BuildingsContent(
                                            estateVM,
                                            building
                                        ) { structure, index ->
                                            estateVM.onStructureClick(structure, index)
                                        }
                                    }

                                    BuildingLegend(estateVM)
                                }
                            } else {
                                EmptyView(modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White))
                            }
                            // A 15dp strip with a gradient at 90 degrees is drawn over the top
                            // edge of the white card, on top of whatever content it holds.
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
                    // These overlays are declared after the Column in the same Box, so they cover
                    // the whole building view. A null area tree means the map has not loaded, and
                    // shows a retry view that fetches it again. A loaded tree without viewing
                    // permission shows the empty view instead.
                    if (areaTreeList.value == null) {
                        PageErrorView(retryClick = { estateVM.getEstateMap() })
                    } else if (!allowSee.value!!) {
                        EmptyView(modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White))
                    }
                }
            }
        }
        binding.listContent.setContent {
            val filterState = remember {
                mutableStateOf(false)
            }
            // Loads whether filters are active and the follow-up log once, when the list content
            // first composes.
            LaunchedEffect(true) {
                estateVM.v_loadHasFilter()
                estateVM.v_getFollowLog()
            }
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

                                    // A plain TextView hosted in Compose acts as the search entry.
                                    // Tapping it hands off to the search screen rather than
                                    // accepting input here.
                                    AndroidView(
                                        factory = { context ->
                                            TextView(context).apply {
                                                setOnClickListener { estateVM.v_toSearch(requireActivity()) }
                                            }
                                        },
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
                                        // The arrow and highlight switch to the open state before
                                        // the filter is shown. The callback resets them when the
                                        // filter closes.
                                        filterState.value = true
                                        estateVM.v_showFilter { filterState.value = false }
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
                                Image(
                                    painter = painterResource(id = if (estateVM.v_select_sort.value) R.drawable.icon_estate_sort_selected else R.drawable.icon_sort_222222),
                                    contentDescription = null, modifier = Modifier
                                        .size(20.dp)
                                        .onFastClick { estateVM.v_showSort() }
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Image(
                                    painter = painterResource(id = if (estateVM.expend.value) R.drawable.icon_three_point_more_selected else R.drawable.icon_three_point_more),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(20.dp)
                                        .onFastClick { estateVM.v_switchExpend() }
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
                            // The count is interpolated as-is, so the text shows its raw value
                            // before the total is loaded.
                            Text("共${estateListTotalCount.value}套", color = color_999999, fontSize = 12.sp)
                            Spacer(modifier = Modifier.height(5.dp))
                            val lazyListState = rememberLazyListState()
                            val mainUiState = estateVM.v_mainUiState.observeAsState()
                            val refreshState = rememberSmartSwipeRefreshState(
                                canLoadMore = mainUiState.value?.canLoadMore ?: false
                            )
                            val listHeight = remember {
                                mutableStateOf(0)
                            }
                            SmartSwipeRefresh(
                                onRefresh = { estateVM.v_refresh() },
                                onLoadMore = { estateVM.v_loadMore() },
                                state = refreshState,
                                headerIndicator = { RefreshHeader() },
                                footerIndicator = { LoadMoreFooter() }
                            ) {
                                LazyColumn(
                                    state = lazyListState,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .onSizeChanged { listHeight.value = it.height }
                                ) {
                                    // A null list renders as no rows rather than failing.
                                    items(estateList.value.orEmpty()) { estate ->
                                        EstateListItem(estate) {
                                            estateVM.v_toDetail(requireActivity(), estate)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.switchCompose.setContent {
            // Starts at 2dp so the indicator sits under the vertical option until the observed
            // show type says otherwise.
            val animatable = remember { Animatable(2f) }
            val currentShowType = estateVM.currentShowType.observeAsState()
            // Keyed on the show type, so each change cancels any slide in progress and animates
            // from the current offset toward the new one.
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
                // Drawn before the Row so the icons render on top of the sliding white indicator.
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
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .weight(1f)
                            .onClick { estateVM.changeShowType(EstateShowType.VERTICAL) },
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
                            .onClick { estateVM.changeShowType(EstateShowType.GRID) },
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
        // Pushes the current area selection into whichever filter matches the new show type. Both
        // filters are lateinit, so they must be assigned before this event fires.
        estateVM.remoteShowTypeChange.observe(requireActivity()) { showType ->
            if (showType == EstateShowType.VERTICAL) {
                houseListFilter.updateFilterDatas(estateVM.v_areaSelectedList.value)
            } else {
                houseGridFilter.updateFilterDatas(estateVM.v_areaSelectedList.value)
            }
        }

        // Any post on the "REFRESH_ESTATE" channel reloads the estate map, the same call the
        // building view makes on first composition and on retry.
        Bus.with("REFRESH_ESTATE").register(this) {
            estateVM.getEstateMap()
        }
        return binding.root
    }

}
