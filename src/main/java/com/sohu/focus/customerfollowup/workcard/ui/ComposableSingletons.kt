/*
 * Holds fixed composable lambdas for use as row content and as a list item, each created once with
 * the object. The four RowScope lambdas each show one fixed text.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.iflytek.icasekit.ICaseKit

@Suppress("TestFunctionName")
internal object ComposableSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = "获取系统信息")
    }
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = "获取工牌文件")
    }
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(text = "录音文件状态")
    }
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(text = "上传日志")
    }

    /**
     * Picks one of two status texts from the ICaseKit singleton's isConnect flag, read each time
     * this lambda composes; the padding adds 6 dp above and below.
     */
    val lambda5: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = "状态： ${if (ICaseKit.getInstance().isConnect) "已连接" else "断开连接"}",
                modifier = Modifier.padding(vertical = 6.dp)
            )
        }

}
