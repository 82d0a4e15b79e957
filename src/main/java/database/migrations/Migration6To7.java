/*
 * Room migration from schema version 6 to 7 that creates the facilities table, keyed by a non-null
 * text id.
 */
package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration6To7 extends androidx.room.migration.Migration {
    @NotNull
    public static final Migration6To7 INSTANCE = new Migration6To7();

    public Migration6To7() {
        super(6, 7);
    }

    /**
     * IF NOT EXISTS lets this step run on a database that already has the table without failing.
     */
    @Override
    public final void migrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        ((androidx.sqlite.db.framework.FrameworkSQLiteDatabase) database)
                .execSQL("CREATE TABLE IF NOT EXISTS `facilities` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
    }
}
