/*
 * Handles the save action on the client edit screen. It moves focus, checks the phone fields, then
 * passes the view model's client to addClient while a progress dialog shows. On success it shows a
 * toast, sets RESULT_OK, posts a page refresh if the telephone changed, and closes the activity
 * after a delay.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.finishDelay

class SaveClickHandler(private val focusRequester: FocusRequester,private val activity: EditClientInfoActivity):  () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
        val clientInfo = activity.vm.clientInfo.value
        // Only blocks saving when both the phone number and the pre-telephone list are present but empty
        if (activity.hasPhone && clientInfo?.telephone?.isEmpty() == true && activity.vm.clientInfo.value?.preTelList?.isEmpty() == true) {
            ToastUtils.show("手机号不能为空")
        } else {
            ProgressDialog.show(activity.supportFragmentManager)
            activity.vm.addClient(true, activity.vm.clientInfo.value!!, { _: Int ->
                ToastUtils.show("保存成功", 0)
                 ProgressDialog.dismiss(
                    activity.supportFragmentManager
                )
                activity.setResult(Activity.RESULT_OK)
                // The saved telephone is compared with lastTelephone, and only a differing number
                // posts REFRESH_PAGE on the activity's lifecycle scope.
                if (activity.vm.clientInfo.value?.telephone!=activity.vm.lastTelephone){
                    Bus.with("REFRESH_PAGE").post(
                        activity.lifecycleScope,
                        Unit
                    )
                }
                activity.finishDelay()

            }, {  ProgressDialog.dismiss(
                activity.supportFragmentManager
            )})

        }
    }
}
