/*
 * Gives fragments and activities showLoading and hideLoading, passing the fragment's child manager
 * or the activity's support manager to ProgressDialog's show and dismiss.
 */
@file:JvmName("ProgressDialogKt")

package com.sohu.focus.customerfollowup.widget.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment.showLoading() {
    ProgressDialog.show(this.childFragmentManager)
}

fun Fragment.hideLoading() {
    ProgressDialog.dismiss(this.childFragmentManager)
}

fun FragmentActivity.showLoading() {
    ProgressDialog.show(this.supportFragmentManager)
}

fun FragmentActivity.hideLoading() {
    ProgressDialog.dismiss(this.supportFragmentManager)
}
