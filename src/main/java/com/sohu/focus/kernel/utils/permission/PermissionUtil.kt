package com.sohu.focus.kernel.utils.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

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
