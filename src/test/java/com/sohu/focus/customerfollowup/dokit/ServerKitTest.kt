package com.sohu.focus.customerfollowup.dokit

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The debug kit's "switch server": the environment chosen is stored for Repository's hosts. */
@RunWith(RobolectricTestRunner::class)
class ServerKitTest {

    @After
    fun backToRelease() = AppData.updateServiceConfigs("")

    @Test
    fun theChosenEnvironmentIsStoredAndCancelKeepsTheOldOne() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as FragmentActivity
        AppData.updateServiceConfigs("")

        ServerKit().onClickWithReturn(home)
        Screen.click("test3")
        Screen.click("确定")
        assertEquals("-test3", AppData.getServiceConfig("sever"))
        assertFalse(Screen.texts().contains("切换环境"))

        ServerKit().onClickWithReturn(home)
        Screen.click("test5")
        Screen.click("取消")
        assertEquals("-test3", AppData.getServiceConfig("sever"))
    }
}
