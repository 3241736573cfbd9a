/*
 * Holds shared OkHttp media types and turns maps of strings into maps of RequestBody, for example
 * for multipart form fields. toRequestBodyMap delegates to buildRequestBodyMap with the text/plain
 * default. The @JvmField and @JvmStatic markers let Java callers reach the constants and getters
 * without going through the companion object.
 */
package com.mingle.global.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OkhttpUtil {

    companion object {

        private val plainTextType = "text/plain".toMediaType()
        @JvmField val jpegImageType = "image/jpg".toMediaType()
        @JvmField val multipartFormType = "multipart/form-data".toMediaType()


        @JvmStatic
        fun getMultipartFormType(): MediaType {
            return multipartFormType
        }

        @JvmStatic
        fun getJpegImageType(): MediaType {
            return jpegImageType
        }

        fun getPlainTextType(): MediaType {
            return plainTextType
        }

        /**
         * 문자열로 구성된 맵을 requestBody 맵으로 변환함
         * */
        @JvmStatic
        fun toRequestBodyMap(requestDataMap: Map<String, String?>): LinkedHashMap<String, RequestBody> {
            // Always uses the text/plain default type, with no way to choose another.
            return buildRequestBodyMap(requestDataMap)
        }

        /**
         * 문자열로 구성된 맵을 특정 content type의 requestBody 형태로 변환
         * */
        fun buildRequestBodyMap(
            requestDataMap: Map<String, String?>,
            contentType: MediaType = getPlainTextType()
        ): LinkedHashMap<String, RequestBody> {
            // A LinkedHashMap keeps the parts in the order the input map yields its keys.
            return linkedMapOf<String, RequestBody>().also {
                for (key in requestDataMap.keys) {
                    // A null value becomes an empty body, so no key is dropped; for example "a" to
                    // null yields "a" mapped to an empty text/plain body.
                    it[key] = (requestDataMap[key] ?: "").toRequestBody(contentType)
                }
            }
        }
    }
}
