/*
 * Tests the Local tab and the ways a font or theme file reaches PreviewActivity: listing .ttf
 * files, the empty notice, files returned by the picker, view intents handled by MainActivity, and
 * the title and size helpers. theme builds a small zip with a description.xml and optionally one
 * font, so each case can vary the title and whether a font exists. pick and open feed files in the
 * two ways the app receives them: a picker result and an ACTION_VIEW start.
 */
package com.melviro.mifontinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.melviro.mifontinstaller.Activities.MainActivity;
import com.melviro.mifontinstaller.Activities.PreviewActivity;
import com.melviro.mifontinstaller.Utils.FilePicker;
import com.melviro.mifontinstaller.fragments.LocalFontsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LocalFontsTest extends AppTest {

    static File theme(String name, String title, boolean withFont) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("description.xml"));
            // A null title writes a description with no title element, which the app refuses.
            zip.write((title == null ? "<theme/>" : "<theme><title>" + title + "</title></theme>").getBytes());
            if (withFont) {
                zip.putNextEntry(new ZipEntry("fonts/x.ttf"));
                zip.write(Files.readAllBytes(Path.of("stubs/catalog/fonts/DejaVuSansMono-Oblique.ttf")));
            }
        }
        return file;
    }

    static MainActivity localTab() {
        // Index 5 is the Local tab, and running the looper once lets its page be created.
        MainActivity activity = launch();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(5, false);
        waitUntil(() -> true);
        return activity;
    }

    /** Hands a file to the Local tab as the file picker returns it. */
    static void pick(MainActivity activity, File file) {
        View local = CatalogTest.page(activity, LocalFontsFragment.class);
        local.findViewById(R.id.fab).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker start is also taken off the plain started-activity queue, so the test's next
        // getNextStartedActivity returns what the pick opens.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(FilePicker.class.getName(), picker.getComponent().getClassName());
        // The file is wrapped in a content URI from the app's FileProvider authority, rather than
        // a file URI.
        Uri uri = FileProvider.getUriForFile(activity, "com.melviro.mifontinstaller.provider", file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        waitUntil(() -> true);
    }

    @Test
    public void localTabListsTtfFiles() throws Exception {
        fontFile("Alpha.ttf");
        // A file that is not a font, placed next to the font, must not be listed.
        new File(Constants.fontsDir, "notes.txt").createNewFile();
        MainActivity activity = localTab();
        View local = CatalogTest.page(activity, LocalFontsFragment.class);
        // The swipe makes the tab rescan the folder after the test has written its files.
        CatalogTest.swipe(local);
        ListView list = local.findViewById(R.id.listView);
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Alpha.ttf", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        assertEquals("247 KB", ((TextView) row.findViewById(R.id.tvSize)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("Alpha", preview.getStringExtra("title"));
        // Local files open the preview with online false, and the title drops the .ttf extension.
        assertFalse(preview.getBooleanExtra("online", true));

        // Overwriting with 2097152 bytes, exactly 2 MiB, gives "2.0 MB" when the row is drawn
        // again, so the size is read each time a view is made.
        Files.write(new File(Constants.fontsDir, "Alpha.ttf").toPath(), new byte[2097152]);
        row = list.getAdapter().getView(0, null, list);
        assertEquals("2.0 MB", ((TextView) row.findViewById(R.id.tvSize)).getText().toString());
    }

    @Test
    public void emptyFolderShowsNotice() throws Exception {
        MainActivity activity = localTab();
        View local = CatalogTest.page(activity, LocalFontsFragment.class);
        CatalogTest.swipe(local);
        TextView error = local.findViewById(R.id.error);
        assertTrue(waitUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("You don't have any fonts and themes.", error.getText().toString());

        LocalFontsFragment fragment = (LocalFontsFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocalFontsFragment).findFirst().get();
        // Denying request 5217 from the Local tab must not make the app ask again at once.
        assertFalse(asksAgainAfter(activity, () -> fragment.onRequestPermissionsResult(5217, STORAGE, DENIED)));
    }

    @Test
    public void pickedTtfOpensPreview() throws Exception {
        File font = fontFile("Picked.ttf");
        MainActivity activity = localTab();
        pick(activity, font);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Picked", preview.getStringExtra("title"));
        assertEquals(font.getCanonicalPath(), new File(preview.getStringExtra("font")).getCanonicalPath());
    }

    @Test
    public void pickedThemeImportsItsFirstFont() throws Exception {
        MainActivity activity = localTab();
        // "My theme [Sunny]" yields "Sunny", the part in brackets; the font is saved as Sunny.ttf
        // and the .temp folder used for unpacking is removed.
        pick(activity, theme("a.mtz", "My theme [Sunny]", true));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("Sunny", preview.getStringExtra("title"));
        assertTrue(new File(Constants.fontsDir, "Sunny.ttf").isFile());
        assertFalse(new File(Constants.fontsDir, ".temp").exists());

        pick(activity, theme("b.mtz", "Empty", false));
        // A theme without a font opens nothing and shows a not-found message.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(waitUntil(() -> showsText("Font not found in this theme!")));

        pick(activity, theme("c.mtz", null, true));
        // A theme without a title opens nothing and shows a retry message.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(waitUntil(() -> showsText("Please try again")));
    }

    static MainActivity open(String path) {
        // With the permission granted before the activity is built, it opens the file at once,
        // without the prompt a first start shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A first start asks for storage and opens the file once granted; a name may hold a space. */
    @Test
    public void viewIntentOpensFontAndTheme() throws Exception {
        File font = fontFile("My Font.ttf");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(font));
        // Intents started during setup are drained, so the preview checked below is the one that
        // follows the grant.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        MainActivity first = activity;
        // A denial shows a toast and does not ask again at once.
        assertFalse(asksAgainAfter(first, () -> first.onRequestPermissionsResult(1000, STORAGE, DENIED)));
        assertEquals("You need to allow this permission!", ShadowToast.getTextOfLatestToast());
        grant(activity, 1000);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // For a view intent, the title is the file name in lower case without its extension, and
        // the path and size come from the file.
        assertEquals("my font", preview.getStringExtra("title"));
        assertEquals(font.getPath(), preview.getStringExtra("font"));
        assertEquals("247 KB", preview.getStringExtra("size"));
        // MainActivity finishes after handing the file on.
        assertTrue(activity.isFinishing());

        activity = open(Uri.fromFile(theme("My theme.mtz", "Plain", true)).toString());
        assertEquals("Plain", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        // An opened theme imports its font into the fonts folder, named by its title.
        assertTrue(new File(Constants.fontsDir, "Plain.ttf").isFile());
    }

    /** An upper-case ".TTF" is not handled; a title that leaves the fonts folder, or none, is refused. */
    @Test
    public void viewIntentRefusals() throws Exception {
        File font = fontFile("Upper.TTF");
        MainActivity activity = open("file://" + font.getPath());
        // An upper-case .TTF opens no preview, yet the activity still finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        activity = open("file://" + theme("d.mtz", "../Escaped", true).getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please try again!", ShadowToast.getTextOfLatestToast());
        // A "../" title would place the font outside fontsDir; the app refuses it and writes
        // nothing there.
        assertFalse(new File(Constants.baseDir, "Escaped.ttf").exists());

        // Resetting the toasts makes the next check see this case's toast, not the one left from
        // the case before.
        ShadowToast.reset();
        activity = open("file://" + theme("e.mtz", null, true).getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titlesAndSizeLabels() throws Exception {
        MainActivity activity = open("file:///nothing.txt");
        // parseTitle takes the text inside brackets when there is any, and otherwise the whole
        // title.
        assertEquals("Foo", activity.parseTitle("<theme><title>Theme [Foo]</title></theme>"));
        assertEquals("Bar", activity.parseTitle("<title>Bar</title>"));

        File file = new File(Constants.fontsDir, "size.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1500]);
        // 1500/1024 is about 1.46, shown as "1 KB" with no decimals; 2500000 bytes is about 2.384
        // MiB, shown as "2.38 MB"; exactly 2097152 bytes shows "2.0 MB".
        assertEquals("1 KB", activity.getFileSizeLabel(file.getPath()));
        Files.write(file.toPath(), new byte[2500000]);
        assertEquals("2.38 MB", activity.getFileSizeLabel(file.getPath()));
        Files.write(file.toPath(), new byte[2097152]);
        assertEquals("2.0 MB", activity.getFileSizeLabel(file.getPath()));
    }
}
