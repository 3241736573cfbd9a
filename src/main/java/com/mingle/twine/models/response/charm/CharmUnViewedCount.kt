package com.mingle.twine.models.response.charm

/**
 * How many received charms the user has not viewed.
 */
class CharmUnViewedCount(val count: Int)
