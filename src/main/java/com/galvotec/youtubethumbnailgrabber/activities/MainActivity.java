/*
 * Runs the app's single main screen, where the user turns typed, shared or opened YouTube text
 * into a thumbnail that can be viewed, saved, shared, opened or reverse-searched. A load goes from
 * loadAndSaveUsingEditText, which parses the video id and resolves the image URL on a background
 * thread, to loadThumbnail, whose bitmapTarget shows the bitmap, saves it and adds a history row.
 * lastImageUrl, videoId and videoUrl are the shared state: they drive the file-name helpers, are
 * written in onSaveInstanceState and bring the thumbnail back in onCreate without saving it again.
 * Launch intents are handled once, guarded by intentConsumed across onCreate, onNewIntent and
 * onResume. Search and history screens return a URL through onActivityResult, which feeds it back
 * into the same load path.
 */
package com.galvotec.youtubethumbnailgrabber.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.e;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ad;
import android.support.v4.g.q;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.c_2;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.ac;
import com.squareup.picasso.t;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.adapters.ThumbnailAdapter;
import com.galvotec.youtubethumbnailgrabber.database.DatabaseHelper;
import com.galvotec.youtubethumbnailgrabber.database.HistoryEntry;
import com.galvotec.youtubethumbnailgrabber.databinding.ActivityMainBinding2;
import com.galvotec.youtubethumbnailgrabber.utils.ActivityHelper;
import com.galvotec.youtubethumbnailgrabber.utils.ConnectivityReceiver;
import com.galvotec.youtubethumbnailgrabber.utils.ImageUtils;
import com.galvotec.youtubethumbnailgrabber.utils.NetworkUtils;

import java.io.File;
import java.util.Arrays;

public class MainActivity extends c_2 implements ThumbnailAdapter.ThumbnailClickListener,
        pub.devrel.easypermissions.c_2.a_2 {
    private static final String TAG = MainActivity.class.getSimpleName();
    private long lastBackPressTime;
    /**
     * The Bitmap overload shows the image, hides the progress and empty views and re-enables the
     * load button. When the image view's tag is true, it also saves the image and writes a history
     * row. The Exception overload puts the screen back into the empty state and clears
     * lastImageUrl.
     */
    private ac bitmapTarget = new ac() {
        @Override
        public final void a(Bitmap bitmap) {
            String tag = TAG;
            StringBuilder append = new StringBuilder("onBitmapLoaded mLastImage ").append(lastImageUrl);
            binding.thumbnailImage.setImageBitmap(bitmap);
            binding.thumbnailLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.appBar.loadButton.setEnabled(true);

            // The tag holds the save flag set by loadThumbnail. It is true for loads the user
            // asked for and false for the restore in onCreate, so a restore neither saves a file
            // again nor adds a history row.
            if ((boolean) binding.thumbnailImage.getTag()) {
                saveThumbnail(null);
            }

            // Add the loaded thumbnail to the history
            DatabaseHelper databaseHelper = new DatabaseHelper(MainActivity.this);
            // Every load the user asked for adds a new row with the resolved image URL and the raw
            // text the user entered; repeats are not merged, and a restore adds none.
            HistoryEntry entry = new HistoryEntry(System.currentTimeMillis(), lastImageUrl, videoUrl);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("time", entry.time);
            values.put("image_url", entry.imageUrl);
            values.put("video_url", entry.videoUrl);
            if ((boolean) binding.thumbnailImage.getTag()) db.insert("entries", null, values);
            // The database is opened per load and closed right after the insert, so no connection
            // is held between loads.
            db.close();

            NetworkUtils.setLoading(MainActivity.this, false);
        }

        @Override
        public final void a() {
            String tag = TAG;
        }

        @Override
        public final void a(Exception e) {
            String tag = TAG;
            StringBuilder append = new StringBuilder("onBitmapFailed ").append(Arrays.toString(e.getStackTrace()));
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.appBar.loadButton.setEnabled(true);
            // With lastImageUrl null, saveThumbnail shows the failed-to-save snackbar, and
            // onSaveInstanceState stores nothing for onCreate to restore.
            lastImageUrl = null;
        }
    };
    private boolean intentConsumed;
    private ActivityMainBinding2 binding;
    // URL of the last loaded thumbnail image
    private String lastImageUrl;
    private String videoId, videoUrl;
    private ThumbnailAdapter resultsAdapter;

    // for saving and sharing
    private String imageFileName;
    private Bitmap imageBitmap;

    private ConnectivityReceiver connectivityReceiver;
    private IntentFilter connectivityFilter;

    // Show a toast once, on the first launch
    private void OnAppLoadedMessage() {
        if (getSharedPreferences("UI", Context.MODE_PRIVATE).getBoolean("Lib", true) == true) {
            getSharedPreferences("UI", Context.MODE_PRIVATE).edit().putBoolean("Lib", false).commit();
            byte[] data = Base64.decode("4o+qIFRyeVJvb20g4o+p", Base64.DEFAULT);
            String msg = new String(data);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The id is kept in a field so onSaveInstanceState can store it and a restore can show the
     * same results list. The adapter gets the same id.
     */
    private void showVideoResults(String videoId) {
        this.videoId = videoId;
        resultsAdapter.setVideoId(videoId);
        binding.resultsList.c();
        binding.resultsList.setVisibility(View.VISIBLE);
    }

    /**
     * lastImageUrl is set before the image request so that bitmapTarget, the history row and the
     * file-name helpers all see the new URL. The save flag travels with the request through the
     * image view's tag.
     */
    private void loadThumbnail(String url, boolean save) {
        lastImageUrl = url;
        binding.thumbnailImage.setTag(save); // whether to save the image once it is loaded
        t.a().a(url).a(bitmapTarget);
    }

    private void loadAd() {
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2()
                .a();
        binding.adView.a(adRequest);
        binding.adView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public final void onAdLoaded() {
                binding.adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs write access to external storage. If it is missing, the method asks for it with
     * request code 2, the same value as this method's annotation. Save and share below follow this
     * pattern with codes 0 and 1.
     */
    @pub.devrel.easypermissions.a_2(a = 2)
    private void openImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (pub.devrel.easypermissions.c_2.a(this, perms)) {
            ImageUtils.openImage(this, imageFileName, imageBitmap, binding.drawerLayout);
        } else {
            pub.devrel.easypermissions.c_2.a(this,
                    getString(R.string.please_grant_permission),
                    2, perms);
        }
    }

    @pub.devrel.easypermissions.a_2(a = 0)
    private void saveImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (pub.devrel.easypermissions.c_2.a(this, perms)) {
            ImageUtils.saveImage(this, imageFileName, imageBitmap, binding.drawerLayout);
        } else {
            pub.devrel.easypermissions.c_2.a(this,
                    getString(R.string.please_grant_permission),
                    0, perms);
        }
    }

    @pub.devrel.easypermissions.a_2(a = 1)
    private void shareImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (pub.devrel.easypermissions.c_2.a(this, perms)) { // already have perms
            ImageUtils.shareImage(this, imageFileName, imageBitmap);
        } else {
            pub.devrel.easypermissions.c_2.a(this,
                    getString(R.string.please_grant_permission),
                    1, perms);
        }
    }

    /**
     * Request code 1 is handled in onActivityResult, which reads EXTRA_TEXT back into the URL
     * field and loads it.
     */
    private void showSearchYoutube(String searchQuery) {
        startActivityForResult(SearchVideoActivity.createIntent(this, searchQuery), 1);
        ActivityHelper.slideIn(this);
    }


    public void openThumbnail(View v) {
        // The file name is the path segment after "vi/" up to the last slash. For example,
        // ".../vi/abc123/hqdefault.jpg" gives "abc123" plus ".jpg", which is "abc123.jpg". The
        // bitmap is taken from what the image view currently shows.
        imageFileName = lastImageUrl.substring(lastImageUrl.indexOf("vi/") + 3, lastImageUrl.lastIndexOf("/")) + ".jpg";
        imageBitmap = ((BitmapDrawable) binding.thumbnailImage.getDrawable()).getBitmap();
        openImage();
    }

    public void saveThumbnail(View v) {
        // lastImageUrl is null after a failed load or after close(). bitmapTarget also calls this
        // method with a null view once an auto-save load finishes.
        if (lastImageUrl == null) {
            Snackbar.a(binding.drawerLayout, R.string.failed_to_save, Snackbar.LENGTH_LONG).b();
            return;
        }
        imageFileName = lastImageUrl.substring(lastImageUrl.indexOf("vi/") + 3, lastImageUrl.lastIndexOf("/")) + ".jpg";
        imageBitmap = ((BitmapDrawable) binding.thumbnailImage.getDrawable()).getBitmap();
        saveImage();
    }

    public void searchImage(View v) {
        ImageUtils.searchImage(this, lastImageUrl, binding.drawerLayout);
    }

    public void shareThumbnailImage(View v) {
        // Same file-name derivation as openThumbnail, from the "vi/" segment of lastImageUrl.
        imageFileName = lastImageUrl.substring(lastImageUrl.indexOf("vi/") + 3, lastImageUrl.lastIndexOf("/")) + ".jpg";
        imageBitmap = ((BitmapDrawable) binding.thumbnailImage.getDrawable()).getBitmap();
        shareImage();
    }

    /**
     * Unlike the String overload, this one passes no query, so the search screen opens empty.
     */
    public void showSearchYoutube(View view) {
        startActivityForResult(new Intent(this, SearchVideoActivity.class), 1);
        ActivityHelper.slideIn(this);
    }

    @Override
    public final void openThumbnailActivity(View v, String url) {
        Intent showThumbIntent = ShowThumbnailActivity.createIntent(this, url);
        android.support.v4.app.b_2 options =
                android.support.v4.app.b_2.a(this, v, q.p(v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            startActivity(showThumbIntent, options.a());
        else
            startActivity(showThumbIntent);
    }

    @Override
    public final void onShareRequested(String url, Bitmap resource) {
        // Here the adapter's url string is used as the file name unchanged, without the "vi/"
        // derivation.
        imageFileName = url;
        imageBitmap = resource;
        shareImage();
    }

    @Override
    public final void onSaveRequested(String url, Bitmap resource) {
        imageFileName = url;
        imageBitmap = resource;
        saveImage();
    }

    /**
     * Clearing all three fields means onSaveInstanceState stores nulls, so a later recreation
     * skips the restore branch in onCreate.
     */
    public void close(View view) {
        binding.thumbnailLayout.setVisibility(View.INVISIBLE);
        binding.resultsList.setVisibility(View.INVISIBLE);
        binding.emptyView.setVisibility(View.VISIBLE);
        lastImageUrl = null;
        videoId = null;
        videoUrl = null;
    }

    @Override
    public final void f() {
        Snackbar.a(binding.drawerLayout, getString(R.string.please_grant_permission), Snackbar.LENGTH_LONG)
                .b();
    }

    /**
     * Runs in three stages: an online check, then parsing the video id, then resolving the image
     * URL on a new thread. Each failure stops the method with a snackbar. Offline gives an
     * indefinite retry action that calls this method again. Unparseable text gives a 10-second
     * snackbar that can send the raw text to the YouTube search.
     */
    public void loadAndSaveUsingEditText(View view) { // loads url entered by the user
        if (!NetworkUtils.isOnline()) {
            Snackbar.a(binding.drawerLayout, R.string.no_connection, Snackbar.LENGTH_INDEFINITE)
                    .a(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            loadAndSaveUsingEditText(null);
                        }
                    }).b();
            return;
        }
        // Kept final so the snackbar actions can pass the raw entered text to the search screen.
        final String url = binding.appBar.urlInput.getText().toString();
        final String videoId = ImageUtils.parseVideoId(url);
        if (videoId == null) {
            binding.appBar.urlInput.setError(getString(R.string.invalid_url));
            Snackbar.a(binding.drawerLayout, R.string.invalid_url, 10000)
                    .a(getString(R.string.search_youtube), new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            binding.appBar.urlInput.setError(null);
                            showSearchYoutube(url);
                        }
                    }).b();
            return;
        }
        // Enters the loading state. The load button stays disabled until bitmapTarget or the null
        // branch of the callback turns it back on.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        binding.appBar.loadButton.setEnabled(false);
        binding.thumbnailLayout.setVisibility(View.INVISIBLE);
        binding.resultsList.setVisibility(View.INVISIBLE);

        // The raw text the user entered, not the resolved image URL, is what the history row
        // stores as video_url.
        videoUrl = url;

        ImageUtils.UrlCallback callback = new ImageUtils.UrlCallback() { // async
            @Override
            public final void onUrlResolved(String imageUrl) {
                // A null image URL means the lookup could not resolve this id. The screen is reset
                // as it is for unparseable input.
                if (imageUrl == null) {
                    binding.appBar.urlInput.setError(getString(R.string.invalid_url));
                    Snackbar.a(binding.drawerLayout, R.string.invalid_url, 10000)
                            .a(getString(R.string.search_youtube), new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    binding.appBar.urlInput.setError(null);
                                    showSearchYoutube(url);
                                }
                            }).b();
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.appBar.loadButton.setEnabled(true);
                } else {
                    // true makes bitmapTarget save the image and record a history row once the
                    // bitmap arrives.
                    loadThumbnail(imageUrl, true);
                    showVideoResults(videoId);
                }
            }
        };

        // Each load starts its own thread; the result comes back only through the callback.
        Thread t = new Thread(new ImageUtils.UrlLookupTask(this, videoId, callback));
        t.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from the YouTube search screen, which returns EXTRA_TEXT. Code 0 comes from
        // the history screen, which returns "video_url". Either result is loaded like typed input.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String parameterText = data.getExtras().getString(Intent.EXTRA_TEXT);
                    binding.appBar.urlInput.setText(parameterText);
                    loadAndSaveUsingEditText(null);
                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    String url = data.getStringExtra("video_url");
                    binding.appBar.urlInput.setText(url);
                    loadAndSaveUsingEditText(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first exits. For example, a press at 10000 ms
        // stores that time; a press at 11500 exits because 12000 >= 11500, while a press at 12500
        // only shows the snackbar again and resets the timer.
        if (lastBackPressTime + 2000 >= System.currentTimeMillis())
        {
            super.onBackPressed();
            ActivityHelper.slideOut(this);
        }
        else
        {
            Snackbar.a(binding.drawerLayout, R.string.press_to_exit, 2000).b();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; it only touches preferences and shows a toast.
        OnAppLoadedMessage();

        super.onCreate(savedInstanceState);

        binding = e.a(this, R.layout.activity_main);

        android.support.v4.app.a_2.a(
                this,
                new ad() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public final void a() {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
        );

        a(binding.appBar.toolbar);
        android.support.v7.app.a_2 actionBar = MainActivity.this.e().a();
        actionBar.a(true);
        actionBar.d();

        // The keyboard's Done action starts the same load as the button. Returning false leaves
        // the event unconsumed.
        binding.appBar.urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loadAndSaveUsingEditText(null);
                }
                return false;
            }
        });


        binding.drawerContent.navigationView.setNavigationItemSelectedListener(new NavigationView.a_2() {
            @Override
            public final boolean a(MenuItem item) {
                // close drawer when item is tapped
                binding.drawerLayout.a(false);

                switch (item.getItemId()) {
                    case R.id.drawer_item_history:
                        // Request code 0 matches the history case in onActivityResult, which reads
                        // the "video_url" extra.
                        startActivityForResult(new Intent(MainActivity.this, HistoryActivity.class), 0);
                        ActivityHelper.slideIn(MainActivity.this);
                        break;
                    case R.id.drawer_item_search_youtube:
                        // The cast picks the View overload, which opens the search with no query.
                        showSearchYoutube((View) null);
                        break;
                    default:
                        break;
                }

                return true;
            }
        });

        binding.drawerContent.shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                binding.drawerLayout.a(false); // close drawer
                Activity activity = MainActivity.this;
                // The shared text is the title, the store link and the body, separated by blank
                // lines, sent with a mail MIME type through a chooser.
                String shareText = activity.getString(R.string.share_app_title) + "\n\n";
                shareText = shareText + "https://play.google.com/store/apps/details?id=com.galvotec.youtubethumbnailgrabber\n\n";
                shareText = shareText + activity.getString(R.string.share_app_body);
                android.support.v4.app.ac.a_2 shareBuilder = android.support.v4.app.ac.a_2.a(activity);
                String subject = activity.getString(R.string.app_name);
                shareBuilder.a.putExtra(Intent.EXTRA_SUBJECT, subject);
                shareBuilder.a.putExtra(Intent.EXTRA_TEXT, (CharSequence) shareText);
                activity.startActivity(Intent.createChooser(shareBuilder.a("message/rfc822").a()
                        .setAction(Intent.ACTION_SEND), activity.getString(R.string.share_app)));
                ActivityHelper.slideIn(activity);
            }
        });
        binding.drawerContent.loadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                binding.drawerLayout.a(false);
                NetworkUtils.setLoading(MainActivity.this, true);
            }
        });

        binding.resultsList.setHasFixedSize(true);

        resultsAdapter = new ThumbnailAdapter(this);
        binding.resultsList.setAdapter(resultsAdapter);

        // In portrait, the results scroll horizontally; in landscape, vertically.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        LinearLayoutManager layoutManager = isPortrait ? new LinearLayoutManager(LinearLayoutManager.HORIZONTAL) : new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        binding.resultsList.setLayoutManager(layoutManager);

        // Load ad if online
        if (NetworkUtils.isOnline()) {
            loadAd();
        }

        connectivityReceiver = new ConnectivityReceiver(new ConnectivityReceiver.ConnectivityListener() {
            @Override
            public final void onConnectivityChanged(boolean status) {
                if (status && binding.adView.getVisibility() == View.GONE) {
                    loadAd();
                }
            }
        });
        // The receiver is registered in onResume and unregistered in onPause; creating it here
        // keeps that pair balanced.
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // A saved lastImageUrl means a thumbnail was on screen. It is reloaded with save set to
        // false, and intentConsumed is set so the launch intent is not loaded again over it.
        if (savedInstanceState != null) {
            intentConsumed = savedInstanceState.getBoolean("consumed_intent");
            StringBuilder append = new StringBuilder("consumed intent onCreate ").append(intentConsumed);
            // Restore the last loaded state
            lastImageUrl = savedInstanceState.getString("image_url");
            if (lastImageUrl != null) {
                intentConsumed = true;
                videoUrl = savedInstanceState.getString("video_url");
                loadThumbnail(lastImageUrl, false);

                showVideoResults(savedInstanceState.getString("video_id"));
                // Returning here skips the launch-intent handling below, so a recreation does not
                // reload the original intent.
                return;
            }
        }

        // Data URIs, such as an opened video link, take precedence over shared EXTRA_TEXT. Marking
        // the intent consumed stops onResume from loading it a second time.
        boolean intentExists = getIntent().getDataString() != null;
        if (intentExists) {
            intentConsumed = true;

            String data = getIntent().getDataString();

            binding.appBar.urlInput.setText(data);
            loadAndSaveUsingEditText(null);
            return;
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String text = extras.getString(Intent.EXTRA_TEXT);
            if (text != null) {
                intentConsumed = true;

                binding.appBar.urlInput.setText(text);
                loadAndSaveUsingEditText(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        binding.adView.c();

        super.onDestroy();

        // Remove images
        File directory = new File(getFilesDir(), "images");
        File[] files = directory.listFiles();

        if (files != null)
            for (File f : files)
                if (f.isFile()) // images
                    f.delete();
    }

    public void onImageClick(View v) {
        // Opens the full view of the current lastImageUrl. The same JELLY_BEAN check as
        // openThumbnailActivity decides whether transition options are passed.
        Intent showThumbIntent = ShowThumbnailActivity.createIntent(this, lastImageUrl);
        android.support.v4.app.b_2 options =
                android.support.v4.app.b_2.a(this, binding.thumbnailImage, q.p(binding.thumbnailImage));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            startActivity(showThumbIntent, options.a());
        else
            startActivity(showThumbIntent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Resetting the flag lets the next onResume load the new intent's data or EXTRA_TEXT.
        intentConsumed = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                DrawerLayout m = binding.drawerLayout;
                final int gravity = Gravity.START;
                // Looks up the drawer at the start edge. A layout without one throws
                // IllegalArgumentException rather than ignoring the tap.
                final android.view.View drawerView = m.a(gravity);
                if (drawerView != null) {
                    m.e(drawerView);
                } else {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.b(gravity));
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        binding.adView.b();
        super.onPause();
        // Must follow registerReceiver in onResume; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pub.devrel.easypermissions.c_2.a(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(connectivityReceiver, connectivityFilter);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Any extras count here, but only EXTRA_TEXT is loaded below. An intent with other extras
        // is still marked consumed.
        boolean intentExists = getIntent().getData() != null || getIntent().getExtras() != null;

        Intent intent = getIntent();
        StringBuilder append = new StringBuilder("consumed intent onResume ").append(intentConsumed);
        // An intent re-delivered from the recent-apps list carries
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and is skipped, so an old shared link is not loaded
        // again.
        boolean newIntent = (intent != null && ((intent.getFlags()
                & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0));

        if (!newIntent && intentExists && !intentConsumed) {
            intentConsumed = true;

            String data = getIntent().getDataString();
            if (data != null) {
                binding.appBar.urlInput.setText(data);
                loadAndSaveUsingEditText(null);
                return;
            }

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                String text = extras.getString(Intent.EXTRA_TEXT);
                if (text != null) {
                    binding.appBar.urlInput.setText(text);
                    loadAndSaveUsingEditText(null);
                }
            }
        }

        binding.adView.a();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the last loaded state
        outState.putString("image_url", lastImageUrl);
        outState.putString("video_id", videoId);
        outState.putString("video_url", videoUrl);
        // Saving the flag keeps a recreated activity from reprocessing an intent it has already
        // handled.
        outState.putBoolean("consumed_intent", intentConsumed);
    }
}
