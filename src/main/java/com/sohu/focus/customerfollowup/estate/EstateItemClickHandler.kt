/*
 * On an item click, asks the view model to check the estate's status, passing a handler that holds
 * the estate, fragment and type.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure

internal class EstateItemClickHandler(
    private val fragment: EstateFragment
) : (RealEstateStructure, Int) -> Unit {
    override fun invoke(estate: RealEstateStructure, type: Int) {
        fragment.estateVM.checkEstateStatus(
            estateId = estate.id,
            EstatePermissionResultHandler(estate, fragment, type)
        )
    }
}
