/*
 * Stands in for the PlaceHolderView fork's SwipeDecor (not served here): how SwipePlaceHolderView lays out and moves
 * its cards. The chain setters keep the obfuscated names the callers use.
 */
package com.mindorks.placeholderview;

import java.util.ArrayList;
import java.util.List;

public class SwipeDecor extends e_2 {
    int viewWidth;
    int viewHeight;
    int paddingTop;
    int marginTop;
    int animationDuration = 300;
    float relativeScale = 1f;
    float rotationDegrees;
    int swipeOutMessageLayout;
    int swipeInMessageLayout;
    final List<Integer> noMessageLayouts = new ArrayList<>();

    /** Card width in px (0: the deck's width). */
    public SwipeDecor B(int viewWidth) {
        this.viewWidth = viewWidth;
        return this;
    }

    /** Card height in px (0: the deck's height). */
    public SwipeDecor A(int viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }

    /** How far down each card below the top one sits, in px. */
    public SwipeDecor z(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    /** How long a card takes to fly off or come back, in ms. */
    public SwipeDecor t(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    /** The scale of each card relative to the one above it. */
    public SwipeDecor w(float relativeScale) {
        this.relativeScale = relativeScale;
        return this;
    }

    /** The top margin of the deck, in px. */
    public SwipeDecor y(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    /** How far a card turns, in degrees, when dragged a whole deck width. */
    public SwipeDecor s(float rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
        return this;
    }

    /** The layout shown on a card dragged far enough left to go out. */
    public SwipeDecor x(int swipeOutMessageLayout) {
        this.swipeOutMessageLayout = swipeOutMessageLayout;
        return this;
    }

    /** The layout shown on a card dragged far enough right to go in. */
    public SwipeDecor u(int swipeInMessageLayout) {
        this.swipeInMessageLayout = swipeInMessageLayout;
        return this;
    }

    /** Card layouts that show no swipe message. */
    public SwipeDecor v(List<Integer> layoutIds) {
        noMessageLayouts.clear();
        noMessageLayouts.addAll(layoutIds);
        return this;
    }
}
