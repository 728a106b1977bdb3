/*
 * Installs a font as theme data on external storage in two calls. buildFontTheme unpacks the "all"
 * template into tempDir/CustomFont and renames its Sample placeholder files to a timestamp taken
 * in the constructor. It then rewrites the meta files with that timestamp and the title, renders
 * previews, and zips the .data tree to tempDir/test.zip. exportAndOpen extracts that zip into
 * MIUI/theme/.data and opens a settings screen. The order matters because zipPath is set only by
 * buildFontTheme, and exportAndOpen and cleanup read it.
 */
package com.melviro.mifontinstaller.Utils.packaging;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.Utils.BitmapUtils;
import com.melviro.mifontinstaller.Utils.FileUtils;

import java.io.File;

/**
 * Builds and installs font themes using the simple theme structure.
 */
public class ThemeInstaller {
    
    /**
     * The path of the source font file that buildFontTheme copies
     * into the template.
     */
    String fontPath;
    /**
     * The activity supplies the template asset and the cover drawable, and it shows the toasts and
     * starts the settings screen.
     */
    AppCompatActivity activity;
    /**
     * This stays null until buildFontTheme sets it, so calling cleanup first throws
     * NullPointerException from new File(null).
     */
    String zipPath = null;
    FileUtils fileHelper;
    String tempDir;
    /**
     * The timestamp is fixed for each instance, so the font content, theme content, meta and
     * preview names made in one build all share the same value.
     */
    String timestamp;
    String fontTitle;
    
    public ThemeInstaller(AppCompatActivity activity, String fontPath, String fontTitle) {
        this.activity = activity;
        this.fontPath = fontPath;
        this.fontTitle = fontTitle;
        this.fileHelper = new FileUtils();
        this.tempDir = Constants.baseDir + ".Temp/";
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }
    
    private void createMiuiDirs() {
        fileHelper.ensureDirectory(tempDir);
        // These directories are made ahead of extraction so that the statusbar, theme and fonts
        // folders exist under .data when the zip is unpacked.
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/content/statusbar");
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/meta/statusbar");
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/content/theme");
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/meta/theme");
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/rights/theme");
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/preview/theme");
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/content/fonts");
        fileHelper.ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/MIUI/theme/.data/meta/fonts");
    }
    
    private void openFontSettings() {
        // The temp folder, including test.zip, is deleted before any screen opens. By the time
        // exportAndOpen reaches this call, the zip has already been extracted.
        clearTempDir();
        
        try {
            Toast.makeText(activity, "Choose System font > " + fontTitle + " > Apply", Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$FontSettingsActivity"));
            // If starting the Settings font screen throws, for example because that component does
            // not exist, the catch block shows other instructions and opens the theme manager
            // screen instead. Nothing catches a failure of that second start.
            activity.startActivityForResult(intent, Constants.fontTypeOne);
        } catch (Exception e) {
            Toast.makeText(activity, "Choose " + fontTitle + " > Apply", Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.android.thememanager", "com.android.thememanager.activity.ThemeSettingsActivity"));
            activity.startActivityForResult(intent, Constants.fontTypeOne);
        }
    }
    
    /**
     * This must run after the Sample.mrm files have been copied to their timestamp names.
     * "Sample" is replaced before "CustomFont", so a title containing "Sample", such as
     * "SampleFont", keeps it. The title's quotes and backslashes are escaped for the JSON.
     */
    private void updateMetaFiles() {
        // For example, with timestamp T and title My Font, each "Sample" in the meta text becomes
        // T and each "CustomFont" becomes My Font.
        String jsonTitle = FontManifest.escapeJson(fontTitle);
        String fontMeta = tempDir + "CustomFont/.data/meta/fonts/" + timestamp + ".mrm";
        String themeMeta = tempDir + "CustomFont/.data/meta/theme/" + timestamp + ".mrm";
        
        String fontMetaContent = fileHelper.readText(fontMeta);
        fontMetaContent = fontMetaContent.replace("Sample", timestamp).replace("CustomFont", jsonTitle);
        // The old meta file is removed before the rewritten text is written back under the same
        // timestamp name.
        FileUtils.deleteFile(fontMeta);
        fileHelper.writeText(fontMeta, fontMetaContent);
        
        String themeMetaContent = fileHelper.readText(themeMeta);
        themeMetaContent = themeMetaContent.replace("Sample", timestamp).replace("CustomFont", jsonTitle);
        FileUtils.deleteFile(themeMeta);
        fileHelper.writeText(themeMeta, themeMetaContent);
    }
    
    public void cleanup() {
        FileUtils.deleteFolder(tempDir);
        // zipPath lies inside tempDir, so the folder delete above normally removes it too. The
        // exists check keeps the second delete for a zip that is still present.
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            FileUtils.deleteFile(zipFile.toString());
        }
    }
    
    public void clearTempDir() {
        FileUtils.deleteFolder(tempDir);
    }
    
    public void exportAndOpen() {
        // The zip holds the contents of the .data tree, so they unpack into .data/ in the theme
        // folder on external storage.
        fileHelper.extractZip(zipPath, Environment.getExternalStorageDirectory() + "/MIUI/theme/.data/");
        openFontSettings();
    }
    
    public String buildFontTheme() {
        File tempDirFile = new File(tempDir);
        
        // Clears output from any earlier build so that old timestamp-named files are not zipped
        // with the new ones.
        FileUtils.deleteFolder(tempDir);
        FileUtils.deleteFolder(tempDir + "CustomFont");
        
        if (!tempDirFile.exists()) {
            tempDirFile.mkdirs();
        }
        
        // This runs after the temp folder exists, and it also calls ensureDirectory on tempDir.
        createMiuiDirs();
        
        // Copy the template from assets
        fileHelper.copyAsset(activity, "source/xiaomi/" + "all", tempDir, "all");
        // The template archive is copied out as tempDir + "all" and unpacked into CustomFont,
        // whose .data subfolder is later zipped.
        fileHelper.extractZip(tempDir + "all", tempDir + "CustomFont");
        
        String customFontDir = tempDir + "CustomFont/";
        
        // Replace font file
        FileUtils.deleteFile(customFontDir + ".data/content/fonts/Sample.mrc");
        // The font is stored as the timestamp name with a .mrc extension, matching the "Sample" to
        // timestamp change that updateMetaFiles makes in the meta text.
        fileHelper.copyFile(fontPath, customFontDir + ".data/content/fonts/" + timestamp + ".mrc");
        
        // Rename theme content file
        fileHelper.copyFile(customFontDir + ".data/content/theme/Sample.mrc", customFontDir + ".data/content/theme/" + timestamp + ".mrc");
        // A copy followed by a delete renames the theme content file to the timestamp name.
        FileUtils.deleteFile(customFontDir + ".data/content/theme/Sample.mrc");
        
        // Rename meta files
        fileHelper.copyFile(customFontDir + ".data/meta/fonts/Sample.mrm", customFontDir + ".data/meta/fonts/" + timestamp + ".mrm");
        fileHelper.copyFile(customFontDir + ".data/meta/theme/Sample.mrm", customFontDir + ".data/meta/theme/" + timestamp + ".mrm");
        // The Sample.mrm originals are deleted only after both copies, which leaves exactly one
        // meta file per folder for updateMetaFiles to read.
        FileUtils.deleteFile(customFontDir + ".data/meta/fonts/Sample.mrm");
        FileUtils.deleteFile(customFontDir + ".data/meta/theme/Sample.mrm");
        
        // Setup preview
        fileHelper.ensureDirectory(customFontDir + ".data/preview/theme/" + timestamp);
        fileHelper.copyFile(customFontDir + ".data/preview/theme/Sample/preview_fonts_0.jpg", 
                          customFontDir + ".data/preview/theme/" + timestamp + "/preview_fonts_0.jpg");
        fileHelper.copyFile(customFontDir + ".data/preview/theme/Sample/preview_fonts_small_0.png", 
                          customFontDir + ".data/preview/theme/" + timestamp + "/preview_fonts_small_0.png");
        // Only the Sample preview folder is removed, so the .data tree keeps previews under the
        // timestamp name alone.
        FileUtils.deleteFolder(customFontDir + ".data/preview/theme/Sample");
        
        // Update meta contents with title and timestamp
        updateMetaFiles();
        
        // Generate preview
        generatePreview();
        
        // Create ZIP
        zipPath = tempDir + "test.zip";
        // Only .data is zipped. The meta files must already have been rewritten by
        // updateMetaFiles.
        fileHelper.zipPath(tempDir + "CustomFont/.data/", zipPath);
        
        // The result is the fixed text "Done". The zip location is kept in the zipPath field for
        // exportAndOpen and cleanup.
        return "Done";
    }
    
    public void generatePreview() {
        BitmapUtils bitmapUtils = new BitmapUtils();
        // This is the font file copied in by buildFontTheme under the instance timestamp.
        String fontFile = tempDir + "/CustomFont/.data/content/fonts/" + timestamp + ".mrc";
        Typeface font = Typeface.createFromFile(new File(fontFile));
        
        // The small preview is always the text-only render, and the large preview below is the
        // title drawn on the cover drawable.
        Bitmap bitmap = bitmapUtils.renderTextBitmap(fontTitle, 50.0F, 0.0F, Color.BLACK, font);
        
        String previewDir = tempDir + "CustomFont/.data/preview/theme/" + timestamp + "/";
        
        FileUtils.deleteFile(previewDir + "/preview_fonts_small_0.png");
        BitmapUtils.saveBitmap(bitmap, previewDir + "/preview_fonts_small_0.png");

        bitmap = bitmapUtils.drawTextOnImage(activity, R.drawable.cover, fontTitle, font);
        // This overwrites the template's copied .jpg in the timestamp preview folder.
        BitmapUtils.saveBitmap(bitmap, previewDir + "preview_fonts_0.jpg");
    }
}
