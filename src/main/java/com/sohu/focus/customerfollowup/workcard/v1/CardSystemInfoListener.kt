/*
 * Turns the card SDK's system-info callbacks into a single nullable onResult call. Only onError
 * and non-zero codes are logged through WorkCardHandleV1; a null response is passed on silently.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.SysInfoResp

/**
 * Reports null on error, a null result, or a result with a nonzero errCode.
 */
class CardSystemInfoListener(private val onResult: (SysInfoResp?) -> Unit): IAbilityListener<SysInfoResp> {
    override fun onError() {
        WorkCardHandleV1.log("SysInfoResp onError: ")
        onResult(null)
    }

    override fun onResponse(result: SysInfoResp?) {
        if(result != null){
            // Zero is the only success code. For example, errCode 3 logs "SysInfoResp errCode: 3"
            // and delivers null.
            if(result.errCode == 0){
                onResult(result)
            }else{
                WorkCardHandleV1.log("SysInfoResp errCode: " + result.errCode)
                onResult(null)
            }
        }else{
            onResult(null)
        }
    }
}
