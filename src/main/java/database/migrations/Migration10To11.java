/*
 * Room migration from schema version 10 to 11. It rebuilds allergens_entity with a composite
 * primary key of id and application_id by creating a new table, copying rows into it, dropping the
 * old table and renaming the new one into its place.
 */
package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration10To11 extends androidx.room.migration.Migration {
    @NotNull
    public static final Migration10To11 INSTANCE = new Migration10To11();

    public Migration10To11() {
        super(10, 11);
    }

    @Override
    public final void migrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        androidx.sqlite.db.framework.FrameworkSQLiteDatabase db = (androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database;
        // Allergens are keyed by id and application together. Rows without an application are
        // not copied: no query can read them.
        db.execSQL("CREATE TABLE `allergens_entity_new` (`id` TEXT NOT NULL, `application_id` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`, `application_id`))");
        // The copy must run before the drop below, or the existing rows would be lost with the old
        // table.
        db.execSQL("INSERT INTO `allergens_entity_new` (`id`, `application_id`, `data`) SELECT `id`, `application_id`, `data` FROM `allergens_entity` WHERE `application_id` IS NOT NULL");
        db.execSQL("DROP TABLE `allergens_entity`");
        // Renaming last gives the rebuilt table the old name, so queries on allergens_entity read
        // it after the migration.
        db.execSQL("ALTER TABLE `allergens_entity_new` RENAME TO `allergens_entity`");
    }
}
