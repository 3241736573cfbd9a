package com.mingle.twine.models.response

/**
 * Answer to setting a password on a social-login account. The app reads nothing of the body.
 */
class SetPasswordRespone
