/*
 * Parameterless suspending call returning Repository.service.getEstateBuildingTree's result,
 * requiring a coroutine.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getEstateBuildingTree() = Repository.service.getEstateBuildingTree()
