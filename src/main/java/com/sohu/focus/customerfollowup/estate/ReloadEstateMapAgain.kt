/*
 * Behaves the same as ReloadEstateMap: each call asks the held view model for the estate map.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.estate.vm.EstateVM

internal class ReloadEstateMapAgain(private val estateVM: EstateVM) : Function0<Unit> {
    override operator fun invoke() {
        estateVM.getEstateMap()
    }
}
