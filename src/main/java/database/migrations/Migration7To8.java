package database.migrations;

import org.jetbrains.annotations.NotNull;

public final class Migration7To8 extends l4.a_2 {
    @NotNull
    public static final Migration7To8 INSTANCE = new Migration7To8();

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public final void a(@NotNull p4.b_2 database) {
        q4.c_2 db = (q4.c_2) database;
        // Both flags are nullable integers, and existing items get NULL rather than 0, so readers
        // must handle NULL.
        db.q("ALTER TABLE `menu_items_entity` ADD `disable_for_pickup` INTEGER DEFAULT NULL");
        db.q("ALTER TABLE `menu_items_entity` ADD `disable_for_delivery` INTEGER DEFAULT NULL");
    }
}
