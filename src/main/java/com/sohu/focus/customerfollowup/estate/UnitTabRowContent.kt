/*
 * Emits one Compose Tab per estate unit, followed by a 10 dp wide spacer box, into whatever row
 * layout the caller provides. A tab counts as selected when its unit id equals the selected unit's
 * id. Each tab's click handler comes from unitTabClick, and its label from unitTabLabel with that
 * same selected flag.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateUnit
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource

@Composable
internal fun UnitTabRowContent(
    unitList: State<List<EstateUnit>?>,
    selectedUnit: State<EstateUnit?>,
    estateFragment: EstateFragment
) {
    // A null list emits no tabs, but the trailing spacer is still added. With no unit selected,
    // each id is compared against null.
    unitList.value?.forEach { unit: EstateUnit ->
        Tab(
            modifier = Modifier
                .wrapContentWidth()
                .padding(vertical = 11.5.dp),
            selected = selectedUnit.value?.id == unit.id,
            onClick = unitTabClick(estateFragment, unit),
            enabled = true,
            interactionSource = remember { DisabledInteractionSource() },
            selectedContentColor = colorResource(R.color.color_134AED),
            unselectedContentColor = colorResource(R.color.color_666666),
            content = unitTabLabel(unit, selectedUnit.value?.id == unit.id)
        )
    }
    // The spacer sits after the last tab.
    Box(
        modifier = Modifier
            .width(10.dp)
            .height(IntrinsicSize.Min)
    )
}
