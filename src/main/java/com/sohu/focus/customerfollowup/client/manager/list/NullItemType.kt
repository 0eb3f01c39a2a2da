/*
 * Content-type function that gives every broker the same null type.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal object NullItemType : (Broker) -> Nothing?{
    override fun invoke(item: Broker) = null
}
