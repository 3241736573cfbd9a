/*
 * Sits in the OkHttp chain and inspects only failed responses; successful ones pass on without
 * their body being read.
 */
package com.mingle.global.net

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mingle.global.model.eventbus.UnderMaintenanceEvent
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Tells the app when the server answers that it is under maintenance (an error body with
 * error_type under_maintenance): an UnderMaintenanceEvent carries the server's title, message and
 * url. The response itself goes on to the caller unchanged.
 */
class MaintenanceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val error = try {
                // peekBody copies up to 64 KiB without consuming the body, so the caller still
                // reads it in full; a truncated, empty or non-object body gives null here.
                JsonParser.parseString(response.peekBody(MAX_ERROR_BYTES).string()).asJsonObject
            } catch (e: Exception) {
                null
            }
            // Any other error_type, or a missing one, posts nothing.
            if (error != null && ERROR_UNDER_MAINTENANCE == error.string("error_type")) {
                EventBus.getDefault().post(
                    UnderMaintenanceEvent(
                        error.string("title"),
                        error.string("message"),
                        error.string("url")
                    )
                )
            }
        }
        return response
    }

    /**
     * A missing key or a JSON null gives null instead of throwing.
     */
    private fun JsonObject.string(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    companion object {
        private const val ERROR_UNDER_MAINTENANCE = "under_maintenance"
        private const val MAX_ERROR_BYTES = 64 * 1024L
    }
}
