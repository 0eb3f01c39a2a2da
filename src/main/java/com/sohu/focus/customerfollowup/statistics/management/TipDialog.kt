package com.sohu.focus.customerfollowup.statistics.management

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

class TipDialog(
    private val titleList: List<String>,
    private val contentList: List<String>,
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The dialog exists once onCreateView runs for a shown DialogFragment; these !! throw if
        // the fragment is used only as an embedded view.
        val window = dialog!!.window
        val windowParams = window!!.attributes
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = windowParams

        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top corners are rounded, matching a sheet anchored to the bottom edge.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            Explanation(this, titleList, contentList)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }


    /**
     * Repeated here because the window may reset its layout after onCreateView; this keeps full
     * width and content height.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
