/*
 * Adds a debug-toolkit entry that shows a ServerConfigDialog when clicked from a FragmentActivity;
 * its label and icon come from app resources, and nothing runs at app start.
 */
package com.sohu.focus.customerfollowup.dokit

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.sohu.focus.customerfollowup.R

class ServerKit : AbstractKit() {

    override fun onAppInit(context: Context?) {

    }

    override val name: Int
        get() = R.string.switch_server
    override val icon: Int
        get() = R.drawable.icon_launcher

    override val category: Int
        get() = 0

    /**
     * Other activity types open nothing, but true is still returned.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        if (activity is FragmentActivity) {
            ServerConfigDialog().show(activity.supportFragmentManager, "ServerConfigDialog")
        }
        return true
    }
}
