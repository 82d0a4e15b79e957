/*
 * Inserts, reads and deletes modifier group rows in modifier_groups_entity for one application id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.ModifierGroupEntity;

import java.util.List;

@Dao
public interface ModifierGroupDao {

    /**
     * A row whose primary key already exists is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ModifierGroupEntity> entities);

    /**
     * Returns an empty list when nothing matches; no order is set.
     */
    @Query("SELECT * FROM `modifier_groups_entity` WHERE application_id = :applicationId")
    List<ModifierGroupEntity> getAll(String applicationId);

    @Query("DELETE FROM `modifier_groups_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
