/*
 * Wraps one suspending call to statisticService.getClientDistributedIntent, forwarding the given
 * params map unchanged.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

internal class ClientDistributedIntentRequest(private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getClientDistributedIntent(params)
}
