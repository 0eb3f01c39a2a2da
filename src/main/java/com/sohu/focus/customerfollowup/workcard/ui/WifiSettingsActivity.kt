/*
 * Shows a Compose screen of Wi-Fi settings: a switch row that sends open or close events to
 * WifiViewModel, the currently connected network, a list of configured work-card networks, and a
 * list of scanned nearby networks. Each section reads the view model's LiveData through
 * observeAsState, so it redraws whenever a value is posted. onCreate asks for the Wi-Fi status,
 * ties a fragment loading dialog to the showScanLoading flag, and only then sets the content. Each
 * section keeps its own activity-result launcher: a tapped row starts another screen through it,
 * and the result either finishes this activity or sends refresh events back to the view model.
 * getWifiStrengthIcon turns a signal value into one of five drawables, and onDestroy calls
 * WorkCardHandleV2.resumePeriodTask.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.viewModels
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.LocalWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_DDDDDD
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.workcard.data.NearbyWifiStatus
import com.sohu.focus.customerfollowup.workcard.data.WifiStatus
import com.sohu.focus.customerfollowup.workcard.ui.dialog.WifiLoadingDialog
import com.sohu.focus.customerfollowup.workcard.v2.WorkCardHandleV2
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiEvent
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiViewModel
import com.sohu.focus.kernel.utils.ScreenUtil

class WifiSettingsActivity : StatusBarActivity() {

    /**
     * Every composable below shares this one instance, and viewModels() scopes it to this
     * activity, so it outlives configuration changes.
     */
    internal val viewModel: WifiViewModel by viewModels()

    /**
     * The instance is created on first use and then reused, so dismiss in the observer below acts
     * on the same dialog that show displayed.
     */
    private val loadingDialog: WifiLoadingDialog by lazy {
        WifiLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the status before any observer or composable is attached.
        viewModel.getWifiStatus()
        // The dialog opens only when scanning starts and no nearby networks are known yet. For
        // example, isShow true with three networks already listed shows nothing, and the existing
        // list stays in view. On false, dismiss is skipped when the dialog is not visible.
        viewModel.showScanLoading.observe(this) { isShow ->
            if (isShow && (viewModel.nearbyWifiList.value.isNullOrEmpty())) {
                loadingDialog.show(supportFragmentManager, "WifiLoadingDialog")
            } else if (!isShow && (loadingDialog.isVisible)) {
                loadingDialog.dismiss()
            }
        }
        // WifiScreenContent is built from this activity, and the value it returns is invoked at
        // once inside setContent.
        setContent { WifiScreenContent(this@WifiSettingsActivity)() }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stacks the three sections from top to bottom, padded by the system-bar insets that
     * ProvideWindowInsets supplies through LocalWindowInsets.
     */
    @Composable
    fun Content() {
        ProvideWindowInsets {
            Surface(modifier = Modifier
                .fillMaxSize()
                .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars))
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    WifiOpenStatus()
                    WorkCardWifiList()
                    NearbyWifiList()
                }
            }
        }
    }

    // 开启WIFI
    @Composable
    internal fun WifiOpenStatus() {
        // The value is null until the view model posts one, and every check below compares it with
        // true, so null is treated as off.
        val wifiOpenStatus = viewModel.wifiOpen.observeAsState()
        val padding = 15.dp
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(5.dp)
                )
                .clip(RoundedCornerShape(5.dp))
                .padding(horizontal = padding)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(47.dp)
                    .background(Color.White),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "开启WI-FI", color = color_666666, fontSize = 14.sp)
                // switch track with a sliding white knob
                Box(
                    modifier = Modifier
                        .size(39.dp, 20.dp)
                        .background(
                            color = if (wifiOpenStatus.value == true) color_134AED else color_DDDDDD,
                            shape = RoundedCornerShape(9.75.dp)
                        )
                        .padding(1.dp)
                        .onClick {
                            // The event is chosen from the state shown at tap time: on sends
                            // CloseWifi, while off or unknown sends OpenWifi.
                            viewModel.onEvent(if (wifiOpenStatus.value == true) WifiEvent.CloseWifi else WifiEvent.OpenWifi)
                        },
                    contentAlignment = if (wifiOpenStatus.value == true) Alignment.CenterEnd else Alignment.CenterStart
                ) {
                    // An 18dp knob inside a 39x20dp track with 1dp padding fills the track's
                    // height, and it moves only through the contentAlignment switch between start
                    // and end.
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .background(color = Color.White, shape = RoundedCornerShape(9.dp))
                    )
                }
            }

            // 已连接
            if (wifiOpenStatus.value == true) {
                // The connected row is composed only while the switch reads on, and its launcher
                // leaves composition along with it.
                ConnectWifi()
            }
        }
    }

    /**
     * Shows the connected network when connectWifi holds a value, and a tap runs the handler that
     * ConnectWifiAction builds from the launcher, this activity and that state.
     */
    @Composable
    private fun ConnectWifi() {
        val connectWifi = viewModel.connectWifi.observeAsState()

        // On RESULT_OK, a true card_disconnect extra finishes this activity and skips both
        // refreshes; any other RESULT_OK refreshes the configured list and then the nearby list.
        // Any other result code, such as a cancel, sends only RefreshNearbyWifi.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult = {
                if (it.resultCode == Activity.RESULT_OK) {
                    // 检查标识
                    val disConnect = it.data?.getBooleanExtra("card_disconnect", false)
                    // disConnect is null when the result carries no intent, so only an explicit
                    // true ends the screen.
                    if (disConnect == true) {
                        finish()
                        return@rememberLauncherForActivityResult
                    }
                    viewModel.onEvent(WifiEvent.RefreshConfigWifi)
                }
                viewModel.onEvent(WifiEvent.RefreshNearbyWifi)
            }
        )
        // The !! on wifiName further down relies on this check.
        if (connectWifi.value != null) {
            Divider(
                color = color_E5E5E5,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 14.dp)
                    .onClick(onClick = ConnectWifiAction(launcher, this@WifiSettingsActivity, connectWifi)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // The connected network always shows icon_wifi_5 and is never passed through
                    // getWifiStrengthIcon.
                    Image(
                        painter = painterResource(id = R.drawable.icon_wifi_5),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = connectWifi.value!!.wifiName,
                        color = color_666666,
                        fontSize = 14.sp,
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "已连接", color = color_134AED, fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(5.dp))
                    IconText(
                        text = "\uE912",
                        modifier = Modifier.size(14.dp),
                        style = TextStyle(color = color_999999, fontSize = 14.sp)
                    )
                }
            }
        }
        // This event is sent each time the function composes, whether or not a connected network
        // is present.
        viewModel.onEvent(WifiEvent.FilterConfigWifi)
    }

    // 工牌网络
    @Composable
    internal fun WorkCardWifiList() {
        // 工牌网络列表
        val configWifiList = viewModel.configWifiList.observeAsState()

        // The result handling is identical to the connected row's launcher, but each section
        // registers its own launcher at its own call site.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult = {
                if (it.resultCode == Activity.RESULT_OK) {
                    // 检查标识
                    val disConnect = it.data?.getBooleanExtra("card_disconnect", false)
                    if (disConnect == true) {
                        finish()
                        return@rememberLauncherForActivityResult
                    }
                    viewModel.onEvent(WifiEvent.RefreshConfigWifi)
                }
                viewModel.onEvent(WifiEvent.RefreshNearbyWifi)
            }
        )

        // The heading is drawn even when the list is null; the spacer and the white card appear
        // only once the list has a value.
        Text(
            text = "工牌网络",
            modifier = Modifier.padding(top = 10.dp),
            color = color_999999,
            fontSize = 13.sp
        )
        val configList = configWifiList.value
        if (configList != null) {
            Spacer(modifier = Modifier.height(10.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .background(Color.White)
                    .padding(horizontal = 15.dp)
            ) {
                // withIndex supplies the position that the divider test below needs.
                for ((index, config) in configList.withIndex()) {
                    // Tapping a row hands the launcher, this activity and the tapped config to
                    // WorkCardWifiConfigAction.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 14.dp)
                            .onClick(onClick = WorkCardWifiConfigAction(launcher, this@WifiSettingsActivity, config)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // config.wifiInte goes through the same thresholds that the nearby
                            // list applies to rssi.
                            Image(
                                painter = painterResource(id = getWifiStrengthIcon(config.wifiInte)),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(text = config.wifiName, color = color_666666, fontSize = 14.sp)
                        }

                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            IconText(
                                text = "\uE912",
                                modifier = Modifier.size(14.dp),
                                style = TextStyle(color = color_999999, fontSize = 14.sp)
                            )
                        }
                    }
                    // Dividers go only between rows: with three configs, indices 0 and 1 get one
                    // and index 2 does not.
                    if (index != configList.size - 1) {
                        Divider(
                            color = color_E5E5E5,
                            thickness = ScreenUtil.getPx2dp(1).dp
                        )
                    }
                }
            }
        }
    }

    /**
     * 附近网络
     */
    @Composable
    internal fun NearbyWifiList() {
        // 附近网络
        val scanedNoConfigWifiList = viewModel._nearbyWifiList.observeAsState()
        // Same contract as the other two launchers: a true card_disconnect on RESULT_OK finishes
        // the activity, and every other return refreshes the lists.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult = {
                if (it.resultCode == Activity.RESULT_OK) {
                    // 检查标识
                    val disConnect = it.data?.getBooleanExtra("card_disconnect", false)
                    if (disConnect == true) {
                        finish()
                        return@rememberLauncherForActivityResult
                    }
                    viewModel.onEvent(WifiEvent.RefreshConfigWifi)
                }
                viewModel.onEvent(WifiEvent.RefreshNearbyWifi)
            }
        )

        // Unlike the work-card section, the heading and the white card below are both composed
        // even while the list is null, and the card is empty in that case.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "附近网络",
                modifier = Modifier.padding(vertical = 10.dp),
                color = color_999999,
                fontSize = 13.sp
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .background(Color.White)
                .padding(horizontal = 15.dp)
        ) {
            val scanedList = scanedNoConfigWifiList.value
            if (scanedList != null) {
                // Each scanned entry becomes a tappable row whose click handler is built by
                // NearbyWifiEditAction from the launcher, this activity and the entry.
                for ((index, config) in scanedList.withIndex()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(vertical = 14.dp)
                            .onClick(onClick = NearbyWifiEditAction(launcher, this@WifiSettingsActivity, config)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The scan's rssi picks the icon through the same thresholds used for
                            // configured networks.
                            Image(
                                painter = painterResource(id = getWifiStrengthIcon(config.rssi)),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(
                                text = config.ssid,
                                color = color_666666,
                                fontSize = 14.sp
                            )
                        }

                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            IconText(
                                text = "\uE912",
                                modifier = Modifier.size(14.dp),
                                style = TextStyle(color = color_999999, fontSize = 14.sp)
                            )
                        }
                    }
                    // As in the work-card list, the index test puts a divider only between rows,
                    // never after the last one.
                    if (scanedNoConfigWifiList.value != null && index != scanedList.size - 1) {
                        Divider(
                            color = color_E5E5E5,
                            thickness = ScreenUtil.getPx2dp(1).dp
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks a drawable by checking fixed thresholds from the highest down, so the first match wins
     * and each bound is inclusive. For example, -55 gives icon_wifi_5, -60 fails -55 but passes
     * -67 and gives icon_wifi_4, and -90 fails every bound and gives icon_wifi_1.
     */
    fun getWifiStrengthIcon(value: Int): Int {
        val maxLevel = 5
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The instance form of calculateSignalLevel exists only from API 30 (R); older releases
        // take the static form with an explicit count of five levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val level = wifiManager.calculateSignalLevel(value)
        } else {
            // 兼容旧版本的代码
            val level = WifiManager.calculateSignalLevel(value, maxLevel)
        }
        // 根据实际的信号强度范围进行自定义
        return when {
            value >= -55 -> R.drawable.icon_wifi_5 // 强
            value >= -67 -> R.drawable.icon_wifi_4 // 较强
            value >= -78 -> R.drawable.icon_wifi_3 // 中下
            value >= -88 -> R.drawable.icon_wifi_2 // 较弱
            else -> R.drawable.icon_wifi_1 // 弱
        }
    }

    /**
     * WorkCardHandleV2.resumePeriodTask runs after the superclass teardown, each time this
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        WorkCardHandleV2.resumePeriodTask()
    }

}
