/*
 * Draws text into bitmaps and writes bitmaps to files. Both drawing methods get an anti-aliased
 * paint of the given size, colour and typeface from textPaint. renderTextBitmap sizes a new bitmap
 * to fit the text, drawTextOnImage draws onto a mutable copy of a drawable, and saveBitmap picks
 * the file format from the path.
 */
package com.melviro.mifontinstaller.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Draws the preview images of the installers: a font's name rendered in that font.
 */
public class BitmapUtils {

    private static Paint textPaint(float textSize, int colour, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(colour);
        paint.setTypeface(typeface);
        return paint;
    }

    /**
     * The text on a transparent bitmap just large enough for it, with padding on every side.
     */
    public Bitmap renderTextBitmap(String text, float textSize, float padding, int colour, Typeface typeface) {
        Paint paint = textPaint(textSize, colour, typeface);
        // ascent is negative because it lies above the baseline, so its negation is the distance
        // from the top of the text down to the baseline.
        float baseline = -paint.ascent();
        // Sizes are truncated to int, so 1 is added to keep the last partial pixel; for example, a
        // measured width of 120.4 with padding 0 gives 121.
        int width = (int) (paint.measureText(text) + 2 * padding) + 1;
        int height = (int) (baseline + paint.descent() + 2 * padding) + 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The y coordinate is the baseline, so drawing at padding + baseline puts the top of the
        // text padding pixels below the bitmap's top.
        new Canvas(bitmap).drawText(text, padding, padding + baseline, paint);
        return bitmap;
    }

    /**
     * The text centred in black on a copy of the drawable, a sixth of its height tall.
     */
    public Bitmap drawTextOnImage(Activity activity, int drawableRes, String text, Typeface typeface) {
        // A decoded resource bitmap is immutable, so a mutable copy (the true argument) is needed
        // before a Canvas can draw on it.
        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), drawableRes)
                .copy(Bitmap.Config.ARGB_8888, true);
        // For example, an image 600 pixels high gets text 100 pixels tall.
        Paint paint = textPaint(image.getHeight() / 6f, Color.BLACK, typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment, x is the middle of the text. y is the baseline, so the text sits
        // just above the image's vertical centre.
        new Canvas(image).drawText(text, image.getWidth() / 2f, image.getHeight() / 2f, paint);
        return image;
    }

    /**
     * Saves as JPEG when the path ends in .jpg, otherwise as PNG.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        Bitmap.CompressFormat format = path.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it. A write error is printed
            // and swallowed, so callers get no signal.
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
