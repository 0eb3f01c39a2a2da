/*
 * Shows a video message as a tappable entry in the video content layout; tapping the info area
 * launches SuperPlayerActivity with the message URL rather than playing the video inline.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.LinearLayout

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.SuperPlayerActivity
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

/**
 * 视频
 */
class VideoHolder(binding: LayoutChatListBinding, playerManager: FeedPlayerManager? = null, playerViewManger: FeedViewManager? =
    null) :
    ChatContentHolder(binding, playerManager) {

    /**
     * Both lookups use !!, so construction throws NullPointerException if video_layout, or
     * video_info inside it, is missing.
     */
    private val layout: LinearLayout = binding.root.findViewById<LinearLayout>(R.id.video_layout)!!
    private val videoInfo: LinearLayout = layout.findViewById<LinearLayout>(R.id.video_info)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        // The listener is set again on every bind, so a recycled holder opens the URL of the
        // message now bound, not one from an earlier position.
        videoInfo.setOnClickListener {
            SuperPlayerActivity.startActivity(binding.root.context, msg.url)
        }
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_video
    }

}
