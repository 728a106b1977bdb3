/*
 * Tests the three ways PreviewActivity installs a local font. install copies the test font as "My
 * Font.ttf", opens a preview for it, presses the download button and picks a method from the
 * three-item dialog. Each test then checks the note dialog, the files written under the theme
 * .data folder, and the activity started for a result with its request code. Methods 1 and 2
 * remove their temporary folders once that result comes back, while method 3 builds an .mtz
 * package.
 */
package com.melviro.mifontinstaller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melviro.mifontinstaller.Activities.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

public class InstallTest extends AppTest {

    /**
     * Set by install and compared byte for byte with the files the app writes.
     */
    File font;

    static File data(String path) {
        return new File(Environment.getExternalStorageDirectory(), "MIUI/theme/.data/" + path);
    }

    static File only(File folder, String suffix) {
        // Exactly one file with the suffix must exist; the app names it by a generated id, so the
        // tests read the id from its name.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(suffix));
        assertEquals(1, files.length);
        return files[0];
    }

    /** "Set" on a local font, then the chosen method; returns once its note shows. */
    PreviewActivity install(int method) throws Exception {
        font = fontFile("My Font.ttf");
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("title", "My Font").putExtra("font", font.getPath()).putExtra("online", false);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnDownload).performClick();
        AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, methods.getListView().getCount());
        // List positions start at zero, so method 1 clicks position 0.
        methods.getListView().performItemClick(null, method - 1, 0);
        // The wait ends when a new AlertDialog is showing in place of the method list; that dialog
        // is the note a method shows.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != methods
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return activity;
    }

    static String note() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking OK may post work, so the looper is run once afterwards.
        waitUntil(() -> true);
    }

    @Test
    public void methodOneBuildsThemeFilesAndOpensFontSettings() throws Exception {
        PreviewActivity activity = install(1);
        // The note and the meta use "MyFont", the title with its space removed.
        assertEquals("1. Go to System font\n2. Apply MyFont and Reboot!", note());
        assertTrue(new File(Constants.baseDir, ".Temp/test.zip").isFile());

        ok();
        File mrc = only(data("content/fonts"), ".mrc");
        // The .mrc content file holds the font's bytes unchanged.
        assertArrayEquals(Files.readAllBytes(font.toPath()), Files.readAllBytes(mrc.toPath()));
        String id = mrc.getName().replace(".mrc", "");
        String meta = Files.readString(data("meta/fonts/" + id + ".mrm").toPath());
        // The meta holds the title with an "(Apply me)" prefix and the id, and no "Sample" text.
        assertTrue(meta.contains("(Apply me)MyFont") && meta.contains(id) && !meta.contains("Sample"));
        assertTrue(data("preview/theme/" + id + "/preview_fonts_0.jpg").isFile());

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.settings", settings.intent.getComponent().getPackageName());
        assertEquals(Constants.fontTypeOne, settings.requestCode);

        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // A RESULT_OK for that request deletes the whole .Temp folder, test.zip included.
        assertFalse(new File(Constants.baseDir, ".Temp").exists());
    }

    @Test
    public void methodTwoExportsThemeWithManifests() throws Exception {
        PreviewActivity activity = install(2);
        assertEquals("1. Click OK to Apply\n2. Reboot your phone manual!", note());
        File mrc = only(data("content/fonts"), ".mrc");
        String id = mrc.getName().replace(".mrc", "");
        String themeMeta = Files.readString(data("meta/theme/" + id + ".mrm").toPath());
        assertTrue(themeMeta.contains("\"titles\":{\"fallback\":\"MyFont\""));
        // The theme meta uses the font's name as its fallback title and lists a fonts resource
        // under the same id.
        assertTrue(themeMeta.contains("{\"localId\":\"" + id + "\",\"resourceCode\":\"fonts\""));
        assertTrue(Files.readString(data("meta/fonts/" + id + ".mrm").toPath()).contains("(Apply me)MyFont"));

        ShadowActivity.IntentForResult manager = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.fontTypeTwo, manager.requestCode);
        shadowOf(activity).receiveResult(manager.intent, Activity.RESULT_OK, null);
        // After the result, the theme folder inside tempDir is gone.
        assertFalse(new File(Constants.tempDir, "theme").exists());
    }

    @Test
    public void methodThreePacksInstallsAndLaunchesThemeManager() throws Exception {
        PreviewActivity activity = install(3);
        assertEquals("1. Go to Theme Manager!\n2. Apply (Apply me) MyFont", note());
        File mtz = new File(Constants.mtzDir, "MyFont.mtz");
        try (ZipFile zip = new ZipFile(mtz)) {
            String description = new String(zip.getInputStream(zip.getEntry("description.xml")).readAllBytes());
            assertTrue(description.contains("<title>MyFont</title>"));
            // Whatever its own name, the font goes into the package as fonts/Roboto-Regular.ttf.
            assertArrayEquals(Files.readAllBytes(font.toPath()),
                    zip.getInputStream(zip.getEntry("fonts/Roboto-Regular.ttf")).readAllBytes());
            assertTrue(zip.getEntry("preview/preview_fonts_0.jpg") != null);
        }
        File mrm = only(data("meta/theme"), ".mrm");
        assertTrue(Files.readString(mrm.toPath()).contains("(Apply me)MyFont"));

        ok();
        // After OK the .mtz is also copied to the root of the theme folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MIUI/theme/MyFont.mtz").isFile());
        ShadowActivity.IntentForResult manager = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.thememanager", manager.intent.getComponent().getPackageName());
        assertEquals(Constants.fontTypeThree, manager.requestCode);
    }
}
