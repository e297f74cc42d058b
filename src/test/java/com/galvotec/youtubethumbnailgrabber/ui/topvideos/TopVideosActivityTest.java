/*
 * Robolectric tests for the top-videos list. Videos are submitted through DataRepository,
 * TopVideosActivity lists them by download count, and a tapped row hands its link back to
 * MainActivity. The list is cached in Room with a timestamp, so a second open can skip the
 * backend. StandInServer records each submission and can be switched to fail, so tests wait on its
 * counts and toggle its failure mode. open() waits for each load to end, so the adapter checked
 * after it holds exactly what that load produced.
 */
package com.galvotec.youtubethumbnailgrabber.ui.topvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataRepository;
import app.ui.videos.TopVideosFragment;
import app.youtube.model.Video;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TopVideosActivityTest extends AppTestSupport {

    /** Submits through the app's own call and waits until the backend counts it. */
    private static void submit(String id, String name, int total) {
        // total is the sum of downloads over every video the server holds, not this video's own
        // count. Submitting tomato, kitten and kitten in turn expects 1, 2 and 3.
        DataRepository.instance.submitVideo(new Video(id, name, "Channel", StandInServer.BASE + "/vi/" + id + "/hqdefault.jpg", 1));
        waitFor(() -> StandInServer.submittedVideos().stream().mapToInt(v -> v.get("downloads").getAsInt()).sum() == total);
    }

    /** Opens the screen and waits until its load has ended. */
    private static TopVideosFragment open(Intent intent) {
        TopVideosActivity activity = Robolectric.buildActivity(TopVideosActivity.class, intent).setup().get();
        // Finds the fragment in R.id.container, then waits for its frameLayout to turn INVISIBLE.
        TopVideosFragment fragment = (TopVideosFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> fragment.binding.frameLayout.getVisibility() == View.INVISIBLE);
        return fragment;
    }

    private static String rowText(RecyclerView list, int position) {
        StringBuilder text = new StringBuilder();
        // Reads the list child at this layout index, then every direct TextView child of that
        // row's first child, each followed by '|'. Texts "Kitten" and "2" would give "Kitten|2|",
        // so "|2|" only matches a 2 that comes after another text.
        ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView) text.append(((TextView) row.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void listsTopVideosByDownloadsAndHandsTappedLinkToMain() {
        submit("tomatoSoup1", "Tomato soup", 1);
        submit("kitten00001", "Kitten", 2);
        submit("kitten00001", "Kitten", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Triggers the drawer item by id, which starts TopVideosActivity for a result.
        main.binding.drawerView.navigationView.getMenu().performIdentifierAction(R.id.drawer_item_top_videos, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TopVideosActivity.class.getName(), started.intent.getComponent().getClassName());

        TopVideosFragment fragment = open(started.intent);
        RecyclerView list = fragment.binding.recyclerView;
        // Kitten with 2 downloads and Tomato soup with 1 give two rows, and the higher count comes
        // first.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(rowText(list, 0), rowText(list, 0).contains("Kitten|") && rowText(list, 0).contains("|2|"));
        assertTrue(rowText(list, 1), rowText(list, 1).contains("Tomato soup|") && rowText(list, 1).contains("|1|"));

        list.getChildAt(0).performClick();
        Activity top = fragment.getActivity();
        assertTrue(top.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        Intent data = shadowOf(top).getResultIntent();
        String url = "https://www.youtube.com/watch?v=kitten00001";
        // This screen returns the link under video_url, unlike the search screens, which use
        // EXTRA_TEXT.
        assertEquals(url, data.getStringExtra("video_url"));

        // Once MainActivity receives it, the link fills the download field and the result card
        // then shows.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(url, main.binding.toolbarDownload.editText.getText().toString());
        waitFor(() -> main.binding.resultCard.getVisibility() == View.VISIBLE);
        // The grab submits the video again once the main screen has looked it up.
        waitFor(() -> StandInServer.submittedVideos().get(1).get("downloads").getAsInt() == 3);
    }

    @Test
    public void secondOpenIsServedFromRoomUntilTheCacheTimePasses() {
        submit("kitten00001", "Kitten", 1);
        // The first open fetches one video. After Tomato soup is submitted, the second open still
        // lists one, because it reads the cached rows.
        assertEquals(1, open(new Intent()).adapter.videos.size());

        submit("tomatoSoup1", "Tomato soup", 2);
        assertEquals(1, open(new Intent()).adapter.videos.size());

        // One millisecond past the remote-config cache time (3600000 ms).
        DataRepository.instance.database.getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE TopVideo SET timestamp = timestamp - ?", new Object[]{3600001L});
        // Shifting every TopVideo row's timestamp back by 3600001 ms ages the cache past its
        // limit, so this open fetches again and gets both videos.
        assertEquals(2, open(new Intent()).adapter.videos.size());
    }

    @Test
    public void backendErrorShowsMessageAndLaterOpenFetchesAgain() {
        // With the backend failing, the load ends with the HTTP 503 text in a toast, an empty list
        // and the activity still open.
        StandInServer.failBackend(true);
        TopVideosFragment failed = open(new Intent());
        assertEquals("HTTP 503 Service Unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.adapter.videos.isEmpty());
        assertFalse(failed.getActivity().isFinishing());

        StandInServer.failBackend(false);
        // Once the backend works again, a new open fetches and lists the submitted video, so the
        // failed load left nothing cached that blocks a refetch.
        submit("kitten00001", "Kitten", 1);
        assertEquals(1, open(new Intent()).adapter.videos.size());
    }
}
