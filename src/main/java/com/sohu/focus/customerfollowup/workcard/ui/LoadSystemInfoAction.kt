/*
 * Fetches system info from ICaseKit and writes it into cardResponse as JSON, or a fixed failure
 * message if the listener reports an error.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.runtime.MutableState
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.SysInfoResp
import com.iflytek.icasekit.utils.GsonUtil

class LoadSystemInfoAction(
    private val cardResponse: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        ICaseKit.getInstance().getSystemInfo(object : IAbilityListener<SysInfoResp> {
            override fun onError() {
                cardResponse.value = "信息获取失败"
            }

            override fun onResponse(resp: SysInfoResp?) {
                // The nullable resp goes to GsonUtil as received, with no null check like the one
                // the file-list action makes.
                cardResponse.value = GsonUtil.toJsonStr(resp)
            }
        })
    }
}
