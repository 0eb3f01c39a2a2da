/*
 * Shows a two-pane statistics screen inside a fragment. A vertical list of dimensions sits on the
 * left. For the selected dimension, a horizontal row of its child items sits above a grid of data
 * for the selected child. onViewCreated copies the Bundle arguments into the view model's
 * paramsMap and then sets the Compose content, which requests the dimension list once. Each new
 * list selects the first dimension and its first child and loads that child's data. Selection is
 * held in two remembered ints, a dimensionId and a dimensionItemId, and every tap updates them and
 * calls getDimensionData.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.databinding.ActivityComposeBinding
import com.sohu.focus.customerfollowup.statistics.management.ManagementAnalysisVM
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import java.util.Date

class DimensionAnalysisFragment : BaseFragment() {

    private lateinit var binding: ActivityComposeBinding

    /**
     * Fragment-scoped view model that holds paramsMap, the dimension list and the data for the
     * selected child; managementAnalysisVM is activity-scoped, so it is shared with other
     * fragments of the same activity.
     */
    internal val viewModel by viewModels<LMViewModel>()
    internal val managementAnalysisVM by activityViewModels<ManagementAnalysisVM>()

    /**
     * Arguments are read lazily on first access in onViewCreated, and requireArguments throws if
     * the fragment was created without a Bundle; missing keys fall back to -1, an empty string or
     * 0.
     */
    private val jumpType: Int by lazy { requireArguments().getInt("jumpType", -1) }
    private val timeCycle: String by lazy {
        requireArguments().getString("timeCycle") ?: ""
    }
    private val globalType: Int by lazy { requireArguments().getInt("globalType", 0) }
    /**
     * The Bundle key is globalList, but its value is read as a String and forwarded to paramsMap
     * under globalIdStr.
     */
    private val globalIds: String by lazy { requireArguments().getString("globalList") ?: "" }

    companion object {

        /**
         * Attaches the given Bundle as arguments; it is expected to carry the jumpType, timeCycle,
         * globalType and globalList keys read by the lazy properties above.
         */
        fun newInstance(args: Bundle): DimensionAnalysisFragment {
            return DimensionAnalysisFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself; the binding supplies the ComposeView that hosts the whole UI.
        binding = ActivityComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // paramsMap is filled before setContent, so it is already populated when composition
        // triggers the first loads.
        viewModel.paramsMap["manageStatus"] = jumpType
        // For one specific timeCycle value, the start time is removed and the end time becomes
        // today formatted as yyyy.MM.dd, leaving the range open at the start. Any other value goes
        // through handleTimeCycle, whose first and last entries become start and end.
        if (timeCycle != "\u7d2f\u8ba1") {
            viewModel.paramsMap["manageStartTime"] = StringUtils.handleTimeCycle(timeCycle).first()
            viewModel.paramsMap["manageEndTime"] = StringUtils.handleTimeCycle(timeCycle).last()
        } else {
            // The removal matters because the view model outlives the fragment's view, so a start
            // time from an earlier onViewCreated could still be in the map.
            viewModel.paramsMap.remove("manageStartTime")
            viewModel.paramsMap["manageEndTime"] = DateUtils.dateToString(Date(), "yyyy.MM.dd")
        }
        viewModel.paramsMap["globalType"] = globalType
        viewModel.paramsMap["globalIdStr"] = globalIds

        binding.composeContent.setContent {
            StatisticalAnalysisContent()
        }
    }

    /**
     * Builds the whole screen from the view model's LiveData and three pieces of remembered
     * selection state.
     */
    @Composable
    fun StatisticalAnalysisContent() {
        val list = viewModel.dimensionList.observeAsState()
        val data = viewModel.dimensionData.observeAsState()
        // Launcher for the management screen. Only RESULT_OK reloads the list, and the new list
        // then re-runs the selection effect below, which resets selection to the first dimension.
        val addLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.addLoadingObserver(requireActivity(), childFragmentManager)
                viewModel.getDimensionList()
            }
        }
        // Holds the selected dimensionId, the selected child's dimensionItemId, and a flag that is
        // true when more than one valid dimension exists; the ids start at 0 until the list
        // arrives.
        val statisticalAnalysisIndex = remember { mutableStateOf(0) }
        val childsBean = remember { mutableStateOf(0) }
        val addAnim = remember { mutableStateOf(false) }
        // Keyed on a constant, so this runs only when the content first enters composition, not on
        // recomposition; it attaches the loading observer and requests the list.
        LaunchedEffect(null) {
            viewModel.addLoadingObserver(requireActivity(), childFragmentManager)
            viewModel.getDimensionList()
        }
        // Re-runs each time a new list object is emitted and acts only on index 0. It selects the
        // first dimension, then its first child, requests that child's data and returns from the
        // whole effect. If the first dimension has no children, the selected child keeps its old
        // value and no data is requested.
        LaunchedEffect(list.value) {
            list.value?.validList?.forEachIndexed { index, validData ->
                if (index == 0) {
                    statisticalAnalysisIndex.value = validData.dimensionId
                    addAnim.value = list.value?.validList?.size!! > 1
                    validData.childs.forEachIndexed { index, data ->
                        if (index == 0) {
                            childsBean.value = data.dimensionItemId
                            viewModel.getDimensionData(data)
                            return@LaunchedEffect
                        }
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .background(color = color_F5F7FA)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .height(10.dp)
                    .fillMaxWidth()
                    .background(color = color_F5F7FA)
            ) {
                //给出空白区域
            }
            Row {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // weight(1f) lets the list fill the column's remaining height, while the
                    // management button below keeps its natural size.
                    LazyColumn(
                        modifier = Modifier
                            .width(85.dp)
                            .weight(1f)
                            .background(color = color_F5F7FA),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        list.value?.let { dimensionList ->
                            dimensionList.validList?.forEachIndexed { index, data ->
                                val topShape = if (index == 0) 15 else 0 //第一个左侧设置圆角
                                item {
                                    StatisticalAnalysisColItem(
                                        data,
                                        isSelect = statisticalAnalysisIndex.value == data.dimensionId,
                                        shape = RoundedCornerShape(
                                            topStart = topShape.dp,
                                            topEnd = 0.dp,
                                            bottomStart = 0.dp,
                                            bottomEnd = 0.dp
                                        ),
                                        shapeSelect = RoundedCornerShape(
                                            topStart = topShape.dp,
                                            topEnd = 0.dp,
                                            bottomStart = 0.dp,
                                            bottomEnd = 0.dp
                                        ),
                                    ) {
                                        // Tapping a dimension mirrors the effect above: it selects
                                        // the dimension, then selects and loads its first child.
                                        // The labelled return leaves the click lambda after that
                                        // first child.
                                        statisticalAnalysisIndex.value = data.dimensionId
                                        addAnim.value = dimensionList.validList!!.size > 1
                                        data.childs.forEachIndexed { index, childData ->
                                            if (index == 0) {
                                                childsBean.value = childData.dimensionItemId
                                                viewModel.getDimensionData(childData)
                                                return@StatisticalAnalysisColItem
                                            }
                                        }
                                    }
                                    // The divider is emitted inside the same item block, so each
                                    // dimension row carries its own separator beneath it.
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(1.dp), color_F5F7FA
                                    )
                                }
                            }
                        }
                    }
                    // Opens DimensionManagementActivity1 through addLauncher so that a successful
                    // result can trigger a reload of the dimension list.
                    Column(
                        modifier = Modifier
                            .onClick {
                                addLauncher.launch(
                                    Intent(
                                        requireContext(),
                                        DimensionManagementActivity1::class.java
                                    )
                                )
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_statistical_analysis_divider),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
                        )
                        Spacer(modifier = Modifier.height(3.dp))
                        Image(
                            painter = painterResource(R.drawable.icon_statistical_analysis_setting),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                        )
                        Spacer(modifier = Modifier.height(1.dp))
                        Text(
                            text = "\u7ef4\u5ea6\u7ba1\u7406",
                            color = color_666666,
                            fontSize = 12.sp,
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
                val cardBg = colorResource(R.color.white)
                // The card's top-left corner is square (0dp) when the first dimension is selected,
                // the item whose own top-left corner is rounded by 15dp; for any other selection
                // the card gets a 5dp corner.
                val shape = if (list.value?.validList?.firstOrNull()?.dimensionId == statisticalAnalysisIndex.value) 0.dp else 5.dp
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(
                        topStart = shape,
                        topEnd = 0.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    ),
                    backgroundColor = cardBg,
                    elevation = 0.dp
                ) {
                    Column(Modifier.fillMaxSize()) {
                        Column(Modifier.fillMaxSize()) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                            ) {
                                // Only the selected dimension's children and data are shown. If no
                                // dimension matches, for example the initial 0 before the list
                                // loads, the right pane stays empty.
                                list.value?.validList?.find {
                                    it.dimensionId == statisticalAnalysisIndex.value
                                }?.let {
                                    Column(
                                        Modifier
                                            .weight(1f)
                                            .fillMaxHeight(), verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        LazyRow(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(50.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start,
                                        ) {
                                            // Each child becomes its own lazy item, so the row
                                            // scrolls horizontally when the children exceed the
                                            // card width.
                                            it.childs.forEachIndexed { index, data ->
                                                item {
                                                    // Passes the parent dimension, the child, its index
                                                    // and whether it is selected. A tap selects the
                                                    // child and loads its data without changing the
                                                    // selected dimension.
                                                    StatisticalAnalysisRowItem(it, data, index, childsBean.value == data.dimensionItemId) {
                                                        childsBean.value = data.dimensionItemId
                                                        viewModel.getDimensionData(data)
                                                    }
                                                }
                                            }
                                        }
                                        Divider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(1.dp), color_F5F7FA
                                        )
                                        // data is the observed dimensionData state, so the grid
                                        // shows whatever getDimensionData last produced and
                                        // recomposes when it changes.
                                        ZhyStatisticalAnalysisPagingGrid(data)
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

    }

}
