/*
 * Shared base for the Robolectric app tests. One catalog server serves stubs/catalog for each test
 * class, and every test starts from cleared folders and the default config. Static helpers launch
 * MainActivity, answer storage prompts, search the visible text and pump the main looper while
 * background downloads finish. Subclasses usually chain them: launch, then waitUntil on a view
 * state, then the assertions.
 */
package com.melviro.mifontinstaller;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.Utils.FileUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

/**
 * Base of the app's tests: the catalog stand-in runs for each test class, and the app starts the
 * way the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static CatalogServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Files under stubs/catalog are served, and tests fetch lists, config and fonts from it by
        // local URLs.
        server = new CatalogServer(Path.of("stubs/catalog"));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test starts with empty app and theme folders and the config the app ships with. */
    @Before
    public void clearStorage() {
        Constants.setBlogUrl("https://links.example/");
        Constants.setEnabled(true);
        // Deleting the base folder removes fonts, temporary files and packages written by earlier
        // tests, so the Local tab starts empty.
        FileUtils.deleteFolder(Constants.baseDir);
        FileUtils.deleteFolder(Environment.getExternalStorageDirectory() + "/MIUI");
    }

    /** The text views of the activity's windows, dialogs and snackbars included. */
    public static boolean showsText(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (hasText(root, text)) return true;
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        // Only an exact match of the whole text counts, so "Please try again" does not match
        // "Please try again!".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Launches MainActivity from the launcher intent and answers the storage prompt as granted. */
    public static MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 1000 is the request code of the start-up storage prompt, as startShowsTabsFoldersAndHome
        // asserts. Emptying the started-activity queue afterwards means a later
        // getNextStartedActivity sees only what the test itself causes.
        grant(activity, 1000);
        // The prompts asked for at start are not screens of the app.
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity;
    }

    public static void grant(Activity activity, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow application holds the permission before the callback runs, so any permission
        // check made inside the callback finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /** Runs a storage denial with the permission withheld; true if the app asks again at once. */
    public static boolean asksAgainAfter(Activity activity, Runnable denial) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The comparison below is by reference, so only a fresh request made by the app during the
        // denial counts as asking again.
        Object asked = shadowOf(activity).getLastRequestedPermission();
        denial.run();
        return shadowOf(activity).getLastRequestedPermission() != asked;
    }

    /** Runs the main looper until the condition holds or ten seconds have passed. */
    public static boolean waitUntil(BooleanSupplier condition) {
        // The loop runs main-looper tasks and sleeps 20 ms between checks so background downloads
        // can post their results; waitUntil(() -> true) is used only to run pending tasks and
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure instead of retrying.
                return false;
            }
        }
        return false;
    }

    public static File fontFile(String name) throws Exception {
        File file = new File(Constants.fontsDir, name);
        // Copies the single test font under the given name, replacing any file already there; the
        // "247 KB" labels in the tests come from this file's size.
        file.getParentFile().mkdirs();
        Files.copy(Path.of("stubs/catalog/fonts/DejaVuSansMono-Oblique.ttf"), file.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
