/*
 * Function object that forwards each error message unchanged to onError.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class AbandonClientsErrorCallback(private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onError(it)
    }
}
