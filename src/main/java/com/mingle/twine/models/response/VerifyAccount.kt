package com.mingle.twine.models.response

/**
 * Answer to verifying the Google account linked to the user. The app reads nothing of the body.
 */
class VerifyAccount
