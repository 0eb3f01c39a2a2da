/*
 * Holds five fixed composable blocks, each an extension on LazyItemScope so it can be passed as
 * the content of a lazy list item. They take no arguments and keep no state, so each value is
 * created once with the object and the same instance is reused. Two blocks draw bold 14sp section
 * headings that share the same padding and minimum height. The other three add vertical gaps, and
 * one of them surrounds a thin divider.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil

// Static list items of the client profile page.
internal object ClientProfilePageLambdas {
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(
            10.dp
        ))
    }
    /**
     * Heading block with 15dp start and 10dp bottom padding, at least 21dp tall, with the text
     * centred inside the box.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.padding(
                start = 15.dp,
                bottom = 10.dp
            ).defaultMinSize(minHeight = 21.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "\u5ba2\u6237\u6807\u7b7e",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
    /**
     * The divider is inset 15dp at the start and 25dp at the end, and has 10dp gaps above and
     * below it. Its thickness is the result of ScreenUtil.getPx2dp(1), used as a dp value.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(
            10.dp
        ))
        Divider(
            modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 25.dp),
            color = color_EEEEEE,
            thickness = ScreenUtil.getPx2dp(1).dp
        )
        Spacer(Modifier.height(
            10.dp
        ))
    }
    /**
     * Same box, padding and text style as lambda-2. Only the text differs.
     */
    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.padding(
                start = 15.dp,
                bottom = 10.dp
            ).defaultMinSize(minHeight = 21.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "\u5176\u4ed6\u4fe1\u606f",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
    /**
     * A 20dp gap, twice the height of lambda-1.
     */
    internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(
            20.dp
        ))
    }
}
