package com.mingle.twine.models.eventbus

import com.pusher.client.connection.ConnectionState

/**
 * The realtime connection changed to this state.
 */
class PusherConnectionEvent(val state: ConnectionState)
