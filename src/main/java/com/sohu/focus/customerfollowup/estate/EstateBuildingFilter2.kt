/*
 * Shows a two-column picker for an area and one of its buildings in a popup window anchored to a
 * view. The class keeps the area tree and the current selection in fields, and showFilter builds a
 * new ComposeView running Filter, which it hands to a FilterView before showing the window. Filter
 * copies those fields into its own Compose state when it is first composed. The left column lists
 * areas and the right column lists the chosen area's children. Tapping a building reports the area
 * and building through onConfirm and closes the popup.
 */
package com.sohu.focus.customerfollowup.estate

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import kotlin.math.roundToInt

class EstateBuildingFilter2(
    val activity: FragmentActivity,
    private val anchorView: View,
    private var areaTree: List<EstateArea>,
    private var selectedArea: EstateArea,
    private var selectedValue: EstateBuilding,
    private val onDismiss: () -> Unit = {},
    private val onConfirm: (EstateArea, EstateBuilding) -> Unit = { _, _ -> }
) {
    private var filterFactorsMap: Map<String, Any?> = LinkedHashMap()

    // Created lazily on first use, but init reads it, so in practice the window exists as soon as
    // the object is built.
    private val filterView by lazy {
        FilterView(activity, anchorView)
    }

    // Plain field rather than Compose state, so an open popup does not redraw because of this
    // change; the next showFilter builds fresh content that reads it.
    fun initOptions(areaTree: List<EstateArea>) {
        this.areaTree = areaTree
    }

    // Like initOptions, this takes effect when Filter is next composed from scratch, because
    // Filter copies these values into remembered state only once.
    fun setSelected(selectedArea: EstateArea, selectedValue: EstateBuilding) {
        this.selectedArea = selectedArea
        this.selectedValue = selectedValue
    }

    fun setFocusable(isFocusable: Boolean) {
        filterView.window.isFocusable = isFocusable
    }

    fun setOutsideTouchable(touchable: Boolean) {
        filterView.window.isOutsideTouchable = touchable
    }

    // Starts the popup window non-focusable; callers can switch it with setFocusable.
    init {
        filterView.window.isFocusable = false
    }

    // Each call builds a new ComposeView, so Filter starts with fresh state that reads the current
    // field values.
    fun showFilter() {
        filterView.setOnDismiss(onDismiss)
        // Fills the window at first, keeping a bottom margin of 80dp until the layout listener
        // below replaces it.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // 80dp
        layoutParams.setMargins(0, 0, 0, ScreenUtil.getDp2px(80).roundToInt())

        val composeView = ComposeView(activity)
        // Rounds only the bottom corners, with a 10 radius.
        ViewUtil.setCorners(
            view = composeView,
            type = CornerType.BOTTOM,
            radius = 10f
        )
        composeView.setContent {
            Filter()
        }

        filterView.setContentView(composeView, layoutParams)
        // One-shot listener: once the window's content has been measured, the bottom margin
        // becomes a quarter of its height. For example, a content height of 1600 px gives a 400 px
        // margin in place of the 80dp.
        filterView.window.contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val contentHeight = filterView.window.contentView.height
                // Removed before the layout params are reassigned, because that assignment
                // triggers another layout pass that would otherwise run this listener again.
                filterView.window.contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val contentParams = composeView.layoutParams
                val marginBottom = contentHeight / 4
                // 底部留出内容高度的四分之一
                if (contentParams is ViewGroup.MarginLayoutParams) {
                    contentParams.setMargins(
                        0,
                        0,
                        0,
                        marginBottom
                    )
                    composeView.layoutParams = contentParams
                }
            }
        })


        // Shown only after the content and the listener are in place, so the first layout pass
        // reaches the listener.
        filterView.show()
    }

    fun isVisible() = filterView.window.isShowing

    fun dismiss() {
        filterView.dismiss()
    }

    // Selection state lives in this composable: selectLabel is the highlighted row on the left,
    // selectedArea is the area that will be reported, and buildingList holds the right column's
    // rows.
    @Composable
    fun Filter() {
        val coroutineScope = rememberCoroutineScope()

        val leftListState = rememberLazyListState()
        val rightListState = rememberLazyListState()
        val selectLabel = remember {
            mutableStateOf(0)
        }

        // Inside the initializer, the name still refers to the class field, because the local
        // variable is not in scope until it is declared.
        val selectedArea = remember {
            mutableStateOf(selectedArea)
        }

        val selectedBuilding = remember {
            mutableStateOf<EstateBuilding?>(selectedValue)
        }

        // Starts with the first area's children, or an empty list for an empty tree;
        // LaunchedEffect then switches to the selected area's children.
        val buildingList = remember {
            mutableStateListOf(
                *(if (areaTree.isEmpty()) emptyList() else areaTree.get(index = 0).children).toTypedArray()
            )
        }

        // Runs once per composition lifetime because its key is Unit. The bounds check means an
        // empty tree leaves the list empty even though the index is 0.
        LaunchedEffect(key1 = Unit, block = {
            val resultIndex = calculateFirstIndex()
            selectLabel.value = resultIndex
            if (resultIndex > -1 && resultIndex < areaTree.size) {
                buildingList.clear()
                buildingList.addAll(areaTree.get(index = resultIndex).children)
            }

            coroutineScope.launch {
                // Scrolls the left column so the highlighted area is in view when the popup opens.
                leftListState.scrollToItem(index = resultIndex)
            }
        })

        Column(modifier = Modifier.background(Color.White)) {
            Divider(
                color = color_EEEEEE,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .onSizeChanged {
                    }
            ) {
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(color_F5F7FA)
                        .padding(bottom = 11.dp),
                    state = leftListState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Adds one row per area. Its background and text colour show whether its index
                    // equals selectLabel.
                    areaTree.forEachIndexed { index, item ->
                        item {
                            Box(
                                modifier = Modifier
                                    .background(
                                        if (selectLabel.value == index) Color.White
                                        else Color.Transparent
                                    )
                                    .fillMaxWidth()
                                    .padding(horizontal = 15.dp, vertical = 11.dp)
                                    .onClick {
                                        // A tap on an area updates the highlight and the area to
                                        // report, then refills the right column. selectedBuilding
                                        // is left alone, so a building stays highlighted only if
                                        // its id shows up among the new children.
                                        selectLabel.value = index

                                        selectedArea.value = areaTree[index]

                                        buildingList.clear()
                                        buildingList.addAll(areaTree.get(index = index).children)
                                    },
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                Text(
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    color = if (selectLabel.value == index) color_134AED
                                    else color_666666,
                                    text = item.name.toString(),
                                    fontSize = 13.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                            }
                        }

                    }
                }

                // The right column takes the other half of the row's width, because both columns
                // have weight 1.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 11.dp),
                        state = rightListState
                    ) {
                        // Reading the snapshot list here makes this column recompose whenever
                        // buildingList is cleared or refilled.
                        for (item in buildingList) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 15.dp, vertical = 11.dp)
                                        .onClick {
                                            // A tap on a building confirms at once. It passes the
                                            // area held in state, which is the last tapped area or
                                            // else the initial selection, then closes the window.
                                            selectedBuilding.value = item

                                            onConfirm.invoke(
                                                selectedArea.value,
                                                selectedBuilding.value!!
                                            )

                                            filterView.dismiss()
                                        },
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // Highlighted by comparing ids, not instances, so the initial
                                    // building matches even when the list holds a different object
                                    // with the same id.
                                    Text(
                                        color = if (selectedBuilding.value?.id == item.id) color_134AED
                                        else color_666666,
                                        text = item.name,
                                        fontSize = 13.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }

                    // Drawn after the LazyColumn in the same Box, so this placeholder covers the
                    // empty list area.
                    if (buildingList.isEmpty()) {
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White), contentAlignment = Alignment.Center) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_estate_filter_empty),
                                    contentDescription = null,
                                    modifier = Modifier.size(210.dp, 65.dp)
                                )

                                Text(
                                    text = "暂无内容",
                                    modifier = Modifier.padding(top = 10.dp),
                                    style = TextStyle(
                                        color = color_999999,
                                        fontSize = 14.sp
                                    )
                                )
                            }
                        }
                    }
                }

            }
        }
    }

    // Scans every area and keeps the last index whose id matches the class field selectedArea. It
    // returns 0 if nothing matches or the tree is empty. For example, with ids [a, b, c] and b
    // selected the result is 1; with z selected it is 0.
    private fun calculateFirstIndex(): Int {
        var resultIndex = 0
        areaTree.forEachIndexed { index, item ->
            if (item.id == selectedArea.id) {
                resultIndex = index
            }
        }

        return resultIndex
    }
}
