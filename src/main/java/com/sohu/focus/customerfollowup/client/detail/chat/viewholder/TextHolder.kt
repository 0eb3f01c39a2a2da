/*
 * Shows a text message by copying the bound item's msgContent into the text content layout; this
 * is the only text-layout holder here that reads the message body.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

/**
 * 文本消息
 */

class TextHolder(binding: LayoutChatListBinding, playerManager: FeedPlayerManager? = null, playerViewManger: FeedViewManager? = null) :
    ChatContentHolder(binding, playerManager) {

    /**
     * Looked up once with !!, so construction throws NullPointerException when msg_body_tv is
     * absent from the inflated tree.
     */
    private val msgText:TextView = binding.root.findViewById<TextView>(R.id.msg_body_tv)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        // Assigned on every bind, so a recycled holder never keeps the previous item's text.
        msgText.text = msg.msgContent
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_text
    }

}
