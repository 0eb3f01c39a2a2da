/*
 * Shows a link message as text: the text content layout is supplied, and each bind writes the
 * inherited defaultContent, ignoring the message's own fields.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

/**
 * 连接
 */
class LinkHolder(binding: LayoutChatListBinding, playerManager: FeedPlayerManager? = null, playerViewManger: FeedViewManager? = null) :
    ChatContentHolder(binding, playerManager) {

    /**
     * Looked up once per holder with !!, so construction throws NullPointerException when
     * msg_body_tv is missing from the inflated tree; the same TextView is reused on every bind.
     */
    private val msgText:TextView = binding.root.findViewById<TextView>(R.id.msg_body_tv)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        msgText.text = defaultContent
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_text
    }

}
