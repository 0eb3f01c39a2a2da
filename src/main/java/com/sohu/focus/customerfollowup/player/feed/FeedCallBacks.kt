package com.sohu.focus.customerfollowup.player.feed

import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.VideoPlayerHolder

/**
 * What a feed list (ChatVideoListView) tells its screen: pull to refresh, load more, and a video
 * entering or leaving full screen.
 */
interface FeedListCallBack {
    fun onRefresh()
    fun onLoadMore()
    fun onStartFullScreenPlay()
    fun onStopFullScreenPlay()
}

/** A video row of the list asks for, or leaves, full-screen play. */
interface VideoItemCallBack {
    /**
     * The holder travels with the request so that the same row can be handed back on stop.
     */
    fun onStartFullScreenPlay(videoHolder: VideoPlayerHolder, position: Int)
    fun onStopFullScreenPlay(videoHolder: VideoPlayerHolder)
}

/** The same request, from a video holder to its adapter. */
interface FullScreenPlayCallBack {
    /**
     * This mirrors VideoItemCallBack, so an adapter can pass a holder's request straight on.
     */
    fun onStartFullScreenPlay(holder: VideoPlayerHolder, position: Int)
    fun onStopFullScreenPlay(holder: VideoPlayerHolder)
}
