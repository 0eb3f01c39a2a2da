package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom sheet showing how many items succeeded and failed; the retry and close callbacks are held
 * only in constructor fields, so a fragment recreated by the system gets none of them.
 */
class SomeAdjustFailDialog(
    private val successCount: Int,
    private val failCount: Int,
    private val retry: (includeFailed: Boolean) -> Unit,
    private val close: () -> Unit
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Assumes the dialog and its window already exist when the view is created; either being
        // null throws here.
        val window = dialog!!.window!!
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        val ui = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(ui.composeContent, CornerType.TOP, 10f)
        ui.composeContent.setContent {
            SomeAdjustFailContent(
                successCount,
                failCount,
                {
                    // Dismiss before invoking the callback so the sheet is gone before retry work
                    // begins.
                    dismiss()
                    retry(it)
                },
                {
                    // Same order as retry: dismiss first, then notify the caller.
                    dismiss()
                    close()
                }
            )
        }
        return ui.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Size is set again once the window is shown, since earlier attribute changes may not keep
        // full width.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
