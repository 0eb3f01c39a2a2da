/*
 * Failure counterpart of AbandonSuccessDialog: it styles itself as a bottom sheet and builds its
 * view through the shared abandonResultView with success false, so the icon, title and button
 * behaviour are kept in one place.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R

/**
 * 丢弃失败弹框: some or all clients could not be discarded. 「我知道了」 closes it and runs
 * onDismiss.
 */
class AbandonFailDialog(private val onDismiss: () -> Unit = {}) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        abandonResultView(this, inflater, false, onDismiss)

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
