/*
 * A Room row for one menu modifier group, keyed by id, with its application and the server JSON.
 * Room uses the no-argument constructor; the @Ignore one sets every column at once.
 */
package com.ixravel.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A stored modifier group of a menu.
 */
@Entity(tableName = "modifier_groups_entity")
public class ModifierGroupEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id = "";

    @ColumnInfo(name = "application_id")
    public String applicationId;

    /** The server object as JSON. */
    @ColumnInfo(name = "data")
    public String data;

    public ModifierGroupEntity() {
    }

    @Ignore
    public ModifierGroupEntity(@NonNull String id, String applicationId, String data) {
        this.id = id;
        this.applicationId = applicationId;
        this.data = data;
    }
}
