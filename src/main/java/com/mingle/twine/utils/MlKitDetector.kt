/*
 * Runs the checks on photos and videos before upload. detectImages decodes each file once and
 * passes the same bitmap to nudityScore and findFaces. The nudity entry points score on the
 * calling thread and post only the verdict to the main looper. Video scoring samples frames
 * through MediaMetadataRetriever and keeps the highest score. No state is shared between calls.
 */
package com.mingle.twine.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.FaceDetector
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable

/**
 * Checks photos and videos before they are uploaded or sent: a score per image for nudity (an
 * image counts as nudity from the given threshold on), and the faces in a photo. The nudity
 * labelling model (ML Kit custom image labelling) is not part of this build, so every image scores
 * 0 and none counts as nudity; faces are found with the platform's face detector.
 */
object MlKitDetector {

    private const val MAX_FACES = 10
    private const val VIDEO_FRAMES = 5

    /**
     * Scans each (name, path) image; emits the results once all are scanned.
     */
    fun detectImages(activity: Activity, images: List<Pair<String, String>>, threshold: Float): Observable<List<MLImageWrapper>> {
        // fromCallable does nothing until subscription and runs on whatever scheduler the
        // subscriber picks. It emits one list in the order of images, or an error if a step
        // throws.
        return Observable.fromCallable {
            images.map { image ->
                val bitmap = BitmapFactory.decodeFile(image.second)
                // A file that cannot be decoded gives a null bitmap, so it is not nudity and has
                // no faces. nudityScore returns 0, so any threshold above 0 gives false.
                val isNudity = bitmap != null && nudityScore(bitmap) >= threshold
                MLImageWrapper(image, isNudity, if (bitmap != null) findFaces(bitmap) else emptyList(), null)
            }
        }
    }

    /**
     * The callback comes on the main thread, as the labelling library's task listeners do.
     */
    fun detectNudityInImage(bitmap: Bitmap, threshold: Float, callback: (Boolean, Float, Bitmap) -> Unit) {
        val score = nudityScore(bitmap)
        Handler(Looper.getMainLooper()).post { callback(score >= threshold, score, bitmap) }
    }

    /**
     * Scores frames spread over the video; the highest frame score is the video's. The callback
     * comes on the main thread.
     */
    fun detectNudityInVideo(path: String, threshold: Float, callback: (Boolean, Float, String) -> Unit) {
        val score = videoNudityScore(path)
        Handler(Looper.getMainLooper()).post { callback(score >= threshold, score, path) }
    }

    fun detectVideo(path: String, threshold: Float, callback: (Boolean, Float, String) -> Unit) {
        detectNudityInVideo(path, threshold, callback)
    }

    private fun videoNudityScore(path: String): Float {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // The duration metadata is in milliseconds and getFrameAtTime takes microseconds,
            // hence the factor of 1000. A missing or unparsable duration becomes 0, and every
            // frame is then taken at time 0.
            val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000L
            var maxScore = 0f
            for (i in 0 until VIDEO_FRAMES) {
                // Frames sit at i/5 of the duration, so a 10,000 ms video is sampled at 0, 2, 4, 6
                // and 8 seconds. A frame that cannot be extracted is skipped, so no frames at all
                // gives a score of 0.
                val frame = retriever.getFrameAtTime(durationUs * i / VIDEO_FRAMES) ?: continue
                maxScore = maxOf(maxScore, nudityScore(frame))
            }
            return maxScore
        } finally {
            // This runs on every path, so the retriever is freed even when setDataSource throws;
            // the exception still reaches the caller.
            retriever.release()
        }
    }

    /**
     * The nudity label's confidence for the image; no labelling model is available here.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun nudityScore(bitmap: Bitmap): Float = 0f

    private fun findFaces(bitmap: Bitmap): List<FaceDetector.Face> {
        // The platform detector takes RGB_565 bitmaps of even width only.
        val width = bitmap.width - bitmap.width % 2
        if (width <= 0 || bitmap.height <= 0) {
            return emptyList()
        }
        // An odd last column is dropped: a 101-pixel-wide photo is drawn into a 100-pixel RGB_565
        // bitmap at the origin, which clips the extra column.
        val rgb565 = Bitmap.createBitmap(width, bitmap.height, Bitmap.Config.RGB_565)
        android.graphics.Canvas(rgb565).drawBitmap(bitmap, 0f, 0f, null)
        val faces = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
        // findFaces fills at most MAX_FACES slots and returns how many it filled, so take(count)
        // keeps only the filled ones.
        val count = FaceDetector(width, bitmap.height, MAX_FACES).findFaces(rgb565, faces)
        return faces.take(count).filterNotNull()
    }
}
