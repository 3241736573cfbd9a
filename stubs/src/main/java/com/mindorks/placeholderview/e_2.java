/*
 * Stands in for the PlaceHolderView fork's decor type that swipe binders are typed with, under its obfuscated name e_2
 * (not served here); SwipeDecor is one.
 */
package com.mindorks.placeholderview;

public class e_2 {
}
