package com.mingle.twine.models

/**
 * A prewritten first message; "%username" in text stands for the receiver's name.
 */
class IceBreakMessage(
    val id: Int,
    val text: String?
)
