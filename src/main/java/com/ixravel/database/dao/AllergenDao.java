/*
 * Inserts, reads and deletes allergen rows in allergens_entity, always for one application id at a
 * time.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.AllergenEntity;

import java.util.List;

@Dao
public interface AllergenDao {

    /**
     * The key is id together with application id, so a repeated pair overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<AllergenEntity> entities);

    @Query("SELECT * FROM `allergens_entity` WHERE application_id = :applicationId")
    List<AllergenEntity> getAll(String applicationId);

    /**
     * Removes only this application's rows.
     */
    @Query("DELETE FROM `allergens_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
