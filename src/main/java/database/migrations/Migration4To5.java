package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration4To5 extends l4.a_2 {
    @NotNull
    public static final Migration4To5 INSTANCE = new Migration4To5();

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void a(@NotNull p4.b_2 database) {
        q4.c_2 db = (q4.c_2) database;
        // Each new column is nullable with a NULL default, so rows already stored read NULL in it.
        db.q("ALTER TABLE `menu_categories_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `menu_items_entity` ADD `enabled` INTEGER DEFAULT NULL");
        db.q("ALTER TABLE `menu_items_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `menu_items_entity` ADD `out_of_stock_locations` TEXT DEFAULT NULL");
    }
}
