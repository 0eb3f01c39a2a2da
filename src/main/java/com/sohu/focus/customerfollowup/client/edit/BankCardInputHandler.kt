package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

/**
 * Keeps the bank card input to at most 19 characters and stores it in the client info.
 */
class BankCardInputHandler(private val vm: ClientInfoVM, private val textState: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(input: String) {
        // Whitespace-only input is stored as an empty string; other input is kept as typed, spaces
        // included.
        val bankCardNo = if (input.isBlank()) "" else input
        val result = if (bankCardNo.length > 19) bankCardNo.substring(0, 19) else bankCardNo
        textState.value = result
        // This assumes clientInfo has been loaded and will throw if it is still null.
        vm.clientInfo.value!!.bankCard = textState.value
    }
}
