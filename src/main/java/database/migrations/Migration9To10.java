package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration9To10 extends l4.a_2 {
    @NotNull
    public static final Migration9To10 INSTANCE = new Migration9To10();

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public final void a(@NotNull p4.b_2 database) {
        q4.c_2 db = (q4.c_2) database;
        // calories is stored as text and calorie_count as an integer, and both start as NULL on
        // existing items.
        db.q("ALTER TABLE `menu_items_entity` ADD `calories` TEXT DEFAULT NULL");
        db.q("ALTER TABLE `menu_items_entity` ADD `calorie_count` INTEGER DEFAULT NULL");
    }
}
