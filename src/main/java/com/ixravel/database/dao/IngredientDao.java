/*
 * Inserts, reads and deletes ingredient rows in ingredients_entity for one application id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.IngredientEntity;

import java.util.List;

@Dao
public interface IngredientDao {

    /**
     * The key is id alone, so a repeated id overwrites the row whatever its application.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<IngredientEntity> entities);

    /**
     * Returns an empty list when nothing matches; no order is set.
     */
    @Query("SELECT * FROM `ingredients_entity` WHERE application_id = :applicationId")
    List<IngredientEntity> getAll(String applicationId);

    @Query("DELETE FROM `ingredients_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
