/*
 * Tests MainActivity's drawer items and back handling: the night-mode radio buttons, rating,
 * sharing and the two-press exit. Each test starts MainActivity through start, which keeps the
 * ActivityController, so a recreate shows up as controller.get() returning a new instance. Night
 * mode is stored under "night_mode" in NightModePrefs and applied through AppCompatDelegate's
 * static default. That default outlives a test, so resetNightMode puts it back after each one.
 * Rating runs through the dialog opened from the rate item: a low rating posts feedback to
 * StandInServer, and a high one offers the store page.
 */
package com.galvotec.youtubethumbnailgrabber.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.settings.NightModePrefs;

import c.b.a.i_2;

import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTestSupport {

    /**
     * Holds the running activity's controller; after a recreate its get() returns the new
     * instance.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void resetNightMode() throws Exception {
        // Set the field back without the setter, which would also recreate the activities still open.
        Field mode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
        mode.setAccessible(true);
        // The field is static, so the instance argument is null; UNSPECIFIED is the value the next
        // test starts from.
        mode.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private void pick(MainActivity activity, int itemId) {
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer.
        activity.binding.drawerView.navigationView.getMenu().performIdentifierAction(itemId, 0);
    }

    private RadioButton nightButton(MainActivity activity, int id) {
        // The night-mode item carries its radio buttons in its action view; id selects one of
        // them.
        return activity.binding.drawerView.navigationView.getMenu().findItem(R.id.drawer_item_night_mode)
                .getActionView().findViewById(id);
    }

    /**
     * Opens the rating dialog from the drawer, sets the stars and presses its positive button; the
     * dialog is returned so callers can reach the fields it shows next.
     */
    private i_2 rate(MainActivity activity, float stars) {
        pick(activity, R.id.drawer_item_rate_app);
        i_2 dialog = (i_2) ShadowDialog.getLatestDialog();
        dialog.ratingBar.setRating(stars);
        dialog.positiveButton.performClick();
        return dialog;
    }

    @Test
    public void pickNightStoresAppliesAndRecreates() {
        MainActivity activity = start(new Intent());
        nightButton(activity, R.id.button_night).performClick();
        // A newly picked mode recreates the activity, seen as the controller handing back a
        // different instance.
        waitFor(() -> controller.get() != activity);

        // Picking night stores 2; the -5 default makes a missing value fail the check.
        assertEquals(2, NightModePrefs.getInstance().prefs.getInt("night_mode", -5));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(nightButton(controller.get(), R.id.button_night).isChecked());
    }

    @Test
    public void currentModePickedAgainDoesNotRecreate() {
        // Stores night as the current mode before start, so its button starts out checked.
        NightModePrefs.getInstance().prefs.edit().putInt("night_mode", 2).commit();
        MainActivity activity = start(new Intent());
        RadioButton night = nightButton(activity, R.id.button_night);
        assertTrue(night.isChecked());
        night.performClick();
        // Running the main looper lets any posted recreate happen before the same-instance check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, controller.get());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storedModeAppliedAtStartUnlessUnknown() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A known non-default mode is set first, so if the stored value is ignored the default
        // stays visibly YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        NightModePrefs.getInstance().prefs.edit().putInt("night_mode", 7).commit();
        dropPicasso();
        // Running App.onCreate again reapplies the stored mode; 7 is not a known value, so the YES
        // set above is kept.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // 1 gives MODE_NIGHT_NO, so this time onCreate replaces the default.
        NightModePrefs.getInstance().prefs.edit().putInt("night_mode", 1).commit();
        dropPicasso();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void lowRatingSendsFeedback() {
        MainActivity activity = start(new Intent());
        // Two stars lead to the feedback form rather than the store offer.
        i_2 dialog = rate(activity, 2);
        dialog.feedbackText.setText("More sizes please");
        dialog.submitButton.performClick();
        // Feedback is sent in the background, so the test waits until StandInServer has recorded
        // it.
        waitFor(() -> !StandInServer.feedback().isEmpty());

        JsonObject feedback = StandInServer.feedback().get(0);
        // The submitted JSON carries the star count and the typed text.
        assertEquals(2, feedback.get("stars").getAsInt());
        assertEquals("More sizes please", feedback.get("feedback").getAsString());
    }

    /**
     * Rates five stars and accepts the follow-up AlertDialog; idling the looper lets the click
     * start the store activity or show the toast.
     */
    private void acceptStoreOffer(MainActivity activity) {
        rate(activity, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void highRatingOpensStorePageOrToastsWithoutStore() {
        MainActivity activity = start(new Intent());
        acceptStoreOffer(activity);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.url_google_play), store.getDataString());

        // checkActivities(true) makes Robolectric refuse starts that no activity can handle, so
        // the second accept finds no store and must fall back to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        acceptStoreOffer(activity);
        assertEquals(activity.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
    }

    private long rateDialogsShown() {
        // Counts every rating dialog shown since the test began, open or not.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof i_2).count();
    }

    @Test
    public void rateDialogEverySecondGrabButEveryTimeFromDrawer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start(new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=kitten00001"));
        // The shared link is grabbed during start; this first grab shows no rating dialog.
        waitFor(() -> activity.binding.resultCard.getVisibility() == View.VISIBLE);
        assertEquals(0, rateDialogsShown());

        // The button reloads the same link as a second grab, and the dialog appears on this one:
        // every second grab.
        activity.binding.toolbarDownload.button.performClick();
        waitFor(() -> activity.binding.resultCard.getVisibility() == View.VISIBLE);
        assertEquals(1, rateDialogsShown());

        // Each drawer pick shows the dialog again, regardless of grab count: 1 + 2 = 3.
        pick(activity, R.id.drawer_item_rate_app);
        pick(activity, R.id.drawer_item_rate_app);
        assertEquals(3, rateDialogsShown());
    }

    @Test
    public void shareAppStartsChooser() {
        MainActivity activity = start(new Intent());
        pick(activity, R.id.drawer_item_share_app);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.url_google_play)));
    }

    @Test
    public void twoBackPressesLeave() {
        MainActivity activity = start(new Intent());
        // Two presses in a row fall within the exit window, so the second one finishes the
        // activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneBackPressShowsHintAndStays() {
        MainActivity activity = start(new Intent());
        activity.onBackPressed();
        // Idling lets the snackbar join the view tree before its text is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.press_to_exit), hint.getText().toString());
        // A press more than 2 s after the last one counts as a first press again.
        activity.lastBackPressTime -= 2500;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
