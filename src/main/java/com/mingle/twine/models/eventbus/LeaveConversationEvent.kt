package com.mingle.twine.models.eventbus

/**
 * Result of leaving a conversation; action is "leave_conversation_success" when it worked.
 */
class LeaveConversationEvent(val action: String)
