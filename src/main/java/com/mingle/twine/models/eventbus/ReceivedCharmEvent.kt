/*
 * charm starts null and is set only after the event is created.
 */
package com.mingle.twine.models.eventbus

import com.mingle.twine.models.Charm

/**
 * A charm arrived over the realtime channel.
 */
class ReceivedCharmEvent {
    var charm: Charm? = null
}
