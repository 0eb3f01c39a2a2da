package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 32's group client list: a group's clients listed under their consultants, with the counts;
 * tapping a consultant unfolds that consultant's clients.
 */
// The screens' flat layouts stack every view in one column: a tall screen leaves their lists room.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AssignTwoClientListActivityTest {

    @Test
    fun aGroupListsItsClientsByConsultant() {
        SignIn.asPhone("13800000002")
        // The group is read from Repository so newIntent gets it as the backend holds it; the cast
        // throws on a failed call.
        val group = (runBlocking { Repository.groupList() } as HttpResult.Success).data.first { it.name == "无效客户" }
        val app = ApplicationProvider.getApplicationContext<Application>()
        Launch.start(AssignTwoClientListActivity.newIntent(app, group))
        SignIn.waitFor("the consultants") { PoolScreen.framed().contains("刘顾问") }
        // On failure the message prints every text shown.
        assertTrue(PoolScreen.texts().toString(), PoolScreen.texts().containsAll(listOf("无效客户 (4人)", "陈顾问", "2人", "刘顾问", "赵经理")))

        PoolScreen.click("陈顾问")
        // His clients are waited on after the tap, since the list opens folded.
        SignIn.waitFor("陈顾问's clients") { PoolScreen.framed().containsAll(listOf("周先生", "冯女士")) }
    }
}
