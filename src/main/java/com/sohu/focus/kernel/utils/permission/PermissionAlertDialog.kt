/*
 * Base dialog that shares state with its host activity through activity-scoped view models, so
 * every fragment in that activity sees the same instances; on creation it stores itself in the
 * pre- or post-explain slot chosen by its tag.
 */
package com.sohu.focus.kernel.utils.permission

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel

abstract class PermissionAlertDialog : DialogFragment() {
  val permissionAlertDialogVM: PermissionAlertDialogVM by activityViewModels()
  private val permissionDelegateFragmentVM: PermissionDelegateFragmentVM by activityViewModels()

  class PermissionAlertDialogVM : ViewModel() {
    var cancel: (() -> Unit)? = null
    // Being lateinit, reading confirm before it is assigned throws
    // UninitializedPropertyAccessException.
    lateinit var confirm: () -> Unit
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The tag comes from how the dialog was shown; any other tag registers nothing.
    if (this.tag == "PreExplainReason")
      permissionDelegateFragmentVM.preExplainDialog.value = this
    if (this.tag == "PostExplainReason")
      permissionDelegateFragmentVM.postExplainDialog.value = this

  }
}
