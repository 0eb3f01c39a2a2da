/*
 * Requests the estate map from the held view model on each invocation.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.estate.vm.EstateVM

internal class ReloadEstateMap(private val estateVM: EstateVM) : Function0<Unit> {
    override operator fun invoke() {
        estateVM.getEstateMap()
    }
}
