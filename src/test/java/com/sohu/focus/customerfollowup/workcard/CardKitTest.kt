package com.sohu.focus.customerfollowup.workcard

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.iflytek.icasekit.ICaseKit
import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.audio.IAudioNotify
import com.iflytek.icasekit.alibity.model.FileListResp
import com.iflytek.icasekit.alibity.model.SysInfoResp
import com.iflytek.icasekit.alibity.model.UploadFileResp
import com.iflytek.icasekit.ble.scan.BleScanManager
import com.iflytek.icasekit.ble.scan.BleScanRequest
import com.iflytek.icasekit.ble.scan.IBleScanResponse
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.card.WorkCard
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardKitTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) {
                val sb = StringBuilder()
                Thread.getAllStackTraces().forEach { (t, st) -> sb.append(t.name).append(" ").append(t.state).append("\n"); st.take(15).forEach { sb.append("   ").append(it).append("\n") } }
                java.io.File("/tmp/p12-threads.txt").writeText(sb.toString())
                error("timed out")
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun scanConnectAndTalk() {
        org.robolectric.shadows.ShadowLog.stream = java.io.PrintStream(java.io.FileOutputStream("/tmp/p12-card.log"), true)
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        val card = WorkCard("智慧工牌_0001", "AA:BB:CC:DD:EE:01").powerOn()
        card.files["2024_05_01_10_00_00.opu"] = ByteArray(3000) { (it % 251).toByte() }
        ICaseKit.getInstance().init(ApplicationProvider.getApplicationContext())
        var found: BluetoothDevice? = null
        BleScanManager.getInstance().statScan(BleScanRequest(0), object : IBleScanResponse {
            override fun onScanStarted() {}
            override fun onDeviceFounded(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
                if (device.name == card.name) found = device
            }
            override fun onScanStopped() {}
            override fun onScanCanceled() {}
        })
        assertEquals(card.address, found!!.address)
        var code = -100
        ICaseKit.getInstance().connect(found!!.address) { code = it }
        waitFor { code != -100 }
        assertEquals(0, code)
        waitFor { ICaseKit.getInstance().isConnect && card.isNotifying(WorkCard.READ_FIFO) && card.isNotifying(WorkCard.AUDIO) }
        var info: SysInfoResp? = null
        ICaseKit.getInstance().getSystemInfo(object : IAbilityListener<SysInfoResp> {
            override fun onError() {}
            override fun onResponse(result: SysInfoResp) { info = result }
        })
        waitFor { info != null }
        assertEquals(card.name, info!!.sn)
        var list: FileListResp? = null
        ICaseKit.getInstance().getFileList(object : IAbilityListener<FileListResp> {
            override fun onError() {}
            override fun onResponse(result: FileListResp) { list = result }
        })
        waitFor { list != null }
        assertEquals("2024_05_01_10_00_00.opu", list!!.list[0].fileName)
        val got = ByteArrayOutputStream()
        var last = false
        ICaseKit.getInstance().setAudioNotifyListener(object : IAudioNotify {
            override fun onFileDecode(audio: ByteArray?, len: Int) {}
            override fun onFileNotify(optNum: Int, totalChunkNum: Int, curChunkNum: Int, isLastChunk: Boolean, audio: ByteArray, len: Int) {
                got.write(audio, 0, len); if (isLastChunk) last = true
            }
            override fun onRecordNotify(audio: ByteArray?, size: Int, chunkIndex: Int, chunkSize: Int) {}
            override fun onRecordDecode(pcm: ByteArray?, size: Int) {}
            override fun onRecordDirectionalMic(originalAudio: ByteArray?, length: Int) {}
        })
        var up = -1
        ICaseKit.getInstance().uploadFile("2024_05_01_10_00_00.opu", 1280, 1, 0, object : IAbilityListener<UploadFileResp> {
            override fun onError() {}
            override fun onResponse(result: UploadFileResp) { up = result.errCode }
        })
        waitFor { last }
        assertEquals(0, up)
        assertArrayEquals(card.files["2024_05_01_10_00_00.opu"], got.toByteArray())
    }
}
