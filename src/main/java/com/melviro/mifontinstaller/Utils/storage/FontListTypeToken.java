package com.melviro.mifontinstaller.Utils.storage;

import com.google.gson.reflect.TypeToken;
import com.melviro.mifontinstaller.data.FontItem;

import java.util.ArrayList;

/**
 * Type token for deserializing font list from JSON.
 */
final class FontListTypeToken extends TypeToken<ArrayList<FontItem>> {
    /**
     * No-argument constructor; FontListStore creates a new instance on every load.
     */
    FontListTypeToken() {
    }
}
