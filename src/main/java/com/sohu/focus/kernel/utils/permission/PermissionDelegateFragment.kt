/*
 * Runs a runtime-permission request from a fragment that shares an activity-scoped view model with
 * its caller, which holds the permissions, dialogs and result callbacks. checkOrRequestImpl either
 * reports an immediate grant or launches the system request. The result is split into denied and
 * no-rationale lists for the callbacks. Optional explanation dialogs, shown before or after the
 * request, get confirm/cancel handlers from LiveData observers. The interceptor hears each launch
 * and finish, and release drops the stored state.
 */
package com.sohu.focus.kernel.utils.permission

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

class PermissionDelegateFragment : Fragment() {
    val viewModel by activityViewModels<PermissionDelegateFragmentVM>()
    private var ownPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var ownSettingLauncher: ActivityResultLauncher<Intent>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionUtil.setPermissionFragment(this)
        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the fragment is started.
        ownPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // The interceptor is finished first, so it is finished even when the result is
                // empty and no callback fires.
                viewModel.interceptor?.finishPermissionRequest(requireActivity())

                // An empty map, as when the request is interrupted, ends here without any
                // callback.
                if (it.isEmpty()) return@registerForActivityResult

                // Keys whose value is false, e.g. {CAMERA=true, RECORD_AUDIO=false} gives
                // [RECORD_AUDIO].
                val deniedList = it.filter {
                    !it.value
                }.keys.toList()

                // Denied permissions for which no rationale would be shown.
                val explainedList = getExplainedList(deniedList)


                if (deniedList.isEmpty()) {
                    viewModel.granted?.invoke()
                } else {
                    // Both the single and the multiple callback fire; the single one only gets the
                    // first denied permission.
                    viewModel.singleDenied?.invoke(deniedList.first())
                    viewModel.multipleDenied?.invoke(deniedList)
                    if (explainedList.isNotEmpty()) {
                        viewModel.singleExplained?.invoke(explainedList.first())
                        viewModel.multipleExplained?.invoke(explainedList)
                    }
                }
            }

        ownSettingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Back from the app settings screen: check the permissions again
            if (it.resultCode == RESULT_CANCELED) {
                // Any other result code leaves the request without a new check.
                checkOrRequestImpl()
            }
        }
        // Each posted dialog gets fresh handlers; the null values set by release are ignored.
        viewModel.preExplainDialog.observe(this) {
            it ?: return@observe
            it.permissionAlertDialogVM.confirm = {
                checkOrRequestImpl()
            }
            // Reports only the permissions still denied; if all are now granted, no callback fires
            // and the interceptor is not finished.
            it.permissionAlertDialogVM.cancel = {
                val deniedList = getDeniedList(viewModel.permission.toList())
                if (deniedList.isNotEmpty()) {
                    viewModel.singleDenied?.invoke(deniedList.first())
                    viewModel.multipleDenied?.invoke(deniedList)
                    viewModel.interceptor?.finishPermissionRequest(requireActivity())
                }
            }
        }
        viewModel.postExplainDialog.observe(this) {
            it ?: return@observe
            it.permissionAlertDialogVM.confirm = {
                val intent = Intent()
                val deniedList = getExplainedList(viewModel.permission.toList())
                if (deniedList.isEmpty()) {
                    checkOrRequestImpl()
                } else {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.parse("package:" + requireActivity().packageName)
                    ownSettingLauncher?.launch(intent)
                }
            }
            it.permissionAlertDialogVM.cancel = {
                val deniedList = getDeniedList(viewModel.permission.toList())
                if (deniedList.isNotEmpty()) {
                    viewModel.singleDenied?.invoke(deniedList.first())
                    viewModel.multipleDenied?.invoke(deniedList)
                    viewModel.interceptor?.finishPermissionRequest(requireActivity())
                }
            }
        }
    }

    /**
     * Granted and finished immediately when nothing is denied. Otherwise the full array is
     * requested, and finishing happens in the result callback.
     */
    internal fun checkOrRequestImpl() {
        val deniedPermission = getDeniedList(viewModel.permission.toList())
        if (deniedPermission.isEmpty()) {
            viewModel.granted?.invoke()
            viewModel.interceptor?.finishPermissionRequest(requireActivity())
        } else {
            ownPermissionLauncher?.launch(viewModel.permission)
            viewModel.interceptor?.launchPermissionRequest(requireActivity())
        }
    }

    /**
     * The dialog is shown only while some permission is still denied; with no dialog stored,
     * nothing happens.
     */
    internal fun preExplainReason() {
        val deniedPermission = getDeniedList(viewModel.permission.toList())
        if (deniedPermission.isEmpty()) {
            viewModel.granted?.invoke()
            viewModel.interceptor?.finishPermissionRequest(requireActivity())
        } else {
            viewModel.preExplainDialogRaw?.let {
                val preLaunchTag = "PreExplainReason"
                val dialog = childFragmentManager.findFragmentByTag(preLaunchTag)
                if (dialog != null) {
                    // A dialog left under the same tag is removed synchronously, so at most one
                    // copy is attached.
                    childFragmentManager.beginTransaction().remove(dialog).commitNow()
                }
                childFragmentManager.beginTransaction().add(it, preLaunchTag)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Unlike preExplainReason, this shows the dialog without checking the current grant state.
     */
    internal fun postExplainReason() {
        viewModel.postExplainDialogRaw?.let {
            val postLaunchTag = "PostExplainReason"
            val dialog = childFragmentManager.findFragmentByTag(postLaunchTag)
            if (dialog != null) {
                childFragmentManager.beginTransaction().remove(dialog).commitNow()
            }
            childFragmentManager.beginTransaction().add(it, postLaunchTag)
                .commitNowAllowingStateLoss()
        }
    }

    fun getDeniedList(permissions: List<String>): List<String> {
        return permissions.filter {
            requireActivity().checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Keeps each permission for which the activity would not show a rationale, including ones that
     * are already granted.
     */
    fun getExplainedList(permissions: List<String>): List<String> {
        return permissions.filter {
            !requireActivity().shouldShowRequestPermissionRationale(it)
        }
    }

    internal fun release() {
        // This clears the fragment's own store; viewModel lives in the activity's store and is
        // only reset field by field below.
        viewModelStore.clear()
        viewModel.preExplainDialogRaw = null
        viewModel.postExplainDialogRaw = null
        viewModel.preExplainDialog.value = null
        viewModel.postExplainDialog.value = null
        viewModel.permissionLauncher = null
        ownPermissionLauncher = null
        viewModel.settingLauncher = null
        ownSettingLauncher = null
        viewModel.interceptor = null

    }
}
