/*
 * Activity shown when a user taps a push notification: it reads the payload, parses it with
 * MessageParser.parseMessagePageExtras, checks that it targets the signed-in user, and routes it
 * through openMessage. Every failure path, from an empty payload to a parse exception, ends in
 * launchApp, which opens MainActivity and finishes this activity.
 */
package com.sohu.focus.customerfollowup.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.sohu.focus.customerfollowup.AppData

class OpenClickActivity : Activity() {

    private val TAG = "OpenClickActivity"

    private val KEY_EXTRAS = "n_extras"
    private val KEY_JUMP_PARAMS = "jumpDestParams"
    private val KEY_JUMP_DEST = "jumpDestPageEnumCode"

    private var mTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleOpenClick()
    }

    /**
     * 处理通知点击，跳转到对应页面
     */
    private fun handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知")

        // The payload comes from the intent's data URI first, then from the JMessageExtra string
        // extra.
        var data: String? = intent.data?.toString()

        if (TextUtils.isEmpty(data) && intent.extras != null) {
            data = intent.extras!!.getString("JMessageExtra")
        }
        Log.w(TAG, "msg content is " + data)
        if (TextUtils.isEmpty(data)) {
            launchApp()
            return
        }
        try {
            var params = MessageParser.parseMessagePageExtras(data)
                    ?: run {
                        launchApp()
                        return
                    }
            // Messages for another role, project or user only open the main screen. So does the
            // wait-follow destination unless roleId is 4.
            if (!isSameUser(params)) {
                launchApp()
                return
            } else if (params.roleId != 4L && params.jumpDest == APP_JUMP_DEST_WAIT_FOLLOW) {
                launchApp()
                return
            }
            openMessage(params)
            // Finishing here closes this screen once the target has been started.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            launchApp()
        }
    }

    private fun isSameUser(messageExtras: MessageParser.MessageExtras): Boolean {
        // A null user counts as a mismatch. Otherwise roleId must equal appletLastRoleId, and
        // projectId and uniqueId must match the user's values.
        return AppData.user?.run {
            messageExtras.roleId == appletLastRoleId
                    && messageExtras.projectId == AppData.user?.brokerLoginProjectId
                    && messageExtras.uniqueId == AppData.user?.uniqueId
        } ?: false
    }

    private fun handleMessageIntent(component: String?, action: String?) {
        with(Intent()) {
            if (component != null) setClassName(this@OpenClickActivity, component)
            if (action != null) setAction(action)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }
}
