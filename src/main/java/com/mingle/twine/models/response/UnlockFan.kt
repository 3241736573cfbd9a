package com.mingle.twine.models.response

/**
 * Answer to unlocking a fan. The app reads nothing of the body.
 */
class UnlockFan
