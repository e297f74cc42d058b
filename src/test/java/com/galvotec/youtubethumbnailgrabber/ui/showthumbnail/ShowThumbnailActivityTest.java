/*
 * Robolectric tests for the thumbnail viewer. It is opened by tapping the thumbnail on a
 * MainActivity returned by SaveShareTest.grab(). Each tap on the photo toggles full screen, and
 * the menu saves the image to the Downloads folder. The second test checks that after the
 * recordPurchase call, adShown is already true and interstitialAd is null as soon as setup()
 * returns.
 */
package com.galvotec.youtubethumbnailgrabber.ui.showthumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;
import com.galvotec.youtubethumbnailgrabber.ui.main.SaveShareTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowThumbnailActivityTest extends AppTestSupport {

    @Test
    public void openedFromMainScreenSavesFromItsMenu() {
        MainActivity main = SaveShareTest.grab();
        main.binding.thumbnail.performClick();
        // The viewer is started plainly, not for a result, so getNextStartedActivity is the right
        // lookup.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowThumbnailActivity.class.getName(), intent.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShowThumbnailActivity activity = Robolectric.buildActivity(ShowThumbnailActivity.class, intent).setup().get();
        // Both the photo's drawable and adShown are awaited before the first full-screen check.
        waitFor(() -> activity.binding.photoView.getDrawable() != null && activity.adShown);
        View decor = activity.getWindow().getDecorView();
        assertTrue(fullScreen(decor));
        // Each tap on the photo flips SYSTEM_UI_FLAG_FULLSCREEN: it is on at the start, off after
        // one tap and on again after the next.
        activity.binding.photoView.performClick();
        assertFalse(fullScreen(decor));
        // The window manager's report of the shown bars, which the host doesn't send.
        decor.dispatchWindowSystemUiVisiblityChanged(decor.getSystemUiVisibility());
        // The action bar shows only after the dispatched visibility change has reached the
        // activity.
        waitFor(() -> activity.getSupportActionBar().isShowing());
        activity.binding.photoView.performClick();
        assertTrue(fullScreen(decor));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.st_action_save));
        // The file is named after the video id. The test waits for the Saved text first, then
        // requires the file to be non-empty.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "kitten00001.jpg");
        waitFor(() -> SaveShareTest.shows(decor, activity.getString(R.string.saved)));
        assertTrue(saved.length() > 0);
    }

    /**
     * True when the decor view's system UI flags include the full-screen bit, whatever the other
     * flags are.
     */
    private static boolean fullScreen(View decor) {
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void fullVersionRunsNoInterstitial() {
        c.a.a.a.f_2.recordPurchase("full_version", 0);
        Intent intent = ShowThumbnailActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8765/vi/kitten00001/maxresdefault.jpg");
        ShowThumbnailActivity activity = Robolectric.buildActivity(ShowThumbnailActivity.class, intent).setup().get();
        // There is no wait here, because both checks must already hold right after setup().
        assertTrue(activity.adShown);
        assertNull(activity.interstitialAd);
    }
}
