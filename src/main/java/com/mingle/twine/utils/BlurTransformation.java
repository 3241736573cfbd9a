/*
 * Blurs a bitmap for Glide by first drawing it, with bitmap filtering, at a quarter of its width
 * and height. It then runs two horizontal and two vertical running-sum box blurs over the pixels
 * in place. The blur radius is scaled down along with the image. equals, hashCode and the disk
 * cache key depend only on the radius, so Glide reuses results for the same radius and keeps
 * different radii apart.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the image (locked photos, masked avatars). The image is
 * scaled down by SAMPLING first, then box-blurred twice each way, which looks close to a gaussian
 * blur of the given radius at full size.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.mingle.twine.utils.BlurTransformation";
    private static final int SAMPLING = 4;

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result is SAMPLING times smaller than the source, whatever outWidth and outHeight
        // ask for. For example, 400x300 gives 100x75, and a side under 4 pixels still gets 1.
        final int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        final int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        final Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the full-size source into the small bitmap; the filter flag
        // averages source pixels instead of picking single ones.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        final Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // For example, radius 25 becomes 6, a 13-pixel window; any radius under 8 becomes 1, a
        // 3-pixel window.
        final int blurRadius = Math.max(1, radius / SAMPLING);
        // Repeating the box blur makes the weights fall off towards the edges of the window
        // instead of staying flat.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, width, height, blurRadius, true);
            boxBlur(pixels, width, height, blurRadius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        final int lines = horizontal ? height : width;
        final int length = horizontal ? width : height;
        // Each row or column is copied first, because results are written back into pixels while
        // later outputs on the same line still need the original values.
        final int[] line = new int[length];
        final int window = radius * 2 + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            long a = 0, r = 0, g = 0, b = 0;
            // Seeds the window for position 0 using clamped indices, so the first pixel is counted
            // radius+1 times.
            for (int i = -radius; i <= radius; i++) {
                final int c = line[Math.min(length - 1, Math.max(0, i))];
                // The >>> shift keeps alpha unsigned. Sums are long and each average is at most
                // 255, so the packed channels never overlap.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                pixels[horizontal ? l * width + i : i * width + l] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                // Slides the window one step: the pixel at i-radius leaves and the one at
                // i+radius+1 enters, both clamped to the line.
                final int out = line[Math.max(0, i - radius)];
                final int in = line[Math.min(length - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 1000 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
