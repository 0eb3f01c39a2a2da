package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_666666_50

/**
 * 房源
 */
class EstateFragment : BaseFragment(), IRefresh {

    // Operation menu: pre-control (sales/project managers in grid mode only), settings and analysis.
    @Composable
    private fun OperatePopupView() {

        // Observed as Compose state so the icon, text colour and click outcome update together
        // when the permission flag changes; the value is null until the LiveData first emits.
        val state = estateVM.preControlFunctionEnable.observeAsState()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The pre-control entry is shown only to sales or project managers and only while
                // the estate list is in grid mode; switching show type recomposes this menu only
                // if currentShowType is read as observable state.
                if ((AppData.roleIsSalesManager || AppData.roleIsProjectManager) && this@EstateFragment.estateVM.currentShowType.value == EstateShowType.GRID){
                    // onFastClick guards the row against repeated taps; the 5 dp vertical padding
                    // on each row keeps the three entries evenly spaced inside the 10 dp column
                    // padding.
                    Row(modifier = Modifier
                        .padding(vertical = 5.dp)
                        .onFastClick {

                            // Only an explicit true counts as enabled; a null state (LiveData not
                            // yet set) or false falls through to the no-permission toast, so the
                            // entry stays visible but inert.
                            if (state.value == true) {
                                this@EstateFragment.estateVM.operatePreControl(this@EstateFragment.requireActivity())
                            } else {
                                ToastUtils.show("暂无权限")
                            }

                            // The click is reported even when the user lacks permission, so the
                            // "preControlBtn" count measures taps, not successful opens.
                            StatisticsApi.getInstance().postClickEvent(
                                Events.EstatePage.toString(),
                                this@EstateFragment::class.java.simpleName,
                                "operateMore",
                                "preControlBtn"
                            )
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Image(
                            painterResource(
                                if (state.value == true) R.drawable.icon_pre_control else R.drawable.icon_pre_control_enable
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp)
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(
                            text = "预销控",
                            color = if (state.value == true) color_666666 else color_666666_50,
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        )
                    }
                }

                Row(modifier = Modifier
                    .padding(vertical = 5.dp)
                    .onFastClick {

                        // Settings needs an Activity, unlike analysis below which takes a Context;
                        // both calls throw if the fragment is detached when the click lands.
                        this@EstateFragment.estateVM.operateSetting(this@EstateFragment.requireActivity())

                        // All three rows post under the same page and "operateMore" group and
                        // differ only by the final button key, so analytics can tell them apart.
                        StatisticsApi.getInstance().postClickEvent(
                            Events.EstatePage.toString(),
                            this@EstateFragment::class.java.simpleName,
                            "operateMore",
                            "settingBtn"
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painterResource(
                            R.drawable.icon_estate_setting
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp)
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = "设置", color = color_666666, fontSize = 14.sp, lineHeight = 21.sp
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .onFastClick {

                            this@EstateFragment.estateVM.operateAnalysis(this@EstateFragment.requireContext())

                            StatisticsApi.getInstance().postClickEvent(
                                Events.EstatePage.toString(),
                                this@EstateFragment::class.java.simpleName,
                                "operateMore",
                                "analysisBtn"
                            )
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painterResource(R.drawable.icon_estate_analysis),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp)
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = "房源分析",
                        color = color_666666,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                }
            }
        }

    }

}
