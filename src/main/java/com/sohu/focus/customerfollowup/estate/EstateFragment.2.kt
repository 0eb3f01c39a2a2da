package com.sohu.focus.customerfollowup.estate

import android.widget.FrameLayout
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.widget.filter.ui.CommonFilter
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

class EstateFragment : BaseFragment(), IRefresh {

    override val layoutId = R.layout.fragment_estate

    private val estateVM by viewModels<EstateVM> {
        EstateVM.Factory
    }

    private val binding: FragmentEstateBinding by DataBindingUtils.bind(this)

    /*tab筛选器*/
    var houseListFilter: CommonFilter? = null
    var houseGridFilter: CommonFilter? = null

    var buildingFilter: EstateBuildingFilter2? = null  /*价格筛选器*/

    var estatePopup: EstatePopup? = null


    /**
     * The list and grid containers use INVISIBLE rather than GONE so the hidden one keeps its
     * layout; a null or other type changes nothing.
     */
    private fun onShowTypeChanged(type: EstateShowType?) {
        when (type) {
            EstateShowType.GRID -> {
                binding.listContent.visibility = View.INVISIBLE
                binding.content.visibility = View.VISIBLE
                estateVM.currentShowType.value = EstateShowType.GRID
            }

            EstateShowType.VERTICAL -> {
                binding.listContent.visibility = View.VISIBLE
                binding.content.visibility = View.INVISIBLE
                estateVM.currentShowType.value = EstateShowType.VERTICAL
            }

            else -> {}
        }

    }



    override fun onResume() {
        super.onResume()

    }


    private fun onPullDown() {
        //  上啦选中
        estateVM.pullDown()
    }

    private fun onPullUp() {



    }



    /**
     * Filters are reset before the view model refreshes so the reload runs without the previous
     * filter selections.
     */
    override fun onRefresh() {
        binding.currentFilterGrid.reset()
        binding.currentFilterList.reset()
        buildingFilter?.reset()
        estateVM.onRefresh()
    }


    private val mHandler by lazy {
        EstateHandler(onHandleMsg = {
            when (it.what) {

                else -> {

                }
            }
        })
    }






    /**
     * Shows the operation popup at most once: while estatePopup is non-null further calls return
     * early, so dismissEstatePopup must run before it can be shown again.
     */
    fun showEstatePopup() {
        if (estatePopup != null) return

        // Tapping the popup only collapses the expanded state and only when it is currently true,
        // so repeat taps leave expend unchanged.
        estatePopup = EstatePopup(requireActivity(), onClick = {
            if (estateVM.expend.value == true) {
                estateVM.expend.value = false
            }
        })
        val composeView = ComposeView(requireActivity()).also {
            ViewUtil.setCorners(it, CornerType.ALL, 10f)
            it.setContent {
                OperatePopupView()
            }
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)
        estatePopup?.setContentView(composeView, params)
        // Anchor the popup to the view matching the current show type
        estateVM.checkSaleManagerCanPreSale {
            estatePopup?.show(if (estateVM.currentShowType.value == EstateShowType.GRID) binding.operateAnchorViewGrid else binding.operateAnchorViewList)
        }
    }

    /**
     * Clearing the field after dismissing lets showEstatePopup build a fresh popup next time.
     */
    fun dismissEstatePopup() {
        if (estatePopup == null) return
        estatePopup?.dismiss()
        estatePopup = null
    }








}
