/*
 * Shows the client's tag groups as a scrolling list built from the client detail LiveData of the
 * view model, or an empty view when there are none. It also provides a layout that flows tags left
 * to right and wraps them to new lines. The page hands the observed data to the list builder,
 * which adds one lazy item per group.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM

@Composable
fun ClientTagInfoPage() {
    val clientDetailVM: ClientDetailVM = viewModel()

    // The state is null until the LiveData has a value, so the first composition shows the empty
    // view.
    val clientDetailData by clientDetailVM.clientDetailLiveData.observeAsState()

    // Null detail data, a null group list and an empty group list all count as empty here.
    if (clientDetailData?.tagGroups.isNullOrEmpty()) {
        EmptyView()
        return
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        LazyColumn {
            tagGroupsContent(clientDetailData)
        }
    }
}

/**
 * Places the children left to right, wrapping to a new line when the next child
 * would exceed the available width.
 */
@Composable
fun AutoFitTagLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(
        modifier = modifier, content = content, measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {

                // Each child is measured with the parent's constraints unchanged, so no child is
                // wider than maxWidth.
                val placeables = measurables.map { it.measure(constraints) }

                // The height is the sum of the height of the first child on each line. For
                // example, with maxWidth 300 and three 120×40 children, the third child would
                // reach 360, so it wraps and the height is 40 + 40 = 80.
                var layoutWidth = 0
                var layoutHeight = 0
                for (it in placeables) {
                    if (layoutHeight == 0) {
                        layoutHeight += it.height
                    }

                    if (layoutWidth + it.width > constraints.maxWidth) {
                        layoutWidth = it.width
                        layoutHeight += it.height
                    } else {
                        layoutWidth += it.width
                    }
                }

                // The layout always takes the full maxWidth, whatever width the tags use.
                return layout(constraints.maxWidth, layoutHeight) {
                    var left = 0
                    var top = 0
                    // lineHeight holds the tallest child on the current line, so the next line
                    // starts below it.
                    var lineHeight = 0

                    for (it in placeables) {
                        if (left + it.width > constraints.maxWidth) {
                            left = 0
                            top += lineHeight
                            lineHeight = it.height
                            it.placeRelative(x = left, y = top)
                            left += it.width
                        } else {
                            it.placeRelative(x = left, y = top)
                            left += it.width
                            if (it.height > lineHeight) {
                                lineHeight = it.height
                            }
                        }

                    }
                }
            }
        }
    )
}

/** Every tag group of the client, one row each. */
internal fun androidx.compose.foundation.lazy.LazyListScope.tagGroupsContent(clientDetailData: com.sohu.focus.customerfollowup.data.ClientDetail?) {
    // A null detail or a null group list adds no items.
    clientDetailData?.tagGroups?.forEachIndexed { index, group ->
        item { TagGroupItem(index, clientDetailData, group) }
    }
}
