/*
 * Handles the boolean result of an estate access check. On true, it either opens the estate detail
 * screen at once or first shows a confirm dialog saying the estate is locked. On false, it shows a
 * no-permission toast. In every case it then posts one click statistic for the estate list item.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.ui.graphics.toArgb

import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222

internal class EstateStatusCallback(
    private val detail: EstateDetail,
    private val estateFragment: EstateFragment,
    private val type: Int
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            // Only locking values 0 and 1 lead anywhere, so any other value opens nothing, though
            // the click event is still posted.
            when (detail.locking) {
                0 -> {
                    EstateDetailActivity.start(
                        estateFragment.requireActivity(),
                        detail.estateId!!,
                        type
                    )
                }
                1 -> {
                    // The activity is named only when hasActivity is exactly true and activityName
                    // is not empty; otherwise the plain locked message is used.
                    val content =
                        if (detail.hasActivity == true && detail.activityName.isNotEmpty()) {
                            "该房源处于${detail.activityName}中，房源已被锁定"
                        } else {
                            "该房源已被锁定"
                        }
                    // Confirming still opens the detail screen with the same type, so a lock only
                    // adds this notice first, and dismissing the dialog does nothing.
                    ConfirmDialog(estateFragment.childFragmentManager)
                        .size(width = 270, height = 134)
                        .content(
                            text = content,
                            textColor = color_222222.toArgb(),
                            textSize = 16
                        )
                        .rightButton(
                            text = "确定",
                            textColor = color_134AED.toArgb(),
                            textSize = 16,
                            onClick = {
                                EstateDetailActivity.start(
                                    estateFragment.requireActivity(),
                                    detail.estateId!!,
                                    type
                                )
                            }).onDismiss(DismissNoOp)
                        .show()
                }
            }
        } else {
            ToastUtils.show("您无房源查看权限")
        }
        //客户楼盘列表item
        StatisticsApi.getInstance().postClickEvent(
            Events.EstatePage.toString(),
            estateFragment.javaClass.simpleName,
            "estateList",
            "estateDetailItem"
        )
    }
}
