/*
 * Shows a bottom sheet with two linked pickers, province and city, filled from the activity-scoped
 * ClientInfoVM's cityTree, and hands back a "province-city" label and city id. show() builds the
 * dialog with the current city id and attaches the callback. onCreateView fills both pickers,
 * preselects the current city, and keeps name and cityId in step with every picker change. Confirm
 * passes them to onDismiss and closes, and the companion dismiss() finds the open dialog by its
 * tag.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.CityTree
import com.sohu.focus.customerfollowup.databinding.DialogLiveCityBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * @desc 居住城市选择弹窗
 */
class LiveCityDialog(val currentCityId: Int = 0) : DialogFragment() {

    /**
     * Shared with the activity, so the dialog reads the same cityTree the activity already holds.
     * It is first read in onCreateView, after the fragment is attached.
     */
    val vm by activityViewModels<ClientInfoVM>()

    companion object {

        fun show(manager: FragmentManager, currentCityId: Int, onDismiss: (name: String, cityId: Int) -> Unit) {
            LiveCityDialog(currentCityId).apply { this.onDismiss = onDismiss }.show(manager, "LiveCityDialog")
        }

        fun dismiss(manager: FragmentManager) {
            val dialog = manager.findFragmentByTag("LiveCityDialog") as LiveCityDialog?
            dialog?.dismiss()
        }
    }

    var onDismiss: ((name: String, cityId: Int) -> Unit)? = null
    /**
     * The latest selection; name and cityId stay empty and 0 when cityTree is empty.
     */
    var name: String = ""
    var cityId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its city and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window = dialog!!.window!!
        val windowParams = window.attributes
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = windowParams

        val binding = DialogLiveCityBinding.inflate(inflater)

        ViewUtil.setCorners(binding.clContent, CornerType.TOP, 10f)

        binding.pickerProvince.setItems(vm.cityTree) { tree ->
            binding.pickerCity.setItems(tree.children) { node ->
                name = "${tree.provinceName}-${node.cityName}"
                cityId = node.cityId
            }
            // Changing province selects its first city, so the label resets: a province P whose
            // first child is C gives "P-C".
            name = "${tree.provinceName}-${tree.children[0].cityName}"
            cityId = tree.children[0].cityId
            binding.pickerCity.notifyDataSetChanged()
        }

        var provincePos = 0
        var cityPos = 0

        // 查找当前城市所在的省份和城市位置
        if (currentCityId != 0) {
            // The loop does not stop at a match, so if the id sits under several provinces the
            // last one wins. With no match, both positions stay 0, which is the first city of the
            // first province.
            vm.cityTree.forEachIndexed { index, bean ->
                val cityIndex = bean.children.indexOfFirst { it.cityId == currentCityId }
                if (cityIndex >= 0) {
                    provincePos = index
                    cityPos = cityIndex
                }
            }
        }

        if (vm.cityTree.size > 0) {
            val tree = vm.cityTree[provincePos]
            val items = vm.cityTree[provincePos].children
            // Filled before any province event, so pressing confirm without scrolling still
            // returns the current city's label and id.
            binding.pickerCity.setItems(items) { node ->
                name = "${tree.provinceName}-${node.cityName}"
                cityId = node.cityId
            }
            name = "${tree.provinceName}-${items[cityPos].cityName}"
            cityId = items[cityPos].cityId
        } else {
            binding.pickerCity.setItems(emptyList<CityTree>()) {}
        }

        // 默认选中
        if (currentCityId != 0) {
            // With no current city the pickers keep position 0, which matches the name and cityId
            // set above.
            binding.pickerProvince.setSelectedItemPosition(provincePos)
            binding.pickerCity.setSelectedItemPosition(cityPos)
        }


        binding.tvConfirm.setOnClickListener {
            // Confirm is the only path that calls the callback; a cancel or an outside tap closes
            // the dialog without calling it.
            onDismiss?.invoke(name, cityId)
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applies the full-width, content-height window size again once the dialog has started.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
