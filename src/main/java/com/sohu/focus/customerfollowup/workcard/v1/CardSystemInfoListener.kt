package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.SysInfoResp

/**
 * Reports null on error or a null result; a non-null result with a nonzero errCode never calls
 * onResult.
 */
class CardSystemInfoListener(private val onResult: (SysInfoResp?) -> Unit): IAbilityListener<SysInfoResp> {
    override fun onError() {
        WorkCardHandleV1.log("SysInfoResp onError: ")
        onResult(null)
    }

    override fun onResponse(result: SysInfoResp?) {
        if(result != null){
            if(result.errCode == 0){
                onResult(result)
            }
        }else{
            onResult(null)
        }
    }
}
