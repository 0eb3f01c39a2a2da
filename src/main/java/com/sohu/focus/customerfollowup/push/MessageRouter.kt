/*
 * Activity extensions that act on a parsed push message: openMessage maps the numeric jumpDest to
 * one launcher, and each launcher builds an Intent for its screen. Several targets are named by a
 * class-name string rather than a class reference. startMain and startClientList do nothing unless
 * the receiver is an OpenClickActivity. launchApp finishes the caller after trying startMain.
 */
package com.sohu.focus.customerfollowup.push

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.webview.WebViewActivity
import com.sohu.focus.customerfollowup.work.WorkFragment

fun Activity.launchApp() {
    startMain()
    finish()
}

/**
 * Codes 1 to 7 match the constants at the end of the file. Any other value, including the 0 left
 * by a missing field, falls through to startMain.
 */
fun Activity.openMessage(messageExtras: MessageParser.MessageExtras) = when (messageExtras.jumpDest) {
    APP_JUMP_DEST_CLIENT_DETAIL -> startClientDetail(messageExtras.clientId)
    APP_JUMP_DEST_INDEX_PAGE -> startMain()
    APP_JUMP_DEST_WAIT_FOLLOW -> startIncreaseFollow()
    APP_JUMP_DEST_CLIENT_LIST -> startClientList(messageExtras.action)
    APP_JUMP_DEST_SIGN -> startSign(messageExtras.orderId)
    APP_JUMP_DEST_SUBSCRIPTION -> startSubscription(messageExtras.orderId)
    APP_JUMP_DEST_APPROVAL -> startApproval(messageExtras.url)
    else -> startMain()
}

/**
 * Opens WebViewActivity titled 审批中心 on WorkFragment.approvalCenterLink.
 */
fun Activity.startApproval(url: String) =
        Intent(this, WebViewActivity::class.java)
                .putExtra("extra_title", "审批中心")
                .putExtra("extra_url", WorkFragment.approvalCenterLink)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let { startActivity(it) }

fun Activity.startSubscription(orderId: String) =
        Intent().setClassName(this, "com.sohu.focus.customerfollowup.client.detail.SubscriptionDetailActivity")
                .putExtra("extra_order_id", orderId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let { startActivity(it) }

fun Activity.startSign(orderId: String) =
        Intent().setClassName(this, "com.sohu.focus.customerfollowup.contract.ContractDetailActivity")
                .putExtra("extra_order_id", orderId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let { startActivity(it) }

fun Activity.startClientList(action: Int) {
    // Only OpenClickActivity opens MainActivity on its client tab, passing the message's action
    // through.
    if (this is OpenClickActivity) {
        val intent = Intent(this, MainActivity::class.java).putExtra("tab", "client")
        intent.putExtra("action", action)
        startActivity(intent)
    }
}

fun Activity.startClientDetail(clientId: Int) {
    val intent = Intent()
    // The component is spelled out by package and class name and given a custom action, with a
    // fixed extra_from value of 6.
    intent.component = ComponentName("com.sohu.focus.customerfollowup", "com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity")
    intent.action = "com.sohu.focus.customerfollowup.CLIENT_DETAIL"
    intent.putExtra("extra_client_id", clientId)
    intent.putExtra("extra_from", 6)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Activity.startMain() {
    if (this is OpenClickActivity) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.action = Intent.ACTION_MAIN
        // The main action, launcher category and these flags start MainActivity the way a launcher
        // tap does, bringing an existing app task forward.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        startActivity(intent)
    }
}

fun Activity.startIncreaseFollow() =
        Intent().setClassName(this, "com.sohu.focus.customerfollowup.client.list.IncreaseNeedFollowActivity")
                .setAction("com.sohu.focus.customerfollowup.INCREASE_NEED_FOLLOW")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .let { startActivity(it) }

/**
 * Destination codes carried in jumpDest; each one selects one branch of openMessage.
 */
val APP_JUMP_DEST_CLIENT_DETAIL = 1
val APP_JUMP_DEST_INDEX_PAGE = 2
val APP_JUMP_DEST_WAIT_FOLLOW = 3
val APP_JUMP_DEST_CLIENT_LIST = 4
val APP_JUMP_DEST_SIGN = 5
val APP_JUMP_DEST_SUBSCRIPTION = 6
val APP_JUMP_DEST_APPROVAL = 7
