package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.runtime.MutableState

/**
 * 点击选中某一维度：更新选中索引、选中维度 id/是否标签组，并拉取该维度下的分析数据
 *
 * @param dimension 当前项绑定的维度实体
 * @param index 列表中的位置，写入 [selectedIndex]
 * @param selectLabel 当前选中维度 id（与 [dimension.dimensionId] 联动）
 * @param selectedIndex 当前选中项下标
 * @param selectIsTagGroup 当前选中维度是否为标签组
 */
internal class SelectDimensionAction(
    private val dimension: Dimension,
    private val index: Int,
    private val fragment: DimensionAnalysisFragment,
    private val selectLabel: MutableState<Int>,
    private val selectedIndex: MutableState<Int>,
    private val selectIsTagGroup: MutableState<Boolean>,
) : () -> Unit {
    /**
     * State is written before the request so the highlight moves at once. Unlike the initial
     * effect, no loading observer is added here.
     */
    override fun invoke() {
        selectLabel.value = dimension.dimensionId
        selectedIndex.value = index
        selectIsTagGroup.value = dimension.isTagGroup
        // paramsMap is shared with the view model, so later requests reuse these keys until they
        // are overwritten.
        fragment.viewModel.paramsMap["dimensionId"] = dimension.dimensionId
        fragment.viewModel.paramsMap["isTagGroup"] = dimension.isTagGroup
        fragment.viewModel.getDimensionAnalysis(fragment.viewModel.paramsMap, true)
    }
}
