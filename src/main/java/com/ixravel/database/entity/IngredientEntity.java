/*
 * Maps one ingredient to an ingredients_entity row: id is the only key, application_id is a
 * nullable filter column, and data holds the JSON text.
 */
package com.ixravel.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A stored ingredient of a menu.
 */
@Entity(tableName = "ingredients_entity")
public class IngredientEntity {

    /**
     * Starts as an empty string, so the key is non-null even before Room fills it.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id = "";

    @ColumnInfo(name = "application_id")
    public String applicationId;

    /** The server object as JSON. */
    @ColumnInfo(name = "data")
    public String data;

    public IngredientEntity() {
    }

    /**
     * Ignored by Room, which builds rows with the no-argument constructor and the public fields.
     */
    @Ignore
    public IngredientEntity(@NonNull String id, String applicationId, String data) {
        this.id = id;
        this.applicationId = applicationId;
        this.data = data;
    }
}
