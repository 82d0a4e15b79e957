/*
 * Room migration object for the step from 5 to 6, shared through INSTANCE, that lets Room pass
 * version 5 without running any SQL.
 */
package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration5To6 extends androidx.room.migration.Migration {
    @NotNull
    public static final Migration5To6 INSTANCE = new Migration5To6();

    public Migration5To6() {
        super(5, 6);
    }

    // No schema changes between these versions.
    @Override
    public final void migrate(@NotNull androidx.sqlite.db.SupportSQLiteDatabase database) {
    }
}
