/*
 * Reloads the product list through the fragment's view model and passes a callback that sets the
 * refresh state's flag to SUCCESS whenever getProductList calls it.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag

internal fun refreshProductList(fragment: WorkFragment, refreshState: SmartSwipeRefreshState) {
    fragment.vm.getProductList {
        refreshState.refreshFlag = SmartSwipeStateFlag.SUCCESS
    }
}
