/*
 * Stands in for Spotlight (com.takusemba.spotlight, not served here): darkens the activity, lights up one target at
 * a time through a hole with a ripple around it, and shows that target's overlay. The obfuscated names are those the
 * callers use.
 */
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public final class Spotlight {
    private final Activity activity;
    private final Target[] targets;
    private final int backgroundColor;
    private final long duration;
    private final TimeInterpolator interpolator;
    private SpotlightView view;
    private int current = -1;

    private Spotlight(Builder builder) {
        activity = builder.activity;
        targets = builder.targets;
        backgroundColor = builder.backgroundColor;
        duration = builder.duration;
        interpolator = builder.interpolator;
    }

    /**
     * Starts: fades the spotlight in over the activity and lights up the first target.
     */
    public void m() {
        if (view != null) {
            return;
        }
        view = new SpotlightView(activity, backgroundColor);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
        k();
    }

    /**
     * Moves on to the next target; after the last one, finishes.
     */
    public void k() {
        if (view == null) {
            return;
        }
        current++;
        if (current >= targets.length) {
            i();
            return;
        }
        // The next target's hole and overlay appear at once. In Spotlight the current target's
        // shape first closes, and the next one opens over the shape's own duration.
        view.show(targets[current], duration, interpolator);
    }

    /**
     * Finishes: fades the spotlight out and takes it off the activity.
     */
    public void i() {
        SpotlightView shown = view;
        if (shown == null) {
            return;
        }
        view = null;
        shown.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction(() -> {
            shown.show(null, 0L, interpolator);
            ((ViewGroup) shown.getParent()).removeView(shown);
        }).start();
    }

    public static final class Builder {
        private final Activity activity;
        private Target[] targets = new Target[0];
        private int backgroundColor = Color.argb(200, 0, 0, 0);
        private long duration = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The targets, lit up in this order. */
        public Builder e(Target... targets) {
            this.targets = targets;
            return this;
        }

        /** The colour laid over the activity. */
        public Builder c(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /** How long each fade and ripple takes, in ms. */
        public Builder d(long duration) {
            this.duration = duration;
            return this;
        }

        /** How the fades move. */
        public Builder b(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        /** Builds the spotlight. */
        public Spotlight a() {
            return new Spotlight(this);
        }
    }

    private static final class SpotlightView extends FrameLayout {
        private final int backgroundColor;
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] anchorLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private Target target;
        private ValueAnimator ripple;
        private float rippleRadius;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            setWillNotDraw(false);
            setClickable(true);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void show(Target next, long duration, TimeInterpolator interpolator) {
            if (ripple != null) {
                ripple.cancel();
                ripple = null;
            }
            if (target != null && target.overlay != null) {
                removeView(target.overlay);
            }
            target = next;
            if (target == null) {
                return;
            }
            if (target.overlay != null) {
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (target.effect != null) {
                ripplePaint.setColor(target.effect.getColor());
                // The ring here keeps one colour, and it takes its duration and curve from the
                // spotlight. In Spotlight the ripple fades as it grows and runs on the effect's
                // own duration and interpolator.
                ripple = ValueAnimator.ofFloat(target.effect.getOffset(), target.effect.getRadius());
                ripple.setDuration(duration);
                ripple.setInterpolator(interpolator);
                ripple.setRepeatCount(ValueAnimator.INFINITE);
                ripple.setRepeatMode(target.effect.getRepeatMode());
                ripple.addUpdateListener(animation -> {
                    rippleRadius = (float) animation.getAnimatedValue();
                    invalidate();
                });
                ripple.start();
            }
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            if (target != null && target.anchor != null) {
                target.anchor.getLocationInWindow(anchorLocation);
                getLocationInWindow(ownLocation);
                float x = anchorLocation[0] - ownLocation[0] + target.anchor.getWidth() / 2f;
                float y = anchorLocation[1] - ownLocation[1] + target.anchor.getHeight() / 2f;
                if (ripple != null) {
                    canvas.drawCircle(x, y, rippleRadius, ripplePaint);
                }
                canvas.drawCircle(x, y, target.shape.getRadius(), holePaint);
            }
            canvas.restoreToCount(layer);
            super.dispatchDraw(canvas);
        }
    }
}
