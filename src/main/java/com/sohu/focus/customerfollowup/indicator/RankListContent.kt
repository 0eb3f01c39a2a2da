/*
 * Embeds the fragment's rank list view in Compose; it is built once and never updated afterwards.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
private fun RankListContent(
    fragment: IndicatorAnalysisFragment
) {
    AndroidView(
        factory = RankListFactory(fragment),
        update = EmptyRankListUpdate,
    )
}
