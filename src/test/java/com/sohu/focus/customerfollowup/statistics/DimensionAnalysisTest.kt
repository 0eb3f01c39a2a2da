/*
 * Hosts DimensionAnalysisFragment in a bare FragmentActivity with the arguments built in open(),
 * against the BackendStub the class starts and stops. total() reads the 合计统计客户 figure from the
 * screen. The first test adds a client through Repository, then destroys the first host and builds
 * a new one so the fragment loads again. It expects the figure to be one higher and the
 * consultant's name to be among the groups. The second test finds the PieChart in the decor view
 * and checks that it was given a non-zero size.
 */
package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.charts.PieChart
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionAnalysisFragment
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * Job 35, dimension analysis: the clients behind the dashboard's 获客 figure grouped by a chosen dimension,
 * with the arguments ClientListActivity's 维度分析 tab gives the fragment, held here by a plain activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DimensionAnalysisTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    /**
     * setup() takes the host to resumed, so the fragment added by commitNow below is attached
     * before open returns.
     */
    private fun open(): ActivityController<FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        val args = Bundle().apply {
            putInt("jumpType", 1) // 获客
            putString("timeCycle", "累计")
            putInt("globalType", 0)
            putString("globalList", "")
        }
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DimensionAnalysisFragment.newInstance(args)).commitNow()
        return controller
    }

    /**
     * Waits until some text matches and returns its digits, e.g. "合计统计客户：12组" gives 12; unlike a
     * >0 filter, a shown 0 is returned too.
     */
    private fun total(): Int = SignedIn.waitFor {
        Screen.texts().firstNotNullOfOrNull { Regex("合计统计客户：(\\d+)组").find(it)?.groupValues?.get(1)?.toInt() }
    }

    @Test
    fun aNewClientJoinsTheGroupsOfTheChosenDimension() {
        SignedIn.asUser("13800000002")
        val first = open()
        val before = total()

        // runBlocking holds the test until the add has answered, so the next host's load includes
        // the new client.
        val added = runBlocking {
            Repository.addClient(ClientDetail(brokerId = 2004, name = "吴先生", telephone = "13912347777"))
        }
        assertTrue(added.toString(), added is HttpResult.Success)
        // A fresh host makes the fragment fetch again; the old one is taken down first.
        first.pause().stop().destroy()
        open()
        SignedIn.waitForText("合计统计客户：${before + 1}组")

        // grouped by consultant: the new client is 陈顾问's
        Screen.click("归属顾问")
        // Scrolls well down so the consultant groups under the chart come into view.
        SignedIn.scroll(2000f)
        val texts = SignedIn.waitForText("陈顾问")
        assertTrue(texts.toString(), texts.contains("合计统计客户：${before + 1}组"))
    }

    /**
     * Depth-first search returning the first PieChart in the tree, or null if there is none.
     */
    private fun pieChartIn(view: View): PieChart? = when (view) {
        is PieChart -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { pieChartIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theChosenDimensionsChartHasRoomOnTheScreen() {
        SignedIn.asUser("13800000002")
        val host = open().get()
        total()

        // The !! fails the test outright if the window holds no PieChart.
        val chart = pieChartIn(host.window.decorView)!!
        assertTrue("the chart is ${chart.width} x ${chart.height} px", chart.width > 0 && chart.height > 0)
    }
}
