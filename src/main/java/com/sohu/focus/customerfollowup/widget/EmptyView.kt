/*
 * Composable placeholder panels that stand in for a list or section with nothing to show, or whose
 * load failed. Each function stacks a drawable over a grey 14sp caption in a centred Column. They
 * differ in caption, image, sizing and vertical placement. RetryLoadView is the only one that
 * takes input: it draws a pill-shaped reload button and passes taps to the caller's onClick, so
 * the reload itself stays with the caller. None of them remember state, so they can be dropped
 * into any layout and recomposed freely.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.theme.color_0A1F236E
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

@Composable
fun BrokerEmptyView(){
    // fillMaxHeight fills the height only when the parent bounds it. Under unbounded height, such
    // as in a scrolling column, it does nothing, and defaultMinSize keeps the panel at least 160dp
    // tall so the centred content still has room.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .defaultMinSize(minHeight = 160.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The fixed 210x65dp box scales the drawable into that area whatever its own size.
        // ContentEmptyView, DataEmptyView and ClientEmptyView use the same box, so these
        // placeholders line up visually.
        Image(
            painter = painterResource(id = R.drawable.bg_client_detail_empty),
            contentDescription = null,
            modifier = Modifier
                .size(width = 210.dp, height = 65.dp)
        )
        // The top padding makes the 10dp gap between image and caption, matching the Spacer gap in
        // RetryLoadView.
        Text(
            text = "暂无置业顾问",
            style = TextStyle(color = color_999999, fontSize = 14.sp),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun ContentEmptyView(){
    // Top arrangement plus the fixed Spacer pins the image 105dp below the top edge instead of
    // centring it, so its position does not move as the container's height changes.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.height(105.dp))
        Image(
            painter = painterResource(id = R.drawable.bg_client_detail_empty),
            contentDescription = null,
            modifier = Modifier
                .size(width = 210.dp, height = 65.dp)
        )
        Text(
            text = "暂无内容",
            style = TextStyle(color = color_999999, fontSize = 14.sp),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun DataEmptyView(){
    // fillMaxSize centres the content in whatever space the parent gives, with no minimum height,
    // unlike BrokerEmptyView.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_client_detail_empty),
            contentDescription = null,
            modifier = Modifier
                .size(width = 210.dp, height = 65.dp)
        )
        Text(
            text = "暂无数据",
            style = TextStyle(color = color_999999, fontSize = 14.sp),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun ClientEmptyView(){
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Only this placeholder uses the client-list drawable; the rest of its layout matches
        // DataEmptyView.
        Image(
            painter = painterResource(id = R.drawable.image_client_list_empty),
            contentDescription = null,
            modifier = Modifier
                .size(width = 210.dp, height = 65.dp)
        )
        Text(
            text = "暂无客户",
            style = TextStyle(color = color_999999, fontSize = 14.sp),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun WorkEmptyView(){
    // White card with 5dp rounded corners and a 5dp shadow in the tinted colour. RetryLoadView
    // repeats the same modifier chain, so the two panels look alike when one is swapped for the
    // other.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White, shape = RoundedCornerShape(5.dp))
            .shadow(elevation = 5.dp,
            ambientColor = color_0A1F236E,
            spotColor = color_0A1F236E),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // With no size modifier, the icon is laid out at the drawable's own intrinsic size.
        Image(
            painter = painterResource(id = R.drawable.icon_work_no_open_service),
            contentDescription = null,
        )
        Text(
            text = "暂未开通服务",
            style = TextStyle(color = color_999999, fontSize = 14.sp),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun RetryLoadView(onClick: () -> Unit){
    // Shown after a failed load; the caller decides when to swap it in and what onClick starts
    // again.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White, shape = RoundedCornerShape(5.dp))
            .shadow(elevation = 5.dp,
                ambientColor = color_0A1F236E,
                spotColor = color_0A1F236E),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = "— 数据加载失败 —",
            color = color_999999,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(10.dp))
        // The height is fixed at 30dp and the corner radius is 15dp, half the height, so both ends
        // are fully round. Vertical padding of 5.5dp on each side leaves 30 - 11 = 19dp for the
        // 13sp label. Taps go through onFastClick, which calls onClick.
        Box(
            modifier = Modifier
                .height(30.dp)
                .border(
                    width = 0.5.dp,
                    color = color_E5E5E5,
                    shape = RoundedCornerShape(15.dp)
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(
                    horizontal = 10.dp,
                    vertical = 5.5.dp
                )
                .onFastClick { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "重新加载",
                color = color_666666,
                fontSize = 13.sp,
            )
        }
    }
}
