/*
 * Keeps the phone linked over Bluetooth LE, through the ICaseKit SDK, to the one work card whose
 * advertised name ends with the id passed to init. init registers a connection listener and calls
 * startConnect. startConnect scans while no MAC address is known and connects directly once one
 * is. The scan callback stores the matching device's address and calls connect. A successful
 * connect caches sn and mac, sets the recording or connected status, binds the card and pushes
 * time, Bluetooth, Wi-Fi, domain and upload-period settings. The listener calls startConnect again
 * after a drop or when Bluetooth turns back on, and a role change tears everything down.
 */
package com.sohu.focus.customerfollowup.workcard.v2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.icu.util.Calendar
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.BleStatusResp
import com.iflytek.icasekit.alibity.model.DomainResp
import com.iflytek.icasekit.alibity.model.PeriodResp
import com.iflytek.icasekit.alibity.model.SysTimeResp
import com.iflytek.icasekit.alibity.model.UserInfoResp
import com.iflytek.icasekit.alibity.model.WifiListResp
import com.iflytek.icasekit.alibity.model.WifiStatusResp
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener
import com.iflytek.icasekit.ble.scan.BleScanManager
import com.iflytek.icasekit.ble.scan.BleScanRequest
import com.iflytek.icasekit.ble.scan.IBleScanResponse
import com.iflytek.icasekit.utils.GsonUtil
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.OnRoleChangeListener
import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus
import com.sohu.focus.customerfollowup.workcard.WorkCardConstants
import com.sohu.focus.customerfollowup.workcard.WorkCardManager
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.WifiStatus
import java.lang.reflect.Type
import kotlinx.coroutines.Job

/**
 * Because this is a singleton object, mac, id and isScanning are shared by the listener, the scan
 * callback and every caller.
 */
object BleManagerV2 {

    /**
     * Built once and lazily, so register and unregister always receive the same instance.
     */
    private val bleConnectListener by lazy {
        object : IBleConnectListener {
            /**
             * Turning Bluetooth off disconnects the card; turning it back on retries through
             * startConnect, which will scan or reconnect depending on mac.
             */
            override fun onBleStatusChanged(open: Boolean) {
                if (!open) {
                    LocalNotification.setAppNotify("\u84dd\u7259\u672a\u5f00\u542f")
                    disconnect()
                } else {
                    LocalNotification.setAppNotify("\u7b49\u5f85\u8bbe\u5907\u8fde\u63a5\u4e2d")
                    startConnect()
                }
            }

            /**
             * On a drop, the waiting notification is shown only while powerOff is still null,
             * which a successful connect guarantees by clearing it. A reconnect is then attempted
             * right away.
             */
            override fun onConnectStatusChanged(connect: Boolean) {
                if (connect) {
                    LocalNotification.setAppNotify("\u8bbe\u5907\u5df2\u8fde\u63a5")
                    WorkCardHandleV2.workCardDeviceInfo.powerOff = null
                    Logger.w(LogEvent.CONNECT_SUCCESS)
                } else {
                    if (WorkCardHandleV2.workCardDeviceInfo.powerOff == null) {
                        LocalNotification.setAppNotify("\u7b49\u5f85\u8bbe\u5907\u8fde\u63a5\u4e2d")
                    }
                    Logger.w(LogEvent.CONNECT_INTERRUPT)
                    startConnect()
                }
                // online is sent as 1 when connected and 0 otherwise, on a copy of the
                // device info.
                WorkCardClient.updateStatus(
                    WorkCardHandleV2.workCardDeviceInfo.copy(
                        online = if (connect) 1 else 0
                    )
                )
                // Restarted with false, the same way disconnect restarts it, so the new online
                // state reaches the upload task.
                WorkCardHandleV2.startWorkCardDeviceInfoUploadTask(false)
            }
        }
    }

    /**
     * Read fresh on each access, so startConnect always checks the adapter's current state.
     */
    private val bluetoothEnable get() = BluetoothAdapter.getDefaultAdapter().isEnabled

    /**
     * An empty value means the card's address is unknown and startConnect must scan. The scan
     * callback fills it in, and connect reads it.
     */
    var mac = ""

    /**
     * Set true when scan starts and false on cancel or stop, so startConnect never launches a
     * second scan while one is running.
     */
    var isScanning = false

    private var connectCheckJob: Job? = null

    /**
     * Matched against the end of scanned device names; its last four characters are also sent to
     * bindDevice.
     */
    var id = ""

    /**
     * id must be set before startConnect, because the scan filter reads it. Clearing mac forces a
     * fresh scan even if an earlier card was found.
     */
    fun init(id: String) {
        this.id = id
        mac = ""
        WorkCardHandleV2.workCardDeviceInfo.deviceName = id

        ICaseKit.getInstance().registerBleConnectListener(bleConnectListener)
        startConnect()
        // On a role change, scanning stops, the listener is removed so no reconnect is triggered,
        // and an open link is closed.
        AppData.registerRoleChange(object : OnRoleChangeListener {
            override fun onRoleChange() {
                connectCheckJob?.cancel()
                BleScanManager.getInstance().stopScan()
                ICaseKit.getInstance().unregisterBleConnectListener(bleConnectListener)
                if (ICaseKit.getInstance().isConnect) {
                    disconnect()
                }
            }
        })
    }

    private fun startConnect() {
        val map = mutableMapOf<String, String>()
        try {
            val typeReference: Type = object : TypeToken<MutableMap<String, String>>() {}.type
            val cache = AppData.getCardCache()
            val p = Gson().fromJson<Map<String, String>>(cache, typeReference)
        } catch (e: Exception) {
        }
        // Does nothing while already connected. With Bluetooth off it only shows a notification,
        // and onBleStatusChanged retries once Bluetooth is enabled.
        if (!WorkCardHandleV2.isConnect()) {
            if (bluetoothEnable) {
                if (mac.isEmpty()) {
                    // If a scan is already running, no new one starts; its result will call
                    // connect.
                    if (!isScanning) {
                        scan()
                    }
                } else {
                    connect()
                }
            } else {
                LocalNotification.setAppNotify("\u84dd\u7259\u672a\u5f00\u542f")
            }
        }
    }

    private fun scan() {
        LocalNotification.setAppNotify("\u7b49\u5f85\u8bbe\u5907\u8fde\u63a5\u4e2d")
        isScanning = true
        BleScanManager.getInstance().statScan(BleScanRequest(0),
            object : IBleScanResponse {
                override fun onScanStarted() {}

                override fun onDeviceFounded(
                    bluetoothDevice: BluetoothDevice,
                    rssi: Int,
                    bytes: ByteArray
                ) {
                    // Only the prefix and the suffix are checked. With id "1234", a name that has
                    // the prefix and ends in "01234" also matches.
                    if (!TextUtils.isEmpty(bluetoothDevice.name) && bluetoothDevice.name.startsWith(
                            "\u667a\u6167\u5de5\u724c"
                        )
                        && bluetoothDevice.name.endsWith(id)
                    ) {
                        // 更新在线状态
                        WorkCardClient.updateStatus(WorkCardHandleV2.workCardDeviceInfo)
                        // mac is assigned before connect because connect reads it; the scan is
                        // stopped once a match is found.
                        mac = bluetoothDevice.address
                        connect()
                        BleScanManager.getInstance().stopScan()
                    }
                }

                override fun onScanCanceled() {
                    isScanning = false
                }

                override fun onScanStopped() {
                    isScanning = false
                }
            })
    }

    private fun connect() {
        // A code of 0 counts as success; every other code is logged as a failure, and this branch
        // schedules no retry.
        ICaseKit.getInstance().connect(mac) { code ->
            if (code == 0) {
                // Stores JSON of the form {"sn": id, "mac": address} as the card cache.
                AppData.storeCardCache(
                    Gson().toJson(
                        mapOf("sn" to id, "mac" to mac)
                    )
                )
                Logger.w(LogEvent.CONNECT_SUCCESS)
                // A recSta of 1 means RECORDING; any other value, including a null response, means
                // CONNECTED.
                WorkCardHandleV2.getCardSystemInfo { resp ->
                    if (resp?.recSta == 1) {
                        WorkCardHandleV2.setStatus(WorkCardConnectStatus.RECORDING)
                    } else {
                        WorkCardHandleV2.setStatus(WorkCardConnectStatus.CONNECTED)
                    }
                    Logger.w(LogEvent.OTA_VERSION, "版本：${resp?.otaVersion}")
                }
                ICaseKit.getInstance().setDeviceNotifyListener(WorkCardHandleV2.deviceNotify)
                // For id "WK123456" this sends "3456"; ids of four characters or fewer are sent
                // whole.
                ICaseKit.getInstance().bindDevice(
                    if (id.length > 4) id.substring(id.length - 4) else id,
                    true,
                    object : IAbilityListener<UserInfoResp> {
                        override fun onError() {
                            WorkCardHandleV2.log("UserInfoResp error")
                            Logger.w(LogEvent.BIND_FAIL)
                        }

                        override fun onResponse(result: UserInfoResp) {
                            WorkCardHandleV2.log("UserInfoResp ${result.errCode}")
                            if (result.errCode == 0) {
                                Logger.w(LogEvent.BIND_SUCCESS)
                            } else {
                                Logger.w(LogEvent.BIND_FAIL, "错误码：${result.errCode}")
                            }
                        }
                    })
                // The settings below are sent one after another without waiting for replies, and
                // their responses are ignored.
                setCardSystemTime()

                setBleAlwaysOpen()

                openWifi()

                setDomain()

                setUploadPeriod()
            } else {
                Logger.w(LogEvent.CONNECT_FAIL)
                WorkCardHandleV2.log("蓝牙连接 $code")
            }
        }
    }

    /**
     * 打开wifi
     */
    private fun openWifi() {
        // Sends Wi-Fi status 1 to the card; both the error and the response are ignored.
        ICaseKit.getInstance()
            .setWifiStatus(1, object : IAbilityListener<WifiStatusResp> {
                override fun onError() {}

                override fun onResponse(result: WifiStatusResp) {}
            })
    }

    /**
     * 配置工牌域名
     */
    private fun setDomain() {
        // Pushes four named upload and config URLs from WorkCardConstants to the card, one call
        // per key; failures are silently dropped.
        ICaseKit.getInstance()
            .setServiceDomain(
                "uploadLogUrl",
                WorkCardConstants.UPLOAD_LOG_URL,
                object : IAbilityListener<DomainResp> {
                    override fun onError() {}
                    override fun onResponse(result: DomainResp) {}
                })

        ICaseKit.getInstance()
            .setServiceDomain(
                "uploadVoiceUrl",
                WorkCardConstants.UPLOAD_VOICE_URL,
                object : IAbilityListener<DomainResp> {
                    override fun onError() {}
                    override fun onResponse(result: DomainResp) {}
                })

        ICaseKit.getInstance()
            .setServiceDomain(
                "uploadSystemInfoUrl",
                WorkCardConstants.UPLOAD_SYSTEM_INFO_URL,
                object : IAbilityListener<DomainResp> {
                    override fun onError() {}
                    override fun onResponse(result: DomainResp) {}
                })

        ICaseKit.getInstance()
            .setServiceDomain(
                "systemConfigUrl",
                WorkCardConstants.SYSTEM_CONFIG_URL,
                object : IAbilityListener<DomainResp> {
                    override fun onError() {}
                    override fun onResponse(result: DomainResp) {}
                })

    }

    private fun setUploadPeriod() {
        // An uploadType of 2 gives period 0, and any other uploadType gives 120; the value is
        // logged before it is sent.
        val period = if (WorkCardManager.user.uploadType == 2) 0 else 120
        Logger.w(LogEvent.UPLOAD_INTERVAL_SET, "上传方式：${WorkCardManager.user.uploadType}; 上传周期：$period")
        ICaseKit.getInstance().setUploadPeriod(
            period,
            object :
                IAbilityListener<PeriodResp> {
                override fun onResponse(result: PeriodResp) {}

                override fun onError() {}
            })
    }

    /**
     * When connected is false, the shown Wi-Fi is cleared with null and the card is not queried.
     */
    fun getWifiList(connected: Boolean) {
        if (connected) {
            // While a Wi-Fi configuration is in progress, this one query is skipped and the flag
            // is cleared, so the next call queries again.
            if (WorkCardClient.configWifing) {
                WorkCardClient.configWifing = false
                return
            }
            ICaseKit.getInstance().getWifiList(object : IAbilityListener<WifiListResp> {
                override fun onResponse(result: WifiListResp) {
                    // Responses with a nonzero errCode are ignored, leaving the current Wi-Fi
                    // display unchanged.
                    if (result.errCode != 0) return
                    val s = "配置wifi列表 ${GsonUtil.toJsonStr(result.list)}"
                    println(s)
                    // Reports the first network whose wifiStatus is 1; if none has that status,
                    // nothing is updated.
                    result.list.firstOrNull { it.wifiStatus == 1 }?.let {
                        WorkCardClient.updateConnectWifi(WifiStatus.from(it))
                    }
                }

                override fun onError() {}
            })
        } else {
            WorkCardClient.updateConnectWifi(null)
        }
    }

    /**
     * 蓝牙常开设置
     */
    private fun setBleAlwaysOpen() {
        // Sends Bluetooth status 1 to the card; only a successful response is printed.
        ICaseKit.getInstance().setBleStatus(
            1, object : IAbilityListener<BleStatusResp> {
                override fun onError() {}

                override fun onResponse(result: BleStatusResp) {
                    println("蓝牙常开设置成功")
                }
            })
    }


    /**
     * 系统时间设置
     */
    private fun setCardSystemTime() {
        // Calendar months start at 0, so March gives 2 here and 3 is sent.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance()
            .get(Calendar.MONTH) + 1
        val day = Calendar.getInstance()
            .get(Calendar.DATE)
        val hour = Calendar.getInstance()
            .get(Calendar.HOUR_OF_DAY)
        val min = Calendar.getInstance()
            .get(Calendar.MINUTE)
        val sed = Calendar.getInstance()
            .get(Calendar.SECOND)
        ICaseKit.getInstance()
            .setSystemTime(
                year,
                month,
                day,
                hour,
                min,
                sed,
                object : IAbilityListener<SysTimeResp?> {
                    override fun onError() {}
                    override fun onResponse(result: SysTimeResp?) {}
                })
    }

    /**
     * Called when Bluetooth turns off and on a role change. It marks the card DISCONNECTED and
     * restarts the upload task so the change is reported.
     */
    internal fun disconnect() {
        ICaseKit.getInstance().disconnect()
        WorkCardHandleV2.setStatus(WorkCardConnectStatus.DISCONNECTED)
        WorkCardHandleV2.startWorkCardDeviceInfoUploadTask(false)
    }

    private fun reset() {
        mac = ""
        id = ""
        connectCheckJob?.cancel()
        ICaseKit.getInstance().unregisterBleConnectListener(bleConnectListener)
        disconnect()
    }
}
