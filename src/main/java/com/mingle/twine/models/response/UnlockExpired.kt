package com.mingle.twine.models.response

/**
 * Answer to buying the unlock of expired fans. The app reads nothing of the body.
 */
class UnlockExpired
