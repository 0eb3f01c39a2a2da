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
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom-sheet for editing the remark; it saves through the activity-scoped ClientDetailVM instead
 * of a callback, so the detail screen sees the change.
 */
class EditRemarkDialog(private val remark: String) : DialogFragment() {

    lateinit var VM: ClientDetailVM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable by back or outside touch, so the sheet only closes via cancel or a
        // confirmed save.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window.let { window: Window? ->
            val param = window?.attributes
            param?.gravity = Gravity.BOTTOM
            param?.width = ViewGroup.LayoutParams.MATCH_PARENT
            param?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = param
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        //获取clientDetailVM
        VM = ViewModelProvider(requireActivity()).get(ClientDetailVM::class.java)
        // Resets the flag first; a true left over from an earlier save would otherwise dismiss
        // this new sheet as soon as it observes.
        VM.editRemarkLiveData.value = false
        // Observed with the activity as owner, so the observer outlives this dialog and each new
        // sheet adds another one.
        VM.editRemarkLiveData.observe(requireActivity()) {
            if (it) {
                dismiss()
                // Reloads the client after a successful save so the detail screen shows the new
                // remark.
                VM.getClientDetail(VM.clientId)
            }
        }

        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            EditRemarkContent(
                content = remark,
                cancelClick = { dismiss() },
                confirmClick = {
                    VM.editClientRemark(it)
                }
            )
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ConstraintLayout.LayoutParams.MATCH_PARENT
            val height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
        }
    }

    // 防止重复创建Fragment
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when a fragment with this tag is already visible, e.g. after a quick
        // double tap; a null tag or no match shows normally.
        val isAdded = manager.findFragmentByTag(tag)?.isVisible ?: false
        if (isAdded) return
        super.show(manager, tag)
    }

    companion object {
        const val TAG = "EditRemarkDialog"
    }

}
