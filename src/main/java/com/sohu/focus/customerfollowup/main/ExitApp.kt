/*
 * Handler that ends the whole process with exit status 0 when invoked.
 */
package com.sohu.focus.customerfollowup.main

import kotlin.system.exitProcess

internal object ExitApp : () -> Unit {
    override fun invoke() {
        exitProcess(0)
    }
}
