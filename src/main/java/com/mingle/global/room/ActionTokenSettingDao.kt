/*
 * Room access to the stored action token settings: one read, one insert-or-replace and one delete.
 */
package com.mingle.global.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mingle.global.model.response.ActionTokenSettingResponse

@Dao
interface ActionTokenSettingDao {
    /**
     * The settings last saved; there is one row at most, as each save deletes the one before.
     */
    @Query("SELECT * FROM ActionTokenSettingResponse LIMIT 1")
    fun getActionTokenSetting(): ActionTokenSettingResponse?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActionTokenSetting(actionTokenSettingResponse: ActionTokenSettingResponse)

    /**
     * Room finds the row to delete by its primary key, lastChangedAt, so only that field of the
     * argument matters.
     */
    @Delete
    fun deleteActionTokenSetting(actionTokenSettingResponse: ActionTokenSettingResponse)
}
