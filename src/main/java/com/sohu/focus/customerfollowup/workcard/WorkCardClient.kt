/*
 * Keeps app-wide state for a connected work badge (device status, the logged-in badge user,
 * battery, Wi-Fi and reception counts) in LiveData that background code writes to and the
 * WorkCardStatus composable reads. Network lookups go through WorkCardRepository in GlobalScope
 * coroutines, and their results are either posted into that LiveData or passed to callbacks.
 * verifyPermissions asks for location and then Bluetooth permissions, shows a dialog that leads to
 * the system settings on denial, and checks again when the activity resumes; once everything is
 * granted it starts ForegroundCoreService. requestFlag and isRequesting are shared guards that
 * stop a second permission prompt or user lookup from starting while one is already running.
 */
package com.sohu.focus.customerfollowup.workcard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.iflytek.icasekit.ICaseKit
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.request.workcard.WorkCardRepository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.ReceptionInfo
import com.sohu.focus.customerfollowup.workcard.data.ReceptionStatistics
import com.sohu.focus.customerfollowup.workcard.data.WifiStatus
import com.sohu.focus.customerfollowup.workcard.data.WorkCardDeviceInfo
import com.sohu.focus.customerfollowup.workcard.data.WorkCardUser
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService
import com.sohu.focus.customerfollowup.workcard.v1.WorkCardHandleV1
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.permission.PermissionUtil

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.sohu.focus.customerfollowup.databinding.LayoutTextviewInComposeBinding
import com.sohu.focus.customerfollowup.utils.WXUtils
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EC410F
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.KernelApp

/**
 * Singleton, so every screen observes the same LiveData instances; each private Mutable field is
 * written only inside this object and exposed read-only through the getter below it.
 */
object WorkCardClient {

    /**
     * SDK的连接状态
     */
    val isConnect: Boolean
        get() = ICaseKit.getInstance().isConnect


    /**
     * Starts with a default WorkCardDeviceInfo rather than null, so observers get a non-null value
     * before the first updateStatus call.
     */
    private val _workCardStatus = MutableLiveData(WorkCardDeviceInfo())
    val workCardStatus: LiveData<WorkCardDeviceInfo>
        get() = _workCardStatus

    /**
     * Starts as an empty WorkCardUser; triggerUpdate treats an empty sn here as not logged in.
     */
    private val _workCartUser = MutableLiveData(WorkCardUser())
    val workCartUser: LiveData<WorkCardUser>
        get() = _workCartUser

    /**
     * 工牌电量信息
     */
    private val _workCardBattery = MutableLiveData(-1)
    /**
     * -1 is the initial "unknown" level, the same fallback getCardBatLevel reports when the card
     * returns no battery data.
     */
    val workCardBattery: LiveData<Int>
        get() = _workCardBattery

    /**
     * 工牌连接的wifi信息
     */
    private val _connectWifi = MutableLiveData<WifiStatus>()
    /**
     * Has no initial value, so observers get nothing until updateConnectWifi is called at least
     * once.
     */
    val connectWifi: LiveData<WifiStatus>
        get() = _connectWifi

    /**
     * 详细数据
     */
    private val _receptionStatistics = MutableLiveData(ReceptionStatistics())
    /**
     * getStatistics replaces only the counts in this value and keeps every other field of the
     * current object.
     */
    val receptionStatistics: LiveData<ReceptionStatistics>
        get() = _receptionStatistics

    /**
     * Created with no replay and no buffer, so emit suspends until collectors take the value, and
     * collectors that subscribe later miss earlier values.
     */
    private val _connectFlow = MutableSharedFlow<WifiStatus>()
    val connectFlow = _connectFlow.asSharedFlow()

    // 配置Wi-Fi锁
    var configWifing = false

    // 权限请求进行中标记
    internal var requestFlag: Boolean = false
    /**
     * Looks up the badge user only when WorkCardManager has no user sn yet and no lookup is in
     * flight; in either of those cases it returns at once without calling onSuccess or onFail.
     */
    fun checkCardUser(onSuccess: (WorkCardUser) -> Unit, onFail: () -> Unit) {
        if (WorkCardManager.user.sn.isNotEmpty() || isRequesting) return
        // Set before the coroutine starts, so a second call made before the response arrives is
        // dropped by the guard above.
        isRequesting = true
        kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
            val result = WorkCardRepository.getWorkCardUser()
            if (result is HttpResult.Success) {
                Logger.w(LogEvent.LOGIN_SUCCESS)
                // The flag reset and the callbacks run on the main thread, so callers can touch UI
                // directly inside onSuccess and onFail.
                withContext(Dispatchers.Main) {
                    isRequesting = false
                    // A successful response with null data clears the flag but calls neither
                    // callback.
                    result.data?.let {
                        // WorkCardManager.user is stored first, so the guard above skips later
                        // calls; updateCardUser then publishes a copy to observers.
                        WorkCardManager.user = it
                        updateCardUser(it)
                        onSuccess(it)
                    }
                }
            } else {
                Logger.w(LogEvent.LOGIN_FAIL, result.toString())
                withContext(Dispatchers.Main) {
                    isRequesting = false
                    onFail()
                }
            }
        }
    }

    /**
     * launch without a dispatcher runs on Dispatchers.Default, so onFinish is called on a
     * background thread, not the main thread.
     */
    fun getReceptionList(onFinish: (List<ReceptionInfo>) -> Unit) {
        GlobalScope.launch {
            var list: List<ReceptionInfo> = listOf()
            val result = WorkCardRepository.getReceptionList()
            if (result is HttpResult.Success) {
                // A failed request or null data both produce an empty list, so onFinish is always
                // called exactly once.
                list = result.data ?: listOf()
            }
            onFinish(list)
        }
    }

    /**
     * 获取详细数据
     */
    fun getStatistics() {
        // Results are published with postValue, which is allowed from this background coroutine.
        GlobalScope.launch {
            val result = WorkCardRepository.getReceptionStatistics()
            if (result is HttpResult.Success) {
                result.data?.let {
                    // copy is called with positional arguments, so the two counts fill the first
                    // two constructor parameters of ReceptionStatistics in that order.
                    _receptionStatistics.postValue(
                        _receptionStatistics.value?.copy(
                            it.todayReceptionCount,
                            it.totalReceptionCount
                        )
                    )
                }
            }
        }
    }

    /**
     * 判断某个文件是否在接待列表中, start <= fileName <= end
     */
    fun isValidFile(fileName: String, receptionList: List<ReceptionInfo>): Boolean {
        // File names are timestamps in the yyyy_MM_dd_HH_mm_ss format; any parse failure is caught
        // below and the file counts as valid.
        try {
            Logger.w(LogEvent.INVALID_FILE_CHECK, "$fileName ${receptionList}")
            // Empty name means not valid; an empty reception list means every file is allowed.
            if (fileName.isEmpty()) return false
            if (receptionList.isNullOrEmpty()) return true
            var result = false
            // Each reception is tested in turn and the first match returns true at once; otherwise
            // the result from the last reception is returned.
            for (reception in receptionList) {
                reception.apply {
                    // A reception with neither time set can never match.
                    if (recordBeginTime.isNullOrEmpty() && recordEndTime.isNullOrEmpty()) {
                        result = false
                    } else if (fileName == recordBeginTime || fileName == recordEndTime) {
                        // An exact match with either boundary counts, because after and before
                        // below are strict and would reject an equal time.
                        result = true
                    } else if (recordBeginTime.isNullOrEmpty().not() && recordEndTime.isNullOrEmpty()) {
                        // Reception still open (begin time only): any file later than the begin
                        // time matches; for example 2024_01_01_10_00_05 after a begin of
                        // 2024_01_01_10_00_00 gives true.
                        result =
                            DateUtils.parse(
                                "yyyy_MM_dd_HH_mm_ss",
                                fileName
                            ).after(
                                DateUtils.parse(
                                    "yyyy_MM_dd_HH_mm_ss",
                                    recordBeginTime
                                )
                            )
                    } else if (recordBeginTime.isNullOrEmpty().not() && recordEndTime.isNullOrEmpty().not()) {
                        // Both times set: the file must fall strictly between them. A reception
                        // with only an end time matches no branch and leaves result false.
                        val fileDate = DateUtils.parse("yyyy_MM_dd_HH_mm_ss", fileName)
                        result = (fileDate.after(DateUtils.parse("yyyy_MM_dd_HH_mm_ss", recordBeginTime)) &&
                                fileDate.before(DateUtils.parse("yyyy_MM_dd_HH_mm_ss", recordEndTime)))
                    }
                    if (result) return true
                }
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            // Failing to parse any of the strings makes the file count as valid rather than
            // dropping it.
            return true
        }
    }

    fun updateStatus(workCardDeviceInfo: WorkCardDeviceInfo) {
        // Stamps updateTime with the current time as yyyy.MM.dd HH:mm:ss, which the composable
        // shows as the last update.
        _workCardStatus.postValue(workCardDeviceInfo.copy(updateTime = DateUtils.format("yyyy.MM.dd HH:mm:ss", Date())))
    }

    fun updateCardUser(workCardUser: WorkCardUser) {
        // Posts a copy, so later changes to the caller's object do not reach observers.
        _workCartUser.postValue(workCardUser.copy())
    }

    fun triggerUpdate() {
        // Reads the LiveData value; because updateCardUser uses postValue, a user posted just
        // before this call may not be visible yet.
        if (workCartUser.value?.sn?.isNotEmpty() == true) {
            // 已登录，触发工牌信息获取
            WorkCardHandleV1.startWorkCardDeviceInfoUploadTask(false)
            // 获取详细数据
            getStatistics()
        }
    }

    fun updateConnectWifi(status: WifiStatus?) {
        // setValue must be called on the main thread, unlike the postValue used by the other
        // update methods.
        _connectWifi.value = status
    }

    fun getCardBatLevel(callback: (Int) -> Unit) {
        WorkCardManager.getCardBatLevel() {
            // A null battery reply is reported as -1.
            callback(it?.batLevel ?: -1)
        }
    }

    fun getFileCount(callback: (Int) -> Unit) {
        WorkCardManager.getFileListFromCard {
            callback(it)
        }
    }


    /**
     * Location permissions are requested before the Bluetooth ones in verifyPermissions.
     */
    private val LOCATION_PERMISSIONS = arrayOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    )
    /**
     * BLUETOOTH_ADMIN is always included; on Android 12 (API 31) and later BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT are added, so the array has 3 entries there and 1 entry on API 30.
     */
    internal val PERMISSIONS: Array<String> = mutableListOf<String>().apply {
        add(android.Manifest.permission.BLUETOOTH_ADMIN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(android.Manifest.permission.BLUETOOTH_SCAN)
            add(android.Manifest.permission.BLUETOOTH_CONNECT)
        }
    }.toTypedArray()

    /**
     * Returns at once while an earlier request is still in progress; requestFlag is cleared in the
     * granted callbacks and in the recheck path.
     */
    fun verifyPermissions(activity: FragmentActivity) {
        if (requestFlag) return
        requestFlag = true
        // With both groups missing, Bluetooth is requested only from inside the location granted
        // callback, so the two system prompts never overlap.
        if (lacksPermission(activity, LOCATION_PERMISSIONS) && lacksPermission(activity, PERMISSIONS)) {
            // 没有位置、蓝牙权限，请求权限
            requestLocationPermission(activity) {
                requestBluetoothPermission(activity) {
                    requestFlag = false
                    startForeground(activity)
                }
            }
        } else if (lacksPermission(activity, LOCATION_PERMISSIONS)) {
            // 没有位置权限，请求权限
            requestLocationPermission(activity) {
                requestFlag = false
                startForeground(activity)
            }
        } else if (lacksPermission(activity, PERMISSIONS)) {
            // 没有蓝牙权限，请求权限
            requestBluetoothPermission(activity) {
                requestFlag = false
                startForeground(activity)
            }
        } else {
            // 已全部获取权限
            requestFlag = false
            // Everything is already granted, so the foreground service starts without showing any
            // prompt.
            startForeground(activity)
        }
    }

    /**
     * On success it calls granted; on denial it shows a dialog whose right button opens this app's
     * system settings page.
     */
    private fun requestLocationPermission(activity: FragmentActivity, granted: () -> Unit) {
        println("请求位置权限")
        PermissionUtil.checkOrRequest(
            activity, LOCATION_PERMISSIONS, PermissionInterceptor(
                "位置权限说明",
                "实现查询周围工牌设备功能"
            ), null, {
                // 权限获取成功
                granted()
            }, { deniedList ->
                // 跳过 权限不全
                ConfirmDialog(activity.supportFragmentManager, false).size(270, 150)
                    .title("位置权限未开启", activity.getColor(R.color.color_222222), 16, 0, true)
                    .content(
                        "请开启对应权限",
                        activity.getColor(R.color.color_666666),
                        14
                    )
                    .leftButton(
                        "我知道了",
                        activity.getColor(R.color.color_999999),
                        16
                    ) {

                    }
                    .rightButton("前往设置", activity.getColor(R.color.color_134AED), 16) {
                        // Registered before leaving for settings, so the return to this activity
                        // can be caught on its resume.
                        registerRecheckPermission(activity, deniedList)
                        val mIntent = Intent()
                        // Starts the settings page in a new task because it is launched from a
                        // dialog callback.
                        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        mIntent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(mIntent)
                    }
                    .show()
            }, null
        )
    }

    /**
     * Same flow as requestLocationPermission but for PERMISSIONS, with different dialog text.
     */
    private fun requestBluetoothPermission(activity: FragmentActivity, granted: () -> Unit) {
        PermissionUtil.checkOrRequest(
            activity, PERMISSIONS, PermissionInterceptor(
                "蓝牙权限说明",
                "实现查找、连接周围工牌设备功能"
            ), null, { granted() }, { deniedList ->
                // 跳过 权限不全
                ConfirmDialog(activity.supportFragmentManager, false).size(270, 150)
                    .title("附近设备权限未开启", activity.getColor(R.color.color_222222), 16, 0, true)
                    .content(
                        "请开启对应权限",
                        activity.getColor(R.color.color_666666),
                        14
                    )
                    .leftButton(
                        "我知道了",
                        activity.getColor(R.color.color_999999),
                        16
                    ) {
                    }
                    .rightButton("前往设置", activity.getColor(R.color.color_134AED), 16) {
                        // Registers the resume check on the same lifecycle before opening
                        // settings, as the location flow does.
                        registerRecheckPermission(activity, deniedList)
                        val mIntent = Intent()
                        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        mIntent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(mIntent)
                    }
                    .show()
            }, null
        )
    }

    /**
     * 设置界面返回时，重新验证被拒绝的权限
     */
    private fun registerRecheckPermission(
        activity: FragmentActivity,
        deniedList: List<String>
    ) {
        // An observer added while the activity is already resumed is replayed the lifecycle events
        // up to the current state, including ON_RESUME; the paused flag makes it act only after a
        // real pause, such as going to settings, and a later resume.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            private var paused = false
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_PAUSE) paused = true
                if (event != Lifecycle.Event.ON_RESUME || !paused) return
                // 拒绝权限数量
                val deniedSize = lacksPermissionCount(activity, deniedList.toTypedArray())
                // All granted: start the service. Fewer missing than before (for example 3 denied,
                // 1 granted in settings, so 2 < 3): run the whole check again. Same count: do
                // nothing.
                if (deniedSize == 0) {
                    // 全部都授权，启动前台服务
                    startForeground(activity)
                } else if (deniedSize < deniedList.size) {
                    // count少了，重新验证权限
                    println("验证权限3")
                    // Cleared first, because the guard at the top of verifyPermissions would
                    // otherwise return at once.
                    requestFlag = false
                    verifyPermissions(activity)
                }
                // Removed after the first real resume, whatever the outcome, so each settings
                // visit is checked only once.
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    internal fun startForeground(activity: FragmentActivity) {
        // Starts ForegroundCoreService with a plain startService call.
        activity.startService(Intent(activity, ForegroundCoreService::class.java))
    }

    /**
     * Returns true at the first permission that is not granted; an empty array returns false.
     */
    private fun lacksPermission(activity: Activity, permissions: Array<out String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Counts every permission that is not granted, unlike lacksPermission, which stops early; an
     * empty array gives 0.
     */
    internal fun lacksPermissionCount(activity: Activity, permissions: Array<out String>): Int {
        var count = 0
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                count++
            }
        }
        return count
    }

    private var deniedList: List<String> = listOf()
    private var isRequesting = false
}

/**
 * Draws the badge status card from the three LiveData sources; any change to them recomposes the
 * card.
 */
@Composable
fun WorkCardStatus() {
    // Kept as State instead of a delegated value, so the fields below read it through .value; it
    // is null until the LiveData has delivered a value.
    val workCardStatus = WorkCardClient.workCardStatus.observeAsState()
    val receptionStatistics by WorkCardClient.receptionStatistics.observeAsState()
    val workCardUser by WorkCardClient.workCartUser.observeAsState()
    println("$workCardStatus")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .background(Color.White, RoundedCornerShape(5.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            //工卡信息
            AndroidViewBinding<LayoutTextviewInComposeBinding>(LayoutTextviewInComposeBinding::inflate){}

            //更新时间
            Text(
                text = "更新时间：${workCardStatus.value?.updateTime}",
                modifier = Modifier.padding(top = 5.dp),
                color = color_BBBBBB,
                fontSize = 12.sp
            )
            //分割线
            Divider(
                modifier = Modifier.padding(vertical = 10.dp),
                color = color_EEEEEE,
                thickness = 0.5.dp,
                startIndent = 0.dp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                //设备编号
                Row(
                    modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "设备编号：", color = color_666666, fontSize = 14.sp
                    )
                    // Shows "-" when the status or its device name is null.
                    Text(
                        text = workCardStatus.value?.deviceName ?: "-", color = color_666666, fontSize = 14.sp
                    )
                }
                //电池状态
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null battery level is shown as 0%, while the icon below still gets the raw
                    // nullable value.
                    Text(
                        text = "${workCardStatus.value?.batteryStatus ?: 0}%",
                        modifier = Modifier.padding(end = 1.dp),
                        color = color_666666,
                        fontSize = 13.sp
                    )
                    Image(
                        painter = painterResource(id = workCardStatus.value?.batteryStatus.batteryResource()),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            //设备连接状态
            Row(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .defaultMinSize(minHeight = 21.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // factory creates the view once; update runs again on recomposition, so the text
                // and colour set there follow state changes.
                AndroidView(factory = { ctx ->
                    ExcludeFontPaddingTextView(ctx).apply {
                        textSize = 14f
                        setTextColor(color_666666.toArgb())
                    }
                }, update = {
                    it.text = "设备状态："
                })
                // Only online == 1 counts as connected; any other value or a null status shows the
                // disconnected icon.
                Image(
                    painter = painterResource(id = if (workCardStatus.value?.online == 1) R.drawable.icon_card_connect else R.drawable.icon_card_disconnect),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                AndroidView(factory = { ctx ->
                    ExcludeFontPaddingTextView(ctx).apply {
                        textSize = 14f
                    }
                }, update = {
                    it.text = if (workCardStatus.value?.online == 1) "已连接" else "已断开"
                    it.setTextColor(if (workCardStatus.value?.online == 1) color_134AED.toArgb() else color_999999.toArgb())
                })
                // The hint is in the composition only while the badge is not online, and that
                // includes a null status.
                if (workCardStatus.value?.online != 1) {
                    AndroidView(
                        factory = { ctx ->
                            ExcludeFontPaddingTextView(ctx).apply {
                                textSize = 13f
                                setTextColor(color_EC410F.toArgb())
                            }
                        },
                        modifier = Modifier.padding(start = 10.dp),
                        update = {
                            it.text = "请打开手机蓝牙和工牌"
                        }
                    )
                }
            }
            //待上传文件数量
            Row(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .defaultMinSize(minHeight = 21.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "待上传文件：${workCardStatus.value?.fileCount}", color = color_666666, fontSize = 14.sp
                )
                //当前是否在线
                if (workCardStatus.value?.online == 1 && (workCardStatus.value?.fileCount ?: 0) > 0 && (
                            workCardUser?.uploadType==1 || workCardUser?.uploadType ==3
                    )
                ) {
                    Text(
                        text = "文件上传中，请勿断开工牌连接",
                        modifier = Modifier.padding(start = 10.dp),
                        color = color_EC410F,
                        fontSize = 13.sp
                    )
                }
            }

            //累计接待量
            Row(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 21.dp)
                    .onClick {  }, verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "累计接待量：${receptionStatistics?.totalReceptionCount}（今日+${receptionStatistics?.todayReceptionCount}）",
                    color = color_666666,
                    fontSize = 14.sp
                )
                // Only this inner row reacts to taps; it passes the application context from
                // KernelApp to WXUtils.jumpSmartCard.
                Row(modifier = Modifier.onClick {
                    WXUtils.jumpSmartCard(KernelApp.context, "YOUR_SMART_CARD_APP_ID")
                }, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "查看详情", color = color_999999, fontSize = 14.sp
                    )
                    // The arrow glyph is drawn from the bundled iconfont2018 font, not from an
                    // image resource.
                    Text(
                        text = "\ue912",
                        color = color_999999,
                        fontFamily = FontFamily(Font(R.font.iconfont2018)),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 2.dp)
                    )
                }
            }
        }

    }
}

/**
 * Picks the battery icon for a percentage: 0 gives icon 1, 1 to 49 icon 2, exactly 50 icon 3, 51
 * to 99 icon 4, 100 icon 5, and null or anything out of range falls back to icon 1; for example 75
 * gives icon_battery_4.
 */
@DrawableRes
private fun Int?.batteryResource(): Int {
    return when (this) {
        0 -> R.drawable.icon_battery_1
        in 1..49 -> R.drawable.icon_battery_2
        in 51..99 -> R.drawable.icon_battery_4
        // 50 sits outside both ranges above, so it reaches this branch even though it is listed
        // after them.
        50 -> R.drawable.icon_battery_3
        100 -> R.drawable.icon_battery_5
        else -> R.drawable.icon_battery_1
    }
}
