/*
 * Checks a cold start end to end: the Application class and its static context, one config value,
 * the manifest's launcher target, and that the resulting main screen shows its toolbar, URL field
 * and drawer menu.
 */
package com.galvotec.youtubethumbnailgrabber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.data.RemoteConfig;

import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void launcherIntentOpensMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        assertSame(context, App.getAppContext());
        // No fetch happens in this test, so the value 50 must already be in place when the app
        // starts.
        assertEquals(50L, RemoteConfig.getInstance().getLongValue("top_videos_max"));

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so views are
        // attached and isShown can be true.
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.findViewById(R.id.text_url).isShown());
        // Depends on layout order: the drawer is the content view's first child and the navigation
        // view is its second child. Reordering the layout breaks these casts.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        NavigationView navigation = (NavigationView) drawer.getChildAt(1);
        assertNotNull(navigation.getMenu().findItem(R.id.drawer_item_history));
    }
}
