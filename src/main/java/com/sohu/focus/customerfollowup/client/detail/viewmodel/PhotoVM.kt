/*
 * Holds image strings and a current position index, starting at 0.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.base.BaseViewModel

class PhotoVM : BaseViewModel() {
    var imageList: ArrayList<String> = arrayListOf()
    var currentPosition = 0
}
