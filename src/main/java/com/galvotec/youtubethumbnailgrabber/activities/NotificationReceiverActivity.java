/*
 * Handles notification taps without UI: it parses the "image_uri" extra, shares or opens the image
 * according to the intent action "share" or "open_with", and then finishes at once.
 */
package com.galvotec.youtubethumbnailgrabber.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvotec.youtubethumbnailgrabber.utils.ImageUtils;

/**
 * Recipient of the notifications
 */

public class NotificationReceiverActivity extends Activity {
    private static final String TAG = NotificationReceiverActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        Uri uri = Uri.parse(extras.getString("image_uri"));

        String action = intent.getAction();
        // Any other action does nothing, and the activity still finishes below.
        switch (action) {
            case "share":
                StringBuilder append = new StringBuilder("share ").append(uri);
                ImageUtils.shareImage(this, uri);
                break;
            case "open_with":
                append = new StringBuilder("open_with ").append(uri);
                ImageUtils.openWith(this, uri, null);
                break;
            default:
                break;
        }
        finish();
    }
}
