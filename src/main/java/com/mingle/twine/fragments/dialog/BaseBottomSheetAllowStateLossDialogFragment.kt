/*
 * Base bottom sheet that requires a BaseTwineActivity host, makes every dismiss tolerate state
 * loss, and can report soft-keyboard open and close to subclasses. When needsKeyboardListener
 * returns true, onAttach takes the activity's content view, onCreate adds a global layout listener
 * to it, and onDestroyView removes that listener. The listener compares view heights and calls
 * onKeyboardVisibilityChanged only when the open state flips. Content comes from the abstract
 * createContentView; if it throws OutOfMemoryError, the error is recorded and the app is
 * restarted.
 */
package com.mingle.twine.fragments.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mingle.global.fragments.BaseBottomSheetDialogFragment
import com.mingle.global.utils.KeyboardUtil
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.utils.TwineUtils

abstract class BaseBottomSheetAllowStateLossDialogFragment : BaseBottomSheetDialogFragment() {

    protected lateinit var baseTwineActivity: BaseTwineActivity
    protected var contentView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any other host fails at attach, so later callbacks can use baseTwineActivity without
        // checking it.
        if (context is BaseTwineActivity) {
            baseTwineActivity = context
        } else {
            throw ClassCastException("$context must extent ${BaseTwineActivity::class.java.simpleName}")
        }

        // needsKeyboardListener is consulted at attach, create and destroy view, so it should
        // return the same value each time; otherwise the listener added in onCreate would not be
        // the one removed.
        if (needsKeyboardListener()) {
            contentView = KeyboardUtil.getContentView(requireActivity())
        }
    }

    protected abstract fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (needsKeyboardListener()) {
            // If no content view was captured, no listener is registered.
            contentView?.viewTreeObserver?.apply {
                addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        var binding: View? = null
        try {
            // On OutOfMemoryError the method returns a null view after logging and requesting a
            // restart; other exceptions still propagate.
            binding = createContentView(inflater, container, savedInstanceState)
        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            TwineUtils.restartAppAndTrack()
        }

        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (needsKeyboardListener()) {
            contentView?.viewTreeObserver?.apply {
                removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    override fun dismiss() {
        // Calls to dismiss are routed here, so closing after onSaveInstanceState does not throw.
        dismissAllowingStateLoss()
    }

    protected open fun needsKeyboardListener() = false

    protected open fun onKeyboardVisibilityChanged(isOpen: Boolean) {}

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        private var isKeyboardOpen = false // keyboard is open or not
        private val keyboardThreshold = 200 // height difference above which the keyboard counts as open

        override fun onGlobalLayout() {
            contentView?.let {
                try {
                    // Example: a root view of 2000 and content of 1700 give 300, which is above
                    // 200, so the keyboard counts as open.
                    val heightDiff = it.rootView.height - it.height
                    if (heightDiff > keyboardThreshold && !isKeyboardOpen) {
                        isKeyboardOpen = true
                        onKeyboardVisibilityChanged(true)
                    } else if (heightDiff <= keyboardThreshold && isKeyboardOpen) {
                        isKeyboardOpen = false
                        onKeyboardVisibilityChanged(false)
                    } else {
                        // otherwise decide from the visible display frame, again only on a change
                        val r = Rect()
                        it.getWindowVisibleDisplayFrame(r)
                        // Example: a height of 1600 and a frame bottom of 1300 give 300, which is
                        // above 240 (15% of 1600), so opened is true.
                        val opened = (it.height - r.bottom) > (it.height * 0.15)
                        if (opened && !isKeyboardOpen) {
                            isKeyboardOpen = true
                            onKeyboardVisibilityChanged(true)
                        } else if (!opened && isKeyboardOpen) {
                            isKeyboardOpen = false
                            onKeyboardVisibilityChanged(false)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }


}
