/*
 * Acts on the result of the estate permission check. Without permission it shows a toast. With
 * permission, a locking value of 0 opens the detail screen at once, and 1 first shows a lock
 * notice whose confirm button opens it. The click statistics event is posted whether or not
 * permission was granted.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222

internal class EstatePermissionResultHandler(
    private val estate: RealEstateStructure,
    private val fragment: EstateFragment,
    private val type: Int
) : (Boolean) -> Unit {
    override fun invoke(canView: Boolean) {
        if (canView) {
            // A locking value other than 0 or 1 matches no branch, so nothing opens, but the event
            // below is still posted.
            when (estate.locking) {
                0 -> {
                    EstateDetailActivity.start(fragment.requireActivity(), estate.id, type)
                }
                1 -> {
                    // The activity name is used only when hasActivity is true and the name is
                    // non-empty; otherwise the plain lock message is shown.
                    val text = if (estate.hasActivity && estate.activityName.isNotEmpty())
                        "该房源处于${estate.activityName}中，房源已被锁定"
                    else
                        "该房源已被锁定"
                    ConfirmDialog(fragment.childFragmentManager)
                        .size(270, 134)
                        .content(text, color_222222.toArgb(), 16)
                        .rightButton("确定", color_134AED.toArgb(), 16) {
                            // Confirming still opens the same detail screen with the same id and
                            // type, so the lock notice only informs the user.
                            fragment.let { f ->
                                EstateDetailActivity.start(f.requireActivity(), estate.id, type)
                            }
                        }
                        .onDismiss(DismissNoOp)
                        .show()
                }
            }
        } else {
            ToastUtils.show("您无房源查看权限")
        }
        StatisticsApi.getInstance().postClickEvent(Events.EstatePage.toString(), fragment::class.java.simpleName, "estateList", "estateDetailItem")
    }
}
