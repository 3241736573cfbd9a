package com.mingle.twine.models.response

/**
 * What happened since the user's last login. The app reads nothing of the body.
 */
class NewsFromLastLogin
