package com.mingle.global.model.eventbus

/**
 * The server refused a request's action token; message is the server's explanation.
 */
class ActionTokenInvalidEvent(val message: String?)
