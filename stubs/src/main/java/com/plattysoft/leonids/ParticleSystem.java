/*
 * Stands in for Leonids' ParticleSystem (com.plattysoft.leonids, not served here): a burst of copies of one drawable
 * thrown from a view's centre, drawn in a parent view, moving, turning and fading out over their lifetime. Speeds are
 * in px per ms, accelerations in px per ms squared, angles in degrees (0 is right, 90 is down). The obfuscated names
 * are those the callers use.
 */
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final ViewGroup parentView;
    private final Random random = new Random();
    private float speedMin;
    private float speedMax;
    private int angleMin;
    private int angleMax;
    private float rotationSpeed;
    private float scaleMin = 1f;
    private float scaleMax = 1f;
    private float acceleration;
    private int accelerationAngle;
    private ParticleView particleView;
    private ValueAnimator animator;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive, ViewGroup parentView) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = ContextCompat.getDrawable(activity, drawableResId);
        this.timeToLive = timeToLive;
        this.parentView = parentView;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int angleMin, int angleMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = angleMin;
        this.angleMax = angleMax;
        return this;
    }

    /**
     * Degrees per second.
     */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /**
     * Sets the range each particle's scale is picked from.
     */
    public ParticleSystem r(float scaleMin, float scaleMax) {
        this.scaleMin = scaleMin;
        this.scaleMax = scaleMax;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /**
     * Throws numParticles (at most the system's maximum) at once from the emitter's centre; the interpolator sets how
     * they fade out over their lifetime.
     */
    public void oneShot(View emitter, int numParticles, Interpolator interpolator) {
        t();
        int[] emitterLocation = new int[2];
        int[] parentLocation = new int[2];
        emitter.getLocationInWindow(emitterLocation);
        parentView.getLocationInWindow(parentLocation);
        float x = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float y = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;
        particleView = new ParticleView(activity, Math.min(numParticles, maxParticles), x, y, interpolator);
        parentView.addView(particleView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        // Time here runs linearly and the interpolator passed to oneShot only shapes the fade. In
        // Leonids that interpolator drives this animator, so it changes how the particles move
        // over their lifetime.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> particleView.setTime((float) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Stops the particles and takes them off the parent view.
     */
    public void t() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (particleView != null) {
            parentView.removeView(particleView);
            particleView = null;
        }
    }

    private float pick(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private final class ParticleView extends View {
        private final float originX;
        private final float originY;
        private final Interpolator fade;
        private final float[] speedX;
        private final float[] speedY;
        private final float[] scale;
        private final float[] startRotation;
        private final float accelerationX;
        private final float accelerationY;
        private float time;

        ParticleView(Context context, int count, float originX, float originY, Interpolator fade) {
            super(context);
            this.originX = originX;
            this.originY = originY;
            this.fade = fade;
            speedX = new float[count];
            speedY = new float[count];
            scale = new float[count];
            startRotation = new float[count];
            for (int i = 0; i < count; i++) {
                double angle = Math.toRadians(pick(angleMin, angleMax));
                float speed = pick(speedMin, speedMax);
                speedX[i] = (float) (speed * Math.cos(angle));
                speedY[i] = (float) (speed * Math.sin(angle));
                scale[i] = pick(scaleMin, scaleMax);
                // Each particle here starts at a random turn from 0 to 360 degrees. In Leonids the
                // starting rotation stays 0 unless an initial rotation range is set.
                startRotation[i] = pick(0f, 360f);
            }
            double angle = Math.toRadians(accelerationAngle);
            accelerationX = (float) (acceleration * Math.cos(angle));
            accelerationY = (float) (acceleration * Math.sin(angle));
        }

        void setTime(float time) {
            this.time = time;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (drawable == null) {
                return;
            }
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
            // All particles here always fade out together, with one shared alpha. In Leonids
            // particles keep full alpha unless a fade-out is added with setFadeOut.
            drawable.setAlpha((int) (255 * (1f - fade.getInterpolation(Math.min(1f, time / timeToLive)))));
            for (int i = 0; i < speedX.length; i++) {
                canvas.save();
                canvas.translate(originX + speedX[i] * time + accelerationX * time * time / 2f,
                        originY + speedY[i] * time + accelerationY * time * time / 2f);
                canvas.rotate(startRotation[i] + rotationSpeed * time / 1000f);
                canvas.scale(scale[i], scale[i]);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
