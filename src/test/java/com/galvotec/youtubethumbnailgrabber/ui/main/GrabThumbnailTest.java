/*
 * Tests the main grab flow. A typed, shared or opened YouTube link becomes a video id, and its
 * thumbnail is fetched from IMAGES, shown and saved to Downloads. The grab is then recorded in the
 * "history" database and submitted as a video. history() reads the entries table directly, so the
 * checks cover what was stored rather than what a screen shows. Storage permission is granted
 * before every test, so saving never stops at a permission request. The failure cases check that
 * errors leave the button usable and offer a search.
 */
package com.galvotec.youtubethumbnailgrabber.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.media.thumbnail.ThumbnailHelper;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.search.SearchActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GrabThumbnailTest extends AppTestSupport {

    /**
     * Base of the image links the app builds; history rows and lastImageUrl begin with it,
     * followed by the video id and a file name.
     */
    private static final String IMAGES = "http://127.0.0.1:8765/vi/";

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static MainActivity typed(String link) {
        // Built without an intent, so nothing loads until the test acts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.toolbarDownload.editText.setText(link);
        return activity;
    }

    /** The rows of the "history" database's entries table as image_url|video_url. */
    private static List<String> history() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> rows = new ArrayList<>();
        // openDatabase with flags 0 does not create the file, so a database not yet written is
        // reported as no rows rather than an error.
        if (!context.getDatabasePath("history").exists()) return rows;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("history").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT image_url, video_url FROM entries", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1));
        }
        return rows;
    }

    @Test
    public void typedLinkShowsSavesRecordsAndSubmitsTheThumbnail() throws Exception {
        String link = "https://www.youtube.com/watch?v=kitten00001";
        MainActivity activity = typed(link);
        activity.findViewById(R.id.button_save).performClick();

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "kitten00001.jpg");
        // The saved file and the submission come from separate background work, so both are
        // awaited.
        waitFor(() -> file.exists() && !StandInServer.submittedVideos().isEmpty());
        assertNotNull(activity.binding.thumbnail.getDrawable());
        assertEquals(View.VISIBLE, activity.binding.resultCard.getVisibility());
        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 2);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved bytes begin as a JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Exactly one notification is posted for the finished save.
        assertEquals(1, shadowOf(notifications).size());
        // kitten00001 has a maxres thumbnail, so the recorded image link ends in maxresdefault.jpg
        // and is paired with the typed link.
        assertEquals(List.of(IMAGES + "kitten00001/maxresdefault.jpg|" + link), history());
        assertEquals("kitten00001", StandInServer.submittedVideos().get(0).get("videoId").getAsString());
        // After a successful grab the frames list holds three items and is shown.
        assertEquals(3, activity.binding.framesRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.framesRecycler.getVisibility());
    }

    @Test
    public void videoIdComesFromTheLinkForms() {
        // Extra parameters such as t=42 are dropped; the id is taken from the watch?v=, youtu.be/
        // and /embed/ forms alike.
        assertEquals("kitten00001", ThumbnailHelper.extractVideoId("https://www.youtube.com/watch?v=kitten00001&t=42"));
        assertEquals("kitten00001", ThumbnailHelper.extractVideoId("https://youtu.be/kitten00001"));
        assertEquals("kitten00001", ThumbnailHelper.extractVideoId("https://youtu.be/kitten00001?t=42"));
        assertEquals("kitten00001", ThumbnailHelper.extractVideoId("https://www.youtube.com/embed/kitten00001"));
        // Null and non-YouTube input both yield null rather than an exception.
        assertNull(ThumbnailHelper.extractVideoId(null));
        assertNull(ThumbnailHelper.extractVideoId("mailto:someone@example.com"));
    }

    @Test
    public void videoWithoutMaxresGetsTheSdThumbnail() {
        MainActivity activity = typed("https://youtu.be/tomatoSoup1");
        // IME_ACTION_DONE on the field starts the grab just as the button does.
        activity.binding.toolbarDownload.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);

        waitFor(() -> !history().isEmpty());
        // tomatoSoup1 has no maxres image, so the app falls back to sddefault.jpg.
        assertEquals(IMAGES + "tomatoSoup1/sddefault.jpg", activity.lastImageUrl);
        assertNotNull(activity.binding.thumbnail.getDrawable());
    }

    @Test
    public void invalidLinkOrMissingVideoShowsTheErrorAndOffersSearch() {
        MainActivity activity = typed("mailto:someone@example.com");
        activity.findViewById(R.id.button_save).performClick();
        // The snackbar's action view existing means the error snackbar is up.
        waitFor(() -> activity.findViewById(R.id.snackbar_action) != null);
        // The invalid link is flagged on the field itself, and the result card stays hidden.
        assertEquals(activity.getString(R.string.invalid_url), activity.binding.toolbarDownload.editText.getError());
        assertEquals(View.INVISIBLE, activity.binding.resultCard.getVisibility());

        // The action starts SearchActivity with the raw text as "query" and clears the field's
        // error.
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("mailto:someone@example.com", search.getStringExtra("query"));
        assertNull(activity.binding.toolbarDownload.editText.getError());

        // A well-formed link to a video the server lacks: the error follows the lookup, with the
        // search hint shown, progress hidden, the button enabled and no history row.
        MainActivity missing = typed("https://youtu.be/noSuchVid01");
        missing.findViewById(R.id.button_save).performClick();
        waitFor(() -> missing.binding.toolbarDownload.editText.getError() != null);
        assertEquals(View.VISIBLE, missing.binding.searchHint.getVisibility());
        assertEquals(View.INVISIBLE, missing.binding.progressBar.getVisibility());
        assertTrue(missing.binding.toolbarDownload.button.isEnabled());
        assertTrue(history().isEmpty());

        // The image itself fails to download: the button is free for a retry.
        MainActivity failed = typed("https://youtu.be/tomatoSoup1");
        failed.findViewById(R.id.button_save).performClick();
        // The button stays disabled while a grab runs.
        assertFalse(failed.binding.toolbarDownload.button.isEnabled());
        // Calling the callback directly stands for a failed image download without involving the
        // network.
        failed.imageLoadCallback.onBitmapFailed(new IOException("HTTP 504"), null);
        assertTrue(failed.binding.toolbarDownload.button.isEnabled());
        // A history row still appears although the image load failed.
        waitFor(() -> !history().isEmpty());
    }

    @Test
    public void restoredThumbnailIsNotRecordedAgain() {
        // The controller is kept so the activity can be recreated with its saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().binding.toolbarDownload.editText.setText("https://youtu.be/tomatoSoup1");
        controller.get().findViewById(R.id.button_save).performClick();
        waitFor(() -> !StandInServer.submittedVideos().isEmpty());

        // recreate restores the shown thumbnail from saved state; the history must stay at one
        // row.
        controller.recreate();
        MainActivity restored = controller.get();
        waitFor(() -> restored.binding.resultCard.getVisibility() == View.VISIBLE);
        assertEquals(1, history().size());
    }

    @Test
    public void sharedTextAndOpenedLinkAreHandledOnce() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=kitten00001");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/tomatoSoup1"));
        for (Intent intent : List.of(share, view)) {
            // Only create and start: the link is taken in onCreate, before any resume.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create().start();
            MainActivity activity = controller.get();
            waitFor(() -> activity.binding.resultCard.getVisibility() == View.VISIBLE);

            // onCreate took the link: the resume after it, and any later one, loads nothing again.
            controller.postCreate(null).resume().visible().pause().resume();
            // The card is still visible: the repeated lifecycle calls neither reset nor reload it.
            assertEquals(View.VISIBLE, activity.binding.resultCard.getVisibility());
        }
        // Each intent adds exactly one row, two in all, in the order the loop ran them.
        waitFor(() -> history().size() == 2);
        assertEquals(List.of(IMAGES + "kitten00001/maxresdefault.jpg|" + share.getStringExtra(Intent.EXTRA_TEXT),
                IMAGES + "tomatoSoup1/sddefault.jpg|https://youtu.be/tomatoSoup1"), history());
    }
}
