package com.sohu.focus.customerfollowup.estate

import android.content.Context
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateDetail

class EstateFragment : BaseFragment(), IRefresh {

    // Estate status to badge icon, used by colour style ONE
    private val estateSalesMarketingBadges = listOf(
        2 to R.drawable.icon_bardge_control,
        3 to R.drawable.icon_bardge_subscribed,
        4 to R.drawable.icon_bardge_initialed,
        5 to R.drawable.icon_bardge_signed,
        6 to R.drawable.icon_bardge_pre_control
    )

    private var isRefresh = false

    /**
     * Returns a drawable id, or -1 when no badge applies. Style ONE maps each status 2..6 to its
     * own badge; style TWO shows one shared sold badge for a range of statuses.
     */
    fun getImageByEstateStatus(detail: EstateDetail): Int {
        // The !! throws if the colour style has not been set before this is called.
        return when (AppData.estateColorStyle.value!!) {
            EstateColorStyle.ONE -> {
                estateSalesMarketingBadges.firstOrNull {
                    it.first == detail.estateStatus
                }?.second ?: -1
            }

            EstateColorStyle.TWO -> {
                if (AppData.roleIsConsultant) {
                    // Consultants see the sold badge for statuses 2..6, other roles only for 3..5,
                    // so status 2 or 6 shows a badge only for consultants.
                    null != detail.estateStatus && detail.estateStatus in 2..6
                } else {
                    null != detail.estateStatus && detail.estateStatus in 3..5
                }.let {
                    if (it) R.drawable.icon_bardge_sold else -1
                }
            }
        }
    }

    override fun onDoubleClickRefresh() {
        isRefresh = true
        // Stays null if refresh was null, since plus is only applied through the safe call.
        estateVM.refresh.value = estateVM.refresh.value?.plus(1)
        estateVM.clearFilter()
        estateVM.getEstateBuildingTree()
        estateVM.getEstateFilters()
        estateVM.getEstateAuthConfig()
        estateVM.getEstateSelectList(true, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onSelected() {
        if(!isAdded) return
        // A null or empty area tree means the tab has not loaded yet, so the tree, filters and
        // auth config are fetched in full; otherwise only changed data is rechecked.
        if (estateVM.areaTreeList.value == null || estateVM.areaTreeList.value?.isEmpty() == true) {
            estateVM.getEstateBuildingTree()
            estateVM.getEstateFilters()
            estateVM.getEstateAuthConfig()
        } else {
            estateVM.checkDataChange()
            estateVM.building.value?.let {
                // Buildings of type 1 load their unit style before the map
                if (it.type == 1) {
                    // The map is requested in the callback so it loads only after the unit style.
                    estateVM.getUnitStyle(it.id) {
                        estateVM.getEstateMap()
                    }
                } else {
                    estateVM.getEstateMap()
                }
            }
            estateVM.getEstateSelectList(true, false)
            estateVM.getEstateAuthConfig()
            estateVM.getShowType()
        }
    }

}
