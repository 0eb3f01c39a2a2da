/*
 * Bottom-anchored dialog that lets the user pick a client sort flag. The initial flag seeds
 * filterViewModel's sortFlag and sortFlagFinal. The bound layout calls clickSort with a tagged
 * view, which stores the tag as the new flag and dismisses. Every dismissal reports sortFlagFinal
 * through the onDismiss callback.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.databinding.LayoutClientFilterSortNewBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * description:客户排序dialog
 */
class ClientSortDialog(
    val fragmentActivity: FragmentActivity = FragmentActivity(),
    val flag: Int? = null,
    val onDismiss: (finalSort: Int?) -> Unit = {}
) : DialogFragment() {

    // Inflated with the constructor activity's inflater, not the one onCreateView receives.
    private val binding by lazy {
        LayoutClientFilterSortNewBinding.inflate(fragmentActivity.layoutInflater)
    }

    // Scoped to the hosting activity, so it shares the activity's ClientVM; requireActivity throws
    // unless the dialog is attached.
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ClientVM::class.java) }
    private val filterViewModel by lazy { ClientFilterViewModel(viewModel, true) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window is set up here, before the content view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        // sort flag 6 is used when no flag was passed in
        filterViewModel.sortFlag.value = flag ?: 6
        // Starts equal to the initial flag, so closing without a click reports it unchanged; a
        // null flag reports 6.
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!.toInt()
        initSortView()
        return binding.root
    }

    private fun initSortView() {
        // Exposes this dialog to the layout, which is how clickSort gets called.
        binding.filter = this
        binding.viewModel = filterViewModel
        // Lets the layout observe filterViewModel values against the activity's lifecycle.
        binding.lifecycleOwner = activity
        ViewUtil.setCorners(binding.clContent, CornerType.TOP, 10f)

    }

    /**
     * 点击排序项
     */
    fun clickSort(v: View) {
        // The tag must parse as an Int; a missing or non-numeric tag throws NumberFormatException.
        filterViewModel.sortFlag.value = v.tag.toString().toInt()
        filterViewModel.sortFlagFinal = v.tag.toString().toInt()
        dismiss()
    }

    // Runs on every close path, whether by click, back or outside touch, so the callback always
    // receives a value.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke(filterViewModel.sortFlagFinal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog is built.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.BottomDialog
        )
        // Rebuilt by the system (a rotation, a restored process), it has lost its callback: it closes.
        if (savedInstanceState != null) dismiss()

    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        // Applies full width and wrap height again once the dialog starts.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
