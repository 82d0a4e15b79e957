/*
 * Builds a bare SQLite file by hand at the path the app database opens, with eight tables in an
 * older single-key shape, and marks it version 4. It then lets AppDatabase open that file and
 * upgrade it. The checks confirm that the existing rows survive and that a column without old data
 * reads as null. They also confirm that a facility table can be written to, and that allergen rows
 * with one id can exist under two application ids.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entity.AllergenEntity;
import com.ixravel.database.entity.FacilityEntity;
import com.ixravel.database.entity.MenuItemEntity;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's database, built at start, upgrades a version-4 file on disk through migrations 4 to 11. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest extends AppRun {

    /**
     * Each table gets only a text id as its primary key, so here two rows with the same id under
     * different application ids cannot coexist.
     */
    private static final String[] TABLES = {"menus_entity", "menu_categories_entity", "menu_items_entity",
            "modifier_groups_entity", "modifier_items_entity", "allergens_entity", "ingredients_entity",
            "campaigns_entity"};

    @Test
    public void versionFourFileIsUpgradedToElevenKeepingItsRowsAndEachApplicationsAllergens() {
        Context context = ApplicationProvider.getApplicationContext();
        // The name is the package name with dots turned into underscores plus "_db", so a package
        // a.b.c gives a_b_c_db; the upgrade only runs on this file if the name matches the one
        // AppDatabase opens.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(context.getPackageName().replace(".", "_") + "_db"), null);
        for (String table : TABLES) {
            old.execSQL("CREATE TABLE " + table + " (id TEXT NOT NULL, application_id TEXT, data TEXT, PRIMARY KEY(id))");
        }
        old.execSQL("INSERT INTO menu_items_entity (id, application_id, data) VALUES (?, ?, ?)",
                new Object[] {"601", "101", "{\"id\":\"601\"}"});
        old.execSQL("INSERT INTO allergens_entity (id, application_id, data) VALUES (?, ?, ?)",
                new Object[] {"a1", "101", "{}"});
        // setVersion writes SQLite's user_version, and closing the file lets AppDatabase open it
        // afresh and see version 4.
        old.setVersion(4);
        old.close();

        List<MenuItemEntity> items = AppDatabase.getInstance().itemDao().getAll("101");

        assertEquals(1, items.size());
        assertEquals("{\"id\":\"601\"}", items.get(0).data);
        // The version-4 table had no calorie column, so a null here shows the column now exists
        // and the old row has no value in it.
        assertNull(items.get(0).calorieCount);
        AppDatabase.getInstance().facilityDao().insert(
                Collections.singletonList(new FacilityEntity("f1", "101", "{}")));
        assertEquals(1, AppDatabase.getInstance().facilityDao().getAll("101").size());
        // Uses the same id a1 as the row already migrated, but under application 102; one row for
        // each application shows that the new row did not replace the old one.
        AppDatabase.getInstance().allergenDao().insert(
                Collections.singletonList(new AllergenEntity("a1", "102", "{}")));
        assertEquals(1, AppDatabase.getInstance().allergenDao().getAll("101").size());
        assertEquals(1, AppDatabase.getInstance().allergenDao().getAll("102").size());
    }
}
