/*
 * Shows one thumbnail full screen from the URL passed in the intent, and offers share, save,
 * open-with and search actions from the menu. Save, share and open-with each need the
 * write-storage permission, which EasyPermissions checks first; it re-runs the action once the
 * permission is granted. Tapping the photo toggles the system bars. Unless "full_version" was
 * bought, one interstitial ad is loaded and shown as soon as it arrives. The bar state and the
 * adShown flag are kept in the saved instance state, so a recreated activity restores the bars and
 * does not request a second ad.
 */
package com.galvotec.youtubethumbnailgrabber.ui.showthumbnail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import c.d.a.a.i_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import c.e.b.a.a.h_2;
import app.databinding.BindingAdapters;
import app.databinding2.PhotoViewBaseBinding;
import app.media.thumbnail.ThumbnailHelper;
import app.billing.BillingHelper;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

public class ShowThumbnailActivity extends AppCompatActivity implements i_2, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_SAVE_PERM = 0;
    private static final int REQUEST_CODE_SHARE_PERM = 1;
    private static final int REQUEST_CODE_OPEN_WITH_PERM = 2;

    /**
     * Both fields are read from intent extras in onCreate. createIntent derives imageName from the
     * URL.
     */
    public String imageUrl;
    public String imageName;

    public PhotoViewBaseBinding binding;
    public h_2 interstitialAd;
    /**
     * Set to true once the interstitial has been shown or a "full_version" purchase is found. It
     * is persisted under "ad_shown".
     */
    public boolean adShown;

    /**
     * If the permission is held, this passes the name, URL and photo view to ThumbnailHelper.
     * Otherwise it requests the permission, and EasyPermissions calls this method again after a
     * grant for code 2.
     */
    @AfterPermissionGranted(REQUEST_CODE_OPEN_WITH_PERM)
    private void openImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                ThumbnailHelper.viewImageFromCache(this, imageName,
                        imageUrl, binding.photoView, binding.photoView);
            } catch (NullPointerException e) {
                // A NullPointerException from the helper is printed, passed to c.c.a.a_2.a and
                // reported with a retry snackbar, so the activity keeps running.
                e.printStackTrace();
                c.c.a.a_2.a(e);
                Snackbar.make(binding.rootLayout, getString(R.string.error_try_again),
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission),
                    REQUEST_CODE_OPEN_WITH_PERM, perms);
        }
    }

    /**
     * Works like openImage but uses code 0 and calls saveImageToDownloads.
     */
    @AfterPermissionGranted(REQUEST_CODE_SAVE_PERM)
    private void saveImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                ThumbnailHelper.saveImageToDownloads(this, imageName,
                        imageUrl, binding.photoView, binding.photoView);
            } catch (NullPointerException e) {
                e.printStackTrace();
                c.c.a.a_2.a(e);
                Snackbar.make(binding.rootLayout, getString(R.string.error_try_again),
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission),
                    REQUEST_CODE_SAVE_PERM, perms);
        }
    }

    /**
     * Works like openImage but uses code 1 and calls shareImageFromCache.
     */
    @AfterPermissionGranted(REQUEST_CODE_SHARE_PERM)
    private void shareImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                ThumbnailHelper.shareImageFromCache(this, imageName,
                        imageUrl, binding.photoView, binding.photoView);
            } catch (NullPointerException e) {
                e.printStackTrace();
                c.c.a.a_2.a(e);
                Snackbar.make(binding.rootLayout, getString(R.string.error_try_again),
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission),
                    REQUEST_CODE_SHARE_PERM, perms);
        }
    }

    // Shows a hint when the storage permission was not granted.
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Snackbar.make(binding.photoView, getString(R.string.please_grant_permission),
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void finishAfterTransition() {
        // The window leaves fullscreen mode before the exit transition starts.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.finishAfterTransition();
    }

    /**
     * On KitKat and later this hides the status and navigation bars in immersive mode. The layout
     * flags keep the content laid out as if the bars were present. Older versions get a fixed flag
     * value.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            flags = 8;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Called from the interstitial listener's onAdClosed to hide the bars again after the ad.
     */
    public static void hideSystemUiFromActivity(ShowThumbnailActivity activity) {
        activity.hideSystemUi();
    }

    /**
     * Drops the hide flags but keeps the layout flags, so the content does not shift when the bars
     * reappear.
     */
    public final void showSystemUi() {
        View decorView = getWindow().getDecorView();
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags = View.SYSTEM_UI_FLAG_VISIBLE;
        }
        decorView.setSystemUiVisibility(flags);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Explode is a framework transition from API 21, so older versions skip the enter
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.setDuration(500);
            getWindow().setEnterTransition(explode);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_thumbnail);

        // A first launch always hides the bars. A recreated activity restores the state saved
        // under "show_bar".
        if (savedInstanceState == null) {
            hideSystemUi();
        } else {
            if (savedInstanceState.getBoolean("show_bar")) {
                showSystemUi();
            } else {
                hideSystemUi();
            }
            adShown = savedInstanceState.getBoolean("ad_shown");
        }

        // A purchase counts as the ad already being shown, so no interstitial is created.
        if (!adShown)
            adShown = BillingHelper.getInstance().hasPurchase("full_version");

        imageUrl = getIntent().getStringExtra("image_url");
        imageName = getIntent().getStringExtra("image_name");
        setTitle(imageName);
        binding.photoView.setOnViewTapListener(this);

        BindingAdapters.loadImage(binding.photoView, imageUrl);

        // When the ad loads, the listener shows it right away and records adShown. Closing the ad
        // hides the bars again.
        if (!adShown) {
            interstitialAd = new h_2(this);
            interstitialAd.a.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            interstitialAd.a(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.a.show();
                    adShown = true;
                }

                @Override
                public void onAdClosed() {
                    ShowThumbnailActivity.hideSystemUiFromActivity(ShowThumbnailActivity.this);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.a.zza(adRequest.a);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show_thumbnail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share, save and open-with pass through the permission checks. Search and home do not
        // need a permission.
        switch (item.getItemId()) {
            case R.id.st_action_share:
                shareImage();
                return true;
            case R.id.st_action_search:
                ThumbnailHelper.searchImageOnGoogle(this, imageUrl, binding.photoView);
                return true;
            case R.id.st_action_save:
                saveImage();
                return true;
            case R.id.st_action_open_with:
                openImage();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsDenied and the annotated
        // action method for the request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bar state is taken from the action bar, which is the same check the tap toggle uses.
        outState.putBoolean("show_bar", getSupportActionBar().isShowing());
        outState.putBoolean("ad_shown", adShown);
    }

    /**
     * The file name is the text between "vi/" and the last slash, plus ".jpg". For example,
     * ".../vi/abc123/hqdefault.jpg" gives "abc123.jpg". The URL is expected to contain "vi/"
     * before its final path segment.
     */
    public static Intent createIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, ShowThumbnailActivity.class);
        intent.putExtra("image_url", imageUrl);

        String imageName = imageUrl.substring(imageUrl.indexOf("vi/") + 3,
                imageUrl.lastIndexOf("/")) + ".jpg";
        intent.putExtra("image_name", imageName);
        return intent;
    }

    // Toggles the system bars when the photo is tapped.
    @Override
    public void a(View view, float x, float y) {
        // Whether the action bar is showing decides the direction of the toggle.
        if (getSupportActionBar().isShowing()) {
            hideSystemUi();
        } else {
            showSystemUi();
        }
    }
}
