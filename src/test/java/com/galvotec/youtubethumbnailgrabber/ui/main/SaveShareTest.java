/*
 * Tests what happens to a grabbed thumbnail: the Downloads file and its notification, sharing a
 * frame, opening and reverse-searching the image, skipping an existing file, the storage
 * permission flow, and download from the top-videos item menu. grab, shows and installViewer are
 * public static so other tests can reuse them. grab starts MainActivity with a shared kitten00001
 * link and waits for the result card. Files are handed out as content URIs under PROVIDER, in its
 * "downloads" and "images" paths. Each test grants permission itself, because one test checks the
 * denied path.
 */
package com.galvotec.youtubethumbnailgrabber.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.data.DataRepository;
import app.preview.frame.FrameAdapter;
import app.youtube.model.Video;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.topvideos.TopVideosActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest extends AppTestSupport {

    /**
     * Content URI base of the app's file provider; the tests compare full URIs built from it.
     */
    public static final String PROVIDER = "content://com.galvotec.youtubethumbnailgrabber.fileprovider/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Downloads file a grab of kitten00001 writes; set again before each test.
     */
    private File saved;

    @Before
    public void downloads() {
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "kitten00001.jpg");
    }

    /** Grabs kitten00001 from a shared link and waits for the result card. */
    public static MainActivity grab() {
        // Explicit component plus ACTION_SEND with text/plain, as another app's share would
        // deliver it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=kitten00001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.resultCard.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** True if a shown TextView under the view reads the text (snackbars). */
    public static boolean shows(View view, String text) {
        // A TextView matches only if it is shown; the loop condition checks instanceof on each
        // round, so a view that is not a group runs no iterations.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Gives the host a viewer of images and web pages. */
    public static void installViewer() throws Exception {
        // Robolectric resolves intents against this package manager, so view intents need a
        // registered activity to resolve to.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        for (IntentFilter filter : new IntentFilter[] {new IntentFilter(Intent.ACTION_VIEW, "image/*"), web}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(viewer, filter);
        }
    }

    @Test
    public void grabSavesToDownloadsWithNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = grab();
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.saved)));
        assertTrue(saved.length() > 0);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("channel_id", n.getChannelId());
        StringBuilder actions = new StringBuilder();
        for (Notification.Action action : n.actions) {
            Intent intent = shadowOf(action.actionIntent).getSavedIntent();
            // Each action's PendingIntent keeps an intent with an action string and the image_uri
            // extra; one line per action allows a single comparison.
            actions.append(action.title).append(' ').append(intent.getAction()).append(' ').append(intent.getStringExtra("image_uri")).append('\n');
        }
        String uri = PROVIDER + "downloads/kitten00001.jpg\n";
        // All three actions point at the same Downloads file URI.
        assertEquals("Share share " + uri + "Open with open_with " + uri + "Mute mute " + uri, actions.toString());
    }

    @Test
    public void shareOpenWithAndSearchStartIntentsForTheFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installViewer();
        MainActivity activity = grab();
        ShadowActivity shadow = shadowOf(activity);
        // The first frame's share copies it into files/images with a _1 suffix and shares it by
        // content URI.
        FrameAdapter.FrameHolder frame = (FrameAdapter.FrameHolder) activity.binding.framesRecycler.findViewHolderForAdapterPosition(0);
        frame.binding.shareButton.performClick();
        // Sharing starts after background work, so the started activity is awaited.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent send = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(PROVIDER + "images/kitten00001_1.jpeg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(app.getFilesDir(), "images/kitten00001_1.jpeg").length() > 0);

        activity.binding.openButton.performClick();
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent view = shadow.getNextStartedActivity();
        // Open views the image copy in files/images, not the Downloads file.
        assertEquals(Intent.ACTION_VIEW + " " + PROVIDER + "images/kitten00001.jpg", view.getAction() + " " + view.getData());

        activity.binding.searchButton.performClick();
        // The image search URL is a fixed query with lastImageUrl appended as q, exactly as
        // concatenated.
        assertEquals("https://www.google.com/search?hl=en&site=imghp&tbm=isch&source=hp&q=" + activity.lastImageUrl,
                shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void existingFileIsNotOverwritten() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A three-byte file is created beforehand under the same name.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[] {1, 2, 3});
        MainActivity activity = grab();
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.image_is_already_saved)));
        // Still three bytes and no notification: the existing file is kept and the already-saved
        // snackbar is shown instead.
        assertEquals(3, saved.length());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void deniedPermissionAsksAgainAndShowsHint() {
        MainActivity activity = grab();
        // Without the grant, grab asks for the storage permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Reporting a denial shows the please-grant hint.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.please_grant_permission)));

        activity.binding.saveButton.performClick();
        // After checking that save issued a fresh request, the assignment inside the assertion
        // moves asked to the new request.
        assertNotSame(asked, asked = shadowOf(activity).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting now lets the pending save write the file.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(saved::exists);
    }

    @Test
    public void itemMenuDownloadSavesATopVideo() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The video is submitted first and the server record awaited, so the top-videos screen can
        // list it.
        DataRepository.instance.submitVideo(new Video("kitten00001", "Kitten", "Channel", StandInServer.BASE + "/vi/kitten00001/hqdefault.jpg", 1));
        waitFor(() -> StandInServer.submittedVideos().size() == 1);
        TopVideosActivity top = Robolectric.buildActivity(TopVideosActivity.class).setup().get();
        waitFor(() -> top.findViewById(R.id.button_more) != null);
        top.findViewById(R.id.button_more).performClick();
        // The more button opens a popup whose content view is a ListView of MenuItems; the
        // download item is found by id wherever it sits.
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == R.id.menu_download) items.performItemClick(null, i, 0);
        }
        waitFor(saved::exists);
    }
}
