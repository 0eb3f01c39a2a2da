/*
 * Cuts bank card input to at most 20 characters and writes the result into the view model's
 * current client detail.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.data.ClientDetail

/**
 * 银行卡号输入变化，最多保留20位
 */
class BankCardChange(
    private val vm: ClientInfoVM,
    private val textState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        textState.value =
            if (it.length > 20) {
                // For example, a 23-character paste keeps its first 20 characters.
                it.substring(0, 20)
            } else {
                it
            }
        // The stored value is read back from textState, so the field and the model match;
        // clientInfo must already hold a ClientDetail.
        val bankCard = textState.value
        (vm.clientInfo.value as ClientDetail?)!!.bankCard = bankCard
    }
}
