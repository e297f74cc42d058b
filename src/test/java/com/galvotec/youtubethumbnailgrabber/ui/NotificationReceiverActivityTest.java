/*
 * Drives NotificationReceiverActivity with the intents its notification actions carry, then checks
 * the outcome. Share and open_with must start send and view intents for the image URI, and mute
 * must flip a stored channel name. A missing action or image URI must start nothing.
 */
package com.galvotec.youtubethumbnailgrabber.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.settings.NightModePrefs;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.ui.main.SaveShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverActivityTest extends AppTestSupport {

    /**
     * Built from the provider prefix that SaveShareTest uses, so the URI has the form of a saved
     * download.
     */
    private static final String IMAGE = SaveShareTest.PROVIDER + "downloads/kitten00001.jpg";

    /** Runs one notification action as its PendingIntent would; returns the finished screen. */
    private static Activity run(String action, String imageUri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationReceiverActivity.class).setAction(action);
        if (imageUri != null) intent.putExtra("image_uri", imageUri);
        // Only create() runs, and the assertion below requires every case to finish the activity
        // during onCreate.
        Activity activity = Robolectric.buildActivity(NotificationReceiverActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static String channel() {
        // Falls back to channel_id when nothing is stored; resetApp clears NightModePrefs.instance
        // before each test.
        return NightModePrefs.getInstance().prefs.getString("notification_channel", "channel_id");
    }

    @Test
    public void shareAndOpenWithStartTheirIntents() throws Exception {
        Intent send = shadowOf(run("share", IMAGE)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(IMAGE), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Called only before open_with; the share case needs no such setup.
        SaveShareTest.installViewer();
        Intent view = shadowOf(run("open_with", IMAGE)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(IMAGE), view.getData());
    }

    @Test
    public void muteTogglesTheStoredChannelBothWays() {
        // Starting from channel_id, one mute stores channel_id_mute and a second restores
        // channel_id.
        run("mute", IMAGE);
        assertEquals("channel_id_mute", channel());
        run("mute", IMAGE);
        assertEquals("channel_id", channel());
    }

    @Test
    public void withoutExtrasOrActionFinishesAtOnce() {
        // Each piece alone is left out, first the image URI and then the action, and in both cases
        // no activity may be started.
        assertNull(shadowOf(run("share", null)).getNextStartedActivity());
        assertNull(shadowOf(run(null, IMAGE)).getNextStartedActivity());
    }
}
