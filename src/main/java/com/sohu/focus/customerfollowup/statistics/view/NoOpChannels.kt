/*
 * Channel-list callback that ignores any list of channel factors passed to it.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.data.ChannelFactor

object NoOpChannels:Function1<List<ChannelFactor>, Unit>{
    override fun invoke(it: List<ChannelFactor>) {}
}
