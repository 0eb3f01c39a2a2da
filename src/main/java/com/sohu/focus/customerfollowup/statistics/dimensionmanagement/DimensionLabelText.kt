/*
 * Renders one dimension's name as a centered, padded label that fills its cell. It is blue and
 * bold only when both the shared selected id and the shared selected index point at this item;
 * otherwise it is gray with normal weight. Both values are read from MutableState, so changing
 * either recomposes the labels that read them.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * 维度文本；[index] 为项下标，与 [selectedIndex] 及 [dimension.dimensionId] 一起判断是否选中
 *
 * @param dimension 当前维度数据
 * @param index 在列表中的位置
 * @param selectLabel 当前选中维度 id
 * @param selectedIndex 当前选中项下标
 */
@Composable
internal fun DimensionLabelText(
    dimension: Dimension,
    index: Int,
    selectLabel: MutableState<Int>,
    selectedIndex: MutableState<Int>,
) {
    // Both checks must hold. If two items share a dimensionId, the id alone would highlight both,
    // and the index narrows the highlight to the one at the selected position.
    val isSelected = selectLabel.value == dimension.dimensionId &&
        index == selectedIndex.value
    Text(
        text = dimension.name,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp, vertical = 11.dp),
        color = if (isSelected) color_134AED else color_666666,
        fontSize = 13.sp,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}
