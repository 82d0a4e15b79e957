/*
 * Inserts, reads and deletes menu category rows in menu_categories_entity for one application id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.MenuCategoryEntity;

import java.util.List;

@Dao
public interface CategoryDao {

    /**
     * A row whose primary key already exists replaces the old row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MenuCategoryEntity> entities);

    /**
     * Returns an empty list when nothing matches; no order is set.
     */
    @Query("SELECT * FROM `menu_categories_entity` WHERE application_id = :applicationId")
    List<MenuCategoryEntity> getAll(String applicationId);

    @Query("DELETE FROM `menu_categories_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
