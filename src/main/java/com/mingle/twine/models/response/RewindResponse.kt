package com.mingle.twine.models.response

/**
 * Answer to taking back a like or skip. The app reads nothing of the body.
 */
class RewindResponse
