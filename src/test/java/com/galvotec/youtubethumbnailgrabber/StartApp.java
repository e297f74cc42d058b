/*
 * Builds the launcher intent and, when a link is given, turns it into a text share. It then starts
 * whatever activity the manifest names and lets queued work run. Last, it prints the visible view
 * tree as an indented outline with ids, texts, errors and image markers.
 */
package com.galvotec.youtubethumbnailgrabber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app under Robolectric, its host here, from the manifest's
 * launcher intent, with the stand-in server running; -Dlink=... hands a video link in as shared text.
 * Prints what the main screen shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String link = System.getProperty("link");
        // The intent keeps its launcher component but becomes ACTION_SEND with text/plain, so the
        // same activity receives the link.
        if (link != null) {
            intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        }
        // The class is taken from the resolved intent rather than fixed, so a change of launcher
        // in the manifest is followed.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // 60 rounds advance the main looper clock by 3 s in total and sleep at least 1.2 s of real
        // time. There is no condition to wait for, so unfinished work is printed as it stands.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up, so views without an id get no id part.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // For example, a TextView with id text_url and text abc prints as TextView #text_url
        // "abc".
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        CharSequence error = view instanceof TextView ? ((TextView) view).getError() : null;
        boolean image = view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (error != null ? " error: " + error : "") + (image ? " [image]" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
