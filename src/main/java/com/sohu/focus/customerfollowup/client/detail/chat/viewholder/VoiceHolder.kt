/*
 * Shows a voice message as text inside the file content layout, using its msgContent when present
 * and the inherited defaultContent otherwise.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

/**
 *
 * 语音
 *
 * 先显示Text，内容为空时显示默认内容
 */
class VoiceHolder(binding: LayoutChatListBinding, playerManager: FeedPlayerManager? = null, playerViewManger: FeedViewManager? = null) :
    ChatContentHolder(binding, playerManager) {

    /**
     * Looked up once with !!, so construction throws NullPointerException when msg_body_tv is
     * absent.
     */
    private val msgText: TextView = binding.root.findViewById<TextView>(R.id.msg_body_tv)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        // For example, msgContent null or "" shows defaultContent, while "hello" shows "hello".
        msgText.text = if (msg.msgContent.isNullOrEmpty()) defaultContent else msg.msgContent
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_file
    }
}
