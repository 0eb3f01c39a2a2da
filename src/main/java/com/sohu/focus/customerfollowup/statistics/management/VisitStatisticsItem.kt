/*
 * Renders one lazy-list item as a white card of visit counts taken from the shared allData state,
 * using 0 whenever the data, its visitVo or a field is null. A header group shows the total visit
 * count, and a divider separates it from a body whose layout depends on timeSelectedLabel. When
 * that label is 4 the body is a row of two IsSingleVisitor tiles; otherwise it is a column of two
 * Visitor rows. Every tap is passed back to a fragment method along with the same state objects,
 * so the fragment owns all click behaviour.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.widget.theme.Color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * The LazyItemScope receiver limits calls to lazy-list item content. The fragment supplies the
 * StatisticGroup, IsSingleVisitor and Visitor composables as well as all click handlers.
 */
@Composable
internal fun LazyItemScope.VisitStatisticsItem(
    fragment: StatisticsFragment,
    allData: State<PerformanceAllData?>,
    timeCycle: MutableState<String>,
    timeSelectedLabel: MutableState<Int>
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        elevation = 0.dp,
        backgroundColor = Color.White,
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // allData.value is read during composition, so a new PerformanceAllData recomposes
            // this card. A null value shows 0 rather than hiding the group.
            val visit = allData.value?.visitVo?.visit ?: 0
            // The cycle tap receives allData and timeCycle, while the label tap receives only
            // timeSelectedLabel.
            fragment.StatisticGroup(
                title = "\u6765\u8bbf",
                num = visit,
                clickTimeCycleHandle = { fragment.visitCycleClick(allData, timeCycle) },
                clickTimeLabelHandle = { fragment.visitLabelClick(timeSelectedLabel) }
            )
            Spacer(modifier = Modifier.height(15.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color_EEEEEE,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Reading timeSelectedLabel.value here subscribes this item to it, so changing the
            // label swaps the two body layouts on the next recomposition.
            if (timeSelectedLabel.value == 4) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val singleTotalVisit = allData.value?.visitVo?.singleTotalVisit ?: 0
                    // The with block makes fragment an implicit receiver next to the Row scope for
                    // the IsSingleVisitor call.
                    with(fragment) {
                        IsSingleVisitor(
                            isSingle = true,
                            num = singleTotalVisit,
                            clickHandle = { fragment.singleVisitorClick(allData, timeCycle) }
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // The second tile takes the multi-visit total and routes its tap to
                    // moreVisitorClick instead of singleVisitorClick.
                    val moreTotalVisit = allData.value?.visitVo?.moreTotalVisit ?: 0
                    with(fragment) {
                        IsSingleVisitor(
                            isSingle = false,
                            num = moreTotalVisit,
                            clickHandle = { fragment.moreVisitorClick(allData, timeCycle) }
                        )
                    }
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The upper Visitor row pairs the singleVisit total with the newSingleVisit
                    // and newMoreVisit split values. Each missing field falls back to 0 on its
                    // own.
                    val singleVisit = allData.value?.visitVo?.singleVisit ?: 0
                    val newSingleVisit = allData.value?.visitVo?.newSingleVisit ?: 0
                    val newMoreVisit = allData.value?.visitVo?.newMoreVisit ?: 0
                    // singleClickHandle goes to newVisitorSelect and moreClickHandle goes to
                    // newVisitorClick, so the two halves of the row act separately.
                    fragment.Visitor(
                        isSingleVisitor = true,
                        num = singleVisit,
                        singleValue = newSingleVisit,
                        moreValue = newMoreVisit,
                        singleClickHandle = { fragment.newVisitorSelect(allData, timeCycle) },
                        moreClickHandle = { fragment.newVisitorClick(allData, timeCycle) }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The lower row mirrors the upper one, but pairs moreVisit with the old split
                    // values and the oldVisitor handlers.
                    val moreVisit = allData.value?.visitVo?.moreVisit ?: 0
                    val oldSingleVisit = allData.value?.visitVo?.oldSingleVisit ?: 0
                    val oldMoreVisit = allData.value?.visitVo?.oldMoreVisit ?: 0
                    fragment.Visitor(
                        isSingleVisitor = false,
                        num = moreVisit,
                        singleValue = oldSingleVisit,
                        moreValue = oldMoreVisit,
                        singleClickHandle = { fragment.oldVisitorSelect(allData, timeCycle) },
                        moreClickHandle = { fragment.oldVisitorClick(allData, timeCycle) }
                    )
                }
            }
        }
    }
}
