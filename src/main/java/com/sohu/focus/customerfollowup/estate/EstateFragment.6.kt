package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.estate.layout.HousingViewLayout
import com.sohu.focus.customerfollowup.estate.layout.ParkingLayout
import com.sohu.focus.customerfollowup.estate.vm.EstateVM
import com.sohu.focus.customerfollowup.widget.theme.color_999999

class EstateFragment : BaseFragment() , IRefresh {

    @Composable
    private fun BuildingsContent(
        vm: EstateVM,
        state: State<EstateBuilding?>,
        onItemClick: (RealEstateStructure, Int) -> Unit = { _, _ -> }) {
        val buildingBean = state.value
        // Types 1 and 4 are shown as housing, everything else as parking
        if (buildingBean?.type == 1 || buildingBean?.type == 4) {
            // Both layouts get the same refresh callback and click handler, so switching type
            // changes only how the building is drawn.
            HousingViewLayout(vm, { vm.refreshBuilding() }, onItemClick)
        } else {
            ParkingLayout(vm, { vm.refreshBuilding() }, onItemClick)
        }
    }

    @Composable
    private fun BuildingLegend(vm: EstateVM) {
        // Observing the shared colour style recomposes the legend whenever the app-wide style
        // changes.
        val state = AppData.estateColorStyle.observeAsState()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(
                        rememberScrollState()
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {

                // Style TWO uses the shorter simple status list; any other value, including null
                // before the style is first observed, shows the full list.
                val dataList =  if (state.value == EstateColorStyle.TWO){
                    StatusColor.simpleStatusList
                } else {
                    StatusColor.statusList
                }
                dataList.forEachIndexed { index, it ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The swatch fills the 8dp square with the status background and draws a
                        // 0.5dp stroke of the stroke colour on top, both with the same 1dp corners
                        // so the edges line up.
                        Box(
                            modifier = Modifier
                                .background(
                                    colorResource(it.backgroundColor),
                                    shape = RoundedCornerShape(1.dp)
                                )
                                .size(8.dp)
                                .border(0.5.dp,colorResource(it.strokeColor),RoundedCornerShape(1.dp)),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = it.status,
                            color = color_999999,
                            fontSize = 13.sp
                        )
                        // The trailing gap is skipped after the last entry so the scrolled row
                        // ends flush, with 8dp between entries only.
                        if (index != dataList.size - 1) {
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }
        }
    }
}
