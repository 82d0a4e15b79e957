/*
 * Inserts, reads and deletes campaign rows in campaigns_entity for one application id.
 */
package com.ixravel.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entity.CampaignEntity;

import java.util.List;

@Dao
public interface CampaignDao {

    /**
     * The key is id alone, so inserting an id already stored for another application replaces that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CampaignEntity> entities);

    @Query("SELECT * FROM `campaigns_entity` WHERE application_id = :applicationId")
    List<CampaignEntity> getAll(String applicationId);

    /**
     * Leaves other applications' rows untouched.
     */
    @Query("DELETE FROM `campaigns_entity` WHERE application_id = :applicationId")
    void deleteAll(String applicationId);
}
