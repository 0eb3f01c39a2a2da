/*
 * Three singleton states for upload progress: uploading, complete or idle.
 */
package com.sohu.focus.customerfollowup.workcard

sealed class UploadState {
    object Uploading : UploadState()
    object Complete : UploadState()
    object Idle : UploadState()
}
