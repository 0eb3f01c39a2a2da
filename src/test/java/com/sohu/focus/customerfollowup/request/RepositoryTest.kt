/*
 * Runs Repository inside a bare Application and checks what each outcome becomes. Answers from
 * BackendStub, hand-made Response objects passed to executeResponse, and exceptions thrown inside
 * call each turn into an HttpResult. A server code other than 200 gives a Failure, and some codes
 * (13, 605, 606) also clear AppData.user and toast the message, while 3 and 927 keep the user. A
 * missing answer gives an Error with a toast, and each failure kind has its own toast.
 */
package com.sohu.focus.customerfollowup.request

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.User
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.request.HttpClient
import com.sohu.focus.kernel.request.HttpResult
import com.squareup.moshi.JsonDataException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import stubs.backend.BackendStub
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * How Repository reads what comes back (the backend stand-in, stubs/backend, answers as the
 * backend does): the answer's code makes a Success or a Failure, a few codes end the session, and a
 * request that gets no answer becomes an Error with a toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun attach() {
        // With @Config naming a plain Application, the app's own Application class is not created,
        // so the kernel and MMKV are set up here before each test.
        KernelApp.attach(app)
        MMKV.initialize(app)
    }

    /**
     * Starts BackendStub, requests a code, logs in with it and stores the user in AppData; the
     * cast fails the test if the login is not a Success.
     */
    private fun signIn(phone: String): User {
        BackendStub.start()
        runBlocking { Repository.sendCaptcha(phone, 1, "ticket", "randstr") }
        val login = runBlocking { Repository.doLogin(phone, BackendStub.lastCode(phone)!!) }
        AppData.updateUser((login as HttpResult.Success).data)
        return login.data
    }

    private fun lastToast(): String? {
        // Idling first runs any toast work queued on the main looper; the text read is the latest
        // toast of the whole test, not only of the last call.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theAnswersCodeMakesSuccessOrFailure() {
        val user = signIn("13800000006")
        val projects = runBlocking { Repository.getProjects(user.uniqueId, 1) }
        assertEquals(listOf(1L, 2L, 3L), (projects as HttpResult.Success).data.list.map { it.projectId })

        // Any code but 200 is a Failure with the server's code and message; this one keeps the session.
        val refused = runBlocking { Repository.switchProject(user.uniqueId, 1, 3) } as HttpResult.Failure
        assertEquals(3, refused.code)
        assertEquals("无该项目的此角色权限", refused.reason)
        // body holds the raw answer, so the message is found there as well.
        assertTrue(refused.body.contains("无该项目的此角色权限"))
        assertNotNull(AppData.user)

        // 13 (the project's service has expired) ends the session (AppData.logout, see AppDataTest)
        // and shows the server's message.
        val expired = runBlocking { Repository.switchProject(user.uniqueId, 3, 4) } as HttpResult.Failure
        assertEquals(13, expired.code)
        assertNull(AppData.user)
        assertEquals("服务已到期，登录失败", lastToast())
    }

    @Test
    fun codes605And606EndTheSessionAnd927IsMarked() {
        // Each pass stores a user again, so that the clearing can be seen for both codes.
        for (code in listOf(605, 606)) {
            AppData.updateUser(User(uniqueId = 1004, token = "t"))
            // executeResponse reads a Response directly, with no network; data is null here.
            val result = Repository.executeResponse<Any>(Response(code, null, "登录已失效 $code", null))
            assertEquals(code, (result as HttpResult.Failure).code)
            assertNull(AppData.user)
            assertEquals("登录已失效 $code", lastToast())
        }
        AppData.updateUser(User(uniqueId = 1004, token = "t"))
        val marked = Repository.executeResponse<Any>(Response(927, null, "客户已被其他顾问跟进", null))
        // 927 is a Failure whose body is the code as text, "927", and the user stays signed in.
        assertEquals(HttpResult.Failure(927, "客户已被其他顾问跟进", "927"), marked)
        assertNotNull(AppData.user)
    }

    @Test
    fun aRequestWithoutAnAnswerIsAnErrorWithAToast() {
        // A host under .example does not resolve, so the call throws UnknownHostException, which
        // must become a network Error.
        val nowhere = HttpClient.getService(ApiService::class.java, "https://no-such-host.example/")
        val offline = runBlocking { Repository.call<User> { nowhere.getUserInfo() } } as HttpResult.Error
        assertTrue(offline.exception is UnknownHostException && offline.isNetError)
        assertEquals("请检查网络连接", lastToast())

        // Each throw below is one failure kind, told apart by its toast. A timeout and an HTTP
        // status are network errors, and the toast shows the status number, here 502. An
        // unreadable answer is the only one that is not a network error.
        val slow = runBlocking { Repository.call<User> { throw SocketTimeoutException() } } as HttpResult.Error
        assertTrue(slow.isNetError)
        assertEquals("请求超时", lastToast())

        val status = runBlocking {
            Repository.call<User> { throw HttpException(retrofit2.Response.error<Any>(502, "".toResponseBody())) }
        } as HttpResult.Error
        assertTrue(status.isNetError)
        assertEquals("网络异常：502", lastToast())

        val unreadable = runBlocking { Repository.call<User> { throw JsonDataException("no code") } } as HttpResult.Error
        assertFalse(unreadable.isNetError)
        assertEquals("网络异常", lastToast())
    }
}
