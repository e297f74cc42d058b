/*
 * Robolectric tests that drive SearchActivity's two tabs and check how searches use the daily
 * quota SearchLimiter keeps in its prefs. The videos tab is searchFragment and the channels tab is
 * channelFragment. A query reaches the screen through the toolbar field and button, the keyboard's
 * search action, a picked suggestion or the intent the screen opens with. Results are awaited with
 * waitFor and then read from the fragments' adapters. The quota is stored under a key for today's
 * date, so tests read it through searchesLeft. One test changes the JVM's default time zone and
 * another the network state the app sees.
 */
package com.galvotec.youtubethumbnailgrabber.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.search.channel.SearchFragment;
import app.settings.SearchLimiter;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestSupport {

    /**
     * Types the query into the toolbar field and clicks its button, then returns the same activity
     * so the call can wrap open().
     */
    private static SearchActivity search(SearchActivity activity, String query) {
        activity.binding.toolbarSearch.editText.setText(query);
        activity.binding.toolbarSearch.button.performClick();
        return activity;
    }

    /**
     * Builds the activity with no intent and runs setup(), so its lifecycle has reached resumed
     * before anything is typed.
     */
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Today's remaining searches. The default 5 comes back when today's key has no entry yet, as
     * on a fresh day; the full-version test expects -1 here.
     */
    private static int searchesLeft() {
        return SearchLimiter.prefs.getInt(SearchLimiter.todayKey(), 5);
    }

    /** Scrolls the list to its end with a fling, as a user's swipe ends there. */
    static void scrollToEnd(RecyclerView list) {
        // Jumps to the last item, then waits until nothing is left below, so the fling that
        // follows starts at the very end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        // A positive y velocity flings toward the end. Waiting for SCROLL_STATE_IDLE makes the
        // caller's next check run after the fling has settled.
        list.fling(0, 8000);
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Depth-first walk from view that is true at the first shown TextView whose characters equal
     * text. isShown needs the view and its ancestors visible. A view that is not a ViewGroup never
     * enters the loop, because the instanceof test is part of the loop condition.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void videoSearchHandsPickedLinkToMainScreen() {
        // The main screen's search hint starts SearchActivity for a result, and SearchActivity is
        // then built from that same intent so the round trip matches a real launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.searchHint.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());

        SearchActivity activity = search(Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get(), "kitten");
        SearchFragment fragment = activity.searchFragment;
        // The first page holds 50 results. The second wait is needed because getChildAt(0) is null
        // until the list has laid out its rows.
        waitFor(() -> fragment.adapter.getItemCount() == 50);
        RecyclerView list = fragment.binding.recyclerView;
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        Intent data = result.getResultIntent();
        // The expected link is the watch URL for the first adapter item's video id, which is the
        // row that was clicked.
        String url = "https://www.youtube.com/watch?v=" + fragment.adapter.items.get(0).getId().getVideoId();
        assertEquals(url, data.getStringExtra(Intent.EXTRA_TEXT));

        // Feeds the picked intent back to MainActivity. It puts the link in its download field,
        // and the result card becomes visible after that.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(url, main.binding.toolbarDownload.editText.getText().toString());
        waitFor(() -> main.binding.resultCard.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theQueryItIsOpenedWithIsSearchedOnEachPageAndNoQueryNothing() throws InterruptedException {
        // With no query in the intent, nothing is searched. After 500 ms for background work and
        // an idle of the main looper, the list is still empty and no search was spent.
        SearchActivity empty = open();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, empty.searchFragment.adapter.getItemCount());
        assertEquals(5, searchesLeft());

        // Opening with a query searches both the videos and the channels tab, so 5 - 2 = 3
        // searches remain.
        Intent intent = SearchActivity.createIntent(RuntimeEnvironment.getApplication(), "rocket");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> activity.searchFragment.adapter.getItemCount() > 0 && activity.channelFragment.adapter.getItemCount() > 0);
        assertTrue(activity.searchFragment.adapter.items.get(0).getSnippet().getTitle().startsWith("Rocket"));
        assertEquals("rocket", activity.binding.toolbarSearch.editText.getText().toString());
        assertEquals(3, searchesLeft());
    }

    @Test
    public void typedTextShowsSuggestionsAndAPickedOneIsSearched() {
        // The window focus and the field's focus are both needed because AutoCompleteTextView only
        // shows its drop-down for a focused view in a focused window.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
        // The window manager's word that the app is visible, which Robolectric leaves out.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        AutoCompleteTextView input = activity.binding.toolbarSearch.editText;
        input.requestFocus();
        // Typing starts the adapter's filter, which runs on a worker thread, so the popup is
        // awaited before the 10 suggestions are counted.
        input.setText("kit");
        waitFor(input::isPopupShowing);
        assertEquals(10, activity.suggestionAdapter.getCount());
        assertEquals("Kitten video 1", activity.suggestionAdapter.getItem(0));

        // Selecting index 1 and completing picks the second suggestion, so the search runs with
        // "Kitten video 2" instead of the typed "kit".
        input.setListSelection(1);
        input.performCompletion();
        assertEquals("Kitten video 2", activity.searchFragment.videoQuery);
        waitFor(() -> activity.searchFragment.adapter.getItemCount() > 0);
        assertEquals("Kitten video 2", activity.searchFragment.adapter.items.get(0).getSnippet().getTitle());
    }

    @Test
    public void pagingStopsAfterTheLastPage() {
        SearchActivity activity = open();
        activity.binding.toolbarSearch.editText.setText("kitten");
        // The keyboard's search action starts the search here, the same way the button does in the
        // other tests.
        activity.binding.toolbarSearch.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchFragment fragment = activity.searchFragment;
        waitFor(() -> fragment.adapter.getItemCount() == 50);
        // The first scroll to the end loads a further page, 50 + 11 = 61 items. searchesLeft reads
        // 3 here and still 3 after the next scroll, so that scroll spends nothing.
        scrollToEnd(fragment.binding.recyclerView);
        waitFor(() -> fragment.adapter.getItemCount() == 61);
        assertEquals(3, searchesLeft());

        // A second scroll to the end finds no further page. The test waits for the list to be
        // enabled before checking that the count stayed at 61.
        scrollToEnd(fragment.binding.recyclerView);
        waitFor(() -> fragment.binding.recyclerView.isEnabled());
        assertEquals(61, fragment.adapter.getItemCount());
        assertEquals(3, searchesLeft());
    }

    @Test
    public void sixthSearchShowsLimitDialogAndARewardLetsTheNextOneRun() {
        SearchActivity activity = open();
        // Five searches take the quota from 5 down to 0. left is copied out of i because a lambda
        // can only capture an effectively final local; for example, i = 3 waits for 2.
        for (int i = 1; i <= 5; i++) {
            int left = 5 - i;
            search(activity, "kitten");
            waitFor(() -> searchesLeft() == left);
        }
        // The sixth search is refused. The limit dialog shows, and the video list still starts
        // with the Kitten results from before.
        search(activity, "rocket");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(R.string.alert_limit_text)));
        assertTrue(activity.searchFragment.adapter.items.get(0).getSnippet().getTitle().startsWith("Kitten"));
        dialog.dismiss();
        // On the channels tab a refused search opens a new dialog, not the dismissed one, and the
        // channel list stays empty.
        activity.binding.tabLayout.getTabAt(1).select();
        search(activity, "cat");
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(0, activity.channelFragment.adapter.getItemCount());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the latest dialog's positive button grants more searches. The count returns to
        // 5, the toast shows extra_searches with 5, and the next channel search spends one and
        // lists 2 channels.
        waitFor(() -> searchesLeft() == 5);
        assertEquals(activity.getString(R.string.extra_searches, 5), ShadowToast.getTextOfLatestToast());
        search(activity, "cat");
        waitFor(() -> searchesLeft() == 4);
        assertEquals(2, activity.channelFragment.adapter.getItemCount());
    }

    @Test
    public void aNewDayStartsAtFiveAndTheFullVersionIsNotLimited() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Etc/GMT+12 is UTC-12, because the sign in Etc zone names is inverted, so todayKey()
            // gives the earliest date. Setting that key to 0 makes the first search show the limit
            // dialog.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            String firstDay = SearchLimiter.todayKey();
            SearchLimiter.prefs.edit().putInt(firstDay, 0).commit();
            SearchActivity activity = search(open(), "kitten");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.dismiss();

            // 26 hours ahead of the first zone: always a later date.
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
            search(activity, "kitten");
            waitFor(() -> searchesLeft() == 4);
            // The later date starts a fresh count at 5 and the search takes it to 4. The first
            // day's entry still holds its 0.
            assertEquals(0, SearchLimiter.prefs.getInt(firstDay, 5));

            // Zeroing the new day's count would block the next search. After the recordPurchase
            // call, though, the rocket search runs, the count reads -1 and assertSame shows no new
            // dialog appeared.
            SearchLimiter.prefs.edit().putInt(SearchLimiter.todayKey(), 0).commit();
            c.a.a.a.f_2.recordPurchase("full_version", 1);
            search(activity, "rocket");
            waitFor(() -> searchesLeft() == -1);
            assertTrue(activity.searchFragment.adapter.items.get(0).getSnippet().getTitle().startsWith("Rocket"));
            assertSame(dialog, ShadowDialog.getLatestDialog());
        } finally {
            // TimeZone.setDefault affects the whole JVM, so the zone is restored even when an
            // assertion fails, which keeps later tests on the usual date.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void noNetworkShowsSnackbarAndSendsNothing() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as an available but disconnected Wi-Fi link, and this is
        // set before the activity opens.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SearchActivity activity = search(open(), "kitten");
        activity.binding.tabLayout.getTabAt(1).select();
        search(activity, "cat");
        String noConnection = activity.getString(R.string.no_connection);
        // The no_connection text must appear somewhere in the window, and neither tab's progress
        // bar may be left showing.
        waitFor(() -> shows(activity.getWindow().getDecorView(), noConnection));
        assertNotEquals(View.VISIBLE, activity.searchFragment.binding.progressBar.getVisibility());
        assertNotEquals(View.VISIBLE, activity.channelFragment.binding.progressBar.getVisibility());

        // The sleep and looper idle give any request that got through time to deliver. Both lists
        // stay empty and no search was spent.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.searchFragment.adapter.getItemCount());
        assertEquals(0, activity.channelFragment.adapter.getItemCount());
        assertEquals(5, searchesLeft());
    }
}
