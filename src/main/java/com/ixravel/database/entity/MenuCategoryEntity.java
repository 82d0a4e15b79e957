/*
 * A Room row for one menu category, stored under its id with the owning application, the server
 * JSON and two exclusion lists kept as plain strings. Room builds rows through the no-argument
 * constructor; the @Ignore constructor fills only id, application and data.
 */
package com.ixravel.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A stored menu category.
 */
@Entity(tableName = "menu_categories_entity")
public class MenuCategoryEntity {

    /**
     * Starts as the empty string, so the non-null primary key holds even for a row made with the
     * no-argument constructor.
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

    @ColumnInfo(name = "excluded_locations")
    public String excludedLocations;

    @ColumnInfo(name = "excluded_apps")
    public String excludedApps;

    public MenuCategoryEntity() {
    }

    @Ignore
    public MenuCategoryEntity(@NonNull String id, String applicationId, String data) {
        this.id = id;
        this.applicationId = applicationId;
        this.data = data;
    }
}
