/*
 * Click action that opens the remark edit dialog, only for users in the consultant role.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.ClientDetail

private class RemarkEditClick(private val clientDetailInfo: ClientDetail?, private val activity: FragmentActivity) : () -> Unit by {
    if (AppData.roleIsConsultant) {
        // A missing detail or remark opens the dialog with empty text; the tag names the fragment
        // in the manager.
        EditRemarkDialog(clientDetailInfo?.remark ?: "").show(activity.supportFragmentManager, "EditRemarkDialog")
    }
}
