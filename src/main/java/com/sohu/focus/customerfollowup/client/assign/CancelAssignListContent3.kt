/*
 * Requests the cancel-assign list with false whenever the refresh value is non-zero, including
 * null.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State

private fun CancelAssignListContent(viewModel: CancelAssignVM, refresh: State<Int?>) {
    val refreshValue = refresh.value
    if (refreshValue != 0) {
        viewModel.getCancelAssignList(false)
    }
}
