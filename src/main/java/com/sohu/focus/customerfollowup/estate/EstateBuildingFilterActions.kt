/*
 * Composable bottom bar for the estate building filter, with a reset column on the left and a
 * confirm button filling the rest of the row. Both controls share the caller's `selectedArea` and
 * `selectedBuilding` states. Reset writes the `EMPTY` values into both states, so anything reading
 * them recomposes. Confirm passes the same states and `filter` to `ThrottledFilterClick`, together
 * with an 800 ms value and a long holder for the last click time.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

import kotlin.jvm.internal.Ref

@Composable
internal fun EstateBuildingFilterActions(
    selectedArea: MutableState<EstateArea>,
    selectedBuilding: MutableState<EstateBuilding>,
    filter: EstateBuildingFilter
) {
  // 底部操作按钮
  Row(
      Modifier.fillMaxWidth().height(80.dp).padding(end = 15.dp),
      verticalAlignment = Alignment.CenterVertically) {
    // 重置
    val onClick = remember<() -> Unit>(selectedArea, selectedBuilding) {
      {
        // Area and building are cleared together, so the selection is never left holding a
        // building without its area.
        selectedArea.value = EstateArea.EMPTY
        selectedBuilding.value = EstateBuilding.EMPTY
      }
    }
    // `onClick` comes before `padding` in the modifier chain, so the 20 dp horizontal padding lies
    // inside the region the click modifier wraps. `fillMaxHeight` makes the tap target the full 80
    // dp row height.
    Column(
        Modifier.fillMaxHeight().onClick(onClick = onClick).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
      // Decorative icon with no content description; the "重置" text below serves as the label.
      Image(painter = painterResource(id = R.drawable.icon_filter_reset), contentDescription = null, Modifier.padding(
              bottom = 5.dp
          ).size(22.dp))
      Text(
          text = "重置",
          fontSize = 11.sp,
          color = color_666666,
      )
    }
    // 确认
    val interactionSource = remember {
      // Remembered so the button keeps one interaction source instance across recompositions.
      DisabledInteractionSource()
    }
    // 防止重复点击
    val lastClickTime = Ref.LongRef()
    lastClickTime.element = remember { 0L }
    // With no weight set, the Row measures the reset column first. `fillMaxWidth` then gives the
    // button the remaining width, minus the row's 15 dp end padding. Its 44 dp height is centred
    // in the 80 dp row.
    Button(
        onClick = ThrottledFilterClick(800L, lastClickTime, filter, selectedArea, selectedBuilding),
        Modifier.fillMaxWidth().height(44.dp),
        interactionSource = interactionSource,
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(color_134AED)
    ) {
      Text(
          text = "确认",
          fontSize = 16.sp,
          color = Color.White,
          fontWeight = FontWeight.Medium,
      )
    }
  }
}
