/*
 * Converts the ClientDetail with transformEdit first, then submits the converted value through
 * Repository.service.completeClient.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.data.ClientDetail

suspend fun editClient(client: ClientDetail) = Repository.service.completeClient(client.transformEdit())
