package com.melviro.mifontinstaller.Utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melviro.mifontinstaller.data.FontItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Persistent storage for font lists.
 * Stores font lists in SharedPreferences as JSON.
 */
public class FontListStore {
    
    /**
     * Load a font list from storage.
     * 
     * @param key The storage key
     * @param context Context
     * @return Font list or null if not found
     */
    public static ArrayList<FontItem> loadFontList(String key, Context context) {
        // Every font list lives in the single "offline" preferences file in private mode, so
        // clearFontLists removes all of them at once.
        SharedPreferences prefs = context.getSharedPreferences("offline", Context.MODE_PRIVATE);
        String json = prefs.getString(key, null);
        
        // A key that was never saved, or was saved as null, returns null here, not an empty list.
        if (json != null) {
            Type type = new FontListTypeToken().getType();
            return new Gson().fromJson(json, type);
        }
        
        return null;
    }
    
    /**
     * Save a font list to storage.
     * 
     * @param key The storage key
     * @param context Context
     * @param fontList Font list to save
     */
    public static void saveFontList(String key, Context context, ArrayList<FontItem> fontList) {
        SharedPreferences.Editor editor = context.getSharedPreferences("offline", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        
        if (fontList != null) {
            editor.putString(key, gson.toJson(fontList)).apply();
        } else {
            // Putting null for a key removes that key from the preferences, so a later load
            // returns null.
            editor.putString(key, null).apply();
        }
    }
    
    /**
     * Clear all stored font lists.
     * 
     * @param context Context
     * @return true if successful
     */
    public static boolean clearFontLists(Context context) {
        // commit() writes synchronously and returns whether it succeeded, while saveFontList uses
        // apply(), which returns nothing.
        return context.getSharedPreferences("offline", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
