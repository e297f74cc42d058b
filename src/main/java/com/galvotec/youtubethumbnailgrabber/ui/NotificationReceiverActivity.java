/*
 * Handles notification actions without showing any UI. It reads an image URI from the extras and,
 * by intent action, either shares the image, opens it in a viewer, or flips the stored
 * notification channel between the normal and muted id. It finishes right away in every case.
 */
package com.galvotec.youtubethumbnailgrabber.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.settings.NightModePrefs;
import app.media.thumbnail.ThumbnailHelper;

public class NotificationReceiverActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without an action or extras there is nothing to dispatch, so the activity closes at
        // once.
        if (intent == null || intent.getExtras() == null || intent.getAction() == null) {
            finish();
            return;
        }

        Uri imageUri = Uri.parse(intent.getExtras().getString("image_uri"));

        switch (intent.getAction()) {
            case "share":
                String shareMessage = "share " + imageUri;
                ThumbnailHelper.shareImageUri(this, imageUri);
                break;
            case "open_with":
                String openWithMessage = "open_with " + imageUri;
                ThumbnailHelper.openImageViewer(this, imageUri, null);
                break;
            case "mute":
                // toggle between the normal and the muted notification channel
                NightModePrefs npref = NightModePrefs.getInstance();
                // An unset preference reads as "channel_id", so the first mute switches to
                // "channel_id_mute", and each later call switches back and forth.
                String channel = npref.prefs.getString("notification_channel", "channel_id").equals("channel_id")
                        ? "channel_id_mute" : "channel_id";
                npref.prefs.edit().putString("notification_channel", channel).apply();
                break;
        }
        // Also reached for unknown actions, since the switch has no default branch.
        finish();
    }
}
