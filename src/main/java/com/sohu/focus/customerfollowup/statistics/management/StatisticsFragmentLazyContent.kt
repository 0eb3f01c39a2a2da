/*
 * Fills the statistics screen's lazy list: when invoked with a LazyListScope, it appends items in
 * a fixed order. Items built by StatisticsFragmentItem1 to StatisticsFragmentItem6 alternate with
 * fixed items taken from ComposableSingletonsStatisticsFragmentKt. The performance data arrives as
 * a State that may hold null, and the time cycle and selected label arrive as MutableState, all
 * held by reference so each item reads the current values. The "认购" card is built inline: it shows
 * the price through fragment.StatisticGroup, with one callback that navigates and one that shows a
 * Toast, followed by a line giving area and suite count. The list ends with the agency content for
 * the current time cycle and two more fixed items.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB

/**
 * Holds the shared state and the fragment for every item; the fragment supplies navigation, a
 * context for the Toast and the StatisticGroup and AgencyContent composables, and only
 * StatisticsFragmentItem5 also receives timeSelectedLabelDelegate.
 */
internal class StatisticsFragmentLazyContent(
    private val allData: State<PerformanceAllData?>,
    private val fragment: StatisticsFragment,
    private val timeCycleDelegate: MutableState<String>,
    private val timeSelectedLabelDelegate: MutableState<Int>
) :
    Function1<LazyListScope, Unit> {
    /**
     * Each call appends one item, so the call order is the on-screen order; no call passes a key,
     * so items are identified by position and inserting one shifts every later item.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            val allData = allData
            val fragment = fragment
            val timeCycleDelegate = timeCycleDelegate
            // The item gets the State holder itself rather than a snapshot of allData.value, so it
            // can see a null value or later updates.
            StatisticsFragmentItem1(allData, fragment, timeCycleDelegate)
        }
        // Fixed items from ComposableSingletonsStatisticsFragmentKt sit between each pair of data
        // items and take nothing from this class.
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda1)
        lazyColumn.item {
            val allData = allData
            val fragment = fragment
            val timeCycleDelegate = timeCycleDelegate
            StatisticsFragmentItem2(allData, fragment, timeCycleDelegate)
        }
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda2)
        lazyColumn.item {
            val allData = allData
            val fragment = fragment
            val timeCycleDelegate = timeCycleDelegate
            StatisticsFragmentItem3(allData, fragment, timeCycleDelegate)
        }
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda3)
        lazyColumn.item {
            val allData = allData
            val fragment = fragment
            val timeCycleDelegate = timeCycleDelegate
            StatisticsFragmentItem4(allData, fragment, timeCycleDelegate)
        }
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda4)
        lazyColumn.item {
            val allData = allData
            val fragment = fragment
            val timeCycleDelegate = timeCycleDelegate
            val timeSelectedLabelDelegate = timeSelectedLabelDelegate
            // Only this item also gets the selected-label MutableState, so it can read or change
            // it.
            StatisticsFragmentItem5(allData, fragment, timeCycleDelegate, timeSelectedLabelDelegate)
        }
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda5)
        lazyColumn.item {
            val allData = allData
            val fragment = fragment
            val timeCycleDelegate = timeCycleDelegate
            StatisticsFragmentItem6(allData, fragment, timeCycleDelegate)
        }
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda6)

        // Unlike the other data items, the "认购" card is composed inline here rather than through a
        // StatisticsFragmentItem function.
        lazyColumn.item {
            Card(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = Color.White,
                    elevation = 0.dp,
                    shape = RoundedCornerShape(5.dp)
            ) {
                Column(
                        modifier = Modifier.padding(15.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // The first lambda reads timeCycleDelegate.value at click time and navigates
                    // to RecordsFragment with the argument 2 and that cycle. The second lambda
                    // shows a short Toast; requireContext() throws if the fragment is not attached
                    // when it is tapped.
                    fragment.StatisticGroup("认购", allData.value?.subRecordVo?.priceRe.run {
                        // A null data object, a null subRecordVo or a null priceRe all become "0"
                        // before StringUtils.formatTransform runs; for example, allData.value ==
                        // null ends as formatTransform("0").
                        if (null == this) {
                            "0"
                        } else {
                            this
                        }
                    }.run { StringUtils.formatTransform(this) }, {
                        //下一页操作
                        fragment.findNavController().navigate(
                                StatisticsFragmentDirections.actionStatisticsFragmentToRecordsFragment(
                                        2,
                                        timeCycleDelegate.value
                                )
                        )
                    }, {
                        //提示操作
                        Toast.makeText(
                                fragment.requireContext(),
                                "客户购买金额之和（万元）。包含所有认购、签约、成交，按照认购日期计算。",
                                Toast.LENGTH_SHORT
                        ).show()
                    })

                    Spacer(Modifier.height(5.dp))

                    // minHeight keeps this detail line at least 21dp tall even when its text
                    // renders shorter.
                    Text(
                            modifier = Modifier.defaultMinSize(minHeight = 21.dp),

                            text = buildAnnotatedString {
                                // The area falls back to the string "0" and the suite count to the
                                // number 0, so this line always renders; for example, null data
                                // gives 建面(㎡)：0｜套数(套)：0.
                                append("建面(㎡)：" +
                                        "${allData.value?.subRecordVo?.areaRe ?: "0"}")
                                // Only the separator takes color_BBBBBB; the rest of the text uses
                                // color_666666 from the Text call.
                                withStyle(style = SpanStyle(color = color_BBBBBB)) {
                                    append("｜")
                                }
                                append(
                                        "套数(套)：${allData.value?.subRecordVo?.suite ?: 0}"
                                )
                            },
                            color = color_666666,
                            fontSize = 13.sp
                    )
                }
            }
        }

        // Fixed item between the "认购" card and the agency content.
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda7)
        lazyColumn.item {
            // AgencyContent gets the plain String, but .value is read inside this item's
            // composition, so the item recomposes when the time cycle changes.
            fragment.AgencyContent(timeCycleDelegate.value)
        }
        // The list closes with two fixed items.
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda8)
        lazyColumn.item(content = ComposableSingletonsStatisticsFragmentKt.lambda9)
    }

}
