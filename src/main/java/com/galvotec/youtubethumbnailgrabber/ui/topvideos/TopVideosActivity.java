/*
 * Hosts the top-videos fragment under a toolbar with an up button and a banner ad. Picking a video
 * returns its link to the caller as an OK result. Ads load at start when the network is up. A
 * connectivity receiver, registered in onResume and unregistered in onPause, retries the load when
 * the connection returns and the banner is still hidden. A "full_version" purchase keeps the
 * banner hidden.
 */
package com.galvotec.youtubethumbnailgrabber.ui.topvideos;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import app.databinding2.AdAppBarBinding;
import app.ui.videos.TopVideosFragment;
import app.search.input.NetworkChangeReceiver;
import app.media.thumbnail.ThumbnailHelper;
import app.billing.BillingHelper;

import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;

public class TopVideosActivity extends AppCompatActivity implements TopVideosFragment.OnFragmentInteractionListener {

    public NetworkChangeReceiver networkReceiver;
    public IntentFilter connectivityFilter;
    public AdAppBarBinding binding;

    @Override
    public void finish() {
        super.finish();
        // Leaving the activity, by up or by result, slides it out to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_top_videos);
        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment manager restores the fragment on recreation, so it is added only on a first
        // launch to avoid a duplicate.
        if (savedInstanceState == null) {
            TopVideosFragment topVideosFragment = new TopVideosFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, topVideosFragment);
            transaction.commit();
        }

        networkReceiver = new NetworkChangeReceiver(isConnected -> {
            // The banner stays GONE until an ad loads, so a reconnect triggers a reload only while
            // no ad has appeared.
            if (isConnected && binding.adView.getVisibility() == View.GONE)
                loadAds();
        });

        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        if (ThumbnailHelper.isNetworkAvailable()) {
            loadAds();
        }
    }

    /**
     * The banner becomes visible only from onAdLoaded, so a failed load leaves it hidden and open
     * to a retry.
     */
    public final void loadAds() {
        if (BillingHelper.getInstance().hasPurchase("full_version")) {
            binding.adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.adView.destroy();
    }

    @Override
    public void openVideo(String videoUrl) {
        // The chosen video link goes back to the caller under the "video_url" key.
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("video_url", videoUrl);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adView.pause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is caught here and printed.
        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adView.resume();
        // Registering here, paired with the unregister in onPause, means connectivity changes are
        // handled only while the activity is in the foreground.
        registerReceiver(networkReceiver, connectivityFilter);
    }
}
