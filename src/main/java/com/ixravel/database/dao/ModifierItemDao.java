/*
 * Inserts, reads and deletes modifier item rows in modifier_items_entity for one application id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.ModifierItemEntity;

import java.util.List;

@Dao
public interface ModifierItemDao {

    /**
     * A row whose primary key already exists is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ModifierItemEntity> entities);

    /**
     * Returns an empty list when nothing matches; no order is set.
     */
    @Query("SELECT * FROM `modifier_items_entity` WHERE application_id = :applicationId")
    List<ModifierItemEntity> getAll(String applicationId);

    @Query("DELETE FROM `modifier_items_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
