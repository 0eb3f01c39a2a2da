package com.sohu.focus.kernel.utils.permission

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Single-permission form for activities. Every call is forwarded unchanged to
 * PermissionUtil.checkOrRequest, so all checking, dialog and callback behaviour lives there.
 * Callbacks default to null, so a caller may listen for only the outcomes it needs.
 */
fun FragmentActivity.checkOrRequestPermission(
    permission: String,
    interceptor: IPermissionInterceptor? = null,
    preExplainDialog: PermissionAlertDialog? = null,
    granted: (() -> Unit)? = null,
    denied: ((String) -> Unit)? = null,
    explained: ((String) -> Unit)? = null
) {
    PermissionUtil.checkOrRequest(
        this,
        permission,
        interceptor,
        preExplainDialog,
        granted,
        denied,
        explained
    )
}

/**
 * Fragment counterpart of the activity form, passing the fragment itself as the host.
 */
fun Fragment.checkOrRequestPermission(
    permission: String,
    interceptor: IPermissionInterceptor? = null,
    preExplainDialog: PermissionAlertDialog? = null,
    granted: (() -> Unit)? = null,
    denied: ((String) -> Unit)? = null,
    explained: ((String) -> Unit)? = null
) {
    PermissionUtil.checkOrRequest(
        this,
        permission,
        interceptor,
        preExplainDialog,
        granted,
        denied,
        explained
    )
}

/**
 * Array form: denied and explained receive a list of permission names rather than one string,
 * unlike the single-permission variants.
 */
fun FragmentActivity.checkOrRequestPermissions(
    permission: Array<String>,
    interceptor: IPermissionInterceptor? = null,
    preExplainDialog: PermissionAlertDialog? = null,
    granted: (() -> Unit)? = null,
    denied: ((List<String>) -> Unit)? = null,
    explained: ((List<String>) -> Unit)? = null
) {
    PermissionUtil.checkOrRequest(
        this,
        permission,
        interceptor,
        preExplainDialog,
        granted,
        denied,
        explained
    )
}

fun Fragment.checkOrRequestPermissions(
    permission: Array<String>,
    interceptor: IPermissionInterceptor? = null,
    preExplainDialog: PermissionAlertDialog? = null,
    granted: (() -> Unit)? = null,
    denied: ((List<String>) -> Unit)? = null,
    explained: ((List<String>) -> Unit)? = null
) {
    PermissionUtil.checkOrRequest(
        this,
        permission,
        interceptor,
        preExplainDialog,
        granted,
        denied,
        explained
    )
}

/**
 * Checks permissions and requests the ones not held through a [PermissionDelegateFragment] added to
 * the host, which keeps the launchers and callbacks (in its activity-scoped view model) across
 * recreation. With a [PermissionAlertDialog] given as preExplainDialog, it is shown first and the
 * request starts on its confirm. denied gets the permissions refused (the first one in the single
 * form); explained gets those the system will no longer ask for, which only the app settings can
 * grant.
 */
object PermissionUtil {
    private const val FRAGMENT_TAG = "PermissionDelegateFragment"

    /** Reading and saving pictures */
    val IMAGE_PERMISSIONS: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Reading pictures only */
    val ONLY_READ_IMAGE_PERMISSIONS: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    private var permissionFragment: PermissionDelegateFragment? = null

    /** Called by the delegate fragment when it is created, so requests go to the live one. */
    fun setPermissionFragment(fragment: PermissionDelegateFragment) {
        permissionFragment = fragment
    }

    fun checkOrRequest(
        activity: FragmentActivity,
        permission: String,
        interceptor: IPermissionInterceptor? = null,
        preExplainDialog: PermissionAlertDialog? = null,
        granted: (() -> Unit)? = null,
        denied: ((String) -> Unit)? = null,
        explained: ((String) -> Unit)? = null
    ) = request(activity.supportFragmentManager, arrayOf(permission), interceptor, preExplainDialog) {
        this.granted = granted
        singleDenied = denied
        singleExplained = explained
    }

    fun checkOrRequest(
        fragment: Fragment,
        permission: String,
        interceptor: IPermissionInterceptor? = null,
        preExplainDialog: PermissionAlertDialog? = null,
        granted: (() -> Unit)? = null,
        denied: ((String) -> Unit)? = null,
        explained: ((String) -> Unit)? = null
    ) = request(fragment.childFragmentManager, arrayOf(permission), interceptor, preExplainDialog) {
        this.granted = granted
        singleDenied = denied
        singleExplained = explained
    }

    fun checkOrRequest(
        activity: FragmentActivity,
        permission: Array<String>,
        interceptor: IPermissionInterceptor? = null,
        preExplainDialog: PermissionAlertDialog? = null,
        granted: (() -> Unit)? = null,
        denied: ((List<String>) -> Unit)? = null,
        explained: ((List<String>) -> Unit)? = null
    ) = request(activity.supportFragmentManager, permission, interceptor, preExplainDialog) {
        this.granted = granted
        multipleDenied = denied
        multipleExplained = explained
    }

    fun checkOrRequest(
        fragment: Fragment,
        permission: Array<String>,
        interceptor: IPermissionInterceptor? = null,
        preExplainDialog: PermissionAlertDialog? = null,
        granted: (() -> Unit)? = null,
        denied: ((List<String>) -> Unit)? = null,
        explained: ((List<String>) -> Unit)? = null
    ) = request(fragment.childFragmentManager, permission, interceptor, preExplainDialog) {
        this.granted = granted
        multipleDenied = denied
        multipleExplained = explained
    }

    /** True while a request's callback runs (see request). */
    private var answering = false

    private fun answering(callback: () -> Unit) {
        answering = true
        try { callback() } finally { answering = false }
    }

    private fun request(
        fragmentManager: FragmentManager,
        permission: Array<String>,
        interceptor: IPermissionInterceptor?,
        preExplainDialog: PermissionAlertDialog?,
        callbacks: PermissionDelegateFragmentVM.() -> Unit
    ) {
        if (answering) {
            // Asked from inside another request's callback (location, then Bluetooth; a refused
            // notification request starting the card's): that answer still reads the delegate's one
            // set of callbacks and launcher, which this request would take over (the refusal then
            // fired the location request's denied callback too), so it goes out once that returns.
            Handler(Looper.getMainLooper()).post { request(fragmentManager, permission, interceptor, preExplainDialog, callbacks) }
            return
        }
        val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PermissionDelegateFragment
            ?: run {
                // its onCreate registers it here through setPermissionFragment
                fragmentManager.beginTransaction().add(PermissionDelegateFragment(), FRAGMENT_TAG).commitNow()
                permissionFragment!!
            }
        fragment.viewModel.apply {
            this.permission = permission
            this.interceptor = interceptor
            granted = null
            singleDenied = null
            multipleDenied = null
            singleExplained = null
            multipleExplained = null
            callbacks()
            granted = granted?.let { { answering(it) } }
            singleDenied = singleDenied?.let { { denied: String -> answering { it(denied) } } }
            multipleDenied = multipleDenied?.let { { denied: List<String> -> answering { it(denied) } } }
            singleExplained = singleExplained?.let { { explained: String -> answering { it(explained) } } }
            multipleExplained = multipleExplained?.let { { explained: List<String> -> answering { it(explained) } } }
            preExplainDialogRaw = preExplainDialog
        }
        if (preExplainDialog != null) fragment.preExplainReason() else fragment.checkOrRequestImpl()
    }
}
