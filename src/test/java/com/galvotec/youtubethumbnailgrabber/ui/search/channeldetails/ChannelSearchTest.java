/*
 * Robolectric tests for the channel path. A channel search on SearchActivity's second tab starts
 * ChannelDetailActivity for a result. Its ChannelVideosFragment pages through the channel's
 * videos, the FAB saves the channel thumbnail, and a picked video link is handed back. openChannel
 * runs the first leg and keeps the SearchActivity in the search field, so a test can later feed it
 * the detail screen's result or run another query. ChannelDetailActivity is built from the exact
 * intent SearchActivity tried to start, so it gets the same extras.
 */
package com.galvotec.youtubethumbnailgrabber.ui.search.channeldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.search.channel.ChannelSearchFragment;
import app.settings.SearchLimiter;
import app.ui.channel.ChannelVideosFragment;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.search.SearchActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChannelSearchTest extends AppTestSupport {

    /**
     * Set by openChannel. Each test calls openChannel first, so later uses of search always find
     * it set.
     */
    private SearchActivity search;

    /** Searches channels on the second tab and taps the result at the given row. */
    private ShadowActivity.IntentForResult openChannel(String query, int row) {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.tabLayout.getTabAt(1).select();
        search.binding.toolbarSearch.editText.setText(query);
        search.binding.toolbarSearch.button.performClick();
        ChannelSearchFragment fragment = search.channelFragment;
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        RecyclerView list = fragment.recyclerView;
        // getChildAt(row) counts laid-out children, which match adapter positions only because the
        // list has not been scrolled. Waiting for more than row children ensures the row exists.
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        // Robolectric only records the start and does not launch the activity, so the test builds
        // ChannelDetailActivity itself from this intent.
        return shadowOf(search).getNextStartedActivityForResult();
    }

    private static ChannelVideosFragment videos(ChannelDetailActivity activity) {
        // Looks up the fragment held in channel_detail_container. The cast fails if a different
        // fragment type is there.
        return (ChannelVideosFragment) activity.getSupportFragmentManager().findFragmentById(R.id.channel_detail_container);
    }

    @Test
    public void channelResultOpensItsVideosAndAPickedLinkGoesBackThroughSearch() {
        ShadowActivity.IntentForResult started = openChannel("cat", 0);
        // The detail screen is started with request code 0, and the single channel search has used
        // one of the day's 5 searches.
        assertEquals(0, started.requestCode);
        assertEquals(4, SearchLimiter.prefs.getInt(SearchLimiter.todayKey(), 5));
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, started.intent).setup().get();
        assertEquals("Kitten Corner", detail.getSupportActionBar().getTitle());

        ChannelVideosFragment fragment = videos(detail);
        waitFor(() -> fragment.adapter.getItemCount() == 50);
        // The first page has 50 videos, and the first one is "Kitten video 60".
        assertEquals("Kitten video 60", fragment.adapter.items.get(0).getSnippet().getTitle());
        RecyclerView list = fragment.binding.recyclerView;
        // These are the same end-of-list steps as SearchActivityTest.scrollToEnd, using position
        // 49 of the 50 loaded. The fling loads the last 10, for 60 in total, and the count still
        // reads 4, so paging videos spends no search.
        list.scrollToPosition(49);
        waitFor(() -> !list.canScrollVertically(1));
        list.fling(0, 8000);
        waitFor(() -> fragment.adapter.getItemCount() == 60);
        assertEquals(4, SearchLimiter.prefs.getInt(SearchLimiter.todayKey(), 5));
        // A further page that comes back empty keeps the videos shown.
        fragment.nextPageToken = "P60";
        list.fling(0, 8000);
        // The forced token P60 makes the fling request one more page. The token turning into E
        // shows that the answer arrived, and only then are the count and the empty text checked.
        waitFor(() -> fragment.nextPageToken.equals("E"));
        assertEquals(60, fragment.adapter.getItemCount());
        assertEquals(View.GONE, fragment.binding.textEmpty.getVisibility());

        list.scrollToPosition(0);
        // After scrolling back, the holder for position 0 exists only once the list has laid it
        // out, so the test waits before clicking.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity result = shadowOf(detail);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        String url = "https://www.youtube.com/watch?v=kitten00060";
        assertEquals(url, result.getResultIntent().getStringExtra(Intent.EXTRA_TEXT));

        // Given the detail screen's result, SearchActivity finishes with the same RESULT_OK and
        // link, passing it on to whoever opened the search.
        shadowOf(search).receiveResult(started.intent, Activity.RESULT_OK, result.getResultIntent());
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(url, shadowOf(search).getResultIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fabSavesTheChannelThumbnailAsChannelIdJpg() {
        ShadowActivity.IntentForResult started = openChannel("cat", 0);
        // The write permission is granted before the detail screen is built and the FAB is
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, started.intent).setup().get();
        detail.binding.fab.performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "UCkittenCorner0000000001.jpg");
        // File.length() is 0 for a missing file, so waiting for a positive length covers both the
        // file appearing and bytes being written to it. The file name is the channel id plus .jpg.
        waitFor(() -> saved.length() > 0);
        // The action bar's home item finishes the detail screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void emptyAnswersShowTheEmptyText() {
        ShadowActivity.IntentForResult started = openChannel("cat", 1);
        // Row 1 is a channel with no videos, and its title arrives in the channel_title extra.
        assertEquals("Cat Facts Daily", started.intent.getStringExtra("channel_title"));
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, started.intent).setup().get();
        ChannelVideosFragment fragment = videos(detail);
        waitFor(() -> fragment.binding.textEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.adapter.getItemCount());

        // The same SearchActivity is still on the channels tab. A query with no channel matches
        // shows that tab's own empty text.
        search.binding.toolbarSearch.editText.setText("nothing like this");
        search.binding.toolbarSearch.button.performClick();
        waitFor(() -> search.channelFragment.binding.textEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, search.channelFragment.adapter.getItemCount());
    }
}
