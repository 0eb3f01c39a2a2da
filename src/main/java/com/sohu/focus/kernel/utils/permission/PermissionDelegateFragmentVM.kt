/*
 * Holds one permission request's state for the delegate fragment: permissions, explanation
 * dialogs, launchers, interceptor and result callbacks.
 */
package com.sohu.focus.kernel.utils.permission

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PermissionDelegateFragmentVM : ViewModel() {
    var interceptor: IPermissionInterceptor? = null
    /**
     * Read on every check, and passed unchanged to the permission launcher.
     */
    var permission: Array<String> = arrayOf()

    var preExplainDialogRaw: PermissionAlertDialog? = null
    /**
     * Posting a dialog makes the fragment attach its confirm and cancel handlers.
     */
    var preExplainDialog = MutableLiveData<PermissionAlertDialog?>()
    var postExplainDialogRaw: PermissionAlertDialog? = null
    var postExplainDialog = MutableLiveData<PermissionAlertDialog?>()
    var settingLauncher: ActivityResultLauncher<Intent>? = null
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    //权限回调
    var granted: (() -> Unit)? = null
    /**
     * Receives only the first denied permission.
     */
    var singleDenied: ((String) -> Unit)? = null
    var multipleDenied: ((List<String>) -> Unit)? = null
    var singleExplained: ((String) -> Unit)? = null
    var multipleExplained: ((List<String>) -> Unit)? = null

}
