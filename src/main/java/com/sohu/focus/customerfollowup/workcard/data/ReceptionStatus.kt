/*
 * Reception status codes: 1 while receiving, 2 once finished.
 */
package com.sohu.focus.customerfollowup.workcard.data

object ReceptionStatus {
    const val RECEIVING = 1
    const val RECEPTION_FINISH = 2
}
