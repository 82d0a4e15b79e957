/*
 * Inserts, reads and deletes facility rows in the facilities table for one application id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.FacilityEntity;

import java.util.List;

@Dao
public interface FacilityDao {

    /**
     * The key is id alone, so a repeated id overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<FacilityEntity> entities);

    @Query("SELECT * FROM `facilities` WHERE application_id = :applicationId")
    List<FacilityEntity> getAll(String applicationId);

    /**
     * Removes only this application's facilities.
     */
    @Query("DELETE FROM `facilities` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
