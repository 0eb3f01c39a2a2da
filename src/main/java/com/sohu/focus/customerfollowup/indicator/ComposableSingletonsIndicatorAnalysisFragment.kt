/*
 * Four composable item bodies for a lazy list that together make an empty-data placeholder: a 75
 * dp gap, the empty-state image, the grey 暂无数据 (no data) label and a 10 dp gap.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * Top-level vals are created once, so every list that uses these shares the same lambda instances.
 */
val lambda1: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(75.dp)) }
/**
 * A null contentDescription means screen readers do not announce the picture.
 */
val lambda2: @Composable LazyItemScope.() -> Unit = {  Image(
    painter = painterResource(id = com.sohu.focus.customerfollowup.R.drawable.bg_client_detail_empty),
    contentDescription = null,
    modifier = Modifier.size(210.dp, 65.dp)
) }
val lambda3: @Composable LazyItemScope.() -> Unit = { Text(
    text = "暂无数据",
    modifier = Modifier.padding(top = 10.dp),
    style = TextStyle(color = color_999999, fontSize = 14.sp)
) }
val lambda4: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(10.dp)) }
