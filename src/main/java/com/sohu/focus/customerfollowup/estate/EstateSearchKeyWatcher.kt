/*
 * Text watcher that stores the field's text in the view model's searchKey after every change. It
 * does not start a search itself.
 */
package com.sohu.focus.customerfollowup.estate

import android.text.Editable
import android.text.TextWatcher

class EstateSearchKeyWatcher(
    private val fragment: EstateFragment
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        fragment.estateVM.searchKey = p0.toString()
    }
}
