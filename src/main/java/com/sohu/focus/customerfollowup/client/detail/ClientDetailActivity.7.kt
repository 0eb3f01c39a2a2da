package com.sohu.focus.customerfollowup.client.detail

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED

open class ClientDetailActivity : StatusBarActivity() {

    @Composable
    fun CommonMarkLabel(
        imageId: Int,
        content: String,
        backgroundColor: Color,
        textColor: Color,
        onFastClick: (() -> Unit)
    ) {
        Box(
            modifier = Modifier
                .background(backgroundColor, shape = RoundedCornerShape(10.dp))
                .onFastClick {
                    // The click goes through onFastClick, not a plain clickable.
                    onFastClick.invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
            ) {
                Image(
                    painter = painterResource(id = imageId),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                )
                // The factory runs once per view, so textColor is applied only at creation. Only
                // content is refreshed on recomposition through update.
                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            textSize = 9f
                            setTextColor(textColor.toArgb())
                            // Together with maxLines = 1, long labels are cut with a trailing
                            // ellipsis instead of wrapping.
                            ellipsize = TextUtils.TruncateAt.END
                            setTypeface(typeface, Typeface.BOLD)
                            maxLines = 1
                        }
                    },
                    modifier = Modifier.padding(start = 2.dp),
                    update = {
                        it.text = content
                    },
                )
            }
        }
    }

    @Composable
    fun CustomIndicator(modifier: Modifier) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(Color_134AED, shape = RoundedCornerShape(3.dp))
        )
    }

    fun Modifier.customTabIndicatorOffset(
        currentTabPosition: TabPosition,
        width: Int,
        index: Int,
    ): Modifier = composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        // The tab width is taken as a plain float in dp units, so `width * index` below is added
        // in dp as well.
        val currentTabWidth = currentTabPosition.width.value
        // When width is 0 the indicator spans the whole tab, and the offset below works out to
        // exactly the tab's left edge.
        val indicatorWidth = if (width == 0) {
            currentTabWidth
        } else {
            // For example, a 100dp tab with width 20 at index 1 gives 75 + 20 = 95dp.
            currentTabWidth * (3 / 4f) + width * index
        }
        // This shifts a box of indicatorWidth so its centre sits on the tab's centre. With the
        // 95dp example it gives left + 2.5dp. The 250ms ease-out animation slides the indicator
        // whenever the target changes.
        val indicatorOffset by animateDpAsState(
            targetValue = (currentTabPosition.left - indicatorWidth.dp / 2 + currentTabWidth.dp / 2),
            animationSpec = tween(durationMillis = 250, easing = EaseOutCubic)
        )
        if (width == 0) {
            // The BottomStart wrap pins the indicator to the bottom of the tab row before the
            // horizontal offset is applied.
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = indicatorOffset)
                .width(currentTabPosition.width)
        } else {
            // Only a quarter of indicatorWidth is drawn, starting at the offset. The 95dp example
            // draws 23.75dp.
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = indicatorOffset)
                .width(indicatorWidth.dp / 4)
        }
    }

    companion object

}
