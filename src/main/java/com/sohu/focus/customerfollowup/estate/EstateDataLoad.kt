/*
 * Asks the fragment's view model for the building tree and then for the filters, in that order.
 */
package com.sohu.focus.customerfollowup.estate

internal fun loadEstateData(estateFragment: EstateFragment) {
    estateFragment.estateVM.getEstateBuildingTree(false)
    estateFragment.estateVM.getEstateFilters()
}
