/*
 * Callback that has the fragment's view model load the building tree first, then the filters.
 */
package com.sohu.focus.customerfollowup.estate

internal class EstateBuildingTreeLoader(private val fragment: EstateFragment) : () -> Unit {

    override fun invoke() {
        with(fragment.estateVM) {
            getEstateBuildingTree()
            getEstateFilters()
        }
    }
}
