package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.kernel.request.HttpResult

/**
 * On a failure result, invokes the callback directly, without vm.safely, and leaves
 * channelRankList unchanged.
 */
class ChannelRankFailureHandler(private val callback: () -> Unit) : (HttpResult.Failure) -> Unit {
    override fun invoke(it: HttpResult.Failure) {
        callback.invoke()
    }

}
