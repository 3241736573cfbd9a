package com.mingle.global.model.eventbus

/**
 * The server is under maintenance: what to tell the user and where to read more.
 */
class UnderMaintenanceEvent(
    val title: String?,
    val message: String?,
    val url: String?
)
