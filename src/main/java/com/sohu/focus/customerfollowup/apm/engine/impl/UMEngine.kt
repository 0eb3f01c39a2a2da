/*
 * ApmEngine backed by the UMeng SDK. preInit and init configure the SDK with the app key and the
 * channel from AppConstant. init also sets the device type to phone and switches page collection
 * to manual. The consent result is passed on with the application context.
 */
package com.sohu.focus.customerfollowup.apm.engine.impl

import android.content.Context
import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.apm.engine.ApmEngine
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class UMEngine : ApmEngine {
    override fun preInit(context: Context) {
        UMConfigure.preInit(
            context, "YOUR_UMENG_APP_KEY", AppConstant.UMENG_CHANNEL
        )
    }

    override fun init(context: Context) {
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            AppConstant.UMENG_CHANNEL,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // In manual mode, page views are recorded only when the app reports page start and end
        // itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    override fun setLogEnabled(enable: Boolean) {
        UMConfigure.setLogEnabled(false)
    }

    override fun submitPolicyGrantResult(context: Context, granted: Boolean) {
        UMConfigure.submitPolicyGrantResult(context.applicationContext, granted)
    }
}
