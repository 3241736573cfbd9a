/*
 * Uploads locally saved photos, videos and verification photos to pre-signed storage POST URLs as
 * a background worker, keeping a database row for each upload until it finishes. Companion start
 * methods serialize a FileUploadData to JSON and enqueue the worker, and doWork parses it, stores
 * the row, then dispatches on the ACTION string. Each upload adds a key to the shared
 * inFlightUploads set so one row is never sent twice at once, and removes it on every outcome.
 * After a successful upload the row is deleted and retryPendingUploads sends any rows still
 * stored, so rows left by an interrupted run are picked up by a later run.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.innovate.KoreaSocial.R
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.global.utils.Log
import com.mingle.global.utils.OkhttpUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FileUploadData
import com.mingle.twine.models.eventbus.UploadVerifyPhotoEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.models.response.VerificationResult
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.GsonUtil
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.rx.BaseCompletableObserver
import com.mingle.twine.utils.tracking.TrackingUtil

import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections

import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * WorkManager worker whose doWork only starts asynchronous uploads and returns; the upload results
 * arrive later in observer callbacks, after doWork has finished.
 */
class MediaUploadJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    /**
     * Bound to the main looper so that toasts can be shown from upload callbacks that run on
     * background threads.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Tells the server that the uploaded photo with this id and name is pending, then shows the
     * waiting-for-approval toast; isInboxLoaded is reset to false whichever way the call ends.
     */
    private fun showPhotoPendingToast(id: Int, name: String) {
        val base = Base(applicationContext)
        AppRepository.getInstance().uploadPhotoPending(id, name, base).subscribe(object : BaseCompletableObserver() {
            override fun onComplete() {
                TwineApplication.instance.isInboxLoaded = false
                try {
                    // Toast must run on a thread with a looper, so the call is posted to the main
                    // thread rather than made in this callback.
                    handler.post { showPhotoApprovalToast() }
                } catch (e: Throwable) {
                    Timber.e(e)
                }

            }

            override fun onError(e: Throwable) {
                TwineApplication.instance.isInboxLoaded = false
                Timber.e(e)
            }

            private fun showPhotoApprovalToast() {

                Toast.makeText(TwineApplication.instance.applicationContext, R.string.tw_setting_upload_photo_waiting_approved, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as showPhotoPendingToast, but through the video pending call and with the video
     * approval message.
     */
    private fun showVideoPendingToast(id: Int, name: String) {

        val base = Base(applicationContext)
        AppRepository.getInstance().uploadVideoPending(id, name, base).subscribe(object : BaseCompletableObserver() {
            override fun onComplete() {
                TwineApplication.instance.isInboxLoaded = false
                try {
                    handler.post { showVideoApprovalToast() }
                } catch (e: Throwable) {
                    Log.logException(e)
                }

            }

            override fun onError(e: Throwable) {
                TwineApplication.instance.isInboxLoaded = false
                Timber.e(e)
            }

            private fun showVideoApprovalToast() {
                Toast.makeText(TwineApplication.instance.applicationContext, R.string.tw_setting_upload_video_waiting_approved, Toast.LENGTH_SHORT).show()
            }


        })
    }

    // Finishes a verify-photo upload; throwable is null when the upload succeeded.
    private fun handleVerifyPhotoError(fileUploadData: FileUploadData?, throwable: Throwable?) {
        // Runs for both success and failure, so listeners of UploadVerifyPhotoEvent tell the two
        // apart by whether the carried throwable is null.
        TwineApplication.instance.isInboxLoaded = false
        EventBus.getDefault().post(UploadVerifyPhotoEvent(throwable))
        RoomDataBaseHelper.delete(fileUploadData)
        // The row is deleted and its key released before retrying, so retryPendingUploads does not
        // pick up this same upload again.
        if (fileUploadData != null) inFlightUploads.remove(uploadKey(fileUploadData))
        retryPendingUploads()
        val activity = TwineApplication.instance.currentActivity
        TwineUtils.showError(activity, throwable)
    }

    /**
     * Three ACTION values start one upload each, matched ignoring case; any other or missing
     * ACTION only retries stored rows.
     */
    override fun doWork(): Result {
        try {
            val action = inputData.getString("ACTION")
            if ("UPLOAD_VIDEO_ACTION".equals(action, ignoreCase = true)) {
                // The row is stored before the upload starts, so if the process stops mid-upload
                // the row stays in the database for a later retry.
                val fileData = persistUploadData(GsonUtil.fromJson(inputData.getString("FILE_DATA"), FileUploadData::class.java))
                uploadVideo(fileData)
            } else if ("UPLOAD_PHOTO_ACTION".equals(action, ignoreCase = true)) {
                val fileData = persistUploadData(GsonUtil.fromJson(inputData.getString("FILE_DATA"), FileUploadData::class.java))
                uploadPhoto(fileData)
            } else if ("UPLOAD_VERIFY_PHOTO_ACTION".equals(action, ignoreCase = true)) {
                val fileData = persistUploadData(GsonUtil.fromJson(inputData.getString("FILE_DATA"), FileUploadData::class.java))
                uploadVerifyPhoto(fileData)
            } else {
                // Reached from enqueueWork, which sends no input data.
                retryPendingUploads()
            }
        } catch (e: Throwable) {
            Log.logException(e)
        }
        // Success is returned even when an exception was logged, so WorkManager never reschedules
        // this request itself; retries come only from stored rows.
        return Result.success()
    }

    private fun retryPendingUploads() {
        // Nothing happens when getAll returns null or an empty list.
        val list = RoomDataBaseHelper.getAll() ?: return
        if (list.isEmpty()) return

        // Upload types: 0 = photo, 1 = video, 3 = verify photo
        for (i in list.indices) {
            // Rows of any other type are left in the database untouched; rows already in flight
            // are skipped inside each upload method.
            when (list[i].type) {
                0 -> uploadPhoto(list[i])
                1 -> uploadVideo(list[i])
                3 -> uploadVerifyPhoto(list[i])
            }
        }
    }

    /**
     * Returns the same object it was given, so the caller keeps working with the instance that was
     * stored.
     */
    private fun persistUploadData(data: FileUploadData?): FileUploadData? {
        if (data == null) {
            return null
        }
        RoomDataBaseHelper.insert(data)
        return data
    }

    /**
     * Sends the file at localPath to the first pre-signed post, using that post's fields as the
     * other multipart parts.
     */
    private fun uploadPhoto(fileUploadData: FileUploadData?) {
        if (fileUploadData == null) {
            return
        }
        // A row whose upload is already running in this process is not started again.
        if (!inFlightUploads.add(uploadKey(fileUploadData))) return
        try {
            // Set to true while an upload runs; success resets it through showPhotoPendingToast,
            // and failure resets it here directly.
            TwineApplication.instance.isInboxLoaded = true
            val values = fileUploadData.s3PreSignedPosts
            // An empty post list throws here and ends in the catch block below.
            val post = values[0]
            val url = post.url
            val file = File(fileUploadData.localPath)
            val mediaDataBody = file.asRequestBody(OkhttpUtil.getMultipartFormType())
            val requestBodyMap = OkhttpUtil.buildRequestBodyMap(post.fields!!.toMap())
            // The file part is added last, after the fields from the pre-signed post.
            requestBodyMap["file"] = mediaDataBody
            // subscribeOn runs the request's subscription on the computation scheduler and
            // observeOn delivers the callbacks on the io scheduler, so neither callback runs on
            // the main thread.
            AppRepository.getInstance().uploadFile(url, requestBodyMap)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(object : BaseCompletableObserver() {
                        override fun onComplete() {
                            showPhotoPendingToast(fileUploadData.id, fileUploadData.filename)
                            // Deleting the row and removing its key before retryPendingUploads
                            // keeps the loop from sending this finished upload again.
                            RoomDataBaseHelper.delete(fileUploadData)
                            inFlightUploads.remove(uploadKey(fileUploadData))
                            retryPendingUploads()
                        }

                        override fun onError(e: Throwable) {
                            // A failed upload is removed from the database, so it is not sent
                            // again later.
                            RoomDataBaseHelper.delete(fileUploadData)
                            inFlightUploads.remove(uploadKey(fileUploadData))
                            TwineApplication.instance.isInboxLoaded = false
                            val activity = TwineApplication.instance.currentActivity
                            TwineUtils.showError(activity, e)
                        }


                    })
        } catch (e: Throwable) {
            // An exception thrown while building the request releases the key but leaves the row
            // stored, so a later retry can send it again.
            Log.logException(e)
            inFlightUploads.remove(uploadKey(fileUploadData))
            TwineApplication.instance.isInboxLoaded = false
        }

    }

    /**
     * Does nothing when no user is signed in; the row stays stored and no key is taken.
     */
    private fun uploadVerifyPhoto(fileUploadData: FileUploadData?) {
        val user = UserDataManager.currentUser
        if (fileUploadData == null || user == null) {
            return
        }
        if (!inFlightUploads.add(uploadKey(fileUploadData))) return
        try {
            TwineApplication.instance.isInboxLoaded = true
            val values = fileUploadData.s3PreSignedPosts
            val post = values[0]
            val url = post.url
            val file = File(fileUploadData.localPath)
            val mediaDataBody = file.asRequestBody(OkhttpUtil.getMultipartFormType())
            val requestBodyMap = OkhttpUtil.buildRequestBodyMap(post.fields!!.toMap())
            requestBodyMap["file"] = mediaDataBody
            AppRepository.getInstance().uploadFile(url, requestBodyMap)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(object : BaseCompletableObserver() {
                        override fun onComplete() {
                            // A null fromScreen is logged as an empty string.
                            TrackingUtil.logVerifyByPhotoUploaded(fileUploadData.fromScreen ?: "")

                            // The user's verification result is updated and saved before the event
                            // is posted, so listeners that read the user see the new state.
                            user.setVerificationResult(VerificationResult.createAvailable())
                            UserDataManager.saveUser(user)
                            handleVerifyPhotoError(fileUploadData, null)
                        }

                        override fun onError(throwable: Throwable) {
                            handleVerifyPhotoError(fileUploadData, throwable)
                        }

                    })
        } catch (e: Throwable) {
            Log.logException(e)
            // Unlike uploadPhoto, an exception here also deletes the row and posts the event with
            // that exception.
            handleVerifyPhotoError(fileUploadData, e)
        }

    }

    /**
     * Makes up to two uploads: a JPEG thumbnail taken from the video, and the video file itself.
     */
    private fun uploadVideo(fileUploadData: FileUploadData?) {
        if (fileUploadData == null) {
            return
        }
        if (!inFlightUploads.add(uploadKey(fileUploadData))) return
        try {
            TwineApplication.instance.isInboxLoaded = true
            val values = fileUploadData.s3PreSignedPosts
            var image: S3PreSignedPost? = null
            var video: S3PreSignedPost? = null
            // Posts are sorted by a substring of their content type; for example "image/jpeg"
            // becomes the image post and "video/mp4" the video post, and a later match replaces an
            // earlier one.
            for (s3PreSignedPost in values) {
                if (s3PreSignedPost.fields != null && s3PreSignedPost.fields?.contentType != null) {
                    if (s3PreSignedPost.fields?.contentType!!.contains("image")) {
                        image = s3PreSignedPost
                    } else if (s3PreSignedPost.fields?.contentType!!.contains("video")) {
                        video = s3PreSignedPost
                    }
                }

            }

            if (image != null) {
                // When no thumbnail can be made from the file the bitmap is null and only the
                // video is sent.
                val bitmap = ThumbnailUtils.createVideoThumbnail(fileUploadData.localPath, MediaStore.Images.Thumbnails.MINI_KIND)
                if (bitmap != null) {
                    val baos = ByteArrayOutputStream()
                    // Compressed as JPEG at quality 80 into memory, so the thumbnail needs no
                    // temporary file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                    val jpegFileInBytes = baos.toByteArray()
                    val mediaDataBody = jpegFileInBytes.toRequestBody(OkhttpUtil.getJpegImageType())
                    val requestBodyMap = OkhttpUtil.buildRequestBodyMap(image.fields!!.toMap())
                    requestBodyMap["file"] = mediaDataBody
                    // The thumbnail result does not change the row or the in-flight key; its
                    // failure only shows an error.
                    AppRepository.getInstance().uploadFile(image.url, requestBodyMap)
                            .observeOn(Schedulers.io())
                            .subscribe(object : BaseCompletableObserver() {
                                override fun onComplete() {
                                    Log.d("MediaUploadJob", "uploadVideoThumbnail onComplete")
                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    val activity = TwineApplication.instance.currentActivity
                                    TwineUtils.showError(activity, e)
                                }


                            })

                }
            }
            // Only the video upload decides the row's outcome, with the same delete, release and
            // retry order as uploadPhoto.
            if (video != null) {
                val url = video.url
                val file = File(fileUploadData.localPath)
                val mediaDataBody = file.asRequestBody(OkhttpUtil.getMultipartFormType())
                val requestBodyMap = OkhttpUtil.buildRequestBodyMap(video.fields!!.toMap())
                requestBodyMap["file"] = mediaDataBody
                AppRepository.getInstance()
                        .uploadFile(url, requestBodyMap)
                        .observeOn(Schedulers.io())
                        .subscribe(object : BaseCompletableObserver() {
                            override fun onComplete() {
                                showVideoPendingToast(fileUploadData.id, fileUploadData.filename)
                                RoomDataBaseHelper.delete(fileUploadData)
                                inFlightUploads.remove(uploadKey(fileUploadData))
                                retryPendingUploads()
                            }

                            override fun onError(e: Throwable) {
                                RoomDataBaseHelper.delete(fileUploadData)
                                inFlightUploads.remove(uploadKey(fileUploadData))
                                TwineApplication.instance.isInboxLoaded = false
                                val activity = TwineApplication.instance.currentActivity
                                TwineUtils.showError(activity, e)
                            }

                        })
            } else {
                // With no video post nothing else is sent, so the key is released here and the row
                // stays stored.
                inFlightUploads.remove(uploadKey(fileUploadData))
            }
        } catch (e: Throwable) {
            Log.logException(e)
            inFlightUploads.remove(uploadKey(fileUploadData))
            TwineApplication.instance.isInboxLoaded = false
        }

    }

    companion object {

        // Keys of uploads started in this process and not yet finished.
        private val inFlightUploads: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

        /**
         * Joins type, id and local path; for example type 0, id 42 and path "/a/b.jpg" give
         * "0:42:/a/b.jpg".
         */
        private fun uploadKey(data: FileUploadData): String = "${data.type}:${data.id}:${data.localPath}"

        /**
         * Enqueues a run with no input data, which only retries stored rows; nothing is enqueued
         * while WorkManagerInitDelegate has no WorkManager.
         */
        @JvmStatic
        fun enqueueWork() {
            val workManager = WorkManagerInitDelegate.workManager ?: return

            val requestBuilder = OneTimeWorkRequest.Builder(MediaUploadJob::class.java)
            workManager.enqueue(requestBuilder.build())

        }

        /**
         * Starts a normal photo upload as type 0; the whole FileUploadData is passed as a JSON
         * string because work input data holds only simple values.
         */
        @JvmStatic
        fun startPhotoUpload(id: Int, photoName: String, fullLocalPath: String, s3PreSignedPosts: ArrayList<S3PreSignedPost> ) {
            val data = FileUploadData()
            data.type = 0
            data.id = id
            data.filename = photoName
            data.localPath = fullLocalPath
            data.setS3PreSignedPosts(s3PreSignedPosts)

            val workData = Data.Builder()
                    .put("ACTION", "UPLOAD_PHOTO_ACTION")
                    .put("FILE_DATA", GsonUtil.toJson(data))
                    .build()

            val workManager = WorkManagerInitDelegate.workManager ?: return

            val requestBuilder = OneTimeWorkRequest.Builder(MediaUploadJob::class.java)
            workManager.enqueue(requestBuilder.setInputData(workData).build())
        }

        /**
         * Starts a verification photo upload as type 3, also keeping fromScreen for the tracking
         * call made on success.
         */
        @JvmStatic
        fun startPhotoUploadWithType(id: Int, photoName: String, fullLocalPath: String, s3PreSignedPosts: ArrayList<S3PreSignedPost>, fromScreen: String) {
            val data = FileUploadData()
            data.type = 3
            data.id = id
            data.filename = photoName
            data.localPath = fullLocalPath
            data.fromScreen = fromScreen
            data.setS3PreSignedPosts(s3PreSignedPosts)

            val workData = Data.Builder()
                    .put("ACTION", "UPLOAD_VERIFY_PHOTO_ACTION")
                    .put("FILE_DATA", GsonUtil.toJson(data))
                    .build()

            val workManager = WorkManagerInitDelegate.workManager ?: return

            val requestBuilder = OneTimeWorkRequest.Builder(MediaUploadJob::class.java)
            workManager.enqueue(requestBuilder.setInputData(workData).build())

        }

        /**
         * Starts a video upload as type 1; its posts should include a content type with "video"
         * for the file to be sent, and one with "image" for a thumbnail.
         */
        @JvmStatic
        fun startVideoUpload(id: Int, videoName: String, fullLocalPath: String, s3PreSignedPosts: ArrayList<S3PreSignedPost>) {
            val data = FileUploadData()
            data.type = 1
            data.id = id
            data.filename = videoName
            data.localPath = fullLocalPath
            data.setS3PreSignedPosts(s3PreSignedPosts)
            val workData = Data.Builder()
                    .put("ACTION", "UPLOAD_VIDEO_ACTION")
                    .put("FILE_DATA", GsonUtil.toJson(data))
                    .build()
            val workManager = WorkManagerInitDelegate.workManager ?: return
            val requestBuilder = OneTimeWorkRequest.Builder(MediaUploadJob::class.java)
            workManager.enqueue(requestBuilder.setInputData(workData).build())

        }
    }


}
