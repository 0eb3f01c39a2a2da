/*
 * Shows a 322 dp bottom sheet reading 正在丢弃 that neither back nor an outside tap can close while a
 * discard runs. Callers open it with show and close it with dismiss from the companion. Both use
 * the same tag, so dismiss finds the instance that show added.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogLoadingBinding
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * The loading sheet shown while clients are being discarded to the trash bin; the discard
 * counterpart of [LoadingProcessDialog], shown and dismissed through the companion by one tag.
 */
class AbandonLoadingProcessDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Neither back nor an outside tap closes it; only dismiss() does.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is given in dp and turned into pixels here and again in onStart, so
                // both places must change together.
                height = ScreenUtil.getDp2px(322).toInt()
            }
        }
        val binding = DialogLoadingBinding.inflate(inflater)
        binding.tvTip.text = "正在丢弃"
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applies the full width and 322 dp height again once the dialog starts and its window is
        // shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDp2px(322).toInt())
    }

    companion object {
        private const val TAG = "AbandonLoadingProcessDialog"

        /**
         * Each call adds a new instance under the same tag.
         */
        fun show(manager: FragmentManager) {
            AbandonLoadingProcessDialog().show(manager, TAG)
        }

        /**
         * dismissAllowingStateLoss still closes the sheet after the host has saved its state,
         * where a plain dismiss would throw. The as? cast turns a missing fragment, or one of
         * another type, into a no-op.
         */
        fun dismiss(manager: FragmentManager) {
            (manager.findFragmentByTag(TAG) as? AbandonLoadingProcessDialog)?.dismissAllowingStateLoss()
        }
    }
}
