/*
 * Calls PhotoActivity.newIntent with the context from KernelApp, the tapped image index and the
 * record's imageList cast to ArrayList.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.kernel.KernelApp

class PhotoOpenAction(
    private val index: Int,
    private val data: FollowListData
) :() -> Unit {
    override fun invoke() {
        val context: Context = KernelApp.context
        PhotoActivity.newIntent(context, index, data.imageList as ArrayList<String>)
    }
}
