/*
 * Runs the Bluetooth lifecycle of one work card through the ICaseKit SDK. init records the serial,
 * registers a shared connection listener and calls startConnect, which scans for a matching
 * advertised name until a MAC is known and then connects to that MAC directly. A successful
 * connect caches sn and mac, reads the card's recording state, installs notify listeners, binds
 * the device, sets the recording split interval and pushes the phone's clock. The listener calls
 * startConnect again whenever Bluetooth turns back on or the link drops, so reconnection is driven
 * by SDK events. The id, mac and isScanning fields are shared by the scan callbacks, connect and
 * the listener.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.icu.util.Calendar
import android.text.TextUtils
import com.google.gson.Gson
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.RecordSplitResp
import com.iflytek.icasekit.alibity.model.SysTimeResp
import com.iflytek.icasekit.alibity.model.UserInfoResp
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener
import com.iflytek.icasekit.ble.scan.BleScanManager
import com.iflytek.icasekit.ble.scan.BleScanRequest
import com.iflytek.icasekit.ble.scan.IBleScanResponse
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.OnRoleChangeListener
import com.sohu.focus.customerfollowup.workcard.LocalNotification
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.WorkCardConnectStatus
import com.sohu.focus.customerfollowup.workcard.WorkCardManager
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import kotlinx.coroutines.Job

object BleManager {

    /**
     * Serial the advertised device name must end with; its last four characters also become the
     * bind id.
     */
    var id: String = ""
    /**
     * Empty means no device is known yet, so startConnect scans; once a scan fills it,
     * startConnect connects directly. init and reset clear it.
     */
    var mac: String = ""
    /**
     * Stops startConnect from launching a second scan; scan sets it, and only the scan's stopped
     * or cancelled callbacks clear it.
     */
    var isScanning = false

    /**
     * Lazy, so the same instance is passed to register in init and to unregister on role change
     * and in reset.
     */
    private val bleConnectListener by lazy {
        object: IBleConnectListener {
            override fun onBleStatusChanged(open: Boolean) {
                if (!open) {
                    LocalNotification.setAppNotify("蓝牙未开启")
                    // disconnect also marks the status DISCONNECTED; the open branch below resumes
                    // the connect loop.
                    disconnect()
                } else {
                    LocalNotification.setAppNotify("等待设备连接中")
                    startConnect()
                }
            }

            override fun onConnectStatusChanged(connect: Boolean) {
                if (connect) {
                    LocalNotification.setAppNotify("设备已连接")
                    // Cleared on connect so that after a later drop the waiting notice is shown,
                    // since the drop branch only shows it while powerOff is null.
                    WorkCardHandleV1.workCardDeviceInfo.powerOff = null
                    Logger.w(LogEvent.CONNECT_SUCCESS)
                } else {
                    if (WorkCardHandleV1.workCardDeviceInfo.powerOff == null) {
                        LocalNotification.setAppNotify("等待设备连接中")
                    }
                    Logger.w(LogEvent.CONNECT_INTERRUPT)
                    WorkCardHandleV1.disableWrite()
                    // Retries at once after every drop; with mac already set this skips the scan
                    // and calls connect.
                    startConnect()
                }
                // The reported copy takes online from this event rather than from the shared
                // device info.
                WorkCardClient.updateStatus(WorkCardHandleV1.workCardDeviceInfo.copy(online = if (connect) 1 else 0))
                WorkCardHandleV1.startWorkCardDeviceInfoUploadTask(false)
            }
        }
    }

    /**
     * Read fresh on every access, so each startConnect sees the current adapter state.
     */
    private val bluetoothEnable: Boolean get() = BluetoothAdapter.getDefaultAdapter().isEnabled

    fun init(id: String) {
        this.id = id
        this.mac = ""
        ICaseKit.getInstance().registerBleConnectListener(bleConnectListener)
        println("开始扫描连接蓝牙")
        startConnect()

        AppData.registerRoleChange(object : OnRoleChangeListener {
            override fun onRoleChange() {
                // Stops scanning and event-driven reconnects but leaves id and mac as they are.
                connectCheckJob?.cancel()
                BleScanManager.getInstance().stopScan()
                ICaseKit.getInstance().unregisterBleConnectListener(bleConnectListener)
                if (ICaseKit.getInstance().isConnect) {
                    disconnect()
                }
            }
        })
    }

    fun startConnect() {
        // Does nothing while connected; otherwise Bluetooth must be on before choosing scan or
        // direct connect.
        if (!WorkCardHandleV1.isConnect()) {
            if (bluetoothEnable) {
                if (mac.isEmpty()) {
                    if (!isScanning) {
                        scan()
                    }
                } else {
                    connect()
                }
            } else {
                LocalNotification.setAppNotify("蓝牙未开启")
            }
        }
    }

    private fun scan() {
        LocalNotification.setAppNotify("等待设备连接中")
        isScanning = true
        BleScanManager.getInstance().statScan(BleScanRequest(0), object : IBleScanResponse {
            override fun onScanStarted() {}

            override fun onDeviceFounded(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?) {
                // Only names that start with the fixed prefix and end with the current id are
                // accepted; other devices are ignored and the scan goes on.
                if (!TextUtils.isEmpty(device.name)
                    && device.name.startsWith("智慧工牌")
                    && device.name.endsWith(id)
                ) {
                    WorkCardHandleV1.workCardDeviceInfo.deviceName = device.name
                    WorkCardClient.updateStatus(WorkCardHandleV1.workCardDeviceInfo)
                    // mac is set before connect, which reads it, and the scan is stopped only
                    // afterwards.
                    mac = device.address
                    connect()
                    BleScanManager.getInstance().stopScan()
                }
            }

            override fun onScanStopped() {
                isScanning = false
            }

            override fun onScanCanceled() {
                isScanning = false
            }
        })
    }

    fun connect() {
        // Result 0 is success; any other result is only logged here.
        ICaseKit.getInstance().connect(mac) { result ->
            if (result == 0) {
                // Cached as JSON, e.g. id "WC123456" and mac "AA:BB" store
                // {"sn":"WC123456","mac":"AA:BB"}.
                val map = mapOf(
                    "sn" to id,
                    "mac" to mac
                )
                val gson = Gson()
                val json = gson.toJson(map)
                AppData.storeCardCache(json)
                Logger.w(LogEvent.CONNECT_SUCCESS)
                WorkCardHandleV1.getCardSystemInfo {
                    // recSta 1 selects RECORDING; a null response or any other value selects
                    // CONNECTED.
                    if (it?.recSta == 1) {
                        WorkCardHandleV1.setStatus(WorkCardConnectStatus.RECORDING)
                    } else {
                        WorkCardHandleV1.setStatus(WorkCardConnectStatus.CONNECTED)
                    }
                }
                ICaseKit.getInstance().setDeviceNotifyListener(WorkCardHandleV1.deviceNotify)
                ICaseKit.getInstance().setAudioNotifyListener(WorkCardHandleV1.audioNotify)
                // Example: id "WC123456" binds with "3456"; an id of four characters or fewer,
                // such as "12", is used whole.
                val bindId = if (id.length > 4) id.substring(id.length - 4) else id
                ICaseKit.getInstance().bindDevice(bindId, true, object : IAbilityListener<UserInfoResp> {
                    override fun onResponse(result: UserInfoResp) {
                        WorkCardHandleV1.log("UserInfoResp ${result.errCode}")
                        if (result.errCode == 0) {
                            Logger.w(LogEvent.BIND_SUCCESS)
                        } else {
                            Logger.w(LogEvent.BIND_FAIL, "错误码：${result.errCode}")
                        }
                    }

                    override fun onError() {
                        WorkCardHandleV1.log("UserInfoResp error")
                        Logger.w(LogEvent.BIND_FAIL)
                    }
                })
                // Upload type 2 turns recording splitting off
                val interval = if (WorkCardManager.user.uploadType == 2) 0 else SPLIT_INTERVAL
                // Logs the upload type together with the interval actually sent, 0 or
                // SPLIT_INTERVAL.
                Logger.w(LogEvent.UPLOAD_INTERVAL_SET, "上传方式：${WorkCardManager.user.uploadType}; 分割时间：$interval")
                ICaseKit.getInstance().setRecordSplitInterval(interval, object : IAbilityListener<RecordSplitResp> {
                    override fun onResponse(resp: RecordSplitResp) {
                        WorkCardHandleV1.log("RecordSplitResp ${resp.errCode}")
                    }

                    override fun onError() {
                        WorkCardHandleV1.log("RecordSplitResp error")
                    }
                })
                // Runs on every successful connect, so the card's clock is reset from the phone
                // each time.
                setCardSystemTime()
            } else {
                Logger.w(LogEvent.CONNECT_FAIL)
                WorkCardHandleV1.log("蓝牙连接 $result")
            }
        }
    }

    private fun setCardSystemTime() {
        // Each field comes from a new Calendar instance. MONTH is zero-based, so March reads 2 and
        // is sent as 3.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val day = Calendar.getInstance().get(Calendar.DATE)
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val minute = Calendar.getInstance().get(Calendar.MINUTE)
        val second = Calendar.getInstance().get(Calendar.SECOND)
        ICaseKit.getInstance().setSystemTime(year, month, day, hour, minute, second, object : IAbilityListener<SysTimeResp> {
            // The response and any error are ignored, so a failed time set goes unreported.
            override fun onResponse(resp: SysTimeResp?) {}

            override fun onError() {}
        })
    }

    fun disconnect() {
        // Status becomes DISCONNECTED even if the SDK had no connection, and the device info
        // upload task is started again.
        ICaseKit.getInstance().disconnect()
        WorkCardHandleV1.setStatus(WorkCardConnectStatus.DISCONNECTED)
        WorkCardHandleV1.startWorkCardDeviceInfoUploadTask(false)
    }

    /**
     * Clears id and mac, so a later startConnect would scan again and accept only a name matching
     * the new id.
     */
    private fun reset() {
        mac = ""
        id = ""
        connectCheckJob?.cancel()
        ICaseKit.getInstance().unregisterBleConnectListener(bleConnectListener)
        disconnect()
    }

    /**
     * Split interval sent to the card after connecting, except when upload type 2 sends 0.
     */
    const val SPLIT_INTERVAL = 5
    /**
     * Cancelled both on role change and in reset.
     */
    internal var connectCheckJob: Job? = null
}
