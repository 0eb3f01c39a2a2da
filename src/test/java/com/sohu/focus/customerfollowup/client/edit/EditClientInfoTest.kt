package com.sohu.focus.customerfollowup.client.edit

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.RelatedClient
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 25: 完善资料 from a client's detail; the changed name is saved at the stand-in, the chosen tag shows on the detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class EditClientInfoTest {

    @Test
    fun aChangedNameAndTagAreSaved() {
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
        SignIn.waitFor("the project's tags") { Screen.texts().contains("首置") }
        Screen.click("首置") // 置业目的 takes one tag: it replaces 张先生's 改善型
        Screen.click("确定")
        SignIn.waitFor("saving") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        val saved = runBlocking { Repository.getClientDetail(detail.viewModel.clientId) }
        assertEquals("张伟", (saved as HttpResult.Success).data!!.name)
        // the editor closes after its toast, handing its result to the detail, which reloads: 客户标签 names the chosen tag
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(editor.isFinishing)
        Launch.close(editor)
        shadowOf(detail).receiveResult(request!!.intent, shadowOf(editor).resultCode, null)
        SignIn.waitFor("客户标签 with 首置") { Screen.texts().contains("首置") }
    }

    /** Opens 完善资料 for [clientId] from its detail, as aChangedNameAndTagAreSaved does. */
    private fun editorOf(clientId: Int): EditClientInfoActivity {
        val detail = Launch.start(ClientDetailActivity.newIntent(ApplicationProvider.getApplicationContext(), clientId))
        SignIn.waitFor("the detail") { Screen.texts().contains("完善资料") }
        Screen.click("完善资料")
        var request = shadowOf(detail).nextStartedActivityForResult
        SignIn.waitFor("the editor") { request != null || shadowOf(detail).nextStartedActivityForResult.also { request = it } != null }
        val editor = Launch.start(request!!.intent) as EditClientInfoActivity
        SignIn.waitFor("the client's data") { editor.vm.clientInfo.value != null }
        return editor
    }

    /** Taps the control around the picture described as [description] on the screen. */
    private fun tapPicture(description: String) {
        val picture = ClientsTesting.composeRoots().flatMap { ClientsTesting.all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        Screen.tap(generateSequence(picture) { it.parent }.first { SemanticsActions.OnClick in it.config })
    }

    @Test
    fun aRelatedClientOpensFilledAndComesBackEdited() {
        SignIn.asPhone("13800000004")
        // 孙先生, related to 李女士 (client 2) as her colleague.
        val form = ClientDetail(
            name = "孙先生", telephone = "13912348889", mark = 3, intent = 1, channel = 3,
            relatedClientVos = mutableListOf(RelatedClient(projectId = 1, toClientId = 2, name = "李女士", telephone = "13912340002", relationRemark = "同事"))
        )
        val id = (runBlocking { Repository.addClient(form) } as HttpResult.Success).data!!.id
        val editor = editorOf(id)
        val related = editor.vm.clientInfo.value!!.relatedClientVos.single()
        Screen.click("李女士  13912340002")
        val page = Launch.start(shadowOf(editor).nextStartedActivityForResult.intent)
        SignIn.waitFor("the related client") { Screen.texts().contains("姓名：李女士") }
        assertTrue(Screen.texts().contains("同事"))
        Typing.into("同事", "同事，也是邻居")
        // A turn of the phone keeps the remark typed.
        val turned = Launch.recreate(page)
        SignIn.waitFor("the page again") { Screen.texts().contains("同事，也是邻居") }
        Screen.click("确定")
        assertTrue(turned.isFinishing)
        val edited = shadowOf(turned).resultIntent.getSerializableExtra("newRelatedClient") as RelatedClient
        assertEquals(related.id, edited.id)
        assertEquals(2, edited.toClientId)
        assertEquals("同事，也是邻居", edited.relationRemark)
    }

    @Test
    fun aTurnWithTheCitySheetOpenClosesItAndKeepsTheForm() {
        SignIn.asPhone("13800000004")
        val editor = editorOf(1) // 张先生
        Screen.click("现居地")
        SignIn.waitFor("the city sheet") { Screen.texts().contains("选择城市") }
        // The rebuilt sheet would hand its city to nobody: a turn closes it, the form stays.
        Launch.recreate(editor)
        SignIn.waitFor("the form again") { Screen.texts().contains("张先生") }
        assertFalse(Screen.texts().contains("选择城市"))
    }

    @Test
    fun aNewRelatedClientIsSoughtWithTheClientEdited() {
        SignIn.asPhone("13800000004")
        val editor = editorOf(2) // 李女士
        Screen.click("+ 添加关联客户")
        val page = Launch.start(shadowOf(editor).nextStartedActivityForResult.intent)
        SignIn.waitFor("the related client's page") { Screen.texts().contains("添加关联客户信息") }
        tapPicture("添加客户信息")
        // The picker leaves out the client being edited (SelectRelatedClientTest) by this id.
        assertEquals(2, shadowOf(page).nextStartedActivityForResult.intent.getIntExtra("clientId", 0))
    }
}
