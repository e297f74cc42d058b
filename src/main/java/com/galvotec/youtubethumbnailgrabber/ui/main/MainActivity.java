/*
 * The main screen of a thumbnail grabber. A video link can come from the text field, a browser or
 * share intent, or the result of the search, history or top-videos screens, and every route ends
 * in loadAndSaveUsingEditText. That method pulls out the video id, asks ThumbnailHelper for the
 * best thumbnail URL, then calls loadImage and loadFrames. Picasso hands the bitmap to
 * imageLoadCallback, which shows it, may save it, records history and submits the video's details
 * to DataRepository. The save, share and open actions pass their arguments through the pending*
 * fields, because EasyPermissions may call the guarded methods again with no arguments once access
 * is granted.
 */
package com.galvotec.youtubethumbnailgrabber.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.ShareCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.data.DataRepository;
import app.data.VideoLookupCallback;
import app.youtube.model.SearchListing;
import app.youtube.model.Video;
import app.databinding2.MainBinding;
import app.preview.frame.FrameAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.history.HistoryActivity;
import com.galvotec.youtubethumbnailgrabber.ui.product.ProductsActivity;
import com.galvotec.youtubethumbnailgrabber.ui.search.SearchActivity;
import com.galvotec.youtubethumbnailgrabber.ui.showthumbnail.ShowThumbnailActivity;
import com.galvotec.youtubethumbnailgrabber.ui.topvideos.TopVideosActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.settings.NightModePrefs;
import app.search.input.NetworkChangeReceiver;
import app.billing.BillingHelper;
import app.media.thumbnail.ThumbnailHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements FrameAdapter.FrameActionListener, EasyPermissions.PermissionCallbacks, BillingHelper.SetupListener {

  /**
   * Request codes for startActivityForResult. onActivityResult tells the three returning screens
   * apart by these.
   */
  private static final int REQUEST_CODE_HISTORY = 0;
  private static final int REQUEST_CODE_SEARCH_VIDEO = 1;
  private static final int REQUEST_CODE_TOP_VIDEOS = 2;

  /**
   * Permission request codes. They go through EasyPermissions rather than onActivityResult, so
   * sharing the numbers 0 to 2 with the activity codes above does not mix them up.
   */
  private static final int REQUEST_CODE_SAVE_IMAGE = 0;
  private static final int REQUEST_CODE_SHARE_IMAGE = 1;
  private static final int REQUEST_CODE_OPEN_IMAGE = 2;

  /**
   * Night-mode values as NightModePrefs stores them. onCreate maps each one to a segmented button
   * and back, so they must match the stored integers.
   */
  private static final int NIGHT_MODE_AUTO = 0;
  private static final int NIGHT_MODE_DAY = 1;
  private static final int NIGHT_MODE_NIGHT = 2;

  /**
   * Product id checked in loadAds. Owning it hides the ad banner.
   */
  private static final String SKU_FULL_VERSION = "full_version";
  /**
   * Subfolder of the app's internal files directory whose files onDestroy deletes.
   */
  private static final String IMAGES_DIR = "images";

  public MainBinding binding;
  /**
   * State of the currently shown thumbnail. It is saved in onSaveInstanceState, restored in
   * onCreate, and cleared by close.
   */
  public String lastVideoUrl, lastVideoId, lastImageUrl;
  /**
   * Arguments for saveImage, shareImage and openImage. Callers must set all three just before the
   * call, because the same method may run again later after a permission grant.
   */
  public String pendingImageUrl, pendingFileName; public View pendingView;
  /**
   * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so the
   * first press never exits.
   */
  public long lastBackPressTime;

  /** True if the current intent was already processed and consumed. */
  public boolean intentConsumed;
  /** The Frames Recycler adapter. */
  public FrameAdapter framesAdapter;
  /** The broadcast receiver used to discover connectivity changes. */
  public NetworkChangeReceiver connectivityReceiver;
  /** The filter used to know if connectivity changed. */
  public IntentFilter connectivityFilter;

  // Thumbnail image callback to show the thumbnail and save it.
  public Target imageLoadCallback = new Target() {
    // Picasso keeps Targets only weakly, so holding this callback in a field keeps it alive until
    // the load finishes.
    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

      // Shows the result card, ends the loading state and turns the download button back on, which
      // loadAndSaveUsingEditText had turned off.
      binding.thumbnail.setImageBitmap(bitmap);
      binding.resultCard.setVisibility(View.VISIBLE);
      binding.progressBar.setVisibility(View.INVISIBLE);
      binding.searchHint.setVisibility(View.GONE);
      binding.toolbarDownload.button.setEnabled(true);

      // The tag is the autoSave flag set by loadImage. Only loads started from the input bar pass
      // true, so a thumbnail restored after recreation (false) is not saved, recorded or submitted
      // again.
      if (binding != null && binding.thumbnail != null && binding.thumbnail.getTag() != null && (boolean) binding.thumbnail.getTag()) {
        // Auto-save passes the thumbnail view as the anchor for the save feedback, then carries on
        // to the history and lookup steps below.
        saveThumbnail(binding.thumbnail);
      } else if (Boolean.FALSE.equals(binding.thumbnail.getTag())) {
        return;
      }

      // Reached only when the tag is true or absent. It records the image and the raw input URL as
      // a history entry.
      ThumbnailHelper.saveHistoryEntry(MainActivity.this, lastImageUrl, lastVideoUrl);

      // The id is read again from the stored input URL rather than the image URL. If it cannot be
      // parsed, no lookup happens.
      String videoId = ThumbnailHelper.extractVideoId(lastVideoUrl);
      if (videoId == null) return;

      DataRepository repository = DataRepository.instance;
      // Uses only the first search result. Its title, channel title and high-quality thumbnail URL
      // become a Video that is passed to the repository. An empty listing submits nothing.
      VideoLookupListener listener = new VideoLookupListener() {
        @Override public void onLoaded(SearchListing videoResponse) {
          if (videoResponse.getItems().isEmpty()) {
            c.c.a.a_2.a(new Throwable("videoResponse.getItems().isEmpty(), videoId: " + videoId + ", videoUrl: " + lastVideoUrl));
          } else {
            SearchListing.SearchResult item = videoResponse.getItems().get(0);

            Video video = new Video(videoId, item.getSnippet().getTitle(), item.getSnippet().getChannelTitle(),
                item.getSnippet().getThumbnails().getHighThumbnail().getUrl(), 1);
            DataRepository.instance.submitVideo(video);
          }
        }
        @Override public void onEmpty() {}
      };

      // Asynchronous lookup by id, authenticated with the package name and the key string
      // resource. VideoLookupCallback passes the response on to the listener above.
      repository.youtubeApi.getVideoById(App.getAppContext().getPackageName(), videoId,
          App.getAppContext().getString(R.string.key_youtube)).enqueue(new VideoLookupCallback(repository, listener));

      // Called with false after each new thumbnail. The drawer's rate item calls it with true.
      ThumbnailHelper.showRateDialog(MainActivity.this, false);
    }

    // On failure only the loading state is undone. The result card stays hidden and no message is
    // shown.
    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
      binding.progressBar.setVisibility(View.INVISIBLE);
      binding.toolbarDownload.button.setEnabled(true);
    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
  };

  /**
   * EasyPermissions calls this again under REQUEST_CODE_SHARE_IMAGE when the permission is
   * granted, and it then reads the pending* fields set before the first try.
   */
  @AfterPermissionGranted(REQUEST_CODE_SHARE_IMAGE)
  private void shareImage() {
    // Callers set pendingFileName (file name), pendingImageUrl (image URL) and pendingView just
    // before calling. Those values are what gets shared once permission is held.
    String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    if (EasyPermissions.hasPermissions(this, perms)) {
      ThumbnailHelper.shareImageFromCache(this, pendingFileName, pendingImageUrl, pendingView, binding.drawer);
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), REQUEST_CODE_SHARE_IMAGE, perms);
    }
  }

  /**
   * Same permission pattern as shareImage, but it opens the cached image for viewing. It runs
   * again under REQUEST_CODE_OPEN_IMAGE after a grant.
   */
  @AfterPermissionGranted(REQUEST_CODE_OPEN_IMAGE)
  private void openImage() {
    String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    if (EasyPermissions.hasPermissions(this, perms)) {
      ThumbnailHelper.viewImageFromCache(this, pendingFileName, pendingImageUrl, pendingView, binding.drawer);
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), REQUEST_CODE_OPEN_IMAGE, perms);
    }
  }

  /** Opens the in-app Search Activity. */
  public final void startSearch(String query) {
    // The chosen video comes back through onActivityResult under REQUEST_CODE_SEARCH_VIDEO, and
    // its URL is then loaded.
    startActivityForResult(SearchActivity.createIntent(this, query), REQUEST_CODE_SEARCH_VIDEO);
    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  /**
   * Same pattern as shareImage, saving into downloads instead. Both the thumbnail auto-save and a
   * frame's download button reach it.
   */
  @AfterPermissionGranted(REQUEST_CODE_SAVE_IMAGE)
  private void saveImage() {
    String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    if (EasyPermissions.hasPermissions(this, perms)) {
      ThumbnailHelper.saveImageToDownloads(this, pendingFileName, pendingImageUrl, pendingView, binding.drawer);
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), REQUEST_CODE_SAVE_IMAGE, perms);
    }
  }

  /**
   * Click handler that dismisses the current result and shows the hint again.
   */
  public void close(View view) {
    binding.resultCard.setVisibility(View.INVISIBLE);
    binding.framesRecycler.setVisibility(View.INVISIBLE);
    binding.searchHint.setVisibility(View.VISIBLE);

    // Clearing these means the next onSaveInstanceState stores nulls, so a recreated activity does
    // not restore the dismissed thumbnail.
    lastImageUrl = lastVideoId = lastVideoUrl = null;

    c.c.a.a_2.k();
    c.c.a.a_2.l().h.a("close:  lastImage = null, lastVideoId = null, lastVideoUrl = null;");
  }

  /**
   * Billing setup callback, registered in onCreate. Ads are requested only when a network is
   * available.
   */
  @Override public void onSetupSucceeded() {
    if (ThumbnailHelper.isNetworkAvailable()) {
      loadAds();
    }
  }

  /**
   * Click handler, also called in code with null. It reads the text field and starts the whole
   * load.
   */
  public void loadAndSaveUsingEditText(View view) {
    ThumbnailHelper.hideKeyboard(this);

    // With no connection it stops here and shows a snackbar that stays until dismissed. Its retry
    // action runs this method again.
    if (!ThumbnailHelper.isNetworkAvailable()) {
      Snackbar snackbar = Snackbar.make(binding.drawer, R.string.no_connection, Snackbar.LENGTH_INDEFINITE);
      snackbar.setAction(getString(R.string.retry), v -> loadAndSaveUsingEditText(null));
      snackbar.show();
      return;
    }

    String query = binding.toolbarDownload.editText.getText().toString();
    String videoId = ThumbnailHelper.extractVideoId(query);
    // A null id means the text is not a recognised video link. The snackbar then offers a search
    // using the typed text instead.
    if (videoId == null) {
      binding.toolbarDownload.editText.setError(getString(R.string.invalid_url));

      Snackbar snackbar = Snackbar.make(binding.drawer, R.string.invalid_url, Snackbar.LENGTH_LONG);
      snackbar.setAction(getString(R.string.search_youtube), v -> {
        binding.toolbarDownload.editText.setError(null);
        startSearch(query);
      });
      snackbar.show();
      return;
    }

    // Loading state. The button stays off until the image loads, fails, or no thumbnail URL is
    // found, so two loads cannot overlap.
    binding.progressBar.setVisibility(View.VISIBLE);
    binding.searchHint.setVisibility(View.GONE);
    binding.toolbarDownload.button.setEnabled(false);
    binding.resultCard.setVisibility(View.INVISIBLE);
    binding.framesRecycler.setVisibility(View.INVISIBLE);

    // The raw input is kept here because onBitmapLoaded reads it later for history and for the
    // metadata lookup.
    lastVideoUrl = query;

    // Asynchronous. A null URL means no thumbnail was found, and the UI goes back to the hint with
    // the same search offer as above.
    ThumbnailHelper.fetchBestThumbnail(this, videoId, imageUrl -> {
      if (imageUrl == null) {
        binding.toolbarDownload.editText.setError(getString(R.string.invalid_url));

        Snackbar snackbar = Snackbar.make(binding.drawer, R.string.invalid_url, Snackbar.LENGTH_LONG);
        snackbar.setAction(getString(R.string.search_youtube), v -> {
          binding.toolbarDownload.editText.setError(null);
          startSearch(query);
        });
        snackbar.show();

        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.searchHint.setVisibility(View.VISIBLE);
        binding.toolbarDownload.button.setEnabled(true);
      } else {
        // True marks this as a fresh load, so imageLoadCallback will save it and record it.
        loadImage(imageUrl, true);
        loadFrames(videoId);
      }
    });
  }

  /**
   * Called from onStart, after billing setup, and when connectivity returns while the banner is
   * gone.
   */
  public final void loadAds() {
    if (BillingHelper.getInstance().hasPurchase(SKU_FULL_VERSION)) {
      binding.adView.setVisibility(View.GONE);
    } else {
      AdRequest adRequest = new AdRequest.Builder().build();
      binding.adView.loadAd(adRequest);
      binding.adView.setAdListener(new AdListener() {
        @Override public void onAdLoaded() {
          // Ownership is checked again when the ad arrives, because it may have changed while the
          // request was in flight.
          if (!BillingHelper.getInstance().hasPurchase(SKU_FULL_VERSION)) {
            binding.adView.setVisibility(View.VISIBLE);

            // nextInt(10) returns 0 to 9, so each ad that loads has about a one-in-ten chance of
            // showing the remove-ads dialog.
            if (new Random().nextInt(10) == 0) {
              ThumbnailHelper.showRemoveAdsDialog(MainActivity.this);
            }
          }
        }
      });
    }
  }

  /**
   * Each accepted result puts its URL in the text field and runs the same load path. Search
   * returns it as EXTRA_TEXT, while history and top videos use the "video_url" extra.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case REQUEST_CODE_SEARCH_VIDEO:
        if (resultCode == Activity.RESULT_OK) {
          String url = intent.getExtras().getString(Intent.EXTRA_TEXT);
          binding.toolbarDownload.editText.setText(url);
          loadAndSaveUsingEditText(null);
        }
        break;

      case REQUEST_CODE_HISTORY:
        if (resultCode == Activity.RESULT_OK) {
          String youtubeUrl = intent.getStringExtra("video_url");

          binding.toolbarDownload.editText.setText(youtubeUrl);
          loadAndSaveUsingEditText(null);
        }
        break;

      case REQUEST_CODE_TOP_VIDEOS:
        if (resultCode == Activity.RESULT_OK) {
          String youtubeUrl = intent.getStringExtra("video_url");

          binding.toolbarDownload.editText.setText(youtubeUrl);
          loadAndSaveUsingEditText(null);
        }
        break;
    }
  }

  /**
   * Exits only if pressed again within 2000 ms. Example: a press at 10000 stores 10000; a press at
   * 11500 exits since 12000 >= 11500; a press at 12500 only shows the hint again and resets the
   * time.
   */
  @Override public void onBackPressed() {
    if (lastBackPressTime + 2000 >= System.currentTimeMillis()) {
      super.onBackPressed();

      overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    } else {
      Snackbar.make(binding.drawer, R.string.press_to_exit, Snackbar.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

    // When this activity is the target of a shared-element transition, the full-screen flag is
    // cleared while elements are mapped.
    setEnterSharedElementCallback(new SharedElementCallback() {
      @TargetApi(21) @Override public void onMapSharedElements(List<String> sharedElementNames,
          final Map<String, View> sharedElements) {
        // Remove the full screen flag while shared elements are mapped.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
    });

    // The home button shows the menu icon, and onOptionsItemSelected opens the drawer when it is
    // tapped.
    setSupportActionBar(binding.toolbarDownload.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
    }

    // handle the "Done" action of the keyboard
    binding.toolbarDownload.editText.setOnEditorActionListener((view, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        loadAndSaveUsingEditText(null);
      }
      return false;
    });

    binding.drawerView.navigationView.setNavigationItemSelectedListener(menuItem -> {
      binding.drawer.closeDrawers(); // close the drawer first.

      switch (menuItem.getItemId()) {

        case R.id.drawer_item_full_version:
          startActivity(new Intent(this, ProductsActivity.class));
          overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
          break;

        case R.id.drawer_item_top_videos:
          startActivityForResult(new Intent(this, TopVideosActivity.class), REQUEST_CODE_TOP_VIDEOS);
          overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
          break;

        case R.id.drawer_item_history:
          startActivityForResult(new Intent(this, HistoryActivity.class), REQUEST_CODE_HISTORY);
          overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
          break;

        case R.id.drawer_item_search_youtube:
          showSearchYoutube(null);
          break;

        case R.id.drawer_item_rate_app:
          ThumbnailHelper.showRateDialog(MainActivity.this, true);
          break;

        case R.id.drawer_item_share_app:
          // Share text made of the title, store link and body strings, separated by blank lines.
          String dialogMessage = getString(R.string.share_app_title) + "\n\n" +
              getString(R.string.url_google_play) + "\n\n" +
              getString(R.string.share_app_body);

          ShareCompat.IntentBuilder.from(this)
              .setSubject(getString(R.string.app_name))
              .setText(dialogMessage)
              .setType("message/rfc822")
              .setChooserTitle(getString(R.string.share_app))
              .startChooser();

          overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
          break;

        case R.id.drawer_item_website:
          ThumbnailHelper.openUriInApp(this, Uri.parse("https://www." + getString(R.string.website)), binding.drawer);
          break;

        case R.id.drawer_item_privacy_policy:
          ThumbnailHelper.openUriInApp(this, Uri.parse(getString(R.string.privacy_policy_url)), binding.drawer);
          break;
      }

      return true;
    });

    binding.framesRecycler.setHasFixedSize(true);
    // The adapter reports frame clicks back to this activity through FrameActionListener, and it
    // shows nothing until loadFrames gives it a video id.
    framesAdapter = new FrameAdapter(this);
    binding.framesRecycler.setAdapter(framesAdapter);

    // The segmented control lives inside the action view of the drawer's night-mode item.
    SegmentedGroup segmentedGroup = (SegmentedGroup) binding.drawerView.navigationView.getMenu()
        .findItem(R.id.drawer_item_night_mode)
        .getActionView().findViewById(R.id.group_segmented);

    // Marks the stored mode before the listener below is attached, so this initial check does not
    // cause a recreate. An unknown stored value leaves no button checked.
    int nightMode = NightModePrefs.getInstance().getNightMode();
    switch (nightMode) {
      case NIGHT_MODE_DAY:
        ((RadioButton) segmentedGroup.findViewById(R.id.button_day)).setChecked(true);
        break;

      case NIGHT_MODE_NIGHT:
        ((RadioButton) segmentedGroup.findViewById(R.id.button_night)).setChecked(true);
        break;

      case NIGHT_MODE_AUTO:
        ((RadioButton) segmentedGroup.findViewById(R.id.button_auto)).setChecked(true);
        break;
    }

    // Saves the choice and recreates only when it differs from the stored mode. Recreation goes
    // through onSaveInstanceState, so the thumbnail comes back without being saved again.
    segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
      int nightMode2 = NightModePrefs.getInstance().getNightMode();

      switch (checkedId) {
        case R.id.button_night:
          if (nightMode2 != NIGHT_MODE_NIGHT) {
            NightModePrefs.getInstance().setNightMode(NIGHT_MODE_NIGHT);
            recreate();
          }
          break;

        case R.id.button_day:
          if (nightMode2 != NIGHT_MODE_DAY) {
            NightModePrefs.getInstance().setNightMode(NIGHT_MODE_DAY);
            recreate();
          }
          break;

        case R.id.button_auto:
          if (nightMode2 != NIGHT_MODE_AUTO) {
            NightModePrefs.getInstance().setNightMode(NIGHT_MODE_AUTO);
            recreate();
          }
          break;
      }
    });

    // When the network returns and the banner is hidden, ads are tried again. The receiver is
    // registered in onResume and unregistered in onPause.
    connectivityReceiver = new NetworkChangeReceiver(isConnected -> {
      if (isConnected && binding.adView.getVisibility() == View.GONE) {
        loadAds();
      }
    });

    connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    // Removed again in onDestroy, so the billing helper keeps no reference to a destroyed
    // activity.
    BillingHelper.getInstance().listeners.add(this);

    // On recreation with a thumbnail on screen, the image is reloaded with autoSave false and the
    // frames are rebuilt. Intent handling is then skipped by returning early.
    if (savedInstanceState != null) {
      intentConsumed = savedInstanceState.getBoolean("consumed_intent");

      lastImageUrl = savedInstanceState.getString("image_url");
      if (lastImageUrl != null) {
        intentConsumed = true;
        lastVideoUrl = savedInstanceState.getString("video_url");
        loadImage(lastImageUrl, false);
        loadFrames(savedInstanceState.getString("video_id"));
        return;
      }
    }

    // see if we are here from the browser app
    String urlFromBrowser = getIntent().getDataString();
    // A VIEW intent carries the link as its data. The consumed flag stops onResume, which runs
    // next, from loading it a second time.
    if (urlFromBrowser != null) {

      intentConsumed = true;
      binding.toolbarDownload.editText.setText(urlFromBrowser);
      loadAndSaveUsingEditText(null);
      return;
    }

    // see if we are here from the share activity
    Bundle extras = getIntent().getExtras();
    // A share intent carries the link as EXTRA_TEXT.
    if (extras != null) {
      String urlFromShare = extras.getString(Intent.EXTRA_TEXT);
      if (urlFromShare != null) {

        intentConsumed = true;
        binding.toolbarDownload.editText.setText(urlFromShare);
        loadAndSaveUsingEditText(null);
      }
    }
  }

  /**
   * Removes the banner and the billing listener, then deletes the files directly in the images
   * folder. listFiles returns null when the folder does not exist, and subfolders are left alone.
   */
  @Override public void onDestroy() {
    binding.adView.destroy();
    BillingHelper.getInstance().listeners.remove(this);
    super.onDestroy();

    File[] files = new File(getFilesDir(), IMAGES_DIR).listFiles();
    if (files != null) {
      for (File file : files) if (file.isFile()) file.delete();
    }
  }

  /**
   * Opens the full-size viewer and animates the thumbnail as a shared element using its transition
   * name.
   */
  public void onImageClick(View view) {
    if (lastImageUrl == null) {
      c.c.a.a_2.a(new Throwable("lastImage == null, lastVideoId: " + lastVideoId + ", lastVideoUrl: " + lastVideoUrl));
      return;
    }

    Intent intent = ShowThumbnailActivity.createIntent(this, lastImageUrl);
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.thumbnail,
        ViewCompat.getTransitionName(binding.thumbnail));

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      startActivity(intent, options.toBundle());
    } else {
      startActivity(intent);
    }
  }

  /**
   * Stores the new intent and clears the consumed flag so that onResume processes the link it
   * carries.
   */
  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    intentConsumed = false;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        binding.drawer.openDrawer(GravityCompat.START);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, and
   * that case is caught here.
   */
  @Override public void onPause() {
    super.onPause();
    binding.adView.pause();

    try {
      unregisterReceiver(connectivityReceiver);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * Registration is paired with the unregister in onPause.
   */
  @Override public void onResume() {
    super.onResume();
    registerReceiver(connectivityReceiver, connectivityFilter);

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    boolean hasDataToTakeAction = (getIntent().getData() != null) || getIntent().getExtras() != null;
    Intent intent = getIntent();

    // An activity reopened from recents gets its old intent back. That intent is skipped so an old
    // shared link is not loaded again.
    boolean launchedFromHistory =
        intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;

    // Only an unprocessed intent is handled, and it is marked consumed first so later resumes
    // ignore it.
    if (!launchedFromHistory && hasDataToTakeAction && !intentConsumed) {
      intentConsumed = true;

      // see if we are here from the browser app
      String urlFromBrowser = getIntent().getDataString();
      if (urlFromBrowser != null) {
        binding.toolbarDownload.editText.setText(urlFromBrowser);
        loadAndSaveUsingEditText(null);
        return;
      }

      // see if we are here from the share activity
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        String urlFromShare = extras.getString(Intent.EXTRA_TEXT);
        if (urlFromShare != null) {
          binding.toolbarDownload.editText.setText(urlFromShare);
          loadAndSaveUsingEditText(null);
        }
      }
    }

    // Resumes the banner, which onPause paused, whether or not a link was handled.
    binding.adView.resume();
  }

  /**
   * These keys are read back in onCreate. A non-null image URL there brings back the thumbnail and
   * frames.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("image_url", lastImageUrl);
    outState.putString("video_id", lastVideoId);
    outState.putString("video_url", lastVideoUrl);
    outState.putBoolean("consumed_intent", intentConsumed);
  }

  /**
   * Requests ads on each start when online. loadAds itself hides the banner for owners.
   */
  @Override public void onStart() {
    super.onStart();
    if (ThumbnailHelper.isNetworkAvailable()) {
      loadAds();
    }
  }

  public void openThumbnail(View view) {
    pendingFileName = lastImageUrl.substring(lastImageUrl.indexOf("vi/") + 3,
        lastImageUrl.lastIndexOf("/")) + ".jpg";
    pendingImageUrl = lastImageUrl;
    pendingView = view;
    openImage();
  }

  /**
   * Also called by imageLoadCallback with the thumbnail view. A null image URL shows a failure
   * snackbar instead of saving.
   */
  public void saveThumbnail(View view) {
    if (lastImageUrl == null) {
      Snackbar.make(binding.drawer, R.string.failed_to_save, Snackbar.LENGTH_LONG).show();
      c.c.a.a_2.a(new Throwable("lastImage == null, lastVideoId: " + lastVideoId + ", lastVideoUrl: " + lastVideoUrl));
      return;
    }

    // Same "vi/" slicing as openThumbnail to name the saved file.
    pendingFileName = lastImageUrl.substring(lastImageUrl.indexOf("vi/") + 3,
        lastImageUrl.lastIndexOf("/")) + ".jpg";
    pendingImageUrl = lastImageUrl;
    pendingView = view;
    saveImage();
  }

  /**
   * Passes the current image URL to ThumbnailHelper's image search, which gets the drawer as its
   * view.
   */
  public void searchImage(View view) {
    ThumbnailHelper.searchImageOnGoogle(this, lastImageUrl, binding.drawer);
  }

  /**
   * Click handler for sharing the main thumbnail. It names the file the same way as openThumbnail,
   * then goes through the permission-gated shareImage.
   */
  public void shareThumbnailImage(View view) {
    pendingFileName = lastImageUrl.substring(lastImageUrl.indexOf("vi/") + 3,
        lastImageUrl.lastIndexOf("/")) + ".jpg";
    pendingImageUrl = lastImageUrl;
    pendingView = view;
    shareImage();
  }

  /**
   * Opens search with no query. Its result is handled the same way as startSearch's.
   */
  public void showSearchYoutube(View view) {
    startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_CODE_SEARCH_VIDEO);
    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  /**
   * Keeps the id for onSaveInstanceState, then gives it to the adapter and refreshes it fully,
   * scrolling back to the first frame.
   */
  public final void loadFrames(String videoId) {
    lastVideoId = videoId;

    framesAdapter.videoId = videoId;
    framesAdapter.notifyDataSetChanged();
    binding.framesRecycler.scrollToPosition(0);
    binding.framesRecycler.setVisibility(View.VISIBLE);
  }

  /**
   * A frame's share button supplies its own file name and URL. They go through the same pending
   * fields as the main thumbnail.
   */
  @Override public void onShareClick(String fileName, String url, View view) {
    pendingFileName = fileName;
    pendingImageUrl = url;
    pendingView = view;
    shareImage();
  }

  /**
   * The tag must be set before the load starts, because imageLoadCallback reads it to decide
   * whether to save and record the image.
   */
  public final void loadImage(String imageUrl, boolean autoSave) {
    lastImageUrl = imageUrl;

    binding.thumbnail.setTag(autoSave);
    Picasso.get().load(imageUrl).into(imageLoadCallback);
  }

  /**
   * Same shared-element launch as onImageClick, but for a frame's image view and URL.
   */
  @Override public void onFrameClick(View imageView, String imageUrl, String imageTitle) {
    Intent intent = ShowThumbnailActivity.createIntent(this, imageUrl);
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
        imageView, ViewCompat.getTransitionName(imageView));

    if (Build.VERSION.SDK_INT >= 16) {
      startActivity(intent, options.toBundle());
    } else {
      startActivity(intent);
    }
  }

  /**
   * A frame's download button goes through the permission-gated saveImage.
   */
  @Override public void onDownloadClick(String fileName, String url, View view) {
    pendingFileName = fileName;
    pendingImageUrl = url;
    pendingView = view;
    saveImage();
  }

  @Override public void onPermissionsGranted(int requestCode, List<String> perms) {}

  /**
   * Any refusal only shows a reminder. The pending action is not retried.
   */
  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
    Snackbar snackbar = Snackbar.make(binding.drawer, getString(R.string.please_grant_permission), Snackbar.LENGTH_LONG);
    snackbar.show();
  }
}
