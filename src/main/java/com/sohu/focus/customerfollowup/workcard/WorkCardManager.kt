/*
 * Connects the app to a work card: it logs the user and device, starts ICaseKit, fetches the card
 * user on the IO dispatcher, then on Main picks the V1 or V2 handler from the sn prefix and passes
 * the user to WorkCardClient. The shared user and isRequesting state keep init from fetching
 * twice. A role change resets user, so the next init fetches again. getFileListFromCard relies on
 * user being loaded to route to V1.
 */
package com.sohu.focus.customerfollowup.workcard

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.os.Build
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.SysInfoResp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.OnRoleChangeListener
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.WorkCardUser
import com.sohu.focus.customerfollowup.workcard.v1.WorkCardHandleV1
import com.sohu.focus.customerfollowup.workcard.v2.WorkCardHandleV2
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
object WorkCardManager {

    /**
     * Set before the launch and cleared on Main in both result branches, so a second init call
     * made while a fetch is pending skips the fetch.
     */
    private var isRequesting = false

    /**
     * An empty sn means no card user is loaded yet; init fetches again for as long as sn stays
     * empty.
     */
    var user: WorkCardUser = WorkCardUser()

    fun init(context: Context) {
        Logger.w(LogEvent.USER_INFO, AppData.user?.name + "-" + AppData.user?.phone + "-" + AppData.user?.brokerLoginProjectName + " " + Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT)
        // 尚未获取工牌用户且没有请求进行中时初始化
        if (user.sn.isEmpty() && !isRequesting) {
            isRequesting = true
            ICaseKit.getInstance().init(context.applicationContext)

            Logger.w(LogEvent.INIT_FINISH)

            GlobalScope.launch(Dispatchers.IO) {
                val result = WorkCardRepository.getWorkCardUser()
                if (result is HttpResult.Success) {
                    Logger.w(LogEvent.LOGIN_SUCCESS)
                    withContext(Dispatchers.Main) {
                        // Sn是智慧工牌_ 开头
                        if (result.data?.sn?.startsWith("智慧工牌_") == true) {
                            WorkCardHandleV1.init(context, result)
                            Logger.init(1)
                        } else {
                            WorkCardHandleV2.init(context, result)
                            Logger.init(2)
                        }
                        // If data is null, user keeps its empty sn, so a later init retries the
                        // fetch.
                        isRequesting = false
                        result.data?.let {
                            user = it
                            WorkCardClient.updateCardUser(user)
                            WorkCardClient.getStatistics()
                        }
                    }
                } else {
                    Logger.w(LogEvent.LOGIN_FAIL)
                    withContext(Dispatchers.Main) {
                        isRequesting = false
                    }
                    if (result is HttpResult.Failure) {
                        // Only codes 6002 and 6003 stop the hosting service, and only when the
                        // context is a Service; any other failure leaves the next init free to
                        // retry.
                        if (result.code == 6002 || result.code == 6003) {
                            if (context is Service) {
                                context.stopSelf()
                            }
                        }
                    }
                }
            }
        }
        // This listener is registered on every init call, even when the fetch was skipped.
        AppData.registerRoleChange(object : OnRoleChangeListener {
            override fun onRoleChange() {
                if (context is Service) {
                    context.stopSelf()
                }
                // Replacing user with an empty one lets the next init fetch again, and
                // WorkCardClient sees the reset.
                user = WorkCardUser()
                WorkCardClient.updateCardUser(user)
            }
        })
    }

    fun getCardBatLevel(onResult: (SysInfoResp?) -> Unit) {
        // Exceptions thrown by the getSystemInfo call itself are also reported as null, so
        // onResult gets one result whether the call fails or completes.
        try {
            ICaseKit.getInstance().getSystemInfo(object : IAbilityListener<SysInfoResp> {
                override fun onResponse(result: SysInfoResp?) {
                    // A non-null response with a non-zero errCode is reported to callers as
                    // null, the same as an error.
                    if (result != null) {
                        if (result.errCode == 0) {
                            onResult.invoke(result)
                        } else {
                            onResult.invoke(null)
                        }
                    } else {
                        onResult.invoke(null)
                    }
                }

                override fun onError() {
                    onResult.invoke(null)
                }
            })
        } catch (e: Exception) {
            onResult.invoke(null)
        }
    }

    fun getFileListFromCard(callback: (Int) -> Unit) {
        // 针对V1工牌 v2不需要处理
        if (user.sn?.startsWith("智慧工牌_") == true) {
            WorkCardHandleV1.getFileListFromCard {
                callback.invoke(WorkCardHandleV1.uploadFileCount)
            }
        }else{
            callback.invoke(0)
        }
    }
}
