/*
 * Takes no arguments and returns the wrapped broker entity from Repository.service.getBrokerTree
 * as it comes.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBrokerTree() :BaseRt<BrokerEntity> {
    return Repository.service.getBrokerTree()
}
