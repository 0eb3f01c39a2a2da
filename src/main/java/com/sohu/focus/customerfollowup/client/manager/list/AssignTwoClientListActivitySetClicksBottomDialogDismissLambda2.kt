/*
 * Closes the captured bottom sheet dialog when invoked. It holds only that dialog, with no
 * reference to the activity.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.google.android.material.bottomsheet.BottomSheetDialog

class AssignTwoClientListActivitySetClicksBottomDialogDismissLambda2(private val bottomDialog: BottomSheetDialog) :
    () -> Unit {
    override fun invoke() {
        bottomDialog.dismiss()
    }
}
