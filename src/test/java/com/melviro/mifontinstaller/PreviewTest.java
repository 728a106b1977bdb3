package com.melviro.mifontinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.melviro.mifontinstaller.Activities.PreviewActivity;
import com.melviro.mifontinstaller.ui.web.PreviewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PreviewTest extends AppTest {

    /**
     * Same host and port as CatalogServer. downloadThenDelete compares its downloaded copy with
     * this font's file under stubs/catalog.
     */
    static final String FONT_URL = "http://127.0.0.1:8765/fonts/DejaVuSansMono-BoldOblique.ttf";

    /**
     * Every extra is a string here and no "online" extra is set; the local test instead passes
     * "font" and online=false.
     */
    static PreviewActivity online(String label) {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("title", "Some Font").putExtra("label", label).putExtra("size", "249 KB")
                .putExtra("url", FONT_URL).putExtra("thumb", "http://127.0.0.1:8765/thumbs/color.png");
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    /**
     * Gives the view of the first attached PreviewFragment, or null when none is attached, in
     * which case page() throws a NullPointerException.
     */
    static View previewPage(PreviewActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PreviewFragment) return fragment.getView();
        }
        return null;
    }

    static String page(PreviewActivity activity) {
        WebView webView = previewPage(activity).findViewById(R.id.webView);
        // Loaded with a base url: as a data: url, the "#" of the style would cut the page.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void onlinePreviewPicksPageByLabel() {
        String text = page(online("Cool"));
        // Worked example: the title "Some Font" must come out as "SomeFont" in the heading, so the
        // space is dropped from it.
        assertTrue(text.contains("<h1>SomeFont</h1>"));
        assertTrue(text.contains("url('" + FONT_URL + "')"));
        // The Emoji page must hold this character, written here as a UTF-16 surrogate pair.
        assertTrue(page(online("Emoji")).contains("\ud83d\ude00"));
        // The Color page shows the thumb extra as an image 220 pixels wide instead of text in the
        // font.
        assertTrue(page(online("Color")).contains("<img src=\"http://127.0.0.1:8765/thumbs/color.png\" width=\"220\">"));
    }

    @Test
    public void brokenWebFontFallsBackToThumbnails() {
        PreviewActivity activity = online("Cool");
        WebView webView = previewPage(activity).findViewById(R.id.webView);
        // Feeds the WebView's chrome client the warning a browser logs when a downloaded font
        // cannot be decoded, naming FONT_URL; the page must then be loaded again with img tags.
        shadowOf(webView).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "Failed to decode downloaded font: " + FONT_URL, "", 1, ConsoleMessage.MessageLevel.WARNING));
        assertTrue(page(activity).contains("<img src="));
    }

    @Test
    public void localPreviewUsesTheFontFile() throws Exception {
        File font = fontFile("Local.ttf");
        launch();
        // A font path with online=false selects the local layout: the WebView is gone, the sample
        // TextView uses the file's typeface, and the button reads Set instead of Download.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("title", "Local").putExtra("font", font.getPath()).putExtra("online", false)
                .putExtra("size", "247 KB");
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        View page = previewPage(activity);
        assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
        TextView sample = page.findViewById(R.id.tv);
        assertTrue(sample.getText().toString().contains("Local"));
        // A typeface that is neither null nor Typeface.DEFAULT shows it was loaded from the file.
        assertTrue(sample.getTypeface() != null && sample.getTypeface() != Typeface.DEFAULT);
        // The size extra is shown exactly as given, after "Size: ".
        assertEquals("Size: 247 KB", ((TextView) page.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals("Set", ((Button) activity.findViewById(R.id.btnDownload)).getText().toString());

        activity.findViewById(R.id.help).performClick();
        // The help dialog's text sits in the platform message view, android.R.id.message.
        TextView help = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(help.getText().toString().startsWith("I don't know which way will be work on your phone."));
    }

    @Test
    public void downloadThenDelete() {
        PreviewActivity activity = online("Cool");
        Button button = activity.findViewById(R.id.btnDownload);
        assertEquals("Download", button.getText().toString());
        // Before the download there is no delete item in the options menu; it appears only once
        // the font file exists.
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.delete));

        // A denied prompt is not asked again at once; the next tap asks, and a grant downloads.
        PreviewActivity first = activity;
        assertFalse(asksAgainAfter(first, () -> first.onRequestPermissionsResult(5217, STORAGE, DENIED)));
        button.performClick();
        grant(activity, 5217);
        // The download has finished when the button text changes to Set.
        assertTrue(waitUntil(() -> "Set".contentEquals(button.getText())));
        File font = new File(Constants.fontsDir, "DejaVuSansMono-BoldOblique.ttf");
        // The saved copy must have the same byte length as the file CatalogServer serves from
        // stubs/catalog.
        assertEquals(new File("stubs/catalog/fonts/DejaVuSansMono-BoldOblique.ttf").length(), font.length());
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.delete));

        // Confirming delete must remove the file from Constants.fontsDir and finish the activity.
        shadowOf(activity).clickMenuItem(R.id.delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        assertFalse(font.exists());
        assertTrue(activity.isFinishing());

        // A url that answers 404 closes the dialog and says so.
        Intent missing = new Intent(activity.getIntent()).putExtra("url", "http://127.0.0.1:8765/fonts/Missing.ttf");
        activity = Robolectric.buildActivity(PreviewActivity.class, missing).setup().get();
        activity.findViewById(R.id.btnDownload).performClick();
        assertTrue(waitUntil(() -> "Download failed!".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
