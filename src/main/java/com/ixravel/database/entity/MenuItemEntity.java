/*
 * A Room row for one menu item. Besides the key, application and server JSON, it keeps
 * availability flags, exclusion and out-of-stock lists and calorie data in their own columns. The
 * @Ignore constructor leaves those extra columns null, and Room fills rows through the no-argument
 * constructor.
 */
package com.ixravel.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A stored menu item.
 */
@Entity(tableName = "menu_items_entity")
public class MenuItemEntity {

    /**
     * Defaults to the empty string so a row never has a null primary key.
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

    /**
     * The flags are boxed Boolean values, so a row can hold null, meaning not set, apart from true
     * or false.
     */
    @ColumnInfo(name = "enabled")
    public Boolean enabled;

    @ColumnInfo(name = "excluded_locations")
    public String excludedLocations;

    @ColumnInfo(name = "out_of_stock_locations")
    public String outOfStockLocations;

    @ColumnInfo(name = "disable_for_pickup")
    public Boolean disableForPickup;

    @ColumnInfo(name = "disable_for_delivery")
    public Boolean disableForDelivery;

    @ColumnInfo(name = "excluded_apps")
    public String excludedApps;

    @ColumnInfo(name = "calories")
    public String calories;

    /**
     * Also boxed, so a row with no count stores null rather than zero.
     */
    @ColumnInfo(name = "calorie_count")
    public Integer calorieCount;

    public MenuItemEntity() {
    }

    @Ignore
    public MenuItemEntity(@NonNull String id, String applicationId, String data) {
        this.id = id;
        this.applicationId = applicationId;
        this.data = data;
    }
}
