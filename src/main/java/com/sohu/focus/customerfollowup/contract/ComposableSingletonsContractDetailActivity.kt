/*
 * Holds composable lambdas as top-level values, so callers reuse the same instance each time
 * instead of creating a new one. One lambda supplies the swipe-refresh indicator. The rest are
 * LazyItemScope items for a lazy list: full-width 10dp spacers and a bold header.
 */
package com.sohu.focus.customerfollowup.contract

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.sohu.focus.customerfollowup.R

// Pull-to-refresh indicator tinted blue
internal val lambda1: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, trigger: Dp ->
    SwipeRefreshIndicator(
        state, trigger,
        contentColor = Color.Blue
    )
}

/**
 * Full-width 10dp gap filled with color_F5F7FA, which splits list sections; lambda3 and lambda4
 * draw the same gap.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.color_F5F7FA)))
}

internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.color_F5F7FA)))
}

internal val lambda4: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.color_F5F7FA)))
}

/**
 * Header padded 15dp at the start and 10dp above and below, so the row is 20dp taller than its
 * 14sp text.
 */
internal val lambda5: @Composable LazyItemScope.() -> Unit = {
    Text("客户信息", Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/**
 * Same 10dp full-width gap as lambda2, but filled with the white resource color instead of
 * color_F5F7FA.
 */
internal val lambda6: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.white)))
}
