/*
 * Builds a font-only theme in a scratch folder and moves it into the MIUI theme folder by zipping
 * it and unpacking the zip there. exportTheme copies the font as content and writes a fonts meta
 * file (ThemeManifest) and a theme meta file (FontManifest) that share one id, size and time. It
 * then renders two preview images before zipping. cleanup removes the scratch folder and the zip
 * that exportTheme leaves behind.
 */
package com.melviro.mifontinstaller.Utils.packaging;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.Utils.BitmapUtils;
import com.melviro.mifontinstaller.Utils.FileUtils;

import java.io.File;

/**
 * Method 2: exports the font as a font-only theme of the theme store, written from the manifests
 * instead of a template, and opens the theme manager.
 */
public class ThemeApplier {

    AppCompatActivity activity;
    String fontPath;
    String title;
    FileUtils fileHelper;
    String workDir;
    String id;

    public ThemeApplier(AppCompatActivity activity, String fontPath, String title) {
        this.activity = activity;
        this.fontPath = fontPath;
        this.title = title;
        this.fileHelper = new FileUtils();
        // The .data tree built under workDir has the same layout as MIUI/theme/.data, so unpacking
        // the zip puts every file in place.
        this.workDir = Constants.tempDir + "theme/";
        // Construction time in milliseconds; every file name in this export uses it.
        this.id = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Builds the .data tree in workDir, unpacks it into MIUI/theme/.data and starts the theme
     * manager for result with Constants.fontTypeTwo.
     */
    public String exportTheme() {
        String data = workDir + ".data/";
        // Clears any earlier export so the zip holds only this id's files.
        FileUtils.deleteFolder(workDir);
        // copyFile creates content/fonts itself, so no ensureDirectory is needed here.
        fileHelper.copyFile(fontPath, data + "content/fonts/" + id + ".mrc");
        // One size and one time are shared by both meta files.
        long size = new File(fontPath).length();
        long now = System.currentTimeMillis();

        // The fonts resource is a child of the theme that carries the same id.
        ThemeManifest fontMeta = new ThemeManifest();
        fontMeta.title = title;
        fontMeta.setLocalId(id);
        fontMeta.setParentId(id);
        fontMeta.setSize(size);
        fontMeta.setUpdatedTime(now);
        fileHelper.ensureDirectory(data + "meta/fonts");
        fileHelper.writeText(data + "meta/fonts/" + id + ".mrm", fontMeta.toJson());

        FontManifest themeMeta = new FontManifest();
        themeMeta.setLocalId(id);
        themeMeta.setThemeId(id);
        themeMeta.setFontsId(id);
        themeMeta.setTitle(title);
        themeMeta.setSize(size);
        themeMeta.setUpdatedTime(now);
        fileHelper.ensureDirectory(data + "meta/theme");
        fileHelper.writeText(data + "meta/theme/" + id + ".mrm", themeMeta.toJson());

        // The preview names are the ones FontManifest lists.
        String previewDir = data + "preview/theme/" + id + "/";
        fileHelper.ensureDirectory(previewDir);
        BitmapUtils bitmapUtils = new BitmapUtils();
        Typeface font = Typeface.createFromFile(new File(fontPath));
        // With padding 0 at size 50, the small preview is just large enough for the title.
        BitmapUtils.saveBitmap(bitmapUtils.renderTextBitmap(title, 50.0F, 0.0F, Color.BLACK, font), previewDir + "preview_fonts_small_0.png");
        // The large preview is the cover drawable with the title drawn across its centre.
        BitmapUtils.saveBitmap(bitmapUtils.drawTextOnImage(activity, R.drawable.cover, title, font), previewDir + "preview_fonts_0.jpg");

        String zipPath = Constants.tempDir + "theme.zip";
        // Entry names start with .data/ because they are relative to workDir, so extracting into
        // MIUI/theme/ merges them into its .data folder. Files with the same names are replaced,
        // and all others are left alone.
        fileHelper.zipPath(workDir, zipPath);
        fileHelper.extractZip(zipPath, Environment.getExternalStorageDirectory() + "/MIUI/theme/");

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.android.thememanager", "com.android.thememanager.activity.ThemeSettingsActivity"));
        // The theme manager's result comes back to the activity with request code
        // Constants.fontTypeTwo.
        activity.startActivityForResult(intent, Constants.fontTypeTwo);
        return "Done";
    }

    public void cleanup() {
        FileUtils.deleteFolder(workDir);
        FileUtils.deleteFile(Constants.tempDir + "theme.zip");
    }
}
