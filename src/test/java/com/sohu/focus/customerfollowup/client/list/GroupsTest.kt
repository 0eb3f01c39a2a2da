package com.sohu.focus.customerfollowup.client.list

import android.app.Application
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.lastToast
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.request.Repository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 19: a consultant's own client groups (the 我的分组 dialog's view model, GroupViewModel): a group saved
 * with its filter reaches the stand-in and lists; a second group of the same name is refused with the
 * stand-in's message, and the name check flags it; a deleted group leaves the list; the built-in 全部 counts every client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class GroupsTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun aGroupIsSavedListedCheckedAndDeleted() {
        // The view model is built after signIn(), so its calls run as the signed-in consultant.
        val vm = GroupViewModel()
        var saved = false
        vm.addGroup(OptionsGroup(name = "高意向", optionGroupJson = OptionsGroupJson(marks = "3")), onSuccess = { saved = true })
        // The wait covers both the callback and groupList, so the asserts below see the list after
        // the save.
        waitFor("the group to save") { saved && vm.groupList.value.orEmpty().any { it.name == "高意向" } }
        assertEquals("保存成功", lastToast())
        // Read back through Repository, so marks is checked as stored, not as the view model holds
        // it.
        val group = ask { Repository.groupList() }.orEmpty().single { it.name == "高意向" }
        assertEquals("3", group.optionGroupJson?.marks)

        var refused = false
        // Same name with no filter, so the refusal rests on the name alone.
        vm.addGroup(OptionsGroup(name = "高意向"), onFail = { refused = true })
        waitFor("the same name to be refused") { refused }
        assertEquals("分组名称已存在", lastToast())

        vm.checkGroupName("高意向")
        // With no id, any existing group of that name counts as a duplicate.
        waitFor("the name check") { vm.isNameDuplicate.value == true }
        assertEquals("分组名称已存在", vm.duplicateErrMsg.value)
        vm.checkGroupName("高意向", group.id.toString()) // renaming the group itself keeps its name
        // isNameDuplicate is true from the check above, so seeing false proves this second check
        // ran.
        waitFor("the name check of the group itself") { vm.isNameDuplicate.value == false }

        // Starts as null, so a false result can be told apart from no call yet.
        var deleted: Boolean? = null
        vm.deleteGroup(group.id, onComplete = { deleted = it })
        waitFor("the group to go") { deleted == true && vm.groupList.value.orEmpty().none { it.name == "高意向" } }
        assertFalse(ask { Repository.groupList() }.orEmpty().any { it.name == "高意向" })
        // After the only custom group goes, the list is still set rather than null.
        assertTrue(vm.groupList.value != null)
    }

    @Test
    fun theBuiltInAllCountsEveryClient() {
        val vm = GroupViewModel()
        vm.getGroupWithCount()
        // The wait is for a count above zero, not just any group, so the assert reads counts
        // already filled in.
        waitFor("the groups with their counts") { vm.groupList.value.orEmpty().any { it.count > 0 } }
        // 陈顾问's clients: 张先生, 李女士, 周先生, 冯女士
        assertEquals(4, vm.groupList.value!!.single { it.name == "全部" }.count)
    }
}
