/*
 * Room migration from schema version 8 to 9 that adds a nullable excluded_apps text column to both
 * the menu category table and the menu item table.
 */
package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration8To9 extends androidx.room.migration.Migration {
    @NotNull
    public static final Migration8To9 INSTANCE = new Migration8To9();

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public final void migrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        androidx.sqlite.db.framework.FrameworkSQLiteDatabase db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
        // Rows that existed before the upgrade hold NULL here until new data writes this column.
        db.execSQL("ALTER TABLE `menu_categories_entity` ADD `excluded_apps` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `excluded_apps` TEXT DEFAULT NULL");
    }
}
