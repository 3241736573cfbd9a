/*
 * Stands in for Spotlight's ripple effect (com.takusemba.spotlight.effet, not served here): a ring around the target
 * that grows from offset to radius px in color, again and again; repeatMode goes to the animator as it is
 * (ValueAnimator.REVERSE runs it back and forth, any other value restarts it).
 */
package com.takusemba.spotlight.effet

class RippleEffect(val offset: Int, val radius: Int, val color: Int, val repeatMode: Int)
