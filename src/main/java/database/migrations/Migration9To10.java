/*
 * Room migration from schema version 9 to 10 that adds two nullable columns to menu_items_entity:
 * calories as text and calorie_count as an integer.
 */
package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration9To10 extends androidx.room.migration.Migration {
    @NotNull
    public static final Migration9To10 INSTANCE = new Migration9To10();

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public final void migrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Each ALTER adds a single column, and rows already present read NULL in both.
        androidx.sqlite.db.framework.FrameworkSQLiteDatabase db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `calories` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `calorie_count` INTEGER DEFAULT NULL");
    }
}
