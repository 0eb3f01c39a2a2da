/*
 * Registry that gives each chat message type an integer view type, the holder class that renders
 * it and a default text for it. All three tables are filled when an instance is built. A msgType
 * string leads to a view type, and that view type leads to the holder class and the default text.
 * ChatListAdapter gets the shared instance through getInstance and calls getViewType for each row.
 * The other two lookups take the number that call returns.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.model

import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.CardHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.ChatBaseHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.EmotionHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.FileHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.ImageHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.LinkHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.LocationHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.TextHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.VideoPlayerHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.VoiceHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.WeappHolder

class ChatService {

    /**
     * Counter for the next view type; it starts at 0 and is bumped before use, so registered types
     * run from 1 upward and 0 stays free for unknown ones.
     */
    private var viewType = 0
    private val messageViewTypeMap = HashMap<String, Int>()
    private val messageViewHolderMap = HashMap<Int, Class<out ChatBaseHolder>>()
    private val messageContentMap = HashMap<Int, String>()

    init {
        initMessage()
    }

    private fun initMessage() {
        //注册各消息类型对应的holder和默认内容
        addMessageType("text", TextHolder::class.java, "文本")
        addMessageType("image", ImageHolder::class.java, "图片")
        addMessageType("file", FileHolder::class.java, "文件")
        addMessageType("weapp", WeappHolder::class.java, "小程序")
        // Revoked messages reuse the mini-program holder but still get their own view type, 5, and
        // their own default text.
        addMessageType("revoke", WeappHolder::class.java, "撤回消息")
        addMessageType("voice", VoiceHolder::class.java, "语音")
        addMessageType("video", VideoPlayerHolder::class.java, "视频")
        addMessageType("card", CardHolder::class.java, "名片")
        addMessageType("location", LocationHolder::class.java, "位置")
        addMessageType("emotion", EmotionHolder::class.java, "表情")
        addMessageType("link", LinkHolder::class.java, "链接")
    }

    private fun addMessageType(msgType: String,
                               holderClazz: Class<out ChatBaseHolder>,
                               defaultContent: String) {
        // Registration order fixes the numbers: text is 1, image 2, and so on up to link at 11.
        // Registering a msgType twice points it at a new number, and the old number keeps its
        // entries.
        viewType++
        messageViewTypeMap[msgType] = viewType
        messageViewHolderMap[viewType] = holderClazz
        messageContentMap[viewType] = defaultContent
    }

    //通过消息类型获取viewType
    fun getViewType(msyType: String): Int {
        // Unregistered or misspelled types get 0, for which getViewHolderClass returns null and
        // getDefaultContent returns an empty string.
        return messageViewTypeMap[msyType] ?: 0
    }

    fun getViewHolderClass(viewType: Int): Class<out ChatBaseHolder>? {
        return messageViewHolderMap[viewType]
    }

    fun getDefaultContent(viewType: Int): String {
        return messageContentMap[viewType] ?: ""
    }

    companion object {
        private var instance: ChatService? = null

        /**
         * Builds the instance on the first call and returns that same instance on later calls.
         */
        fun getInstance(): ChatService {
            if (instance == null) {
                instance = ChatService()
            }
            return instance!!
        }
    }


}
