/*
 * Drives the history screen end to end through MainActivity under Robolectric. It grabs two links,
 * opens history from the drawer and checks the rows come newest first. It then taps a row to hand
 * its link back as an activity result, and clears everything from the menu. The helpers count rows
 * straight from the "entries" table of HistoryDbHelper's database and search the view tree for
 * shown text. The request field keeps the intent of the latest openHistory call, so a result can
 * only be delivered back after openHistory has run.
 */
package com.galvotec.youtubethumbnailgrabber.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.HistoryDbHelper;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends AppTestSupport {

    private static final String KITTEN = "https://www.youtube.com/watch?v=kitten00001";
    private static final String SOUP = "https://www.youtube.com/watch?v=tomatoSoup1";

    /**
     * Overwritten by each openHistory call; receiveResult needs the exact intent MainActivity
     * started, so only the latest request matters.
     */
    private ShadowActivity.IntentForResult request;

    @Test
    public void grabsListedNewestFirstTapHandsLinkBackDeleteAllEmpties() {
        Context context = RuntimeEnvironment.getApplication();
        // Granted before MainActivity starts, so each grab can save without stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // A fresh database: the history screen shows the empty text and no rows.
        HistoryActivity empty = openHistory(main);
        assertEquals(View.VISIBLE, empty.binding.emptyMessage.getVisibility());
        assertEquals(0, empty.binding.recycler.getAdapter().getItemCount());

        // rowsAfter is the expected total, 1 after the first grab and 2 after the second, so each
        // call waits for its own insert before the next link is typed.
        grab(main, KITTEN, 1);
        grab(main, SOUP, 2);

        HistoryActivity history = openHistory(main);
        assertEquals(View.GONE, history.binding.emptyMessage.getVisibility());
        RecyclerView list = history.binding.recycler;
        // findViewHolderForAdapterPosition only finds laid-out rows, so the check waits until both
        // children exist.
        waitFor(() -> list.getChildCount() == 2);
        // Newest first: SOUP was grabbed second, so it sits at position 0 and KITTEN at position
        // 1.
        assertEquals(SOUP, rowUrl(list, 0));
        assertEquals(KITTEN, rowUrl(list, 1));

        // A tap hands the row's link back; MainActivity loads it (a third grab row).
        list.getChildAt(1).performClick();
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent result = shadowOf(history).getResultIntent();
        assertEquals(KITTEN, result.getStringExtra("video_url"));
        // Delivers the history result to MainActivity under the intent it started, as the system
        // would once HistoryActivity finishes.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(KITTEN, main.binding.toolbarDownload.editText.getText().toString());
        // Loading the returned link is a new grab and adds a third row, even though the image is
        // already saved.
        waitFor(() -> rows() == 3);
        // The reload's "already saved" snackbar runs its course before the next screen opens: one
        // queued behind it is held only weakly by the snackbar manager and may be collected.
        String alreadySaved = context.getString(R.string.image_is_already_saved);
        waitFor(() -> shownText(main.getWindow().getDecorView(), alreadySaved));
        waitFor(() -> !shownText(main.getWindow().getDecorView(), alreadySaved));

        HistoryActivity again = openHistory(main);
        // Delete all clears both the table and the adapter before returning, so the assertions
        // below run without waiting; only the "deleted" snackbar is awaited.
        shadowOf(again).clickMenuItem(R.id.history_delete_all);
        assertEquals(0, rows());
        assertEquals(0, again.binding.recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.binding.emptyMessage.getVisibility());
        waitFor(() -> shownText(again.getWindow().getDecorView(), context.getString(R.string.deleted)));
    }

    /**
     * Types the link into the toolbar field and presses its button, then blocks until the table
     * holds rowsAfter rows.
     */
    private static void grab(MainActivity main, String link, long rowsAfter) {
        main.binding.toolbarDownload.editText.setText(link);
        main.binding.toolbarDownload.button.performClick();
        waitFor(() -> rows() == rowsAfter);
    }

    private HistoryActivity openHistory(MainActivity main) {
        // Uses the drawer item rather than starting HistoryActivity directly, so the test covers
        // the intent MainActivity builds.
        main.binding.drawerView.navigationView.getMenu().performIdentifierAction(R.id.drawer_item_history, 0);
        request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(HistoryActivity.class.getName(), request.intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built from it by hand.
        return Robolectric.buildActivity(HistoryActivity.class, request.intent).setup().get();
    }

    private static String rowUrl(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The row's description text holds the video link of that entry.
        return ((app.adapter.ItemAdapter.ItemHolder) holder).binding.descriptionText.getText().toString();
    }

    private static long rows() {
        // A new helper per call, closed by try-with-resources, counts the rows of "entries"
        // independently of any instance the app holds open.
        try (HistoryDbHelper helper = new HistoryDbHelper(RuntimeEnvironment.getApplication())) {
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "entries");
        }
    }

    /**
     * Depth-first search: a TextView with matching text counts only if isShown, meaning it and
     * every ancestor are visible and attached; otherwise every child of a ViewGroup is searched in
     * turn.
     */
    private static boolean shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shownText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
