/*
 * Inserts, reads and deletes menu item rows in menu_items_entity for one application id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.MenuItemEntity;

import java.util.List;

@Dao
public interface ItemDao {

    /**
     * A row whose primary key already exists is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MenuItemEntity> entities);

    @Query("SELECT * FROM `menu_items_entity` WHERE application_id = :applicationId")
    List<MenuItemEntity> getAll(String applicationId);

    /**
     * Removes only this application's rows.
     */
    @Query("DELETE FROM `menu_items_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
