/*
 * Sets the rank table's main title and second column heading from the rank style held in a Compose
 * MutableState. Call it after the style changes. The when covers both styles, so every call
 * rewrites both labels.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.runtime.MutableState

/**
 * 根据排名类型更新排行榜标题
 */
private class RankTitleUpdate(private val fragment: IndicatorAnalysisFragment, private val switchState: MutableState<IndicatorAnalysisVM.RankStyle>) {
    operator fun invoke() {
         when (switchState.value) {
            IndicatorAnalysisVM.RankStyle.PERSONAL -> {
                fragment.rankListBinding.mainTitle.text = "顾问排名"
                fragment.rankListBinding.title2.text = "顾问姓名"
            }
            IndicatorAnalysisVM.RankStyle.TEAM -> {
                fragment.rankListBinding.mainTitle.text = "团队排名"
                fragment.rankListBinding.title2.text = "团队名称"
            }
        }
    }

}
