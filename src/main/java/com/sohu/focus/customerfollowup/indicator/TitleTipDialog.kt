package com.sohu.focus.customerfollowup.indicator

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners

/**
 * Bottom sheet dialog that shows a title, a hint and paired title/content lists in Compose.
 * Arguments go through the constructor, not a Bundle, so a system-recreated instance cannot
 * rebuild them.
 */
class TitleTipDialog(
    private val title: String,
    private val topHint: String,
    private val titleList: List<String>,
    private val contentList: List<String>
) : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Non-null asserts assume the dialog and its window already exist once onCreateView runs;
        // a showsDialog=false use would crash here.
        dialog!!.window!!.apply {
            attributes = (attributes as WindowManager.LayoutParams).apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        val binding = DialogComposeBinding.inflate(inflater)
        binding.composeContent.setCorners(CornerType.TOP, 10f)

        binding.composeContent.setContent {
            TitleExplanation(this@TitleTipDialog, title, topHint, titleList, contentList)
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Layout is set again after the window is attached, because the window can reset the size
        // set in onCreateView to the style's default.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
