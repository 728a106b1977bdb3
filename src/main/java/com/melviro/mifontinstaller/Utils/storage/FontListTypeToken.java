package com.melviro.mifontinstaller.Utils.storage;

import java.util.ArrayList;

import com.melviro.mifontinstaller.model.FontItem;

/**
 * Type token for deserializing font list from JSON.
 */
final class FontListTypeToken extends c.d.b.c.a_2<ArrayList<FontItem>> {
    /**
     * No-argument constructor; FontListStore creates a new instance on every load.
     */
    FontListTypeToken() {
    }
}
