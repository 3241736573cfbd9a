package com.mingle.twine.models.eventbus

import com.mingle.twine.models.response.VerificationResult

/**
 * The server approved or rejected the user's verification photo.
 */
class VerificationPhotoEvent(
    val isVerified: Boolean,
    val verificationPhoto: VerificationResult?,
    val message: String?
)
