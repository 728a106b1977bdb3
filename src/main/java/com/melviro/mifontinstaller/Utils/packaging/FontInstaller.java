/*
 * Installs a .mtz pack into the MIUI theme folder in two ways that share one constructor. install
 * copies the pack into the .data store as <id>.mrc and writes an .mrm meta file from
 * FullThemeManifest. exportAndLaunch instead copies the pack under its title and starts the theme
 * manager. The id is the construction time in milliseconds, so each instance writes new file
 * names.
 */
package com.melviro.mifontinstaller.Utils.packaging;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.Utils.FileUtils;

import java.io.File;

/**
 * Method 3: installs a .mtz pack built by FontPackager into the theme store, where it shows as
 * "(Apply me)" and its title, the file name without ".mtz".
 */
public class FontInstaller {

    AppCompatActivity activity;
    String mtzPath;
    String title;
    FileUtils fileHelper;
    String themeDir;
    String id;

    public FontInstaller(AppCompatActivity activity, String mtzPath) {
        this.activity = activity;
        this.mtzPath = mtzPath;
        // For example, /sdcard/Fonts/Roboto.mtz gives the title Roboto; every ".mtz" in the name
        // is removed.
        this.title = new File(mtzPath).getName().replace(".mtz", "");
        this.fileHelper = new FileUtils();
        this.themeDir = Environment.getExternalStorageDirectory() + "/MIUI/theme/";
        // Two installers built in the same millisecond would share this id.
        this.id = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Stores the pack as the theme's content and writes its meta file.
     */
    public String install() {
        fileHelper.copyFile(mtzPath, themeDir + ".data/content/theme/" + id + ".mrc");

        FullThemeManifest manifest = new FullThemeManifest();
        manifest.setLocalId(id);
        manifest.setThemeId(id);
        manifest.setTitle(title);
        // The size recorded in the meta file is the source pack's length in bytes.
        manifest.setSize(new File(mtzPath).length());
        manifest.updatedTime = System.currentTimeMillis();
        // writeText does not create folders, so meta/theme is made first; copyFile has already
        // made content/theme.
        fileHelper.ensureDirectory(themeDir + ".data/meta/theme");
        fileHelper.writeText(themeDir + ".data/meta/theme/" + id + ".mrm", manifest.toJson());
        return "Done";
    }

    /**
     * Copies the pack into MIUI/theme, where the theme manager imports it, and launches the theme
     * manager; its result comes back with Constants.fontTypeThree.
     */
    public void exportAndLaunch() {
        fileHelper.copyFile(mtzPath, themeDir + title + ".mtz");
        Intent intent = new Intent("android.intent.action.MAIN");
        // The explicit component opens only that activity of the theme manager package.
        intent.setComponent(new ComponentName("com.android.thememanager", "com.android.thememanager.activity.ThemeSettingsActivity"));
        activity.startActivityForResult(intent, Constants.fontTypeThree);
    }
}
