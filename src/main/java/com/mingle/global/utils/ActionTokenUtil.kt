/*
 * Builds an action token by joining device id, salt, method and optional data into one string,
 * hashing it with SHA-256 and hex-encoding the digest. generateActionToken is the only public
 * entry; it runs the private steps in order: build, hash, encode.
 */
package com.mingle.global.utils

import java.security.MessageDigest

class ActionTokenUtil {
    companion object {

        // %02x에 의해 string으로 변환된다.
        private fun bytesToHex(bytes: ByteArray): String =
            bytes.joinToString("") { String.format("%02x", it) }

        private fun sha256(rawActionToken: String): String {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                val hash = digest.digest(rawActionToken.toByteArray())
                bytesToHex(hash)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        private fun buildRawToken(
            salt: String,
            method: String,
            deviceId: String?,
            data: String?
        ): String {
            // The order is device id, salt, method, data; a null deviceId is interpolated as the
            // text "null", while null data adds nothing.
            return "${deviceId}${salt}${method}${data ?: ""}"
        }

        fun generateActionToken(
            salt: String,
            method: String,
            deviceId: String?,
            data: String?
        ): String {
            val rawActionToken = buildRawToken(salt, method, deviceId, data)
            return sha256(rawActionToken)
        }
    }
}
