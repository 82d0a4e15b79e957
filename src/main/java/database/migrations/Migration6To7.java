package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration6To7 extends l4.a_2 {
    @NotNull
    public static final Migration6To7 INSTANCE = new Migration6To7();

    public Migration6To7() {
        super(6, 7);
    }

    /**
     * IF NOT EXISTS keeps this from failing when the table already exists, but such a table keeps
     * its existing columns.
     */
    @Override
    public final void a(@NotNull p4.b_2 database) {
        ((q4.c_2) database)
                .q("CREATE TABLE IF NOT EXISTS `facilities` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
    }
}
