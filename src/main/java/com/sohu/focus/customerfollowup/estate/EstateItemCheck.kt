/*
 * Asks the view model whether an estate may be opened, and passes the answer to an
 * EstateStatusCallback along with a type derived from the detail.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.data.estate.EstateDetail

internal class EstateItemCheck(
    private val detail: EstateDetail,
    private val estateFragment: EstateFragment
) : Function0<Unit> {
    override operator fun invoke() {
        // Detail types 1 and 4 become 1, and every other value becomes 2; for example, type 3
        // gives 2.
        val type = if (detail.type == 1 || detail.type == 4) 1 else 2
        // estateId must not be null here, or the !! throws before any check is made.
        estateFragment.estateVM.checkEstateStatus(
            estateId = detail.estateId!!,
            callback = EstateStatusCallback(detail, estateFragment, type)
        )
    }
}
