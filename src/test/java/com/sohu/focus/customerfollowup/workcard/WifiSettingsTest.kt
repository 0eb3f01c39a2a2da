/*
 * Exercises the card's Wi-Fi flow end to end against a simulated WorkCard. Setup pairs the card
 * through WorkCardClient and ForegroundCoreService. Each test then opens WifiSettingsActivity,
 * picks a nearby network, types a password into the Compose edit screen and taps 连接. Every
 * activity built is added to screens so the After step can close them, newest first, before
 * signing out. The right password must leave the network saved on the card with status 1 and shown
 * as connected. A wrong one must save nothing and keep the edit screen open behind the failure
 * dialog.
 */
package com.sohu.focus.customerfollowup.workcard

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.workcard.CardTesting.waitFor
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService
import com.sohu.focus.customerfollowup.workcard.ui.WifiEditActivity
import com.sohu.focus.customerfollowup.workcard.ui.WifiSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.card.WorkCard

/**
 * Job 48: with the Wi-Fi card paired, the consultant opens the card's Wi-Fi settings, picks a
 * network the card can see, types its password and connects; the card joins it and the screen shows
 * it connected. A wrong password ends in the "can't connect" dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiSettingsTest {
    private lateinit var card: WorkCard
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun pairTheCard() {
        CardTesting.phone()
        card = WorkCard("智慧工牌C2_0005", "AA:BB:CC:00:00:05")
        card.nearbyWifi.add(WorkCard.NearbyWifi("Office-5G", -45, "office888"))
        card.nearbyWifi.add(WorkCard.NearbyWifi("Guest", -70, "guest123"))
        // The saved Home network fills the settings screen's saved section, which connect waits
        // for before it taps a network.
        card.saveWifi("Home", "home2024")
        card.powerOn()
        CardTesting.signIn("13800000005")
        CardTesting.allowPermissions()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        WorkCardClient.verifyPermissions(activity)
        // verifyPermissions only records a service start, so the test builds the service from that
        // recorded intent to run its onCreate.
        Robolectric.buildService(ForegroundCoreService::class.java, shadowOf(activity).nextStartedService).create()
        waitFor("the card set up for Wi-Fi uploads") {
            // The card counts as set up once it is connected with Wi-Fi upload on, an upload
            // period of 120 and four domains, and only then is the online status awaited.
            card.isConnected && card.wifiEnable == 1 && card.uploadPeriod == 120 && card.domains.size == 4
        }
        waitFor("the card shown online") {
            WorkCardClient.workCartUser.value?.sn == card.sn && WorkCardClient.workCardStatus.value?.online == 1
        }
    }

    @After
    fun signOut() = CardTesting.signOut(card, *screens.reversed().toTypedArray())

    /**
     * Collects the Compose text fields in tree order across every window root, because the edit
     * screen's fields are semantics nodes, not Android EditTexts. The first one holds the network
     * name and the second the password.
     */
    private fun editableFields(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.EditableText) != null) nodes += node
            node.children.forEach { walk(it) }
        }
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
        Screen.roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return nodes
    }

    /** Opens the settings, taps a nearby network and types its password into the edit screen. */
    private fun connect(ssid: String, password: String): WifiEditActivity {
        val settings = Robolectric.buildActivity(WifiSettingsActivity::class.java).setup().also { screens += it }.get()
        waitFor("the networks the card sees") { Screen.texts().containsAll(listOf("工牌网络", "Home", "附近网络", ssid)) }
        Screen.click(ssid)
        val request = shadowOf(settings).nextStartedActivityForResult
        // The result request is only recorded, so the edit screen is built from its intent so that
        // the settings screen can get the result.
        val edit = Robolectric.buildActivity(WifiEditActivity::class.java, request.intent).setup().also { screens += it }.get()
        // Two fields, name and password, mean the edit screen has been composed.
        waitFor("the edit screen") { editableFields().size == 2 }
        assertEquals(ssid, editableFields()[0].config[SemanticsProperties.EditableText].text)
        // The password goes in through the field's SetText semantics action rather than key
        // events.
        editableFields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        Screen.click("连接")
        return edit
    }

    @Test
    fun theCardJoinsTheChosenNetwork() {
        val edit = connect("Office-5G", "office888")
        waitFor("the edit screen to close") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val saved = card.savedWifi.first { it.wifiName == "Office-5G" }
        assertEquals("office888", saved.wifiPswd)
        assertEquals(1, saved.wifiStatus)
        waitFor("the network shown connected") { WorkCardClient.connectWifi.value?.wifiName == "Office-5G" }
        val settings = Robolectric.buildActivity(WifiSettingsActivity::class.java).setup().also { screens += it }.get()
        waitFor("the settings to show it") { Screen.texts().containsAll(listOf("Office-5G", "已连接")) }
        assertTrue(settings.window.decorView.isShown)
    }

    @Test
    fun aWrongPasswordEndsInTheFailureDialog() {
        val edit = connect("Guest", "wrong-one")
        waitFor("the failure dialog", seconds = 60) { Screen.texts().contains("无法连接网络，请检查后再连接") }
        assertTrue(card.savedWifi.none { it.wifiName == "Guest" })
        assertTrue(!edit.isFinishing)
    }
}
