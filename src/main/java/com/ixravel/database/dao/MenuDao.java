/*
 * Inserts, reads, deletes and checks for menu rows in menus_entity, each time for one application
 * id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.MenuEntity;

import java.util.List;

@Dao
public interface MenuDao {

    /**
     * A row whose primary key already exists is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MenuEntity> entities);

    /**
     * Returns an empty list when nothing matches; no order is set.
     */
    @Query("SELECT * FROM `menus_entity` WHERE application_id = :applicationId")
    List<MenuEntity> getAll(String applicationId);

    /**
     * Leaves other applications' menus in place.
     */
    @Query("DELETE FROM `menus_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);

    /** Whether a menu of this application is stored. */
    @Query("SELECT EXISTS(SELECT 1 FROM `menus_entity` WHERE application_id = :applicationId)")
    boolean contains(String applicationId);
}
