package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration8To9 extends l4.a_2 {
    @NotNull
    public static final Migration8To9 INSTANCE = new Migration8To9();

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public final void a(@NotNull p4.b_2 database) {
        q4.c_2 db = (q4.c_2) database;
        // Categories and items each get their own excluded_apps column, and existing rows start
        // with NULL in both.
        db.q("ALTER TABLE `menu_categories_entity` ADD `excluded_apps` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `menu_items_entity` ADD `excluded_apps` TEXT DEFAULT NULL");
    }
}
