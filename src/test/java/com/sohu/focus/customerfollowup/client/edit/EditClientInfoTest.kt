package com.sohu.focus.customerfollowup.client.edit

import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 25: 完善资料 from a client's detail; the changed name is saved at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class EditClientInfoTest {

    @Test
    fun aChangedNameIsSaved() {
        SignIn.asPhone("13800000004")
        // the detail as a client row opens it (the 客户 tab's rows take taps on a view that has no size yet)
        val detail = Launch.start(ClientDetailActivity.newIntent(ApplicationProvider.getApplicationContext(), 1)) as ClientDetailActivity
        SignIn.waitFor("the detail") { Screen.texts().contains("完善资料") }

        Screen.click("完善资料")
        var request = shadowOf(detail).nextStartedActivityForResult
        SignIn.waitFor("the editor") { request != null || shadowOf(detail).nextStartedActivityForResult.also { request = it } != null }
        val editor = Launch.start(request!!.intent) as EditClientInfoActivity
        SignIn.waitFor("the client's data") { editor.vm.clientInfo.value?.name == "张先生" }
        Typing.into("张先生", "张伟")
        Screen.click("确定")
        SignIn.waitFor("saving") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        val saved = runBlocking { Repository.getClientDetail(detail.viewModel.clientId) }
        assertEquals("张伟", (saved as HttpResult.Success).data!!.name)
    }
}
