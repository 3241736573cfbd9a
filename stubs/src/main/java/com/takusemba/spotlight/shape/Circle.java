/*
 * Stands in for Spotlight's circle shape (com.takusemba.spotlight.shape, not served here): the hole cut around a
 * target, with the radius in px.
 */
package com.takusemba.spotlight.shape;

public class Circle {
    private final int radius;

    public Circle(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }
}
