/*
 * Declares a private alias for a function type that takes no arguments and returns Unit.
 */
package com.sohu.focus.customerfollowup.indicator.filter

private typealias IndicatorRangeFilterFilterNoOp = () -> Unit
