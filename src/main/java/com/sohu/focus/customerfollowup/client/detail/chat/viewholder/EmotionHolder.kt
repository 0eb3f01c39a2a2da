/*
 * Renders an emotion message in the emotion content layout as text: the message content when there
 * is any, otherwise the bracketed default text for its type.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

class EmotionHolder(
    binding: LayoutChatListBinding,
    playerManager: FeedPlayerManager? = null,
    playerViewManger: FeedViewManager? = null
) : ChatContentHolder(binding, playerManager) {
    private val msgText: TextView = binding.root.findViewById<TextView>(R.id.msg_body_tv)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        // Null and empty content both fall back, so a message with no content shows the default
        // text rather than a blank bubble.
        msgText.text = if (msg.msgContent.isNullOrEmpty()) defaultContent else msg.msgContent
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_emotion
    }

}
