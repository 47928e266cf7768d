/*
 * Implements KeyValueStorage over a private SharedPreferences file, storing every value as a Gson
 * JSON string. Writes go through apply, so they update the in-memory preferences at once and reach
 * disk asynchronously.
 */
package br.com.brisarix.saude.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SharedPrefsStorage implements KeyValueStorage {

    private SharedPreferences prefs;
    private Gson gson;

    public SharedPrefsStorage(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        String serialized = prefs.getString(key, null);
        // A missing key yields a null string, which Gson turns into a null result.
        return gson.fromJson(serialized, type);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public <T> void put(String key, T value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, gson.toJson(value));

        edit.apply();
    }

    @Override
    public <T> List<T> getList(String key, Class<T[]> type) {
        T[] array = gson.fromJson(prefs.getString(key, null), type);

        if (array == null) {
            return new LinkedList<T>();
        } else {
            // Copied into a LinkedList because Arrays.asList is fixed-size and callers add to or
            // remove from the returned list.
            return new LinkedList<T>(Arrays.asList(array));
        }
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        edit.apply();
    }
}
