package com.sohu.focus.customerfollowup.workcard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutTextviewInComposeBinding
import com.sohu.focus.customerfollowup.utils.WXUtils
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EC410F
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.KernelApp

/**
 * Card showing the work badge state, upload backlog and reception totals. It observes three
 * LiveData sources on WorkCardClient, and any of them may still be null before its first emission.
 */
@Composable
fun WorkCardStatus() {
    // Kept as State rather than delegated with "by", so every read below goes through .value and
    // recomposes when the status changes.
    val workCardStatus = WorkCardClient.workCardStatus.observeAsState()
    val receptionStatistics by WorkCardClient.receptionStatistics.observeAsState()
    val workCardUser by WorkCardClient.workCartUser.observeAsState()
    // Prints the State wrapper on every recomposition, not the status value it holds.
    println("$workCardStatus")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .background(Color.White, RoundedCornerShape(5.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            //工卡信息
            AndroidViewBinding<LayoutTextviewInComposeBinding>(LayoutTextviewInComposeBinding::inflate){}

            //更新时间
            Text(
                text = "更新时间：${workCardStatus.value?.updateTime}",
                modifier = Modifier.padding(top = 5.dp),
                color = color_BBBBBB,
                fontSize = 12.sp
            )
            //分割线
            Divider(
                modifier = Modifier.padding(vertical = 10.dp),
                color = color_EEEEEE,
                thickness = 0.5.dp,
                startIndent = 0.dp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                //设备编号
                Row(
                    modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "设备编号：", color = color_666666, fontSize = 14.sp
                    )
                    Text(
                        text = workCardStatus.value?.deviceName ?: "-", color = color_666666, fontSize = 14.sp
                    )
                }
                //电池状态
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A missing status shows as 0%, which matches the empty icon that
                    // batteryResource returns for null.
                    Text(
                        text = "${workCardStatus.value?.batteryStatus ?: 0}%",
                        modifier = Modifier.padding(end = 1.dp),
                        color = color_666666,
                        fontSize = 13.sp
                    )
                    Image(
                        painter = painterResource(id = workCardStatus.value?.batteryStatus.batteryResource()),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            //设备连接状态
            Row(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .defaultMinSize(minHeight = 21.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // These labels use ExcludeFontPaddingTextView through AndroidView instead of
                // Compose Text. This keeps the label, the 14dp icon and the status text vertically
                // aligned inside the 21dp minimum row height.
                AndroidView(factory = { ctx ->
                    ExcludeFontPaddingTextView(ctx).apply {
                        textSize = 14f
                        setTextColor(color_666666.toArgb())
                    }
                }, update = {
                    it.text = "设备状态："
                })
                // Only online == 1 counts as connected. Null or any other value shows as
                // disconnected.
                Image(
                    painter = painterResource(id = if (workCardStatus.value?.online == 1) R.drawable.icon_card_connect else R.drawable.icon_card_disconnect),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Text and colour are set in update rather than factory, so they follow online
                // changes after the view has been created.
                AndroidView(factory = { ctx ->
                    ExcludeFontPaddingTextView(ctx).apply {
                        textSize = 14f
                    }
                }, update = {
                    it.text = if (workCardStatus.value?.online == 1) "已连接" else "已断开"
                    it.setTextColor(if (workCardStatus.value?.online == 1) color_134AED.toArgb() else color_999999.toArgb())
                })
                // The hint to turn on Bluetooth and the badge appears only while the badge is not
                // connected. This is the exact inverse of the condition above.
                if (workCardStatus.value?.online != 1) {
                    AndroidView(
                        factory = { ctx ->
                            ExcludeFontPaddingTextView(ctx).apply {
                                textSize = 13f
                                setTextColor(color_EC410F.toArgb())
                            }
                        },
                        modifier = Modifier.padding(start = 10.dp),
                        update = {
                            it.text = "请打开手机蓝牙和工牌"
                        }
                    )
                }
            }
            //待上传文件数量
            Row(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .defaultMinSize(minHeight = 21.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no status yet, the count renders as the literal "null".
                Text(
                    text = "待上传文件：${workCardStatus.value?.fileCount}", color = color_666666, fontSize = 14.sp
                )
                //当前是否在线
                if (workCardStatus.value?.online == 1 && (workCardStatus.value?.fileCount ?: 0) > 0 && (
                            workCardUser?.uploadType==1 || workCardUser?.uploadType ==3
                    )
                ) {
                    Text(
                        text = "文件上传中，请勿断开工牌连接",
                        modifier = Modifier.padding(start = 10.dp),
                        color = color_EC410F,
                        fontSize = 13.sp
                    )
                }
            }

            //累计接待量
            Row(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 21.dp)
                    .onClick {  }, verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both counts render as "null" until receptionStatistics emits.
                Text(
                    text = "累计接待量：${receptionStatistics?.totalReceptionCount}（今日+${receptionStatistics?.todayReceptionCount}）",
                    color = color_666666,
                    fontSize = 14.sp
                )
                // Only this inner "view details" row opens the smart card through WXUtils. The
                // click handler on the outer row is empty.
                Row(modifier = Modifier.onClick {
                    WXUtils.jumpSmartCard(KernelApp.context, "YOUR_SMART_CARD_APP_ID")
                }, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "查看详情", color = color_999999, fontSize = 14.sp
                    )
                    // An icon glyph drawn from the iconfont2018 font. It shows correctly only with
                    // that font family.
                    Text(
                        text = "\ue912",
                        color = color_999999,
                        fontFamily = FontFamily(Font(R.font.iconfont2018)),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 2.dp)
                    )
                }
            }
        }

    }
}

/**
 * Maps a battery percentage to an icon in five steps. Null, negative values and values above 100
 * fall through to the empty icon, the same as 0.
 */
@DrawableRes
private fun Int?.batteryResource(): Int {
    return when (this) {
        0 -> R.drawable.icon_battery_1
        in 1..49 -> R.drawable.icon_battery_2
        in 51..99 -> R.drawable.icon_battery_4
        // Exactly 50 gets its own middle icon. The ranges above skip 50 on purpose, so 49 shows
        // the second icon and 51 shows the fourth.
        50 -> R.drawable.icon_battery_3
        100 -> R.drawable.icon_battery_5
        else -> R.drawable.icon_battery_1
    }
}
