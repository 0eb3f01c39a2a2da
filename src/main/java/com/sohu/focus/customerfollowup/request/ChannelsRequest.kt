/*
 * Wraps one suspending call to service.getChannels, forwarding the params map unchanged.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

internal class ChannelsRequest(private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.service.getChannels(params)
}
