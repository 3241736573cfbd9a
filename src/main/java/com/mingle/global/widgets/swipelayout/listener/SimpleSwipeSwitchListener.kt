package com.mingle.global.widgets.swipelayout.listener

import com.mingle.global.widgets.swipelayout.view.SwipeLayout

/**
 * Told when a swipe layout's end menu has finished opening or closing; override what is needed.
 */
open class SimpleSwipeSwitchListener {

    open fun endMenuOpened(swipeLayout: SwipeLayout) {
    }

    open fun endMenuClosed(swipeLayout: SwipeLayout) {
    }
}
