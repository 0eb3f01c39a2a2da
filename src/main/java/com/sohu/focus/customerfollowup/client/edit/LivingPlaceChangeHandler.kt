/*
 * Handles edits to the living place field, writing cleaned text to the text state and the client
 * info.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState

// 客户居住地发生修改
private class LivingPlaceChangeHandler(
    private val vm: ClientInfoVM,
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        // 居住地最多保留100个字符
        textState.value = (if (text.isBlank()) "" else text).let {
            // Blank input becomes empty; a 120-character input keeps its first 100.
            if (it.length > 100) it.substring(0, 100) else it
        }
        vm.clientInfo.value!!.livingPlace = textState.value
    }
}
