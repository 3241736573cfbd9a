/*
 * Stands in for Spotlight's Target (com.takusemba.spotlight, not served here): a view to light up, the hole and
 * ripple around it, and the overlay shown with it. The builder keeps the obfuscated names the callers use.
 */
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;

public final class Target {
    final View anchor;
    final Circle shape;
    final RippleEffect effect;
    final View overlay;

    private Target(Builder builder) {
        anchor = builder.anchor;
        shape = builder.shape;
        effect = builder.effect;
        overlay = builder.overlay;
    }

    public static final class Builder {
        private View anchor;
        private Circle shape = new Circle(100);
        private RippleEffect effect;
        private View overlay;

        /** The view to light up. */
        public Builder d(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** The hole around it. */
        public Builder g(Circle shape) {
            this.shape = shape;
            return this;
        }

        /** The ripple around the hole. */
        public Builder e(RippleEffect effect) {
            this.effect = effect;
            return this;
        }

        /** The view shown over the whole screen with this target. */
        public Builder f(View overlay) {
            this.overlay = overlay;
            return this;
        }

        /** Builds the target. */
        public Target a() {
            return new Target(this);
        }
    }
}
