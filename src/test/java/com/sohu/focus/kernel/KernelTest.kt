/*
 * Three independent kernel checks. The first checks how BaseRepository.call turns a block's result
 * or exception into HttpResult. The second checks how the shared Moshi adapter treats JSON nulls.
 * The third checks how Logan splits card lines from app lines into separate day files.
 */
package com.sohu.focus.kernel

import android.app.Application
import com.sohu.focus.kernel.logan.Logan
import com.sohu.focus.kernel.logan.LoganConfig
import com.sohu.focus.kernel.logan.Util
import com.sohu.focus.kernel.request.BaseRepository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.MoshiUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KernelTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Echo's executeResponse wraps whatever the block returns as Success with an unchecked cast,
     * so only call's own handling is exercised.
     */
    private object Echo : BaseRepository() {
        @Suppress("UNCHECKED_CAST")
        override fun <T> executeResponse(response: Any): HttpResult<T> = HttpResult.Success(response as T)
    }

    @Test
    fun callTurnsAFailedRequestIntoError() = runBlocking {
        val failure = IOException("unreachable")
        // The block throws. The test expects call to catch the exception and return an Error
        // holding that very instance, not a copy.
        val result = Echo.call<String> { throw failure }
        assertSame(failure, (result as HttpResult.Error).exception)
        assertFalse(result.isNetError)
        assertEquals("ok", (Echo.call<String> { "ok" } as HttpResult.Success).data)
    }

    /**
     * name and roles have defaults but age has none; the test expects null for each to give the
     * default, or 0 for age.
     */
    data class Profile(val name: String = "guest", val roles: List<String> = emptyList(), val age: Int)

    @Test
    fun jsonNullKeepsDefaultsAndPrimitiveZero() {
        val adapter = MoshiUtils.moshiBuild.adapter(Profile::class.java)
        assertEquals(Profile("guest", emptyList(), 0), adapter.fromJson("""{"name":null,"roles":null,"age":null}"""))
        assertEquals(Profile("ann", listOf("a"), 3), adapter.fromJson("""{"name":"ann","roles":["a"],"age":3}"""))
    }

    @Test
    fun cardLogsGoToTheirOwnDayFile() {
        val dir = folder.newFolder("logan")
        // The log directory is the subfolder, separate from the cache path at the folder root, so
        // dir holds only the day files.
        Logan.init(LoganConfig.Builder().setCachePath(folder.root.path).setPath(dir.path).build())
        Logan.w("app line", 1)
        // A line of type Util.TYPE_CARD is expected in "day.工牌", the file getLatestFile returns
        // after this write. A type-1 line goes to the file named just by the day.
        Logan.w("card line", Util.TYPE_CARD)
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val card = Logan.getLatestFile()!!
        assertEquals("$day.工牌", card.name)
        assertTrue(Util.isCardLog(card.name) && card.readText().endsWith(" card line\n"))
        assertFalse(Util.isCardLog(day))
        assertTrue(dir.resolve(day).readText().endsWith(" app line\n"))
    }
}
