/*
 * Stands in for the PlaceHolderView fork's swipe direction, under its obfuscated name f_2 (not served here). It is only
 * named as a parameter type of directional binders, which this deck does not call.
 */
package com.mindorks.placeholderview;

public enum f_2 {
}
