/*
 * getStatus returns action unchanged, so callers compare it with the success value.
 */
package com.mingle.twine.models.eventbus

/**
 * Result of unblocking a user; action is "unblock_user_success" when it worked.
 */
class UnblockUserEvent(val action: String) {
    fun getStatus(): String = action
}
