/*
 * Shows a permission prompt whose buttons call the confirm and cancel handlers on
 * permissionAlertDialogVM. The message is kept in an activity-scoped view model, so it survives
 * when the dialog is recreated with an empty message field.
 */
package com.sohu.focus.kernel.utils.permission

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel

/**
 * 授权提示窗口
 */
class DefaultAlertDialog : PermissionAlertDialog() {

    var message = ""

    /** [DefaultAlertDialog]对应的视图模型类 */
    class DefaultAlertDialogVM : ViewModel() {
        var message: String = ""
    }

    /** 绑定[Activity]的作用域，为其创建视图模型实例 */
    private val viewModel: DefaultAlertDialogVM by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only a non-empty message overwrites the stored one, so a recreated dialog keeps the
        // previously saved text.
        if (message.isNotEmpty()) viewModel.message  = message
        return requireActivity().let {
            // Use the Builder class for convenient dialog construction
            val builder = AlertDialog.Builder(it)
            builder.setMessage(viewModel.message)
                .setPositiveButton("开启") { _, _ ->
                    permissionAlertDialogVM.confirm.invoke()
                }
                .setNegativeButton("取消") { _, _ ->
                    permissionAlertDialogVM.cancel?.invoke()
                }

            // Create the AlertDialog object and return it
            builder.create()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog without pressing a button runs the same optional cancel handler as
        // the cancel button.
        permissionAlertDialogVM.cancel?.invoke()
    }
}
