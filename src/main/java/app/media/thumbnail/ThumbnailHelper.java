/*
 * Static helpers for a thumbnail grabber screen. fetchBestThumbnail finds the first of three
 * candidate image URLs that answers 200, and the save, share and view helpers load a URL through
 * Picasso into a ThumbnailTarget. Their callbacks write the bitmap as JPEG, either to the public
 * Downloads folder followed by a notification, or to the private files/images folder exposed
 * through a FileProvider. Other helpers turn a watch link into an id and back, show dialogs, show
 * a popup menu that hands three actions to a listener and runs search itself, insert history rows
 * and run a rating dialog. The class keeps no fields. The "notification_channel" preference picks
 * both the channel importance and the label of the notification's mute action.
 */
package app.media.thumbnail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ShareCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import c.b.a.i_2;
import c.c.a.a_2;
import com.squareup.picasso.Picasso;

import app.cache.HistoryDbHelper;
import app.data.DataRepository;
import app.data.FeedbackCallback;
import app.youtube.model.Rating;
import app.settings.NightModePrefs;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.NotificationReceiverActivity;
import com.galvotec.youtubethumbnailgrabber.ui.product.ProductsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ThumbnailHelper {

    /**
     * Returns true only when an active network reports connected. A SecurityException, such as one
     * from a missing network-state permission, is reported and treated as online, so callers go
     * ahead and the request itself fails later.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (SecurityException e) {
            e.printStackTrace();
            a_2.a(e);
            return true;
        }
    }

    // сохранение изображения в папку "Загрузки"
    public static void saveImageToDownloads(Activity activity, String fileName, String thumbUrl, View convertView, View errorView) {
        // The file is written inside the success callback Picasso delivers to the target. If
        // loading fails, nothing is written and only the failure snackbar shows.
        ThumbnailTarget picassoTarget = new ThumbnailTarget(convertView, new ThumbnailTarget.Callback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                File saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); // сохранение в папку "Загрузки"
                // If the folder can't be made, createNewFile below throws IOException and the
                // failure snackbar is shown.
                if (!saveDir.exists()) {
                    saveDir.mkdir();
                }

                File file = new File(saveDir, fileName);
                // An existing file with the same name is never overwritten. Saving the same
                // fileName a second time only shows the already-saved snackbar and posts no
                // notification.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        // Quality 100 is the top JPEG setting. The image is re-encoded as JPEG
                        // whatever format the URL served.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        // The decoded bitmap is passed on so the notification can show it as its
                        // expanded picture.
                        showDownloadNotification(activity, file, bitmap);
                        Snackbar.make(errorView, R.string.saved, Snackbar.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        a_2.a(e);
                        Snackbar.make(errorView, R.string.failed_to_save, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(errorView, R.string.image_is_already_saved, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError() {
                Snackbar.make(errorView, R.string.failed_to_save, Snackbar.LENGTH_LONG).show();
            }
        });
        Picasso.get().load(thumbUrl).into(picassoTarget);
    }

    // получение VideoId для ссылки https://youtube.com/watch?v=VideoId
    public static String extractVideoId(String url) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);

        String videoId = null;
        try {
            // getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // mailto:x, and that case returns null here.
            videoId = uri.getQueryParameter("v");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (videoId == null) {
            videoId = url.substring(url.lastIndexOf("/") + 1);
        }
        // Everything from the first "?t" on is dropped, which strips a time marker from a
        // path-style id.
        if (videoId.contains("?t")) {
            videoId = videoId.substring(0, videoId.indexOf("?t"));
        }

        return videoId;
    }

    public static void showErrorDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.alert_error_title);
        builder.setMessage(R.string.alert_error_text);
        builder.setPositiveButton(R.string.ok, DismissListener.INSTANCE);

        Dialog dialog = builder.create();
        // The dialog shows only while the activity is not finishing. A BadTokenException, raised
        // when the window token is already gone, is reported and swallowed so it does not crash.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
                a_2.a(e);
            }
        }
    }

    public static void showDownloadNotification(Activity activity, File file, Bitmap bitmap) {
        Uri uri = null;
        try {
            // getUriForFile throws IllegalArgumentException when the provider's path configuration
            // does not cover the Downloads folder. The fallback is a plain file Uri.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // An empty VM policy turns off the file-Uri exposure check, which on API 24 and later
            // throws FileUriExposedException once a file Uri leaves the app in an intent. This
            // change applies to the whole process and stays in effect.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            uri = Uri.fromFile(file);
        }

        ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(activity);
        intentBuilder.setStream(uri);
        // ShareCompat adds the stream extra. The action is then switched to VIEW with an image
        // MIME type and read permission, so the receiving viewer can open a content Uri.
        Intent intent = intentBuilder.getIntent().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(uri,"image/*");

        // Pending intent that opens the image with the parent activity stack behind it
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
        // Puts the parent activities declared for this activity beneath the view intent, so the
        // task built from the notification has the app's screens behind the viewer.
        stackBuilder.addParentStack(activity);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String notificationChannelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // With the default "channel_id" the channel gets high importance and the mute label.
            // Any other stored id gets a low-importance channel and the unmute label.
            notificationChannelId = NightModePrefs.getInstance().prefs.getString("notification_channel", "channel_id");

            NotificationChannel notificationChannel = null;

            if (notificationChannelId.equals("channel_id")) {
                notificationChannel = new NotificationChannel(notificationChannelId,
                        App.getAppContext().getString(R.string.channel_notifications),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            } else {
                notificationChannel = new NotificationChannel(notificationChannelId,
                        App.getAppContext().getString(R.string.channel_notifications_mute),
                        NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            }

            // Creating a channel whose id already exists keeps the importance it was first given,
            // so each stored id keeps its first importance.
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            // Channels don't exist below API 26. The id is still read because
            // NotificationCompat.Builder takes it and the mute label depends on it.
            notificationChannelId = NightModePrefs.getInstance().prefs.getString("notification_channel", "channel_id");
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, notificationChannelId);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done);

        // decodeResource returns null for a launcher icon that is not a bitmap, such as an
        // adaptive icon. In that case setLargeIcon receives null.
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        if (icon != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) { // for all API, until O_MR1
                int px;

                px = activity.getResources().getDimensionPixelSize(
                        androidx.core.R.dimen.compat_notification_large_icon_max_width);
                int maxWidth = px;

                px = activity.getResources().getDimensionPixelSize(
                        androidx.core.R.dimen.compat_notification_large_icon_max_height);
                int maxHeight = px;

                int iconWidth = icon.getWidth();
                int iconHeight = icon.getHeight();
                if (iconWidth > maxWidth || iconHeight > maxHeight) {
                    // Taking the tighter of the two ratios keeps the aspect ratio, and Math.max(1,
                    // …) avoids dividing by zero. Example: a 200x100 icon with a 64x64 limit gives
                    // min(0.32, 0.64) = 0.32, so the icon becomes 64x32.
                    double scale = Math.min((double) maxWidth / (double) Math.max(1, iconWidth),
                            (double) maxHeight / (double) Math.max(1, iconHeight));

                    iconWidth = (int) Math.ceil(iconWidth * scale);
                    iconHeight = (int) Math.ceil(iconHeight * scale);
                    icon = Bitmap.createScaledBitmap(icon, iconWidth, iconHeight, true);
                }
            }
        }
        builder.setLargeIcon(icon);

        builder.setContentTitle(file.getName());
        builder.setContentText(activity.getString(R.string.download_complete));
        builder.setAutoCancel(true);

        // DEFAULT_ALL asks for the default sound, vibration and lights. On API 26 and later the
        // channel's settings decide these instead.
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setContentIntent(pendingIntent);

        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap);
        style.setBigContentTitle(activity.getString(R.string.saved_image));
        builder.setStyle(style);

        // Make head-up notification
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        // All three actions carry the same image Uri and differ only in their intent action
        // string, which NotificationReceiverActivity receives.
        if (uri != null) {
            // Share Action
            builder.addAction(R.drawable.ic_share_black_24dp, activity.getString(R.string.share),
                    createNotificationAction(activity, "share", uri));

            // Open With ACTION
            builder.addAction(R.drawable.ic_collections_black_24dp, activity.getString(R.string.open_with),
                    createNotificationAction(activity,"open_with", uri));

            // Mute Action
            builder.addAction(R.drawable.ic_volume_mute_black_24dp,
                    notificationChannelId.equals("channel_id") ? activity.getString(R.string.mute) : activity.getString(R.string.unmute),
                    createNotificationAction(activity,"mute", uri));
        }

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // The tag is the current time in milliseconds and the id is always 0. Each post
            // therefore gets its own notification, unless two land in the same millisecond and the
            // later one replaces the earlier.
            notificationManager.notify(String.valueOf(System.currentTimeMillis()), 0, builder.build());
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            a_2.a(e);
            // After an OutOfMemoryError or RuntimeException it asks for garbage collection and
            // retries once under a new time tag. A second failure is not caught and reaches the
            // caller.
            System.gc();
            notificationManager.notify(String.valueOf(System.currentTimeMillis()), 0, builder.build());
        }
    }

    // share image
    public static void shareImageFromCache(Activity activity, String fileName, String thumbUrl, View convertView, View errorView) {
        // This writes to the app's private files/images folder and always overwrites.
        // createNewFile just returns false for an existing file, and the stream truncates it.
        ThumbnailTarget picassoTarget = new ThumbnailTarget(convertView, new ThumbnailTarget.Callback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                File saveDir = new File(activity.getFilesDir(), "images");
                saveDir.mkdir();

                File file = new File(saveDir, fileName);
                try {
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The provider's path configuration must include files/images, because
                    // getUriForFile throws IllegalArgumentException for paths it does not cover.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    shareImageUri(activity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    a_2.a(e);
                    Snackbar.make(errorView, R.string.error_try_again, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError() {
                Snackbar.make(errorView, R.string.error_try_again, Snackbar.LENGTH_LONG).show();
            }
        });
        Picasso.get().load(thumbUrl).into(picassoTarget);
    }

    public static void showRemoveAdsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.remove_ads_unlimited_searches);
        builder.setMessage(R.string.alert_full_version);
        // The positive button opens ProductsActivity with a slide transition. The negative button
        // passes null, so it only dismisses.
        builder.setPositiveButton(R.string.show, (dialog, id) -> {
            Intent intent = new Intent(activity, ProductsActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });
        builder.setNegativeButton(R.string.close, null);

        DialogInterface.OnClickListener neverShowListener = (dialog, id) ->
                NightModePrefs.getInstance().prefs.edit().putBoolean("full_version", false).apply();
        builder.setNeutralButton(R.string.never_show_again, neverShowListener);

        builder.create().show();
    }

    public static String buildYoutubeUrl(String videoId) {
        return new Uri.Builder()
                .scheme("https")
                .authority("www.youtube.com")
                .appendPath("watch")
                .appendQueryParameter("v", videoId)
                .build()
                .toString();
    }

    public static void openUriInApp(Activity activity, Uri uri, View snackbarView) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checking for a matching activity first avoids ActivityNotFoundException. When none
        // matches, or the start is refused with a SecurityException, the retry snackbar appears
        // only if a view was given.
        if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            try {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            } catch (SecurityException e) {
                if (snackbarView != null)
                    Snackbar.make(snackbarView, R.string.error_try_again, Snackbar.LENGTH_LONG).show();
            }
        } else {
            if (snackbarView != null) Snackbar.make(snackbarView, R.string.error_try_again, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void searchImageOnGoogle(Activity activity, String imageUrl, View snackbarView) {
        // imageUrl is appended as-is, without URL encoding.
        Uri uri = Uri.parse("https://www.google.com/search?hl=en&site=imghp&tbm=isch&source=hp&q=" + imageUrl);

        // Goes through openUriInApp, so a device with no app for the link shows the same retry
        // snackbar.
        openUriInApp(activity, uri, snackbarView);
    }

    public static void viewImageFromCache(Activity activity, String fileName, String thumbUrl, View convertView, View errorView) {
        // Follows the same load-and-write path as shareImageFromCache and writes to the same
        // files/images name. It ends by opening a viewer instead of the share sheet.
        ThumbnailTarget picassoTarget = new ThumbnailTarget(convertView, new ThumbnailTarget.Callback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                File saveDir = new File(activity.getFilesDir(), "images");
                saveDir.mkdir();

                File file = new File(saveDir, fileName);
                try {
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    openImageViewer(activity, uri, errorView);
                } catch (IOException e) {
                    e.printStackTrace();
                    a_2.a(e);
                    Snackbar.make(errorView, R.string.error_try_again, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError() {
                Snackbar.make(errorView, R.string.error_try_again, Snackbar.LENGTH_LONG).show();
            }
        });
        Picasso.get().load(thumbUrl).into(picassoTarget);
    }

    public static void openImageViewer(Activity activity, Uri uri, View snackbarView) {
        ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(activity);
        intentBuilder.setStream(uri);
        // Builds the same VIEW intent as the notification's content intent. With no matching app,
        // it shows the no-apps snackbar only if a view was given.
        Intent intent = intentBuilder.getIntent().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(uri, "image/*");
        if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (snackbarView != null) {
            Snackbar.make(snackbarView, R.string.no_apps_can_open, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void shareImageUri(Activity activity, Uri uri) {
        ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(activity);
        intentBuilder.setStream(uri);
        intentBuilder.setType("image/*");
        // Starts ACTION_SEND directly, with no chooser and no check for a matching app. With no
        // app that can receive it, startActivity throws ActivityNotFoundException to the caller.
        activity.startActivity(intentBuilder.getIntent().setAction(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Receives the chosen URL, or null when no candidate answered 200. It is always called on the
     * main thread.
     */
    public interface ThumbnailCallback {
        void onResult(String url);
    }

    public static void fetchBestThumbnail(Context context, String id, ThumbnailCallback callback) {
        // The HEAD requests run on a new thread, because network access on the main thread throws
        // NetworkOnMainThreadException. The result is posted back to the main looper.
        new Thread(() -> {
            String thumbnailMaxResUrl = context.getString(R.string.base_image_url) + id
                    + context.getString(R.string.maxresdefault);
            String thumbnailHighResUrl = context.getString(R.string.base_image_url) + id
                    + context.getString(R.string.sddefault);
            String thumbnailLowResUrl = context.getString(R.string.base_image_url) + id
                    + context.getString(R.string.hqdefault);

            String resultUrl = null;

            // Candidates are tried in order and checking stops at the first 200, so there are at
            // most three requests. Example: if the first answers 404 and the second answers 200,
            // two requests run and the second URL is delivered.
            if (isUrlReachable(thumbnailMaxResUrl)) {
                resultUrl = thumbnailMaxResUrl;
            } else if (isUrlReachable(thumbnailHighResUrl)) {
                resultUrl = thumbnailHighResUrl;
            } else if (isUrlReachable(thumbnailLowResUrl)) {
                resultUrl = thumbnailLowResUrl;
            }

            final String finalResultUrl = resultUrl;
            new android.os.Handler(Looper.getMainLooper()).post(() -> callback.onResult(finalResultUrl));
        }).start();
    }

    /**
     * HEAD request with redirects turned off, so only a direct 200 returns true; any redirect,
     * error status or exception gives false. setFollowRedirects is static, so it also stops
     * redirects for every later HttpURLConnection in the process.
     */
    public static boolean isUrlReachable(String url) {
        boolean reachable = false;
        try {
            HttpURLConnection.setFollowRedirects(false);
            // openConnection does not connect. getResponseCode below sends the HEAD request and
            // reads the status.
            HttpURLConnection huc = (HttpURLConnection) new URL(url).openConnection();
            huc.setRequestMethod("HEAD");
            if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reachable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reachable;
    }

    public static PendingIntent createNotificationAction(Activity activity, String action, Uri imageUri) {
        Intent intent = new Intent(activity, NotificationReceiverActivity.class);
        intent.setAction(action);
        intent.putExtra("image_uri", imageUri.toString());
        // Every action uses request code 0 with FLAG_UPDATE_CURRENT. Different action strings keep
        // the PendingIntents distinct. Extras are not part of PendingIntent matching, so a later
        // call with the same action replaces the image_uri extra in the existing one.
        return PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void saveHistoryEntry(Context context, String thumbnailUrl, String videoUrl) {
        SQLiteOpenHelper databaseHelper = new HistoryDbHelper(context);
        long timestamp = System.currentTimeMillis();

        // Each call builds a new helper and opens the writable database, inserts one row stamped
        // with the current time in milliseconds, and then closes it. The -1 that insert returns on
        // failure is not checked.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", timestamp);
        values.put("image_url", thumbnailUrl);
        values.put("video_url", videoUrl);
        db.insert("entries", null, values);
        db.close();
    }

    public interface PopupActionListener {
        void onDownload();
        void onOpenWith();
        void onShare();
    }

    @SuppressLint("RestrictedApi")
    public static void showPopupMenu(Activity activity, View anchor, String imageUrl, View snackbarView, PopupActionListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item_video, popupMenu.getMenu());
        // Three items go to the listener, and search is handled here with the popup's image URL.
        // Any other item id returns false, meaning the click is not handled.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_open_with:
                    listener.onOpenWith();
                    return true;

                case R.id.menu_share:
                    listener.onShare();
                    return true;

                case R.id.menu_download:
                    listener.onDownload();
                    return true;

                case R.id.menu_search:
                    searchImageOnGoogle(activity, imageUrl, snackbarView);
                    return true;

                default:
                    return false;
            }
        });
        // MenuPopupHelper shows the PopupMenu's own MenuBuilder, so icons can be forced visible
        // and the popup aligned to the anchor's end. These library-internal classes are why
        // RestrictedApi is suppressed. The PopupMenu itself is never shown, and clicks reach the
        // listener through the callback it set on that MenuBuilder.
        MenuPopupHelper popupHelper = new MenuPopupHelper(activity, (MenuBuilder) popupMenu.getMenu(), anchor, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
        popupHelper.setForceShowIcon(true);
        popupHelper.setGravity(Gravity.END);
        popupHelper.show();
    }

    public static void showRateDialog(Activity activity, boolean lightTheme) {
        // Holds every rating the dialog reports. Only index 0, the first value recorded, is sent
        // with feedback, so later changes do not alter what is submitted.
        List<Integer> progressList = new LinkedList<>();

        i_2.a_2 ratingBuilder = new i_2.a_2(activity);
        ratingBuilder.v = activity.getResources().getDrawable(
                R.drawable.ic_star);
        ratingBuilder.x = 4.0f;
        ratingBuilder.w = lightTheme ? 1 : 2;
        ratingBuilder.b = activity.getString(R.string.dialog_rate_title);
        ratingBuilder.l = R.color.black;
        ratingBuilder.c_4 = activity.getString(R.string.dialog_rate_positive);
        ratingBuilder.d = activity.getString(R.string.dialog_rate_negative);
        ratingBuilder.j = R.color.accent;
        ratingBuilder.k = R.color.text;
        ratingBuilder.f = activity.getString(R.string.dialog_rate_feedback_title);
        ratingBuilder.i = activity.getString(R.string.dialog_rate_feedback_text);
        ratingBuilder.g = activity.getString(R.string.dialog_rate_feedback_submit);
        ratingBuilder.h = activity.getString(R.string.dialog_rate_feedback_cancel);
        ratingBuilder.m = R.color.yellow;
        // Each time this callback fires, the rating is truncated to an int and appended.
        ratingBuilder.u = (rating, thresholdCleared) -> progressList.add((int) rating);
        // Shows a second dialog that points to the store URL from resources, then dismisses the
        // rating dialog. If no app can open that URL, a toast appears instead of a crash.
        ratingBuilder.r = (ratingDialog, rating, thresholdCleared) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RateDialog);
            builder.setTitle(R.string.rate_in_google_play);
            builder.setMessage(R.string.rate_in_google_play_text);
            builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                Uri uri = Uri.parse(activity.getString(R.string.url_google_play));
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    a_2.a(e);
                    Toast.makeText(activity, R.string.google_play_not_found, Toast.LENGTH_SHORT).show();
                }
            });
            builder.create().show();

            ratingDialog.dismiss();
        };
        ratingBuilder.t = comment -> {
            // Needs at least one rating already recorded. With an empty list, get(0) throws
            // IndexOutOfBoundsException.
            int rating = progressList.get(0);
            Rating itemObject = new Rating(rating, comment);
            DataRepository repository = DataRepository.instance;
            // Sends the rating and comment asynchronously, using an id and key taken from string
            // resources. FeedbackCallback handles the response.
            repository.backendlessApi.submitFeedback(App.getAppContext().getString(R.string.backendless_application_id),
                    App.getAppContext().getString(R.string.backendless_rest_api_key), itemObject)
                    .enqueue(new FeedbackCallback(repository));
        };

        i_2 dialog = new i_2(ratingBuilder.a, ratingBuilder);
        // Shows only while the activity is not finishing. A BadTokenException here is printed but,
        // unlike in showErrorDialog, is not passed to a_2.a.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // Acts only when some view has focus, and hides the keyboard for that view's window.
        // HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
        if (currentFocus != null) inputManager.hideSoftInputFromWindow(
                currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
