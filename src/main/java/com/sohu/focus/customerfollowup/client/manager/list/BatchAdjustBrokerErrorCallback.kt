/*
 * Function object passing each error string straight to the wrapped onError handler.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class BatchAdjustBrokerErrorCallback(private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onError(it)
    }

}
