package com.sohu.focus.customerfollowup.statistics.view.ui

/**
 * A value kept across recompositions without being state: writing it does not recompose, which
 * suits remembering what was last drawn into a view.
 */
internal class StateLess<T>(var value: T)
