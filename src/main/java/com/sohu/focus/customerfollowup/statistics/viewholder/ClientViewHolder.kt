/*
 * Builds a scrolling client statistics page inside a RecyclerView item by filling three Compose
 * hosts in the bound layout: a total-count header with a realtime board, a client analysis section
 * and a trend section. The header and the analysis section each get a ClientAnalysisVM from
 * viewModel(), and only the header starts loading. Scrolling the layout's scroll view reports a
 * progress from 0 to 1 to the callback registered through onScrollProgressChange.
 */
package com.sohu.focus.customerfollowup.statistics.viewholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutChannelBinding
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.statistics.view.ui.ClientAnalysis
import com.sohu.focus.customerfollowup.statistics.view.ui.RealtimeKanban
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.kernel.utils.ScreenUtil

class ClientViewHolder(val fragment: Fragment, val binding : LayoutChannelBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts as a no-op, so scrolling before a callback is registered reports nothing.
     */
    private var onProgressChanged:(progress:Float)->Unit = {}

    /**
     * Replaces any earlier callback, so only the latest one receives progress.
     */
    fun onScrollProgressChange(onProgressChanged: (progress: Float) -> Unit) {
        this.onProgressChanged = onProgressChanged
    }

    init {
        binding.composeTotal.setContent {
            val vm:ClientAnalysisVM = viewModel()
            // The constant key makes this run once when the content enters composition, not on
            // every recomposition; filter options are requested before the refresh.
            LaunchedEffect(true){
                vm.getFilterOptions()
                vm.refresh()
            }
            Column(
                modifier = Modifier.fillMaxSize().background(Color.Transparent).padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(36.dp))
                // Null until the LiveData has a value, and the header then shows 0.
                val honorCount = vm.clientTotalNum.observeAsState().value
                Text(text = "客户总量", modifier = Modifier.padding(start = 5.dp),fontSize = 14.sp)
                Spacer(modifier = Modifier.height(7.dp))
                // The count in Helvetica bold without font padding.
                Text(
                    text = StringUtils.formatTosepara(honorCount ?: 0),
                    color = color_222222, fontSize = 26.sp,
                    fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.helvetica_bold)),
                    modifier = Modifier.defaultMinSize(minHeight = 26.dp).padding(start = 5.dp),
                    lineHeight = 26.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                Spacer(modifier = Modifier.height(25.dp))
                // Receives the same vm the header observes, along with the fragment's child
                // fragment manager.
                RealtimeKanban(fragment.childFragmentManager,vm)
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // Gets ClientAnalysisVM through viewModel() again but starts no loading of its own, so its
        // data depends on a refresh reaching the instance it resolves to.
        binding.composeAnalysis.setContent {
            val vm:ClientAnalysisVM = viewModel()
            Column(
                modifier = Modifier.fillMaxSize().background(Color.Transparent).padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ClientAnalysis(fragment.childFragmentManager,vm)
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // Content is a fixed composable with no view model passed in.
        binding.composeTrend.setContent {
            ComposableSingletonsClientViewHolderKt.lambda_1()
        }

        // Captured by the listener below and kept across scroll events; because it starts at 0f, a
        // scroll that stays at the top is never reported.
        var lastProgress = 0f

        // Progress of scrolling through the first 36dp, reported only when it changes
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val progress = (if (scrollY > ScreenUtil.getDp2px(36)) ScreenUtil.getDp2px(36) else scrollY.toFloat()) / ScreenUtil.getDp2px(36)
            // Example: if 36dp is 108px, scrollY 54 gives 0.5, and any scrollY of 108 or more
            // gives 1, so scrolling further past that point triggers no more calls.
            if (progress != lastProgress) {
                lastProgress = progress
                onProgressChanged(progress)
            }
        }
    }

}
