package com.mingle.twine.models.response

/**
 * Answer to unlocking a user who viewed the user. The app reads nothing of the body.
 */
class UnlockViewedMe
