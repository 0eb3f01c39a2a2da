/*
 * Holds one observable flag, false at start, for whether permissions are being requested.
 */
package com.sohu.focus.customerfollowup.work

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PermissionViewModel: ViewModel() {

    val requestPermissioning = MutableLiveData(false)

}
