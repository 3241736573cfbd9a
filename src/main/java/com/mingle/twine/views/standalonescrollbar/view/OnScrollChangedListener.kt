/*
 * Receives the new and previous scroll offsets on both axes.
 */
package com.mingle.twine.views.standalonescrollbar.view

/**
 * Hears each scroll of a ScrollView2.
 */
fun interface OnScrollChangedListener {
    fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
