/*
 * Handles a tap on a related client: it shows a toast and stops when detail viewing isn't
 * permitted, else it opens the client detail screen.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.data.RelatedClient
import com.sohu.focus.customerfollowup.utils.ToastUtils

class RelatedClientClickAction(
    private val client: RelatedClient,
    private val context: Context,
    private val vm: ClientDetailVM
) : () -> Unit {
    override fun invoke() {
        if (!client.canSeeDetail) {
            ToastUtils.show("暂无查看权限")
            return
        }
        // A null toClientId opens nothing; the last argument is 5 when vm.fromPool is set, else 7.
        client.toClientId?.let {
            ClientDetailActivity.start(
                context,
                it,
                if (vm.fromPool) 5 else 7
            )
        }
    }
}
