/*
 * Stands in for the PlaceHolderView fork's directional swipe option type, under its obfuscated name g_2 (not served
 * here).
 */
package com.mindorks.placeholderview;

public class g_2 extends SwipePlaceHolderView.c_2 {
}
