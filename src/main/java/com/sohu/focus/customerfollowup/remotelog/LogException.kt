/*
 * Carries the upload name and server response reported to Bugly.
 */
package com.sohu.focus.customerfollowup.remotelog

class LogException(message: String) : RuntimeException(message) {
}
