/*
 * Robolectric tests that drive the purchasing-plan screen the way a user reaches it: from the home
 * screen, through a house's detail page, to the plan, using the shared Launch, Screen, SignIn and
 * Typing helpers. openPlan signs in, follows each Activity the app starts, and waits until the
 * first loan's rate has loaded, so every test begins from the same loaded plan. The full-flow test
 * reads computed prices from the view model, hands the client picker's result back by hand and
 * catches the preview's start request. The other two check that recreating the Activity drops an
 * open tip or LPR input while the plan's sections come back.
 */
package com.sohu.focus.customerfollowup.plan

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.estate.EstateDetailActivity
import com.sohu.focus.customerfollowup.estate.EstateTesting
import com.sohu.focus.customerfollowup.plan.view.HousePurchasingPlanActivity
import com.sohu.focus.customerfollowup.plan.view.PlanSelectClientActivity
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanCreateViewModel
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 置业计划 from a house's detail: the price after the payment method's discount, the loan, the client, and the plan's
 * preview, creation and share.
 */
// a phone's screen (the client picker's list has its room below the search bar there)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class HousePurchasingPlanActivityTest {

    /**
     * Each step waits on what the step before it loads: the map must show 1202 before it is
     * clicked, and the plan button only after the detail page is up.
     */
    private fun openPlan(): HousePurchasingPlanActivity {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        Screen.click("1202")
        var detail: Activity = home
        // Launch.follow is polled because the detail page starts only after the click is handled.
        // The also call keeps the Activity reached in detail, so the plan is later followed from
        // the detail page rather than from home.
        SignIn.waitFor("the house check") { Launch.follow(home).also { detail = it } is EstateDetailActivity }
        SignIn.waitFor("the plan button") { Screen.texts().contains("置业计划") }
        Screen.click("置业计划")
        // The cast throws ClassCastException if the button started any other Activity, so a wrong
        // destination fails here.
        val plan = Launch.follow(detail) as HousePurchasingPlanActivity
        // Waiting until the first loan's commercial rate reads 3.6 makes sure the rate has loaded
        // before any test reads or edits the loan.
        SignIn.waitFor("the LPR") { plan.viewModel.loanList.first().commercialLoanRate.value == "3.6" }
        return plan
    }

    @Test
    fun aTurnWithTheRateTipOpenClosesItAndKeepsThePlan() {
        val plan = openPlan()
        Screen.click("付款方式")
        // Confirming the picker's preset choice, which the full-flow test shows to be 一次性付款, is
        // what brings up the loan rows.
        Screen.click("确定")
        SignIn.waitFor("the loan") { Screen.texts().contains("商贷利率") }
        Screen.click("商贷利率")
        val tip = "商贷利率 = 最新LPR + 基点，1基点(bp)为0.01%。"
        assertTrue(Screen.texts().contains(tip))
        // Launch.recreate destroys the Activity and builds it again from its saved state, and
        // later Screen.texts calls read the rebuilt one.
        Launch.recreate(plan)
        assertTrue(Screen.texts().containsAll(listOf("客户信息", "房源信息", "付款方式")))
        assertFalse(Screen.texts().contains(tip))
    }

    @Test
    fun aPlanIsComputedChosenForAClientPreviewedAndCreated() {
        val plan = openPlan()
        assertTrue(Screen.texts().containsAll(listOf("客户信息", "房源信息", "一期-3号楼-1单元-1202", "付款方式")))

        // the payment method's discount gives the price the loans are computed from
        Screen.click("付款方式")
        Screen.click("确定")
        SignIn.waitFor("the payment method") { plan.viewModel.amountTypeDesc.value == "一次性付款" }
        // The deal price and the discount add up to 2332400 + 47600 = 2380000, so the one-time
        // payment takes 2% off that total.
        assertEquals("2332400", plan.viewModel.dealTotalPrice.value)
        assertEquals("47600", plan.viewModel.totalDiscount.value)
        assertTrue(Screen.texts().containsAll(listOf("贷款方式1", "商业贷款", "首付比例", "商贷利率")))

        // the client comes from the client list
        Screen.click("客户")
        val picker = Launch.follow(plan) as PlanSelectClientActivity
        Typing.into("输入客户姓名或者手机号", "张")
        Screen.click("搜索")
        SignIn.waitFor("the client found") { Screen.texts().contains("张先生") }
        assertFalse(Screen.texts().contains("搜索无结果"))
        Screen.click("张先生")
        Screen.click("确定")
        // The picker finishes itself on 确定, but Robolectric does not hand its result back. So the
        // picker is closed, and its result code and intent are delivered to the plan through
        // receiveResult.
        assertTrue(picker.isFinishing)
        Launch.close(picker)
        shadowOf(plan).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("张先生", plan.viewModel.currentClient.value?.name)

        // the stand-in computes the loan
        Screen.click("计算")
        // The dialog's list fills only when the calculation answer arrives, so the wait checks its
        // content rather than its presence.
        SignIn.waitFor("the calculation") {
            plan.supportFragmentManager.fragments.filterIsInstance<CalculateBottomDialog>().any { it.list.isNotEmpty() }
        }
        // single() also fails if more than one calculation dialog is attached; the first entry
        // maps each row label to its value.
        val result = plan.supportFragmentManager.fragments.filterIsInstance<CalculateBottomDialog>().single().list.first()
        assertEquals("30年", result["贷款期限"])
        assertNotNull(result["参考月供"])

        // preview, then create and share
        Screen.click("计划预览")
        // the host also lists plain starts (this plan's own) as requests: only the preview's counts
        var preview: FragmentActivity? = null
        // Each poll takes the next recorded start request off the queue. Requests for other
        // Activities are dropped, and the preview's is started through Launch.start so that Screen
        // reads it.
        SignIn.waitFor("the preview") {
            shadowOf(plan).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == PlanPreviewActivity::class.java.name }
                ?.let { preview = Launch.start(it) as FragmentActivity }
            preview != null
        }
        assertTrue(Screen.texts().contains("创建并分享计划"))
        Screen.click("创建并分享计划")
        // A ViewModelProvider on the preview returns the same PlanCreateViewModel instance the
        // preview uses, so its result LiveData shows the creation answer.
        val created = ViewModelProvider(preview!!)[PlanCreateViewModel::class.java].resultLiveData
        SignIn.waitFor("the plan created") { created.value != null }
        assertNotNull(created.value!!.estateProspectusId)
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())

        // the share, half a second after: the plan's picture that the request to WeChat (an outside app) carries
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The file is read from the preview's external pictures folder, and the 900-pixel width
        // checks the saved picture's size.
        val picture = File(preview!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "view_image.png")
        assertEquals(900, BitmapFactory.decodeFile(picture.path).width)
    }

    @Test
    fun aTurnWithTheLprInputOpenClosesItAndKeepsThePlan() {
        val plan = openPlan()
        Screen.click("付款方式")
        Screen.click("确定")
        SignIn.waitFor("the loans") { Screen.texts().contains("LPR") }
        Screen.click("LPR")
        // Waiting for the input's own label ensures the dialog is up before the turn, so its
        // absence afterwards means it was not restored.
        SignIn.waitFor("the LPR input") { Screen.texts().contains("LPR(%)") }
        Launch.recreate(plan)
        SignIn.waitFor("the plan again") { Screen.texts().contains("房源信息") }
        // Passing the screen's texts as the message shows what was on screen if the assertion
        // fails.
        assertFalse(Screen.texts().toString(), Screen.texts().contains("LPR(%)"))
    }
}
