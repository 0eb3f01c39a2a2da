/*
 * Boots the app process: attaches the kernel, initializes MMKV before reading the saved user out
 * of it, configures Logan and pre-initializes APM, then starts the SDKs that need privacy consent.
 * The SDK startup is wired as an observer on ApplicationStatus.hasReadPrivacy, and initStatus then
 * sets that value from AppData.isFirstEnter, so the consent branch runs with that value. The
 * activity callbacks keep KernelApp's activity registry and AppData.topActivity current. A
 * process-wide lifecycle observer is added last.
 */
package com.sohu.focus.customerfollowup

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner

import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.didichuxing.doraemonkit.DoKit
import com.sohu.focus.customerfollowup.apm.Apm
import com.sohu.focus.customerfollowup.apm.engine.impl.UMEngine
import com.sohu.focus.customerfollowup.data.User
import com.sohu.focus.customerfollowup.dokit.ServerKit
import com.sohu.focus.customerfollowup.player.TXCSDKService
import com.sohu.focus.customerfollowup.utils.ProcessUtils
import com.sohu.focus.customerfollowup.widget.ProcessLifecycleObserver
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.logan.Logan
import com.sohu.focus.kernel.logan.LoganConfig
import com.sohu.focus.kernel.utils.MoshiUtils
import com.sohu.focus.kernel.utils.TypeToken
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import java.io.File

class App : Application(), Application.ActivityLifecycleCallbacks {
    private val processLifecycleObserver by lazy { ProcessLifecycleObserver() }
    override fun onCreate() {
        super.onCreate()
        KernelApp.attach(this, false)
        //初始化MMKV
        MMKV.initialize(this)
        //初始化用户信息
        AppData.kv.decodeString(AppConstant.userInfoKey)?.also { userJson ->
            if (!userJson.isNullOrEmpty()) {
                // A missing key yields null and skips the block, and an empty stored string is
                // also skipped, so only a non-empty JSON string reaches the Moshi adapter built
                // for User.
                val adapter = MoshiUtils.moshiBuild.adapter<User>(object : TypeToken<User>() {}.type)
                AppData.updateUser(adapter.fromJson(userJson))
            }
        }
        //Logan初始化
        val loganConfig = LoganConfig.Builder()
            .setCachePath(applicationContext.filesDir.absolutePath)
            .setPath(applicationContext.getExternalFilesDir(null)!!.absolutePath + File.separator + "logan_v1")
            .build()
        Logan.init(loganConfig)
        // apm 相关
        Apm.setEngine(UMEngine())
        Apm.setLogEnabled(false)
        // Only preInit runs here; Apm.init waits in the consent branch until the privacy flag is
        // true.
        Apm.preInit(this)

        //需要获取隐私政策的sdk的初始化
        initNeedPrivacySdk()
        // A first launch starts with the flag false, so the consent SDKs stay off until the flag
        // later becomes true; any later launch sets true right away.
        initStatus()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
    }

    private fun initStatus() {
        if (AppData.isFirstEnter()) {
            ApplicationStatus.hasReadPrivacy.value = false
        } else {
            ApplicationStatus.hasReadPrivacy.value = true
        }
    }

    private fun initNeedPrivacySdk() {
        // The callback runs on every value change, and does any work only in the main process.
        ApplicationStatus.hasReadPrivacy.observeForever {
            if (ProcessUtils.isMainProcess(applicationContext)) {
                if (it) {
                    //腾讯bugly
                    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
                    CrashReport.setUserSceneTag(this, 243658)
                    //极光推送
                    JPushInterface.setDebugMode(false)
                    JCollectionAuth.setAuth(this, true)
                    JCollectionAuth.enableAutoWakeup(this, false)
                    JCoreInterface.setWakeEnable(this, false)
                    JPushInterface.init(this)
                    // The policy grant is submitted to APM before Apm.init, and that call comes
                    // after the engine, log flag and preInit set in onCreate.
                    Apm.submitPolicyGrantResult(this, true)
                    Apm.init(this)
                    //腾讯播放器视讯初始化
                    TXCSDKService.init(applicationContext)
                    DoKit.Builder(this)
                        .productId("YOUR_DOKIT_PRODUCT_ID")
                        .customKits(listOf(ServerKit()))
                        .build()
                } else {
                    // A false flag only turns collection auth off; no SDK is started.
                    JCollectionAuth.setAuth(this, false)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities are tracked by KClass, so two live instances of one activity class share one
        // key in add and remove.
        KernelApp.addActivity(activity::class)
    }

    override fun onActivityStarted(activity: Activity) {
        // Records the class name of each activity as it becomes visible, so the last started
        // activity is treated as the top one.
        AppData.topActivity = activity.javaClass.name
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        KernelApp.removeActivity(activity::class)
    }
}
