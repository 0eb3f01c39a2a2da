/*
 * Shows a looping loading animation in a transparent, undimmed dialog that neither back nor an
 * outside touch can close, so it stays until code dismisses it. The companion creates it and later
 * finds it again under one fixed tag, and the show override adds it through a transaction that
 * tolerates a host whose state is already saved. onDismiss stops and clears the animation before
 * handing over to the base class.
 */
package com.sohu.focus.customerfollowup.widget.dialog

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogProgressBinding

class FixedProgressDialog : DialogFragment() {

    companion object {
        fun show(manager: FragmentManager) {
            FixedProgressDialog().show(manager, "FixedProgressDialog")
        }

        fun dismiss(manager: FragmentManager) {
            (manager.findFragmentByTag("FixedProgressDialog") as FixedProgressDialog?)?.dismissAllowingStateLoss()
        }

    }

    private val binding by lazy {
        DialogProgressBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setDimAmount(0f)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it so the dialog stays open; every other key
        // returns false and is passed on.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        binding.container.let {
            // 循环播放加载动画
            it.setImageResource(R.drawable.anim_focus_loading)
            (it.drawable as AnimationDrawable).isOneShot = false
            (it.drawable as AnimationDrawable).start()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (binding.container.drawable != null) {
            (binding.container.drawable as AnimationDrawable).stop()
        }
        binding.container.setImageDrawable(null)
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (this.isAdded) {
                this.dismiss()
            }
            // If adding throws, the retry first removes this fragment and adds it again, and a
            // second failure is dropped, leaving nothing shown.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            try {
                manager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss()
            } catch (exx: Exception) {
            }
        }
    }
}
