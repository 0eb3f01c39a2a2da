/*
 * Shows the same looping loading animation in a transparent, undimmed dialog that ignores the back
 * key, while outside touches close it unless the constructor turns that off. The companion show
 * and dismiss use the tag "ProgressDialog", and the show override tolerates a host that has
 * already saved its state. Because the flag is a constructor argument with a default, a copy the
 * system recreates through the generated no-argument constructor gets true again.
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

class ProgressDialog(val canceledOnTouchOutside: Boolean = true) : DialogFragment() {
    companion object {

        fun show(manager: FragmentManager) {
            ProgressDialog().show(manager, "ProgressDialog")
        }

        fun dismiss(manager: FragmentManager) {
            (manager.findFragmentByTag("ProgressDialog") as ProgressDialog?)?.dismissAllowingStateLoss()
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
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside) // 设置点击Dialog外部区域是否关闭Dialog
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
        //保证动画能正常停止
        if (binding.container.drawable != null) {
            (binding.container.drawable as AnimationDrawable).stop()
        }
        // The animation is stopped first and then cleared, so the ImageView holds no running
        // animation after the dialog goes.
        binding.container.setImageDrawable(null)
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An instance that is already added is dismissed first, so it can be added again under
            // the given tag.
            if (this.isAdded) {
                this.dismiss()
            }
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            // The retry removes and re-adds in one transaction, and any failure here is swallowed,
            // leaving the dialog unshown.
            try {
                manager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss()
            } catch (exx: Exception) {
            }
        }
    }
}
