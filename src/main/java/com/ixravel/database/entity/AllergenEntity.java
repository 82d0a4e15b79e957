package com.ixravel.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * A stored allergen of a menu, one row per allergen and application, so applications that share
 * an allergen each keep their own row.
 */
@Entity(tableName = "allergens_entity", primaryKeys = {"id", "application_id"})
public class AllergenEntity {

    @NonNull
    @ColumnInfo(name = "id")
    public String id = "";

    @NonNull
    @ColumnInfo(name = "application_id")
    public String applicationId = "";

    /** The server object as JSON. */
    @ColumnInfo(name = "data")
    public String data;

    public AllergenEntity() {
    }

    @Ignore
    public AllergenEntity(@NonNull String id, @NonNull String applicationId, String data) {
        this.id = id;
        this.applicationId = applicationId;
        this.data = data;
    }
}
