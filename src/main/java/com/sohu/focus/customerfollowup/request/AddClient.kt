/*
 * Converts the client detail with transformAdd, then sends the result to addClient.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.data.ClientDetail

suspend fun addClient(client: ClientDetail) = Repository.service.addClient(client.transformAdd())
