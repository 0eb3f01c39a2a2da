/*
 * Runs coroutine work in viewModelScope and can wrap it in a progress dialog, shown through a
 * FragmentManager that addLoadingObserver must bind before launch(showLoading = true). Each launch
 * also updates a shared in-flight count, so requestState turns Start when the count goes from 0 to
 * 1 and Complete when it returns to 0. onCleared sets mCleared, which safelyToast and the safely
 * helpers check so toasts and callbacks are dropped afterwards. checkDoubleCallSupport combines
 * these: it launches a config request and reports the two-way-call flag through safely.
 */
package com.sohu.focus.customerfollowup.base

import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.request.RequestState
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
open class BaseViewModel : ViewModel() {
    /**
     * 展示加载中标记
     */
    val showLoading = MutableLiveData(false)

    /**
     * 当前请求状态
     */
    val requestState = MutableLiveData<RequestState>(RequestState.Idle)

    /**
     * Serialises the decrement and zero check in handleRequestComplete.
     */
    val lock = Mutex()

    /**
     * Number of launches started but not finished. Example: two overlapping launches take it 0→1
     * (Start posted)→2, then 2→1→0 (Complete posted once).
     */
    var requestCount = 0

    /**
     * [viewModelScope]当前是否已经被cancel，此时不应该在做更新UI的操作了
     */
    @Volatile
    protected var mCleared: Boolean = false

    /**
     * Passed to every ProgressDialog that launch creates, so subclasses can override it.
     */
    protected open val canceledOnTouchOutside = true

    /**
     * Stays null until addLoadingObserver runs; while null, launch only logs instead of showing a
     * dialog.
     */
    private var fragmentManager: FragmentManager? = null

    fun launch(showLoading: Boolean = false, block: suspend CoroutineScope.() -> Unit): Job {
        // Declared outside the coroutine so both the exception handler and the finally block
        // dismiss the same dialog.
        var pgDialog: ProgressDialog? = null
        // Dismisses the dialog again on an uncaught failure and prints it.
        val handler = CoroutineExceptionHandler { _, throwable ->
            if (showLoading) {
                pgDialog?.dismissAllowingStateLoss()
            }
            throwable.printStackTrace()
        }
        // Counted on the calling thread before the coroutine is created.
        beforeLaunch()
        // viewModelScope's own job is a SupervisorJob, so a failure does not cancel sibling
        // launches while clearing the ViewModel still cancels this launch.
        return viewModelScope.launch(handler) {
            try {
                if (showLoading) {
                    fragmentManager?.let {
                        pgDialog = ProgressDialog(canceledOnTouchOutside)
                        pgDialog!!.show(it, "viewModel")
                    } ?: Log.e("BaseViewModel", "显示loading前请先调用addLoadingObserver方法绑定FragmentManager")
                }
                // block gets this launch's scope as its receiver.
                block.invoke(this)
            } finally {
                if (showLoading) {
                    pgDialog?.dismissAllowingStateLoss()
                }
                // Runs whether block completes normally or throws, so the count is always
                // decremented.
                withContext(NonCancellable) { afterLaunch() }
            }
        }
    }

    /**
     * Posts Start only on the 0-to-1 transition, so overlapping launches produce a single Start.
     */
    fun beforeLaunch() {
        requestCount++
        if (requestCount == 1) {
            // postValue allows calls off the main thread; values posted in quick succession may be
            // merged into the last one.
            requestState.postValue(RequestState.Start)
        }
    }

    /**
     * launch calls this under NonCancellable, so the lock can still be taken after the job is
     * cancelled.
     */
    suspend fun afterLaunch() {
        handleRequestComplete()
    }

    private suspend fun handleRequestComplete() {
        lock.withLock {
            requestCount--
            if (requestCount == 0) {
                requestState.postValue(RequestState.Complete)
            }
        }
    }

    /**
     * 绑定FragmentManager，调用后[launch]才能展示loading框
     *
     * @param owner 未使用
     * @param manager FragmentManager
     */
    fun addLoadingObserver(owner: LifecycleOwner? = null, manager: FragmentManager) {
        // Only the manager is kept; owner is ignored and the reference stays until replaced.
        fragmentManager = manager
    }

    override fun onCleared() {
        // Volatile so the checks in safelyToast and safely see it from any thread.
        mCleared = true
    }

    fun safelyToast(text: String?) {
        // Null text is ignored too.
        if (mCleared) return
        text?.let { ToastUtils.show(it) }
    }

    /**
     * 确保函数只在ViewModel未被清除时才会被回调
     */
    fun <R> Function0<R>.safely() {
        if (mCleared) return
        invoke()
    }

    fun <P1, R> ((P1) -> R).safely(p1: P1) {
        if (mCleared) return
        invoke(p1)
    }

    fun <P1, P2, R> ((P1, P2) -> R).safely(p1: P1, p2: P2) {
        if (mCleared) return
        invoke(p1, p2)
    }

    fun <P1, P2, P3, R> ((P1, P2, P3) -> R).safely(p1: P1, p2: P2, p3: P3) {
        if (mCleared) return
        invoke(p1, p2, p3)
    }

    fun <P1, P2, P3, P4, R> ((P1, P2, P3, P4) -> R).safely(p1: P1, p2: P2, p3: P3, p4: P4) {
        if (mCleared) return
        invoke(p1, p2, p3, p4)
    }

    fun <P1, P2, P3, P4, P5, R> ((P1, P2, P3, P4, P5) -> R).safely(
        p1: P1,
        p2: P2,
        p3: P3,
        p4: P4,
        p5: P5
    ) {
        if (mCleared) return
        invoke(p1, p2, p3, p4, p5)
    }

    // The same, with the function as the first argument: safely(callback, value)
    @JvmName("safelyCall")
    fun <R> safely(f: () -> R) = f.safely()

    /**
     * The rename keeps this apart from the extension of the same arity, which compiles to the same
     * JVM parameter list.
     */
    @JvmName("safelyCall")
    fun <P1, R> safely(f: (P1) -> R, p1: P1) = f.safely(p1)

    @JvmName("safelyCall")
    fun <P1, P2, R> safely(f: (P1, P2) -> R, p1: P1, p2: P2) = f.safely(p1, p2)

    @JvmName("safelyCall")
    fun <P1, P2, P3, R> safely(f: (P1, P2, P3) -> R, p1: P1, p2: P2, p3: P3) = f.safely(p1, p2, p3)

    @JvmName("safelyCall")
    fun <P1, P2, P3, P4, R> safely(f: (P1, P2, P3, P4) -> R, p1: P1, p2: P2, p3: P3, p4: P4) =
        f.safely(p1, p2, p3, p4)

    @JvmName("safelyCall")
    fun <P1, P2, P3, P4, P5, R> safely(f: (P1, P2, P3, P4, P5) -> R, p1: P1, p2: P2, p3: P3, p4: P4, p5: P5) =
        f.safely(p1, p2, p3, p4, p5)

    /**
     * Gives true only on a successful response whose twoWayCall is true; a failure or any null
     * along the path gives false. It runs without a dialog but still counts toward requestState.
     */
    fun checkDoubleCallSupport(callback: (Boolean) -> Unit) {
        launch {
            val result = Repository.getProjectConfig()
            if (result is HttpResult.Success) {
                callback.safely(result.data?.brokerContactClientMethod?.twoWayCall == true)
            } else {
                callback.safely(false)
            }
        }
    }
}
