/*
 * Settings are read from the database on the first intercepted request, unless reload ran first,
 * and stay in two volatile fields until reload reads them again. A request that no setting matches
 * is sent on untouched. A matching request has its body copied to text for the hash and gets the
 * new headers before it is sent. The response is then peeked, not consumed, for the refusal error
 * and handed back to the caller.
 */
package com.mingle.global.interceptor

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mingle.global.model.ActionTokenSetting
import com.mingle.global.model.eventbus.ActionTokenInvalidEvent
import com.mingle.global.model.response.ActionTokenSettingResponse
import com.mingle.global.room.GlobalDataBaseHelper
import com.mingle.global.utils.ActionTokenUtil
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.greenrobot.eventbus.EventBus

/**
 * Signs the requests that the server's action token settings name (GET action_token_settings,
 * kept in the global database). A setting names an HTTP method and a path under the base URL, in
 * which a {...} segment stands for any one segment. A matching request gets an Action-Token
 * header: ActionTokenUtil's hash of the request's device_id, the secret, the method and path, and
 * the request body. When the settings ask for the Google integrity verdict, an Integrity-Token
 * for that hash goes along. A refused token (error_type invalid_action_token) is posted as an
 * ActionTokenInvalidEvent.
 */
class ActionTokenInterceptor(
    private val context: Context,
    baseUrl: String,
    private val secret: String,
    private val executor: PlayIntegrityTokenExecutor
) : Interceptor {
    private val basePath = baseUrl.toHttpUrl().encodedPath

    @Volatile
    private var settings: ActionTokenSettingResponse? = null

    /**
     * Set even when the read finds no row, so null settings leave requests unsigned until reload
     * runs.
     */
    @Volatile
    private var loaded = false

    /**
     * Reads the stored settings again; called after new ones are saved. Reads the database, so it
     * must run off the main thread.
     */
    fun reload() {
        settings = GlobalDataBaseHelper.getActionTokenSetting(context)
        loaded = true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!loaded) {
            reload()
        }
        val currentSettings = settings
        if (currentSettings == null || currentSettings.settings.none { matches(it, request) }) {
            return chain.proceed(request)
        }

        // The real path is hashed, not the pattern: a POST to /api/v1/users/5/like gives POST
        // users/5/like.
        val method = request.method + " " + relativePath(request)
        val body = request.body?.let { requestBody ->
            Buffer().also { requestBody.writeTo(it) }.readUtf8()
        }
        val actionToken = ActionTokenUtil.generateActionToken(secret, method, deviceId(request, body), body)
        val signedRequest = request.newBuilder().header(HEADER_ACTION_TOKEN, actionToken)
        if (currentSettings.integrityEnabled) {
            // Only a non-null token adds the header; otherwise the action token goes alone.
            executor.requestToken(actionToken)?.let { signedRequest.header(HEADER_INTEGRITY_TOKEN, it) }
        }
        val response = chain.proceed(signedRequest.build())
        if (!response.isSuccessful) {
            val error = try {
                // peekBody copies at most 64 KiB and leaves the body readable; a longer or
                // non-JSON body fails to parse and posts no event.
                JsonParser.parseString(response.peekBody(MAX_ERROR_BYTES).string()).asJsonObject
            } catch (e: Exception) {
                null
            }
            if (error != null && ERROR_INVALID_ACTION_TOKEN == error.string("error_type")) {
                EventBus.getDefault().post(ActionTokenInvalidEvent(error.string("message")))
            }
        }
        return response
    }

    private fun JsonObject.string(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun relativePath(request: Request): String =
        request.url.encodedPath.removePrefix(basePath).trimStart('/')

    private fun matches(setting: ActionTokenSetting, request: Request): Boolean {
        if (!request.method.equals(setting.method, ignoreCase = true)) return false
        // A null path never matches; slashes at either end of the pattern are dropped before
        // splitting.
        val pattern = setting.path?.trim('/')?.split('/') ?: return false
        val segments = relativePath(request).split('/')
        // Segment counts must agree, and each pattern segment must equal the request's or be
        // wrapped in braces: users/{id}/like matches users/5/like but not users/5.
        return pattern.size == segments.size && pattern.indices.all { i ->
            pattern[i] == segments[i] || (pattern[i].startsWith("{") && pattern[i].endsWith("}"))
        }
    }

    /**
     * Every app request carries the device id, in the query or in the JSON body.
     */
    private fun deviceId(request: Request, body: String?): String? {
        request.url.queryParameter("device_id")?.let { return it }
        return try {
            // Without a device_id query value, the body must be a JSON object holding that key; a
            // missing body, a parse failure or an absent key gives null.
            JsonParser.parseString(body ?: return null).asJsonObject.get("device_id")?.asString
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val HEADER_ACTION_TOKEN = "Action-Token"
        private const val HEADER_INTEGRITY_TOKEN = "Integrity-Token"
        private const val ERROR_INVALID_ACTION_TOKEN = "invalid_action_token"
        private const val MAX_ERROR_BYTES = 64 * 1024L
    }
}
