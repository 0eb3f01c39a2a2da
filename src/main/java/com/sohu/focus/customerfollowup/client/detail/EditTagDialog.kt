package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom-sheet for entering a tag; confirm dismisses and then hands the text to callback. The
 * callback is not saved, so a recreated instance loses it.
 */
class EditTagDialog(val callback: (String) -> Unit) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // let on a nullable window: every step is skipped quietly when the window is null, unlike
        // the !! form used elsewhere.
        dialog?.window.let {
            val param = it?.attributes
            param?.gravity = Gravity.BOTTOM
            param?.width = ViewGroup.LayoutParams.MATCH_PARENT
            param?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it?.attributes = param
            // ADJUST_RESIZE shrinks the window above the keyboard so the input and buttons stay
            // visible.
            it?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val composeView = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(composeView.composeContent, CornerType.TOP, 10f)
        composeView.composeContent.setContent {
            EditTagContent(cancelClick = {
                dismiss()
            }) {
                dismiss()
                callback(it)
            }
        }

        return composeView.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)

    }


    /**
     * Reapplies full width and wrapped height after the style has been applied to the shown
     * window.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ConstraintLayout.LayoutParams.MATCH_PARENT
            val height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Does nothing while a fragment with the same tag is visible, so repeated taps don't stack
        // sheets.
        if (manager.findFragmentByTag(tag)?.isVisible == true) return
        super.show(manager, tag)
    }

    companion object {
        const val TAG = "EditTagDialog"
    }

}
