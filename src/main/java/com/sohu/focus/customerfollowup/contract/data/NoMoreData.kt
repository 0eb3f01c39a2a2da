/*
 * Declares an empty class with no fields, so its instances carry no data.
 */
package com.sohu.focus.customerfollowup.contract.data

class NoMoreData
