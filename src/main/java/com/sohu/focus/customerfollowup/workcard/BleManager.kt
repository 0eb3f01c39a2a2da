/*
 * Keeps a single work card connected over Bluetooth. init stores the device id, registers a
 * listener that copies Bluetooth and link changes into WorkCardManager's notice and status, and
 * starts a background loop. Each pass, while not connected and with Bluetooth on, the loop scans
 * if no MAC address is known and otherwise calls connect again. A scan stops at the first named
 * device whose name has the work card prefix and ends with the id, and stores its address. After a
 * successful connect, the code reads the card state, attaches WorkCardManager's notify listeners,
 * binds the id and sets the recording split interval.
 */
package com.sohu.focus.customerfollowup.workcard

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.RecordSplitResp
import com.iflytek.icasekit.alibity.model.UserInfoResp
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener
import com.iflytek.icasekit.ble.scan.BleScanManager
import com.iflytek.icasekit.ble.scan.BleScanRequest
import com.iflytek.icasekit.ble.scan.IBleScanResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BleManager {

    /**
     * Set by init. Advertised device names are matched against it as a suffix, and it is the id
     * sent to bindDevice.
     */
    var id = ""
    /**
     * An empty value means no device is known yet, so the loop scans. Once it is set, the loop
     * keeps calling connect with this address instead of scanning.
     */
    var mac = ""
    /**
     * Stops the loop from starting a second scan while one is running. Only the scan's stop or
     * cancel callback clears it.
     */
    var isScanning = false

    /**
     * A single lazy instance, so the object passed to unregisterBleConnectListener is the same one
     * that was registered.
     */
    private val bleConnectListener by lazy {
        object : IBleConnectListener {
            override fun onBleStatusChanged(open: Boolean) {
                if (!open) {
                    WorkCardManager.appNotify = "蓝牙未开启"
                    // When Bluetooth turns off, the notice is set and disconnect also marks the
                    // status DISCONNECTED.
                    disconnect()
                } else {
                    WorkCardManager.appNotify = "等待设备连接中"
                }
            }

            override fun onConnectStatusChanged(connect: Boolean) {
                if (connect) {
                    WorkCardManager.appNotify = "设备已连接"
                    // Clears the stored powerOff value on every new connection.
                    WorkCardManager.workCardDeviceInfo.powerOff = null
                } else {
                    WorkCardManager.appNotify = "等待设备连接中"
                }
            }
        }
    }

    private var connectCheckJob: Job? = null

    fun init(id: String) {
        this.id = id
        ICaseKit.getInstance().registerBleConnectListener(bleConnectListener)
        // This runs on the IO dispatcher until connectCheckJob is cancelled; nothing else stops
        // it.
        connectCheckJob = GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                if (!WorkCardManager.isConnect) {
                    if (bluetoothEnable) {
                        if (mac.isEmpty()) {
                            if (!isScanning) {
                                scan()
                            }
                        } else {
                            connect()
                            // Each attempt waits 7 s plus the 1 s delay at the end of the pass. A
                            // disconnected card with a known MAC is therefore retried about every
                            // 8 s.
                            delay(7 * 1000L)
                        }
                    } else {
                        WorkCardManager.appNotify = "蓝牙未开启"
                    }
                }
                delay(1000L)
            }
        }
    }

    val bluetoothEnable: Boolean
        get() = BluetoothAdapter.getDefaultAdapter().isEnabled

    /**
     * 扫描
     */
    private fun scan() {
        // Set before the scan starts, so the next pass of the loop, one second later, does not
        // start another scan.
        isScanning = true
        BleScanManager.getInstance()
            .statScan(BleScanRequest(0), object : IBleScanResponse {
                override fun onScanStarted() {

                }

                override fun onDeviceFounded(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?) {
                    if (TextUtils.isEmpty(device.name)) {
                        return
                    }
                    val name = device.name
                    if (name.startsWith("智慧工牌")) {
                        // Only the suffix is checked. With id "12", a name with the prefix that
                        // ends in "312" also matches, and the first match wins.
                        if (name.endsWith(id)) {
                            mac = device.address
                            connect()
                            // connect is called before the scan is stopped. isScanning stays true
                            // until the stop callback arrives.
                            BleScanManager.getInstance().stopScan()
                        }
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

    private fun connect() {
        ICaseKit.getInstance().connect(mac) { code ->
            if (code == 0) {
                // A null reply, or a recSta other than 1, gives CONNECTED. Only recSta == 1 gives
                // RECORDING.
                WorkCardManager.getCardSystemInfo {
                    if (it != null && it.recSta == 1) {
                        WorkCardManager.status = WorkCardConnectStatus.RECORDING
                    } else {
                        WorkCardManager.status = WorkCardConnectStatus.CONNECTED
                    }
                }
                ICaseKit.getInstance().setDeviceNotifyListener(WorkCardManager.deviceNotify)
                ICaseKit.getInstance().setAudioNotifyListener(WorkCardManager.audioNotify)
                ICaseKit.getInstance().bindDevice(
                    id,
                    true,
                    object : IAbilityListener<UserInfoResp> {
                        override fun onError() {
                            WorkCardManager.log("UserInfoResp error")
                        }

                        override fun onResponse(result: UserInfoResp) {
                            WorkCardManager.log("UserInfoResp ${result.errCode}")
                        }
                    })
                /**
                 * 设置录音分片间隔
                 */
                ICaseKit.getInstance().setRecordSplitInterval(5, object : IAbilityListener<RecordSplitResp> {
                    override fun onError() {
                        WorkCardManager.log("RecordSplitResp error")
                    }

                    override fun onResponse(resp: RecordSplitResp) {
                        WorkCardManager.log("RecordSplitResp ${resp.errCode}")
                    }
                })
            } else {
                // A failed connect is only logged. The check loop calls connect again on a later
                // pass while WorkCardManager reports no connection.
                WorkCardManager.log("蓝牙连接 $code")
            }
        }
    }

    /**
     * Sets status DISCONNECTED right after the disconnect call, without waiting for a callback,
     * then calls startWorkCardDeviceInfoUploadTask with false.
     */
    private fun disconnect() {
        ICaseKit.getInstance().disconnect()
        WorkCardManager.status = WorkCardConnectStatus.DISCONNECTED
        WorkCardManager.startWorkCardDeviceInfoUploadTask(false)
    }

    private fun reset() {
        mac = ""
        id = ""
        connectCheckJob?.cancel()
        ICaseKit.getInstance().unregisterBleConnectListener(bleConnectListener)
        disconnect()
    }
}
