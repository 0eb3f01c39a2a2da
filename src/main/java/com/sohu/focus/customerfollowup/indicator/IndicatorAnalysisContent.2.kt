package com.sohu.focus.customerfollowup.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.COLOR_WHITE_0
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun IndicatorAnalysisContent(fragment: IndicatorAnalysisFragment) {
    val channelDataList = fragment.viewModel.channelTypeList.observeAsState()
    val lazyListState = rememberLazyListState()
    // Keyed on a constant, so this collector starts once and stays for the composable's lifetime.
    // It follows the first visible item of the list that IndicatorRingContent scrolls and makes
    // the matching channel current.
    LaunchedEffect(true) {
        snapshotFlow {
            lazyListState.firstVisibleItemIndex
        }.distinctUntilChanged()
            .collectLatest {
                // While the fragment's manualSetChannel flag is set, scrolling does not change the
                // channel. This keeps list movement from overwriting a selection that was just
                // made.
                if (!fragment.manualSetChannel) {
                    // Only a real index change writes the LiveData, so observers see no repeated
                    // value for the same channel.
                    if (it != fragment.viewModel.currentChannelIndex) {
                        fragment.viewModel.currentChannelData.value =
                            fragment.viewModel.channelTypeList.value?.getOrNull(it)
                        fragment.viewModel.currentChannelIndex = it
                    }
                }
            }
    }
    // Runs again each time a new channel list arrives. It matches the current channel by code
    // rather than by instance, so the stored index follows the same channel when the list is
    // rebuilt.
    LaunchedEffect(channelDataList.value) {
        channelDataList.value?.let {
            it.forEachIndexed { index, channelData ->
                if (fragment.viewModel.currentChannelData.value?.code == channelData.code) {
                    fragment.viewModel.currentChannelIndex = index
                    // Stops at the first code match. If nothing matches, currentChannelIndex keeps
                    // its old value.
                    return@let
                }
            }
        }
    }
    val ringData = fragment.viewModel.channelRingData
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        //渠道列表
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp)
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.Center
        ) {
            // The scroll state is read below to decide whether the fade on the right is drawn.
            val scrollState = rememberScrollState()
            Row(
                modifier = Modifier.fillMaxWidth().height(30.dp).horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                val list = channelDataList.value
                list?.forEachIndexed { _, channelData ->
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .border(
                                BorderStroke(
                                    0.5.dp,
                                    (if (fragment.viewModel.currentChannelData.value == channelData)
                                        Color_134AED else Color_E5E5E5)
                                ),
                                shape = RoundedCornerShape(15.dp)
                            ).padding(horizontal = 10.dp)
                            .onClick {
                                // Taps are ignored while manualSetChannel is set.
                                if (fragment.manualSetChannel) {
                                    return@onClick
                                }
                                // Tapping the channel that is already selected does not reload its
                                // data.
                                if (fragment.viewModel.currentChannelData.value == channelData) {
                                    return@onClick
                                }
                                // The current channel is set synchronously before the ring update
                                // is posted and the indicator data is loaded.
                                fragment.viewModel.currentChannelData.value = channelData
                                fragment.viewModel.currentChannelDataRing.postValue(channelData)
                                fragment.initIndicatorData(channelData)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = channelData.name ?: "",
                            color = (if (fragment.viewModel.currentChannelData.value == channelData)
                                Color_134AED else Color_666666),
                            fontSize = 13.sp
                        )
                    }
                }
            }
            // The fade shows only while there is still content to scroll to the right. Once the
            // row is scrolled to the end, the value reaches maxValue and the fade disappears.
            if (scrollState.value < scrollState.maxValue) {
                //右侧还可滑动时才加渐变色
                Spacer(
                    modifier = Modifier.width(33.5.dp).height(35.dp).background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                COLOR_WHITE_0,
                                Color_F5F7FA
                            )
                        )
                    ).align(Alignment.CenterEnd)
                )
            }
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(358.dp),
            elevation = 0.dp,
            backgroundColor = colorResource(id = R.color.white)
        ) {
            // The same list state is passed down so the collector above can follow its scroll
            // position.
            IndicatorRingContent(ringData, fragment, lazyListState)
        }
    }
}
