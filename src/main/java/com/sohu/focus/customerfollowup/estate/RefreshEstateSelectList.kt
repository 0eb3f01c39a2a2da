/*
 * Requests the estate select list again with loadMore set to false.
 */
package com.sohu.focus.customerfollowup.estate

private suspend fun EstateFragment.refreshEstateSelectList() {
    estateVM.getEstateSelectList(false, loadMore = false)
}
