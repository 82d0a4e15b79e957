/*
 * Typed key-value store backed by Android SharedPreferences that also relays preference changes to
 * registered listeners. Each getter reads the whole current map and converts the stored object
 * with PrefsHelper, falling back to the given default. Each setter opens an editor, writes one key
 * and applies it. When SharedPreferences reports a change, the listener list goes to the executor
 * as a PreferenceChangeTask. All reads and writes synchronize on the store instance.
 */
package app.prefs;

import android.content.SharedPreferences;

import json.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callbacks.PreferenceChangeTask;

import org.jetbrains.annotations.Contract;

import tasks.ApiClient;
import tasks.ApiService;

import util.PrefsHelper;

public final class PreferenceStore implements KeyValueStore, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Kept as a synchronized list, so each single list operation holds the list's own lock
     * independently of the store's lock.
     */
    public final List listeners = Collections.synchronizedList(new ArrayList<>());

    public final ApiService executor;
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs, ApiService executor)
    {
        this.prefs = prefs;
        this.executor = executor;
    }

    @Contract("_,!null -> !null")
    public final synchronized Boolean getBoolean(String key, Boolean defValue)
    {
        // getAll returns the full map, so a missing key yields null, which PrefsHelper turns into
        // defValue; the contract promises a non-null result whenever defValue is non-null.
        return PrefsHelper.toBoolean(prefs.getAll().get(key), defValue);
    }

    @Contract("_,!null -> !null")
    public final synchronized Integer getInteger(String key, Integer defValue)
    {
        return PrefsHelper.toInteger(prefs.getAll().get(key), defValue);
    }

    @Contract("_,true -> !null")
    public final synchronized JsonNode getValue(String key, boolean mutable)
    {
        // Stored JSON is read as text with a null default, so an absent key reaches toJson as
        // null; per the contract, passing mutable as true still gives a non-null node.
        String text = PrefsHelper.toStringValue(prefs.getAll().get(key), null);
        return PrefsHelper.toJson(text, mutable);
    }

    @Contract("_,!null -> !null")
    public final synchronized Long getLong(String key, Long defValue)
    {
        return PrefsHelper.toLong(prefs.getAll().get(key), defValue);
    }

    @Contract("_,!null -> !null")
    public final synchronized String getString(String key, String defValue)
    {
        return PrefsHelper.toStringValue(prefs.getAll().get(key), defValue);
    }

    public final synchronized void remove(String key)
    {
        // apply updates the in-memory preferences at once and writes to disk asynchronously,
        // reporting no failure to the caller.
        prefs.edit().remove(key).apply();
    }

    public final synchronized void putBoolean(String key, boolean value)
    {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final synchronized void putInt(String key, int value)
    {
        prefs.edit().putInt(key, value).apply();
    }

    public final synchronized void putValue(String key, JsonNode value)
    {
        // The node is stored as its string form, which getValue parses back through
        // PrefsHelper.toJson.
        String encoded = value.toString();
        prefs.edit().putString(key, encoded).apply();
    }

    public final synchronized void putLong(String key, long value)
    {
        prefs.edit().putLong(key, value).apply();
    }

    public final synchronized void putString(String key, String value)
    {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public final synchronized void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        List listeners = PrefsHelper.copyList(this.listeners);
        // With no listeners no task is created; otherwise the executor receives one task carrying
        // this store, the listener list and the changed key.
        if (listeners.isEmpty())
            return;
        ((ApiClient) executor).execute(new PreferenceChangeTask(this, listeners, key, 1));
    }
}
