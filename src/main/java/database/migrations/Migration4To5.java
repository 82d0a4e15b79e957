/*
 * Room migration from schema version 4 to 5 that adds nullable columns to the menu category and
 * menu item tables; rows already present read NULL in each new column.
 */
package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration4To5 extends androidx.room.migration.Migration {
    @NotNull
    public static final Migration4To5 INSTANCE = new Migration4To5();

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void migrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        // The cast assumes the framework-backed database, and any other SupportSQLiteDatabase
        // implementation throws ClassCastException here.
        androidx.sqlite.db.framework.FrameworkSQLiteDatabase db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
        db.execSQL("ALTER TABLE `menu_categories_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `enabled` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `out_of_stock_locations` TEXT DEFAULT NULL");
    }
}
