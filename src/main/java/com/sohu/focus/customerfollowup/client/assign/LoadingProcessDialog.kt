/*
 * Shows a bottom sheet with a progress tip while customers are being assigned. A constructor flag
 * chooses the tip text. Callers open it through the companion's show or showSingle methods and
 * close it with dismiss, which finds it again by the shared fragment tag.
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
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogLoadingBinding
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * When isBatch is true the tip reads as batch assignment; when it is false it reads as single
 * assignment.
 */
class LoadingProcessDialog(private val isBatch: Boolean = true) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 点击物理返回键dialog不会消失
        dialog?.setCancelable(false)
        // 点击dialog外部dialog不会消失
        dialog?.setCanceledOnTouchOutside(false)
        // Throws if the dialog or its window is null at this point.
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = ScreenUtil.getDp2px(322).toInt()
        window.attributes = layoutParams
        val binding = DialogLoadingBinding.inflate(inflater)
        binding.tvTip.text = if(isBatch) "正在批量分配" else "正在分配"
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Sets the same full width and 322 dp height again once the dialog has started.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDp2px(322).toInt());
    }

    companion object {

        /**
         * 默认为批量分配弹窗
         */
        fun show(manager: FragmentManager) {
            val dialog = LoadingProcessDialog()
            dialog.show(manager, "LoadingProcessDialog")
        }

        fun showSingle(manager: FragmentManager){
            val dialog = LoadingProcessDialog(false)
            dialog.show(manager, "LoadingProcessDialog")
        }

        fun dismiss(manager: FragmentManager) {
            // Looks the dialog up by the same tag that show uses; if no LoadingProcessDialog has
            // that tag, nothing happens.
            val dialog = manager.findFragmentByTag("LoadingProcessDialog") as? LoadingProcessDialog
            dialog?.dismiss()
        }
    }


}
