/*
 * Drives the main activity's options menu and back key under Robolectric and checks where each one
 * leads: the about dialog and its developer link, the feedback page and its leave prompt, the
 * more, rate and share intents, and the exit prompt. Each test starts from launch() of the shared
 * AppTest base. latest() and press() act on whichever AlertDialog was shown last, so a press must
 * come straight after the action that opened its dialog.
 */
package com.melviro.mifontinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melviro.mifontinstaller.Activities.Feedback;
import com.melviro.mifontinstaller.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTest {

    /**
     * Casts the last dialog Robolectric recorded, so a ClassCastException here means the last
     * dialog shown was not an androidx AlertDialog.
     */
    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * getButton gives null when the latest dialog has no button of that kind, and then
     * performClick throws a NullPointerException.
     */
    static void press(int button) {
        latest().getButton(button).performClick();
        // The condition is already true, so this is only one waitUntil pass after the click,
        // before the caller checks what the click did.
        waitUntil(() -> true);
    }

    @Test
    public void aboutShowsVersion() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.about);
        assertEquals("Version 1.0", ((TextView) latest().findViewById(R.id.version)).getText().toString());
        // The tap must start an activity whose data url points at a store developer page;
        // getNextStartedActivity consumes that intent, so it can be read only once.
        latest().findViewById(R.id.dev).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("store/apps/developer"));
    }

    @Test
    public void contactOpensFeedbackPage() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.contact);
        // Feedback is started for a result, so its intent is recorded here and not by
        // getNextStartedActivity.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Feedback.class.getName(), started.intent.getComponent().getClassName());

        // Robolectric does not run the started activity on its own, so it is built from the
        // recorded intent, which carries any extras through to Feedback.
        Feedback feedback = Robolectric.buildActivity(Feedback.class, started.intent).setup().get();
        WebView webView = feedback.findViewById(R.id.webView);
        assertEquals(feedback.getString(R.string.contact), shadowOf(webView).getLastLoadedUrl());
        // Back on the feedback page only opens a confirm dialog; its positive button is what
        // finishes the page.
        feedback.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(feedback.isFinishing());

        // Offline, the same menu item must not open the page but show the no-connection text;
        // waitUntil returns whether that text appeared in time.
        CatalogTest.setOnline(false);
        shadowOf(activity).clickMenuItem(R.id.contact);
        assertTrue(waitUntil(() -> showsText("No internet connection!")));
    }

    @Test
    public void moreRateAndShareLeaveTheApp() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity).clickMenuItem(R.id.rate);
        // The rate item first asks, and only the positive answer opens the store page for this
        // package.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.melviro.mifontinstaller", store.getDataString());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, so the actual send intent, with the store link in its
        // text, rides in the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.melviro.mifontinstaller"));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = launch();
        // The first back press only asks: the negative button keeps the activity running, and the
        // positive one on a second press finishes it.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
