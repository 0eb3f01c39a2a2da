/*
 * Shows and hides a loading dialog whose view plays a looping frame animation. Instances are added
 * to a FragmentManager under one fixed tag, and every show call also records a weak reference in a
 * shared companion list. Dismissing first looks the dialog up by that tag. If none is found, it
 * walks the shared list and removes any still-added instance that belongs to the same manager.
 */
package com.sohu.focus.customerfollowup.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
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
import java.lang.ref.WeakReference

class ProgressDialogCompat : DialogFragment() {
    /**
     * Inflated on first use and then kept for the life of this instance, so onCreateView and
     * onDismiss work on the same views.
     */
    private val binding: DialogProgressBinding by lazy {
        DialogProgressBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View{
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0.0f)
        dialog?.setCanceledOnTouchOutside(true)
        // Returning true for the back key consumes it, so a back press does not cancel the dialog,
        // while a touch outside still does.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        binding.container.let {
            // Looping is turned on before start; otherwise the animation would stop after one
            // pass.
            it.setImageResource(R.drawable.anim_focus_loading)
            (it.drawable as AnimationDrawable).isOneShot = false
            (it.drawable as AnimationDrawable).start()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface){
        (binding.container.drawable as AnimationDrawable).stop()
        binding.container.setImageDrawable(null)
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An instance that is already added is dismissed before it is added again.
            if (isAdded) {
                dismiss()
            }
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            // If the first commit throws, one retry removes and re-adds this instance, and a
            // failure there is ignored.
            try {
                manager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss()
            } catch (e: Exception) {
            }
        } finally {
            // This runs whether or not a commit succeeded, so each call appends a reference,
            // including repeat calls on the same instance.
            dialogContainer.add(WeakReference(this))
        }
    }

    companion object {
        val dialogContainer = arrayListOf<WeakReference<ProgressDialogCompat>>()

        fun show(manager: FragmentManager) {
            ProgressDialogCompat().apply {
                show(manager, "ProgressDialogCompat")
            }
        }

        fun dismiss(manager: FragmentManager) {
            val dialog = manager.findFragmentByTag("ProgressDialogCompat") as ProgressDialogCompat?
            if (dialog == null) {
                if (dialogContainer.size > 0) {
                    for (it in dialogContainer) {
                        if (it.get()?.isAdded == true && it.get()?.parentFragmentManager == manager){
                            manager.beginTransaction().remove(it.get()!!).commitAllowingStateLoss()
                        }
                    }
                }
            } else {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
