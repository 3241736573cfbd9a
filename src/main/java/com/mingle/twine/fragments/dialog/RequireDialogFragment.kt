/*
 * Gives the field-request dialogs one shared, settable callback that each subclass calls with its
 * own flag. The two default methods send secondary clicks to onFinished and submits to
 * onStringSaved. Implementers only override them to handle those cases differently.
 */
package com.mingle.twine.fragments.dialog

import com.mingle.twine.models.UserProfileProperty

/**
 * Base of the dialogs that ask for one missing profile field. The answer goes to the callback
 * under the field's flag (0 about me, 1 education, 2 profession).
 */
abstract class RequireDialogFragment : BaseDialogFragment() {

    var callback: RequireUserInfoDialogCallBack? = null

    interface RequireUserInfoDialogCallBack {
        /**
         * No more fields are asked for this time.
         */
        fun onFinished(flag: Int)

        fun skip(flag: Int)

        fun onStringSaved(flag: Int, content: String)

        fun onPropertySaved(flag: Int, profileProperty: UserProfileProperty)

        fun onSecondaryClick(flag: Int) = onFinished(flag)

        fun onSubmit(flag: Int, content: String) = onStringSaved(flag, content)
    }
}
