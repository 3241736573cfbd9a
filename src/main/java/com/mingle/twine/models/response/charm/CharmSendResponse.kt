package com.mingle.twine.models.response.charm

/**
 * Answer to sending a charm. The app reads nothing of the body.
 */
class CharmSendResponse
