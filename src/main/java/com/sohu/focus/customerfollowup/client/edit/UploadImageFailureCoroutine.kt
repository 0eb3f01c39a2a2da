/*
 * On failure, invokes the callback through safely with no arguments.
 */
package com.sohu.focus.customerfollowup.client.edit

suspend fun ClientInfoVM.uploadImageFailure( callback:()->Unit){
    safely(callback)
}
