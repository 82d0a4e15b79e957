/*
 * Declares the Room database over nine entity tables and exposes one DAO per table. Room generates
 * the implementation of each abstract accessor. The static instance is returned by getInstance and
 * stays null until something assigns it, so callers must run after that assignment. With
 * exportSchema false, no schema file is written. Changing an entity needs the version raised, and
 * opening an older database file then needs a migration or a fallback configured where the
 * database is built.
 */
package com.ixravel.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixravel.database.dao.AllergenDao;
import com.ixravel.database.dao.CampaignDao;
import com.ixravel.database.dao.CategoryDao;
import com.ixravel.database.dao.FacilityDao;
import com.ixravel.database.dao.IngredientDao;
import com.ixravel.database.dao.ItemDao;
import com.ixravel.database.dao.MenuDao;
import com.ixravel.database.dao.ModifierGroupDao;
import com.ixravel.database.dao.ModifierItemDao;
import com.ixravel.database.entity.AllergenEntity;
import com.ixravel.database.entity.CampaignEntity;
import com.ixravel.database.entity.FacilityEntity;
import com.ixravel.database.entity.IngredientEntity;
import com.ixravel.database.entity.MenuCategoryEntity;
import com.ixravel.database.entity.MenuEntity;
import com.ixravel.database.entity.MenuItemEntity;
import com.ixravel.database.entity.ModifierGroupEntity;
import com.ixravel.database.entity.ModifierItemEntity;

/**
 * The menu cache: each table keeps the server objects of the menus as JSON, keyed by the
 * application they belong to. BaseApplication builds the one instance at start.
 */
@Database(
        version = 11,
        exportSchema = false,
        entities = {
                MenuEntity.class,
                MenuCategoryEntity.class,
                MenuItemEntity.class,
                ModifierGroupEntity.class,
                ModifierItemEntity.class,
                AllergenEntity.class,
                IngredientEntity.class,
                CampaignEntity.class,
                FacilityEntity.class
        })
public abstract class AppDatabase extends RoomDatabase {

    // Public and mutable, and nothing here assigns it; getInstance returns null until it has been
    // set.
    public static AppDatabase instance;

    public static AppDatabase getInstance() {
        return instance;
    }

    // Every DAO below has the same shape: a replacing insert, plus a read and a delete filtered by
    // application id.
    public abstract MenuDao menuDao();

    public abstract CategoryDao categoryDao();

    public abstract ItemDao itemDao();

    public abstract ModifierGroupDao modifierGroupDao();

    public abstract ModifierItemDao modifierItemDao();

    public abstract AllergenDao allergenDao();

    public abstract IngredientDao ingredientDao();

    public abstract CampaignDao campaignDao();

    public abstract FacilityDao facilityDao();
}
