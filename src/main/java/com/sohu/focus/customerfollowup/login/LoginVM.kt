/*
 * Runs the phone login. sendCode parses the captcha page's result and, if it passed, asks
 * Repository through sendCaptcha to send an SMS code. doLogin then submits the phone number and
 * code, and on success stores the returned user in AppData. Both requests run inside
 * BaseViewModel.launch, and their callbacks are invoked through safely.
 */
package com.sohu.focus.customerfollowup.login

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.LoginData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult
import org.json.JSONObject

class LoginVM : BaseViewModel() {

    val loginData = MutableLiveData(LoginData())

    fun sendCaptcha(
        phoneNumber: String,
        type: Int,
        ticket: String,
        randstr: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        launch(true) {
            val httpResult = Repository.sendCaptcha(phoneNumber, type, ticket, randstr)
            // A Failure is shown as a toast of its reason, and an Error produces no visible
            // result.
            when (httpResult) {
                is HttpResult.Success -> {
                    safely(onSuccess)
                }
                is HttpResult.Failure -> {
                    ToastUtils.show(httpResult.reason.toString())
                }
                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * Sends the SMS code once the captcha page has passed: its result is the JSON the page hands to
     * jsBridge.postMessage, {ret, ticket, randstr}; ret 0 means passed, anything else (closed) sends
     * nothing.
     */
    fun sendCode(phoneNumber: String, captchaResult: String, onSuccess: () -> Unit = {}) {
        // The JSONObject constructor throws JSONException when captchaResult is not valid JSON, so
        // malformed input fails before any request is made.
        val result = JSONObject(captchaResult)
        // A missing ret is read as -1, so a result without it sends nothing.
        if (result.optInt("ret", -1) != 0) return
        // The type is fixed at 1, and the failure callback passed on does nothing.
        sendCaptcha(phoneNumber, 1, result.optString("ticket"), result.optString("randstr"), onSuccess, {})
    }

    fun doLogin(
        phoneNumber: String,
        captcha: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        onError: (HttpResult.Error) -> Unit = {},
    ) {
        launch {
            val httpResult = Repository.doLogin(phoneNumber, captcha)

            when (httpResult) {
                is HttpResult.Success -> {
                    // The user is stored before onSuccess runs, so the success handler already
                    // sees the updated AppData.
                    AppData.updateUser(httpResult.data)
                    safely(onSuccess)
                }
                is HttpResult.Failure -> {
                    // onFailure receives the reason as a string, and the literal "null" when the
                    // reason is null.
                    safely(onFailure, httpResult.reason.toString())
                }
                is HttpResult.Error -> {
                    // onError defaults to a no-op, so unless a handler is passed, an Error outcome
                    // goes unreported.
                    safely(onError, httpResult)
                }
            }
        }
    }
}
