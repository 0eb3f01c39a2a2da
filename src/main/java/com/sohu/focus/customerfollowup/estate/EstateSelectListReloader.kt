/*
 * Suspending helper that reloads the estate list from its first page, using the same call as the
 * loader.
 */
package com.sohu.focus.customerfollowup.estate

internal suspend fun reloadEstateSelectList(fragment: EstateFragment) {
    fragment.estateVM.getEstateSelectList(loadMore = false)
}
