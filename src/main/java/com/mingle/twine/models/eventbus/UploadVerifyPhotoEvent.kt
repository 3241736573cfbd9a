package com.mingle.twine.models.eventbus

/**
 * A verification photo upload ended; throwable is null when it worked.
 */
class UploadVerifyPhotoEvent(val throwable: Throwable?)
