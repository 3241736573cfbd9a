/*
 * Stands in for the PlaceHolderView fork's BaseResolver (not served here): the base of an annotated card that
 * SwipePlaceHolderView stacks.
 */
package com.mindorks.placeholderview;

public class BaseResolver {
}
