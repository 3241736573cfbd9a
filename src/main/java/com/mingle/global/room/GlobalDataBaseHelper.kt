/*
 * Static helpers over the Room database returned by GlobalDatabase.getInstance: one wipes every
 * table, one reads the stored action token setting, and one replaces it with a new one. Each call
 * fetches the database afresh from the given context. Saving deletes the previously cached row
 * first, and only when that row has a non-empty lastChangedAt, before inserting the new row.
 */
package com.mingle.global.room

import android.content.Context

import com.mingle.global.model.response.ActionTokenSettingResponse

class GlobalDataBaseHelper {


    companion object {


        @JvmStatic
        fun clearDatabase(applicationContext: Context) {
            try {
                // Any exception here is printed and swallowed, so callers get no signal that
                // clearing failed.
                GlobalDatabase.getInstance(applicationContext).clearAllTables()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        @JvmStatic
        fun getActionTokenSetting(applicationContext: Context) =
            GlobalDatabase.getInstance(applicationContext).actionTokenSettingDao()
                .getActionTokenSetting()


        @JvmStatic
        fun saveActionTokenSetting(
            applicationContext: Context,
            actionTokenSettingResponse: ActionTokenSettingResponse,
            cachedActionTokenSettingResponse: ActionTokenSettingResponse?
        ) {
            // Elvis binds tighter than ">", so a null cache, a null lastChangedAt or an empty one
            // all yield 0 and skip the delete; the !! below holds because a null cache never
            // passes this check.
            if (cachedActionTokenSettingResponse?.lastChangedAt?.length ?: 0 > 0)
                GlobalDatabase.getInstance(applicationContext).actionTokenSettingDao()
                    .deleteActionTokenSetting(cachedActionTokenSettingResponse!!)
            // The insert runs whether or not the delete ran.
            GlobalDatabase.getInstance(applicationContext).actionTokenSettingDao()
                .insertActionTokenSetting(actionTokenSettingResponse)
        }

    }

}
