/*
 * Shows a bottom sheet of sort choices and, when it closes, passes the chosen sort value to the
 * onDismiss callback. The starting value is flag, or 1 if flag is null, and it is written into a
 * ClientFilterViewModel wrapped around the activity-scoped ClientVM. The data-bound layout
 * receives this dialog and that model, so it can route taps to clickSort.
 */
package com.sohu.focus.customerfollowup.estate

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
import com.sohu.focus.customerfollowup.databinding.LayoutEstateFilterSortBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners

class EstateSortDialog(
    val fragmentActivity: FragmentActivity = FragmentActivity(),
    val flag: Int? = null,
    val onDismiss: ((params: Int) -> Unit) = { _ -> }
) : DialogFragment() {

    private val binding: LayoutEstateFilterSortBinding by lazy {
        // Inflated with the constructor's activity rather than the fragment's inflater, on first
        // use in onCreateView.
        LayoutEstateFilterSortBinding.inflate(fragmentActivity.layoutInflater)
    }

    private val viewModel: ClientVM by lazy {
        // Scoped to the host activity, so it is shared with that activity's other fragments.
        ViewModelProvider(requireActivity()).get(ClientVM::class.java)
    }

    private val filterViewModel by lazy {
        ClientFilterViewModel(viewModel, true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) // 无标题
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window = dialog?.window
        val attributeParams = window?.attributes
        attributeParams?.gravity = Gravity.BOTTOM
        attributeParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributeParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = attributeParams
        // Both fields start equal, so closing without a tap reports the opening value; a null flag
        // gives 1.
        filterViewModel.sortFlag.value = flag ?: 1
        filterViewModel.sortFlagFinal = filterViewModel.sortFlag.value!!
        initSortView()
        return binding.root
    }

    //页面初始化
    private fun initSortView() {
        binding.filter = this
        binding.viewModel = filterViewModel
        binding.lifecycleOwner = activity
        binding.clContent.setCorners(CornerType.TOP, 10f)
    }

    fun clickSort(v: View) {
        // The tag must hold an integer string, or toInt throws.
        filterViewModel.sortFlag.value = v.tag.toString().toInt()
        filterViewModel.sortFlagFinal = v.tag.toString().toInt()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, including back press and outside touch, so the callback always
        // receives a value.
        onDismiss(filterViewModel.sortFlagFinal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its sort flag and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Applies full width and content height again once the window is shown.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }


}
