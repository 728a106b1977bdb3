/*
 * Builds an .mtz font pack from the "two" template asset. buildFontPack clears the work folder,
 * unpacks the template into its CustomFont folder and replaces fonts/Roboto-Regular.ttf with the
 * source font. It then puts the title into description.xml, renders two preview images in the new
 * font, zips CustomFont into Constants.mtzDir and deletes the work folder. The preview step loads
 * the font copied earlier in the same call, so it must follow the font replacement. ThemeInstaller
 * builds the same work path, Constants.baseDir + ".Temp/", and each class clears that path when it
 * starts.
 */
package com.melviro.mifontinstaller.Utils.packaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import com.melviro.mifontinstaller.Constants;
import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.Utils.BitmapUtils;
import com.melviro.mifontinstaller.Utils.FileUtils;

import java.io.File;

/**
 * Packages fonts into MIUI font themes (.mtz files).
 * Uses the "two" template.
 */
public class FontPackager {
    
    private String sourceFontPath;
    private String title;
    /**
     * Chooses how the small preview is drawn: a text-only bitmap when true, or the title drawn on
     * the cover drawable when false.
     */
    private boolean useTextCover = false;
    private AppCompatActivity activity;
    private FileUtils fileHelper;
    private String workDir;
    
    public FontPackager(String sourceFontPath, String title, 
                       boolean useTextCover, AppCompatActivity activity) {
        this.sourceFontPath = sourceFontPath;
        this.title = title;
        this.useTextCover = useTextCover;
        this.activity = activity;
        this.fileHelper = new FileUtils();
        // All later paths are built by appending to this string, which ends in a slash.
        this.workDir = Constants.baseDir + ".Temp/";
    }

    private void clearWorkDir() {
        FileUtils.deleteFolder(workDir);
    }
    
    private void generatePreviews() {
        BitmapUtils bitmapUtils = new BitmapUtils();
        // This is the source font after buildFontPack has copied it, so the previews show the
        // user's font and not the template's.
        String fontFile = workDir + "/CustomFont/fonts/Roboto-Regular.ttf";
        Typeface font = Typeface.createFromFile(new File(fontFile));
        
        Bitmap coverBitmap;
        // This choice only affects the small preview. The large preview below is always drawn on
        // the cover image.
        if (useTextCover) {
            coverBitmap = bitmapUtils.renderTextBitmap(title, 50.0F, 0.0F, Color.BLACK, font);
        } else {
            coverBitmap = bitmapUtils.drawTextOnImage(activity, R.drawable.cover, title, font);

        }
        
        String previewDir = workDir + "CustomFont/preview/";
        
        // Save small preview
        FileUtils.deleteFile(previewDir + "preview_fonts_small_0.png");
        BitmapUtils.saveBitmap(coverBitmap, previewDir + "preview_fonts_small_0.png");
        
        // Save large preview
        FileUtils.deleteFile(previewDir + "preview_fonts_0.jpg");
        // The cover is drawn again whatever useTextCover is, so the .jpg preview always has the
        // cover background.
        coverBitmap = bitmapUtils.drawTextOnImage(activity, R.drawable.cover, title, font);
        BitmapUtils.saveBitmap(coverBitmap, previewDir + "preview_fonts_0.jpg");
    }
    
    private void updateDescription() {
        String descFile = workDir + "CustomFont/description.xml";
        String content = fileHelper.readText(descFile);
        // Every occurrence of the placeholder "SampleTitle" becomes the title, inserted as is
        // without XML escaping.
        content = content.replace("SampleTitle", title);
        
        FileUtils.deleteFile(descFile);
        fileHelper.writeText(descFile, content);
    }
    
    /**
     * Build the .mtz font pack using the "two" template.
     * 
     * @return Path to the generated .mtz file
     */
    public String buildFontPack() {
        File workDirFile = new File(workDir);

        // Removes files left by an earlier run so that stale template content cannot end up in the
        // new zip.
        FileUtils.deleteFolder(workDir);
        FileUtils.deleteFolder(workDir + "CustomFont");

        if (!workDirFile.exists()) {
            workDirFile.mkdirs();
        }

        FileUtils.deleteFolder(workDir + "CustomFont");
        
        // Copy the template from assets
        fileHelper.copyAsset(activity, "source/xiaomi/two", workDir, "two");
        // copyAsset writes the template archive as workDir + "two", and this unpacks it into
        // CustomFont, the folder that is later zipped.
        fileHelper.extractZip(workDir + "two", workDir + "CustomFont");
        
        // Replace the font file
        String customFontDir = workDir + "CustomFont/";
        FileUtils.deleteFile(customFontDir + "fonts/Roboto-Regular.ttf");
        fileHelper.copyFile(sourceFontPath, customFontDir + "fonts/Roboto-Regular.ttf");
        
        // Update description
        updateDescription();
        
        // Generate previews
        generatePreviews();
        
        // Package as .mtz
        File mtzDirFile = new File(Constants.mtzDir);
        if (!mtzDirFile.exists()) {
            mtzDirFile.mkdirs();
        }
        
        // The file name is the title as given. For example, the title "MyFont" gives
        // Constants.mtzDir + "MyFont.mtz".
        String outputPath = Constants.mtzDir + title + ".mtz";
        fileHelper.zipPath(workDir + "CustomFont/", outputPath);
        
        // Only the .mtz file remains after this, because the template copy and the previews lived
        // in the work folder.
        clearWorkDir();
        
        return outputPath;
    }
}
