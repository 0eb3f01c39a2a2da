/*
 * Holds app-wide session state as a singleton: the signed-in user, the top activity name, shared
 * LiveData for project config and display flags, and settings persisted in MMKV. updateUser stores
 * the user as JSON and starts a background project config fetch, whose result lands in
 * projectConfig. logout clears the stored user, notifies role-change listeners, then opens the
 * login screen unless it is already on top. The remaining methods get, update or clear values
 * under fixed MMKV keys, including per-day reminder markers compared with the current day.
 */
package com.sohu.focus.customerfollowup

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.data.User
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.toJson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppData {
    // named, not referenced: the login screen reaches every part of the app, and AppData is read by all of them
    private const val LOGIN_ACTIVITY = "com.sohu.focus.customerfollowup.login.LoginActivity"

    /**
     * Created on first access to AppData, so MMKV must already be initialized by then; every
     * persisted value here goes through this one instance.
     */
    val kv: MMKV = MMKV.defaultMMKV()

    /**
     * Only updateUser and logout change it; the stored copy lives as JSON under the key UserInfo.
     */
    var user: User? = null
        private set(value) {
            field = value
        }

    /**
     * logout compares it with the login screen's class name to avoid starting that screen a second
     * time.
     */
    var topActivity: String? = null

    val projectConfig: MutableLiveData<ProjectConfig> =
        MutableLiveData<ProjectConfig>(ProjectConfig())

    /**
     * Kept until clearRoleChangeListeners; switchProject calls them in registration order.
     */
    private val roleChangeListeners = mutableListOf<OnRoleChangeListener>()
    val estateColorStyle: MutableLiveData<EstateColorStyle> =
        MutableLiveData<EstateColorStyle>(EstateColorStyle.ONE)
    val saleControlShowLock: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val preSaleControlShowLock: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val allowUpdateColorStyle: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    /**
     * Each read builds a new Handler on the main looper.
     */
    val mainHandler: Handler
        get() = Handler(Looper.getMainLooper())

    /**
     * Ids 1 or 2 count as project manager; a null user or null id yields false.
     */
    val roleIsProjectManager: Boolean
        get() = user?.appletLastRoleId?.let { it == 1L || it == 2L } ?: false

    val roleIsSalesManager: Boolean
        get() = user?.appletLastRoleId?.let { it == 3L } ?: false

    val roleIsConsultant: Boolean
        get() = user?.appletLastRoleId?.let { it == 4L } ?: false

    /**
     * A null user gives null, which is not equal to -1, so the result is false.
     */
    val isGuest:Boolean
        get() = user?.uniqueId == -1L

    fun updateUser(user: User?) {
        kv.encode("UserInfo", user?.toJson())
        this.user = user
        if (user?.brokerLoginProjectId != 0L && user?.brokerLoginProjectId != -1L) {
            getProjectConfig()
        }
    }

    //注销
    fun logout(context: Context) {
        // An empty string, rather than removing the key, marks the stored user as cleared.
        kv.encode("UserInfo", "")
        user = null
        // Listeners are told of the change before any screen switch.
        switchProject()
        if (topActivity == LOGIN_ACTIVITY) return
        val intent = Intent().setClassName(context, LOGIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun isFirstEnter(): Boolean = kv.decodeBool("user_first_enter", true)

    fun updateFirstEnter(first: Boolean) {
        kv.encode("user_first_enter", first)
    }

    fun updateServiceConfigs(url: String, dataUrl: String) {
        kv.encode("testUrl", url)
        kv.encode("testDataUrl", dataUrl)
    }

    fun updateServiceConfigs(url: String) {
        kv.encode("sever", url)
    }

    /**
     * Missing keys fall back to the default, which is "-test" unless one is given.
     */
    fun getServiceConfig(key: String, default: String = "-test"): String = kv.decodeString(key) ?: default

    //用户配置信息
    fun getProjectConfig(callback: (res: ProjectConfig) -> Unit = {}) {
        // Runs off the main thread; postValue hands the value to the main thread, and the callback
        // is switched to Main explicitly.
        GlobalScope.launch {
            val res = Repository.getProjectConfig()
            if (res is HttpResult.Success) {
                projectConfig.postValue(res.data ?: ProjectConfig())
                withContext(Dispatchers.Main) {
                    callback.invoke(res.data ?: ProjectConfig())
                }
            } else {
                // On failure, both observers and the callback get an empty ProjectConfig rather
                // than keeping the previous one.
                projectConfig.postValue(ProjectConfig())
                withContext(Dispatchers.Main) {
                    callback.invoke(ProjectConfig())
                }
            }
        }
    }

    //更新细节标签展开信息
    fun updateTagExpand(info: String) {
        kv.encode("tag_expand_info", info)
    }

    //获取展开信息
    fun getTagExpand(): String? = kv.decodeString("tag_expand_info")

    //清除展开信息
    fun clearTagExpand() {
        kv.remove("tag_expand_info")
    }

    //更新标签分类展开信息
    fun updateTagClassificationExpand(info: String) {
        kv.encode("tag_classification_expand_into", info)
    }

    //获取标签分类展开信息
    fun getTagClassificationExpand(): String? = kv.decodeString("tag_classification_expand_into")

    //清除标签分类展开信息
    fun clearTagClassificationExpand() {
        kv.remove("tag_classification_expand_into")
    }

    //更新版本号信息
    fun updateVersionInfo(info: String) {
        kv.encode("version_info", info)
    }

    //获取版本号信息
    fun getVersionInfo(): String? = kv.decodeString("version_info")

    //角色切换监听
    fun registerRoleChange(onRoleChangeListener: OnRoleChangeListener) {
        roleChangeListeners.add(onRoleChangeListener)
    }

    fun clearRoleChangeListeners() {
        roleChangeListeners.clear()
    }

    fun switchProject() {
        for (r in roleChangeListeners) {
            r.onRoleChange()
        }
    }

    //工牌是否提示记录
    fun updateWorkCardRemindRecord(currDay: String) {
        kv.encode("today_remind_record", currDay)
    }

    fun updateWorkCardRemindBattery(currDay: String) {
        kv.encode("today_remind_battery", currDay)
    }

    /**
     * True when the stored marker differs from today, so a missing marker (empty default) means
     * remind; after updateWorkCardRemindRecord(DateUtils.currDay()) it stays false until the day
     * changes.
     */
    fun getWorkCardRemindRecord(): Boolean =
        kv.decodeString("today_remind_record", "") != DateUtils.currDay()

    fun getWorkCardRemindBattery(): Boolean =
        kv.decodeString("today_remind_battery", "") != DateUtils.currDay()


    //工牌缓存
    fun storeCardCache(sn: String) {
        kv.encode("card_sn", sn)
    }

    /**
     * Returns an empty string when no card is cached.
     */
    fun getCardCache(): String {
        return kv.decodeString("card_sn") ?: ""
    }

    fun clearCardCache() {
        kv.remove("card_sn")
    }

}
