/*
 * Resolves the selected dimension from the list's validList and writes it back to the shared
 * Compose states and the view model's paramsMap. It then requests the analysis and attaches a
 * loading observer bound to the fragment's activity and child fragment manager.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * [StatisticalAnalysisContent] 内副作用：从 [DimensionAnalysisFragment] 的维度列表解析选中维度，
 * 写回 Compose 状态后触发 [DimensionAnalysisFragment.viewModel] 拉取分析并挂载加载态观察者。
 */
internal fun statisticalAnalysisContentEffect(
    dimensionList: State<DimensionList?>,
    fragment: DimensionAnalysisFragment,
    selectLabel: MutableState<Int>,
    selectIsTagGroup: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
) {
    val visibleDimensions = dimensionList.value?.validList
    // A null or empty list returns early, so no request is made and no observer is added.
    if (visibleDimensions.isNullOrEmpty()) return

    // A selected id of 0 means nothing is chosen yet, so the first item is used and selectedIndex
    // is left as it is.
    val resolvedDimension: Dimension? = if (selectLabel.value == 0) {
        dimensionList.value?.validList?.first()
    } else {
        // A match needs both the id and the tag-group flag, so an item with the same id but the
        // other flag is not taken.
        val matched = dimensionList.value?.validList?.find {
            it.dimensionId == selectLabel.value &&
                it.isTagGroup == selectIsTagGroup.value
        }
        if (matched != null) {
            val idx = dimensionList.value?.validList?.indexOfFirst {
                it.dimensionId == matched.dimensionId &&
                    it.isTagGroup == selectIsTagGroup.value
            } ?: 0
            selectedIndex.value = idx
            matched
        } else {
            // When the previous choice is no longer in the list, the selection falls back to the
            // first item at index 0.
            selectedIndex.value = 0
            dimensionList.value?.validList?.first()
        }
    }
    val dimensionId = resolvedDimension?.dimensionId ?: 0
    val isTagGroup = resolvedDimension?.isTagGroup ?: false
    selectLabel.value = dimensionId
    selectIsTagGroup.value = isTagGroup
    fragment.viewModel.paramsMap["dimensionId"] = dimensionId
    fragment.viewModel.paramsMap["isTagGroup"] = isTagGroup
    fragment.viewModel.getDimensionAnalysis(fragment.viewModel.paramsMap, true)
    fragment.viewModel.addLoadingObserver(
        fragment.requireActivity(),
        fragment.childFragmentManager,
    )
}
