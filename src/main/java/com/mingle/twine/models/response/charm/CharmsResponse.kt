package com.mingle.twine.models.response.charm

import com.mingle.twine.models.Charm

/**
 * A page of the charms the user received.
 */
class CharmsResponse(val charms: ArrayList<Charm>?)
