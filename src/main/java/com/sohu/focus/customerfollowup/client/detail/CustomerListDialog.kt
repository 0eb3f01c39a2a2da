package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom-sheet dialog listing the customer's numbers; a dial choice passes the picked string to
 * callback and then closes. The constructor arguments are not saved, so a system-recreated
 * instance cannot be rebuilt from a Bundle.
 */
class CustomerListDialog constructor(private val clientClientData: ClientDetail, private val callback: (String) -> Unit) :
    DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Both !! throw if the dialog or its window is not yet created; this relies on
        // DialogFragment building the dialog before onCreateView.
        dialog!!.window!!.let { window: Window ->
            val param = window.attributes
            param.gravity = Gravity.BOTTOM
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = param
        }
        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // The trailing lambda is the close action: it only dismisses, without calling
            // callback.
            CustomerListContent(detail = clientClientData, itemClick = {
                callback(it)
                dismiss()
            }) {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    /**
     * Reapplies full width after the window is shown, since the style's own sizing can override
     * the attributes set in onCreateView.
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


}
