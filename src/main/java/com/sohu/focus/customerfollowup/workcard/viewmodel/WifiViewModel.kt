/*
 * Drives a connected work card's Wi-Fi settings through ICaseKit callbacks. Lasting screen state
 * goes into LiveData, and one-shot outcomes go into a SharedFlow of UiEvent. UI actions enter
 * through onEvent, and most write paths first call checkDisconnect, which stops them when the card
 * is not online. Callback SDK calls are wrapped as suspend functions so setWifi can time out the
 * write and then poll the configured list. allConfigWifiList is shared state: performGetConfig
 * overwrites it, while filtering and polling read it.
 */
package com.sohu.focus.customerfollowup.workcard.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.ScanWifiListResp
import com.iflytek.icasekit.alibity.model.SysInfoResp
import com.iflytek.icasekit.alibity.model.WifiDeleteResp
import com.iflytek.icasekit.alibity.model.WifiListResp
import com.iflytek.icasekit.alibity.model.WifiResp
import com.iflytek.icasekit.alibity.model.WifiStatusResp
import com.iflytek.icasekit.utils.GsonUtil
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.data.NearbyWifiStatus
import com.sohu.focus.customerfollowup.workcard.data.WifiStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WifiViewModel : BaseViewModel() {

    // 暴露给 UI 的状态
    private val _wifiOpen = MutableLiveData<Boolean>()
    val wifiOpen: LiveData<Boolean> get() = _wifiOpen

    /**
     * Owned by WorkCardClient rather than this view model; its wifiName is the one left out of the
     * configured list shown to the UI.
     */
    val connectWifi: LiveData<WifiStatus> = WorkCardClient.connectWifi

    private val _configWifiList = MutableLiveData<List<WifiStatus>>()
    val configWifiList: LiveData<List<WifiStatus>> get() = _configWifiList

    /**
     * Starts as an empty list so observers get a value before the first scan finishes.
     */
    val _nearbyWifiList = MutableLiveData<List<NearbyWifiStatus>>(emptyList())
    val nearbyWifiList: LiveData<List<NearbyWifiStatus>> get() = _nearbyWifiList

    /**
     * Unfiltered configured list from the last successful fetch. FilterConfigWifi re-filters it
     * without a card round trip, and setWifi's polling loop reads it.
     */
    var allConfigWifiList: List<WifiStatus> = emptyList()

    // 一次性事件流
    sealed class UiEvent {
        object ShowLoading : UiEvent()
        object WifiConfigSuccess : UiEvent()
        object WifiConfigFail : UiEvent()
        object WifiDeleteSuccess : UiEvent()
        object WifiDeleteFail : UiEvent()

        // Only asks the UI to confirm; deletion happens later on ConfirmDeleteWifi.
        data class ShowConfirmDialog(val wifiName: String) : UiEvent()
        data class CardDisconnect(val message: String = "蓝牙已中断，无法进行网络配置") : UiEvent()

    }

    /**
     * No replay or buffer, so an event emitted while nothing collects is lost, and emit suspends
     * until current collectors take it.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    val _nearbyFlow = MutableSharedFlow<List<NearbyWifiStatus>>()
    val nearbyFlow: SharedFlow<List<NearbyWifiStatus>> = _nearbyFlow.asSharedFlow()

    /**
     * True only while scanNearbyWifi waits and scans; a response or error clears it.
     */
    private val _showScanLoading = MutableLiveData(false)
    val showScanLoading: LiveData<Boolean> get() = _showScanLoading

    /**
     * 获取 WiFi 当前状态（是否打开）
     */
    fun getWifiStatus() {
        viewModelScope.launch {
            ICaseKit.getInstance().getSystemInfo(object : IAbilityListener<SysInfoResp> {
                override fun onResponse(result: SysInfoResp) {
                    // On a nonzero errCode or onError, wifiOpen keeps its old value. wifiEnable 1
                    // means on, and only then are the configured list and the scan chained.
                    if (result.errCode == 0) {
                        _wifiOpen.value = result.wifiEnable == 1
                        if (result.wifiEnable == 1) {
                            // The scan starts only after the configured-list fetch resumes, so
                            // both results are not requested at once.
                            getConfigWifi {
                                scanNearbyWifi()
                            }
                        }
                    }
                }

                override fun onError() {
                }
            })
        }
    }


    /**
     * 获取已配置 WiFi 列表
     */
    private fun getConfigWifi(onComplete: () -> Unit = {}) {
        viewModelScope.launch {
            performGetConfig()
            // Runs even when the fetch failed, because performGetConfig resumes on every outcome.
            onComplete()
        }
    }

    /**
     * Always resumes with Unit, so callers must read allConfigWifiList afterwards instead of a
     * return value. On failure, the old list stays.
     */
    private suspend fun performGetConfig() = suspendCoroutine<Unit> { cont ->
        ICaseKit.getInstance().getWifiList(object : IAbilityListener<WifiListResp> {
            override fun onResponse(result: WifiListResp) {
                if (result.errCode == 0) {
                    allConfigWifiList = result.list.map {
                        WifiStatus.from(it)
                    }
                    var configWifiList = allConfigWifiList
                    if (connectWifi.value != null) {
                        // Example: configured A, B, C with B connected gives the UI A and C, while
                        // allConfigWifiList keeps all three.
                        configWifiList =
                            configWifiList.filter { it.wifiName != connectWifi.value!!.wifiName }
                    }

                    // Posting to the main handler keeps the LiveData update on the main thread
                    // whatever thread the SDK calls back on.
                    AppData.mainHandler.post {
                        _configWifiList.postValue(configWifiList)
                    }
                }
                cont.resume(Unit)
            }

            override fun onError() {
                cont.resume(Unit)
            }
        })
    }

    /**
     * 扫描附近 WiFi
     */
    private fun scanNearbyWifi() {
        viewModelScope.launch {
            _showScanLoading.value = true
            // Shows the loading state for a second before the scan request is sent.
            delay(1000)
            ICaseKit.getInstance().scanWifiList(object : IAbilityListener<ScanWifiListResp> {
                override fun onResponse(result: ScanWifiListResp) {
                    if (result.errCode == 0) {
                        AppData.mainHandler.post {
                            val wifilist = result.scanList.map {
                                NearbyWifiStatus.from(it)
                            }
                            Log.e("ICaseKit", "wifilist " + wifilist)
                            println(wifilist)
                            _nearbyWifiList.value = wifilist
                        }
                    }
                    // Cleared on any response, so a nonzero errCode hides the spinner but leaves
                    // the previous nearby list.
                    _showScanLoading.value = false
                }

                override fun onError() {
                    _showScanLoading.value = false
                }
            })
        }
    }

    /**
     * 处理 WiFi 相关事件
     */
    fun onEvent(event: WifiEvent) {
        // AddWifi and ConnectWifi both write through setWifi with no old name; ReplaceWifi passes
        // the name to be replaced.
        when (event) {
            is WifiEvent.OpenWifi -> openWifi()
            is WifiEvent.CloseWifi -> closeWifi()
            is WifiEvent.AddWifi -> setWifi(event.wifiName, event.password)
            is WifiEvent.ConnectWifi -> setWifi(event.wifiName, event.password)
            is WifiEvent.RefreshNearbyWifi -> scanNearbyWifi()

            is WifiEvent.ReplaceWifi ->
                setWifi(event.wifiName, event.password, oldName = event.oldName)

            is WifiEvent.DeleteWifi -> {
                viewModelScope.launch {
                    if (checkDisconnect()) {
                        return@launch
                    }
                    _eventFlow.emit(UiEvent.ShowConfirmDialog(event.wifiName))
                }
            }

            is WifiEvent.ConfirmDeleteWifi -> deleteWifi(event)
            is WifiEvent.FilterConfigWifi -> {
                if (connectWifi.value != null) {
                    // Recomputed from the cached list, so it reflects the last fetch rather than
                    // the card's current state.
                    _configWifiList.value =
                        allConfigWifiList.filter { it.wifiName != connectWifi.value!!.wifiName }
                } else {
                    _configWifiList.value = allConfigWifiList
                }
            }

            is WifiEvent.RefreshConfigWifi -> getConfigWifi()
            is WifiEvent.CardDisconnect -> {
                viewModelScope.launch {
                    _eventFlow.emit(UiEvent.CardDisconnect())
                }
            }
        }
    }

    /**
     * 删除 WiFi
     */
    private fun deleteWifi(event: WifiEvent.ConfirmDeleteWifi) {
        viewModelScope.launch {
            // Checked again because the card may go offline between the confirm dialog and the
            // delete.
            if (checkDisconnect()){
                return@launch
            }
            val success = performDelete(event.wifiName)
            // The configured list is not refetched here after a delete.
            _eventFlow.emit(if (success) UiEvent.WifiDeleteSuccess else UiEvent.WifiDeleteFail)
        }
    }

    private suspend fun performDelete(wifiName: String): Boolean = suspendCoroutine { cont ->
        ICaseKit.getInstance().deleteWifi(wifiName, object : IAbilityListener<WifiDeleteResp> {
            override fun onResponse(result: WifiDeleteResp) {
                // Only errCode 0 counts as deleted; an error callback also resumes with false.
                cont.resume(result.errCode == 0)
            }

            override fun onError() {
                cont.resume(false)
            }
        })
    }

    /**
     * 打开 WiFi
     */
    private fun openWifi() {
        viewModelScope.launch {
            if (checkDisconnect()) {
                return@launch
            }
            ICaseKit.getInstance().setWifiStatus(1, object : IAbilityListener<WifiStatusResp> {
                override fun onResponse(result: WifiStatusResp?) {
                    // Any response, whatever its errCode, marks Wi-Fi open. It then starts the
                    // fetch and the scan side by side, unlike getWifiStatus, which orders them.
                    _wifiOpen.value = true
                    getConfigWifi()
                    scanNearbyWifi()
                }

                override fun onError() {
                }
            })
        }
    }

    private suspend fun checkDisconnect(): Boolean {
        // A null status or any online value other than 1 counts as disconnected. The event is
        // emitted here, so callers only need to return.
        if (WorkCardClient.workCardStatus.value?.online != 1) {
            _eventFlow.emit(UiEvent.CardDisconnect())
            return true
        }
        return false
    }

    /**
     * 关闭 WiFi
     */
    private fun closeWifi() {
        viewModelScope.launch {
            if (checkDisconnect()) {
                return@launch
            }
            ICaseKit.getInstance().setWifiStatus(0, object : IAbilityListener<WifiStatusResp> {
                override fun onResponse(result: WifiStatusResp) {
                    // Unlike openWifi, the closed state is set only when errCode is 0.
                    if (result.errCode == 0) {
                        _wifiOpen.value = false
                    }
                }

                override fun onError() {
                }
            })
        }
    }

    /**
     * 配置 WiFi
     */
    private fun setWifi(newName: String, password: String, oldName: String = "") {
        viewModelScope.launch {
            // Logged before the connection check, so attempts are recorded even when the card is
            // offline.
            Logger.w(LogEvent.CONFIG_WIFI, newName)
            if (checkDisconnect()) {
                return@launch
            }
            _eventFlow.emit(UiEvent.ShowLoading)

            WorkCardClient.configWifing = true

            // Returns null after 10 seconds, and the cancellable performSet stops waiting. The
            // null becomes STATUS_TIME_OUT; an error callback yields -1, and any nonzero code
            // fails.
            val code = withTimeoutOrNull(10_000) {
                performSet(newName, password, oldName)
            } ?: STATUS_TIME_OUT

            if (code != 0) {
                _eventFlow.emit(UiEvent.WifiConfigFail)
                Logger.w(LogEvent.CONFIG_WIFI_FAIL, "错误码：" + code)
                return@launch
            }

            // 轮询检查是否成功
            delay(500)
            // Checks run with i from 2 to 21, 500 ms apart. A miss at i = 21 fails, giving twenty
            // fetched lists after the first 500 ms wait.
            var i = 2
            performGetConfig()

            while (true) {
                println("配置列表 ${GsonUtil.toJsonStr(allConfigWifiList)}")
                // Success only requires newName to be present in the configured list, not that the
                // card is connected to it.
                if (allConfigWifiList.any { it.wifiName == newName }) {
                    _eventFlow.emit(UiEvent.WifiConfigSuccess)
                    break
                } else if (i > 20) {
                    _eventFlow.emit(UiEvent.WifiConfigFail)
                    Logger.w(LogEvent.CONFIG_WIFI_FAIL, "获取已配置列表超时")
                    return@launch
                }
                delay(500)
                i++
                //继续比较配置列表WIFI
                performGetConfig()
            }

            // The first configured entry with wifiStatus 1 becomes the connected network on the
            // main thread. If there is none, connectWifi is left unchanged.
            allConfigWifiList.find { it.wifiStatus == 1 }?.let { connectWifi ->
                AppData.mainHandler.post {
                    WorkCardClient.updateConnectWifi(connectWifi)
                }
            }
            Logger.w(LogEvent.CONFIG_WIFI_SUCCESS)
        }
    }

    /**
     * replace receives oldName, which is an empty string when nothing is being replaced. Each
     * callback resumes with the SDK code or -1.
     */
    private suspend fun performSet(
        name: String,
        password: String,
        replace: String
    ): Int = suspendCancellableCoroutine { cont ->
        ICaseKit.getInstance().setWifi(name, password, replace, true,
            object : IAbilityListener<WifiResp> {
                override fun onResponse(result: WifiResp) {
                    cont.resume(result.errCode)
                }

                override fun onError() {
                    cont.resume(-1)
                }
            })
    }

    companion object {
        /**
         * Sentinel for a write with no reply within the timeout; it is logged as the error code
         * like SDK codes.
         */
        const val STATUS_TIME_OUT = 999
    }
}
