/*
 * Shares one app-wide privacy-read flag as observable LiveData, false until set.
 */
package com.sohu.focus.customerfollowup

import androidx.lifecycle.MutableLiveData

class ApplicationStatus {
    companion object{
        val hasReadPrivacy:MutableLiveData<Boolean> = MutableLiveData<Boolean>(false);
    }
}
