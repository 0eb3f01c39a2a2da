/*
 * Singleton selection callback that ignores the area and building it receives, usable wherever
 * such a callback is required.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding

/** 选区与楼号回调无操作。 */
internal object EstateBuildingFilterNoOpSelect : (EstateArea, EstateBuilding) -> Unit {
    override fun invoke(area: EstateArea, building: EstateBuilding) {
        // no-op
    }
}
