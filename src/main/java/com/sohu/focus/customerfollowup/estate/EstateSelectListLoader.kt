/*
 * Suspending helper that loads the estate list from its first page instead of appending.
 */
package com.sohu.focus.customerfollowup.estate

internal suspend fun loadEstateSelectList(fragment: EstateFragment) {
    fragment.estateVM.getEstateSelectList(loadMore = false)
}
