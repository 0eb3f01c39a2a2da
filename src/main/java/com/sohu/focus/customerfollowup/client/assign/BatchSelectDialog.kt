/*
 * Shows a full-width bottom dialog whose Compose content, CustomerListContent, receives a lower
 * bound, an upper bound and a total. A two-item list returned by that content closes the dialog
 * and is passed to callback. The content's other action only closes the dialog. The window is
 * sized in onCreateView and again in onStart.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.luck.picture.lib.tools.ScreenUtils
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor the system
 * uses when it recreates the fragment.
 */
class BatchSelectDialog(
    private val min: Int = 0,
    private val max: Int = 0,
    private val total: Int = 0,
    private val callback: (List<Int>) -> Unit = {},
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its range and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Throws if the dialog or its window does not exist yet.
        dialog!!.window!!.apply {
            val params: WindowManager.LayoutParams = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ScreenUtils.getScreenWidth(this@BatchSelectDialog.context)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        val binding = DialogComposeBinding.inflate(inflater)
        binding.composeContent.setCorners(CornerType.TOP, 10f)
        // The upper bound can't be below the lower bound; clamp both to min.
        var tempMax = max
        var tempTotal = total
        // For example, min 3, max 1 and total 10 give tempMax 3 and tempTotal 3. When max is at
        // least min, both values pass through unchanged.
        if (tempMax < min) {
            tempMax = min
            tempTotal = min
        }
        binding.composeContent.setContent {
            CustomerListContent(min, tempMax, tempTotal, { list ->
                if (list.size == 2) {
                    dismiss()
                    callback.invoke(list)
                }
            }, {
                dismiss()
            })
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
