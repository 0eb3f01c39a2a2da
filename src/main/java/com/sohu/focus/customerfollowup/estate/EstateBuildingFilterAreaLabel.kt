/*
 * Draws one area label inside a ConstraintLayout: the area name is centred, and it turns blue when
 * selectLabel equals index. When selectedArea has the same id as area, a transparent anchor is
 * placed at the top-right corner, with a round blue count badge tucked below and to its left.
 * helpersHashCode is captured before reset and createRefs, and onHelpersChanged runs only if that
 * hash differs once the children are laid out.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * 楼盘区域标签
 * @param onHelpersChanged 辅助元素位置更新
 */
@Composable
fun ConstraintLayoutScope.EstateBuildingFilterAreaLabel(
    onHelpersChanged: () -> Unit,
    area: EstateArea,
    index:Int,
    selectedArea: MutableState<EstateArea>,
    selectLabel: MutableState<Int>,
) {

    //  createRefs 创建元素ID Reference，Reference 可以用在Modifier流式API中
    val thisHelperHashCode = helpersHashCode  // 辅助元素的hash code
    // reset runs before createRefs so the three references are requested from a cleared scope each
    // time this composes.
    reset()   // 主动请求元素放回对象池
    val (topTextRef, topPointRef, topCoverRef) = createRefs()      // 重用，对象池中获取，基于id重构对象数据
    Text(
        text = area.name,
        fontSize = 13.sp,
        modifier = Modifier.constrainAs(topTextRef) {
            // Centring on both axes keeps the name in place, because the badge is positioned
            // independently and never pushes the text.
            centerTo(parent)
        },
        maxLines = 1, // 设置显示1行文本
        overflow = TextOverflow.Ellipsis, // 超出范围时显示省略号
        color = if (selectLabel.value == index) color_134AED else color_666666
    )
    // Selection is judged only by id equality, so the count is 1 for the matching label and 0 for
    // all others.
    val selectedCount = if (selectedArea.value.id == area.id) 1 else 0

    if (selectedCount > 0) {
        // This 1dp-wide, 8dp-tall invisible box pinned to the parent's top-end corner exists only
        // as a reference point for the badge.
        Box(
            Modifier
                .height(8.dp)
                .width(1.dp)
                .background(Color.Transparent)
                .constrainAs(topCoverRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        )
        // With a 6dp corner radius and a 12dp-by-12dp minimum size, a one-character count renders
        // as a circle, and wider text stretches it into a pill.
        val pointSize = 6.dp
        Row(
            modifier = Modifier.constrainAs(topPointRef) {
                // Ending at the spacer's start and starting below its bottom puts the badge 8dp
                // down from the top, 1dp in from the right edge.
                end.linkTo(topCoverRef.start)
                top.linkTo(topCoverRef.bottom)
            }
                .defaultMinSize(
                    minWidth = pointSize * 2,
                    minHeight = pointSize * 2
                )
                .background(color_134AED, RoundedCornerShape(pointSize))
                .clip(RoundedCornerShape(pointSize))
                .padding(horizontal = 2.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val text = if (selectedCount > 99) "99+" else "$selectedCount"
            Text(
                text = text,
                fontSize = 8.sp,
                color = Color.White,
            )
        }
    }
    // Comparing against the hash captured before reset means the callback fires only when the
    // helpers actually changed, not on every recomposition.
    if (helpersHashCode != thisHelperHashCode) {
        onHelpersChanged()
    }
}
