/*
 * Wraps the sign statistics query in a suspending callable that sends the constructor's map to
 * Repository.getManageSign.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.kernel.request.HttpResult

internal class SignRequest(private val hashMap: MutableMap<String, Any>) {
    suspend operator fun invoke(): HttpResult<SignData> =
        Repository.getManageSign(hashMap)
}
