/*
 * Builds one card item in a lazy list that summarizes customer acquisition: a total count with an
 * info dialog, then a divider, then follow-up and unfollow counts side by side. The counts come
 * from the shared allData state. Each tap launches ClientListActivity through the fragment's
 * launchList, passing a numeric type code, the selected timeCycle value and the fragment's filter
 * scope, so the list opens with the card's period and scope.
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Adds exactly one item per call. The fragment is passed in because the rendering helpers, the
 * launcher and the filter view model all live on it.
 */
internal fun LazyListScope.cardItem(
    allData: State<PerformanceAllData>,
    fragment: StatisticsFragment,
    timeCycle: MutableState<String>
) = item {
    // Zero elevation and no border keep the card flat on its white background, as the inline note
    // says.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = Color.White,
        border = null,
        elevation = 0.dp //去掉阴影
    ) {
        Column(
            modifier = Modifier
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing nested value is shown as 0 instead of failing.
            val phoneNumber = allData.value?.increaseVo?.increase ?: 0
            // The expand handler reads timeCycle.value and allData.value when tapped, not when
            // composed, so it gets the latest period and data, and it sends type code 14. The tip
            // handler shows a dialog in the child fragment manager that defines the new-customer
            // and returning-customer categories.
            fragment.StatisticGroup(
                title = "获客",
                count = phoneNumber,
                onPhoneNumberExpand = {

                    fragment.launchList.launch(
                        ClientListActivity.start(
                            fragment.requireContext(),
                            14,
                            timeCycle.value,
                            allData.value?.callVo?.totalCallFrom ?: 0,
                            fragment.filterVM.scopeKey,
                            fragment.filterVM.scopeIds,
                            fragment.filterVM.scopeSelectedNames
                        )



                    )
                },
                onPhoneNumberTip = {
                    TipDialog(
                        messages = listOf("新客", "老客"),
                        tips = listOf(
                            "统计周期内首次来电的客户，且客户状态为未看房",
                            "统计周期内有来电，且客户状态为已看房/已认筹/已认购/已草签/已网签"
                        )
                    ).show(fragment.childFragmentManager, null)
                }
            )

            // Equal spacers above and below keep the divider evenly placed between the two
            // sections.
            Spacer(modifier = Modifier.height(15.dp))
            // The thickness is the dp value that ScreenUtil.getPx2dp returns for an input of 1.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = color_EEEEEE,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping the follow-up entry opens the list with type code 15, reading current
                // state at tap time just as the expand handler does.
                val realFollow = allData.value?.increaseVo?.follow ?: 0
                fragment.FollowUp(isFollowUp = true, count = realFollow, onFollowUp = {

                   fragment.launchList.launch(
                        ClientListActivity.start(
                            fragment.requireContext(),
                            15,
                            timeCycle.value,
                            allData.value?.callVo?.newCallFrom ?: 0,
                            fragment.filterVM.scopeKey,
                            fragment.filterVM.scopeIds,
                            fragment.filterVM.scopeSelectedNames
                        )

                    )
                })
                // A fixed 10dp gap separates the two entries. The Row sets no fill width, so both
                // entries sit at the start.
                Spacer(modifier = Modifier.width(10.dp))
                // The unfollow click passes this same count, as computed during composition, to
                // the list with type code 16.
                val realUnfollow = allData.value?.increaseVo?.unfollow ?: 0
                fragment.FollowUp(
                    isFollowUp = false,
                    count = realUnfollow,
                    onFollowUp = {
                        fragment.launchList.launch(
                            ClientListActivity.start(
                                fragment.requireContext(),
                                16,
                                timeCycle.value,
                                realUnfollow,
                                fragment.filterVM.scopeKey,
                                fragment.filterVM.scopeIds,
                                fragment.filterVM.scopeSelectedNames
                            )
                        )
                    }
                )
            }

        }
    }
}
