/*
 * Sends the same follow-up data to the pool endpoint when fromPool is true, otherwise to the
 * regular one.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.data.AddClientFollowData

suspend fun addClientFollow(fromPool: Boolean, data: AddClientFollowData) : Response<Any> {
    return if (fromPool) Repository.service.addClientPoolFollow(data) else Repository.service.addClientFollow(data)
}
