package com.mingle.twine.models.eventbus

/**
 * A photo or video was added to the user; media lists are rebuilt.
 */
class ResetAfterAddMediaEvent
