/*
 * Holds a singleton callback that receives a DepositDetail and performs no action with it.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail

//忽略执行操作的参数
internal object IgnoreDepositDetail : (DepositDetail) -> Unit {
    override fun invoke(it: DepositDetail) {
    }

}
