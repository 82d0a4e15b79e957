/*
 * Room migration from schema version 7 to 8 that adds two nullable integer columns to
 * menu_items_entity, one for pickup and one for delivery.
 */
package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration7To8 extends androidx.room.migration.Migration {
    @NotNull
    public static final Migration7To8 INSTANCE = new Migration7To8();

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public final void migrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        androidx.sqlite.db.framework.FrameworkSQLiteDatabase db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
        // SQLite's ALTER TABLE adds one column per statement, so there are two calls, and existing
        // rows read NULL for both.
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `disable_for_pickup` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `disable_for_delivery` INTEGER DEFAULT NULL");
    }
}
