/*
 * Runs a two-tab search for the query passed in the intent: a video tab and a channel tab in a
 * ViewPager, each fragment created with that query in its arguments. The search button, the
 * keyboard's search action and picking a suggestion all go through performSearch. performSearch
 * sends the text to the current tab's fragment, using references captured in the pager adapter's
 * instantiateItem. A banner ad loads unless "full_version" is owned and is requested again when
 * connectivity returns. A rewarded video lets the user earn extra searches by raising today's
 * count in SearchLimiter's preferences, and showLimitDialog offers that video.
 */
package com.galvotec.youtubethumbnailgrabber.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.databinding2.SearchActivityBaseBinding;
import app.settings.NightModePrefs;
import app.settings.SearchLimiter;
import app.search.input.NetworkChangeReceiver;
import app.search.input.SuggestWatcher;
import app.search.channel.ChannelSearchFragment;
import app.search.channel.SearchFragment;
import app.search.channel.SuggestAdapter;
import app.media.thumbnail.ThumbnailHelper;
import app.billing.BillingHelper;
import app.billing.RewardListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.tabs.TabLayout;
import com.galvotec.youtubethumbnailgrabber.R;

public class SearchActivity extends AppCompatActivity {

    public SearchActivityBaseBinding binding;
    /**
     * onCreate overwrites this initial value with the intent extra. That extra is null if the
     * activity was started without one, since getStringExtra returns null for a missing key.
     */
    public String query = "query";
    public SearchPagerAdapter pagerAdapter;
    /**
     * Both fragment fields are set only in SearchPagerAdapter.instantiateItem, so each stays null
     * until the pager has created its page.
     */
    public SearchFragment searchFragment;
    public ChannelSearchFragment channelFragment;

    public ArrayAdapter<String> suggestionAdapter;
    public SuggestWatcher textWatcher;

    public RewardedVideoAd rewardedVideoAd;
    public NetworkChangeReceiver networkReceiver;
    public IntentFilter intentFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setSupportActionBar(binding.toolbarSearch.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        query = intent.getStringExtra("query");
        binding.toolbarSearch.editText.setText(query);

        //pager
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Together with the next line, keeps the tabs and the pager in step both ways: swiping
        // selects the matching tab, and tapping a tab moves the pager.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));

        //search logic dispatch
        binding.toolbarSearch.button.setOnClickListener(view ->
                performSearch(binding.toolbarSearch.editText.getText().toString()));

        // Only the keyboard's search action is consumed. Returning false for any other action
        // leaves it to the default handling.
        binding.toolbarSearch.editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(binding.toolbarSearch.editText.getText().toString());
                return true;
            }
            return false;
        });

        //set up auto completing of queries
        suggestionAdapter = new SuggestAdapter(this, android.R.layout.simple_dropdown_item_1line);
        textWatcher = new SuggestWatcher(suggestionAdapter);
        binding.toolbarSearch.editText.setAdapter(suggestionAdapter);
        binding.toolbarSearch.editText.addTextChangedListener(textWatcher);
        binding.toolbarSearch.editText.setOnItemClickListener((parent, view, position, id) -> {
            // Skips AdapterView.INVALID_POSITION, so getItem is never called without a real row.
            if(position != AdapterView.INVALID_POSITION) {
                performSearch(suggestionAdapter.getItem(position));
            }
        });

        // The banner is requested at creation only when the network is up. Otherwise the network
        // receiver set up below requests it once connectivity comes back.
        if (ThumbnailHelper.isNetworkAvailable()) {
            showBannerAd();
        }

        //reward ad
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardListener() {
            @Override
            public void onRewardEarned(RewardItem reward) {
                // The built message is not used
                new StringBuilder("onRewarded ").append(reward.getType()).append(", ")
                        .append(reward.getAmount()).toString();

                int amount = reward.getAmount();
                SharedPreferences.Editor editor = SearchLimiter.prefs.edit();
                String key = SearchLimiter.todayKey();
                String currentKey = SearchLimiter.todayKey();
                // Adds the reward to today's stored search count, starting from 5 when today has
                // no entry yet. For example, with no entry and a reward of 3, today's key becomes
                // 8. key and currentKey come from the same call, so the read and the write use one
                // key, and apply() saves the change asynchronously.
                editor.putInt(key, SearchLimiter.prefs.getInt(currentKey, 5) + amount).apply();

                Toast.makeText(SearchActivity.this, getString(R.string.extra_searches,
                        reward.getAmount()), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Starts loading the next video as soon as this one closes, so showLimitDialog can
                // find one ready.
                loadRewardedAd();
                // The flag is read with true as its default, so the remove-ads dialog also appears
                // when no value has ever been stored.
                if(NightModePrefs.getInstance().prefs.getBoolean("full_version", true)) {
                    ThumbnailHelper.showRemoveAdsDialog(SearchActivity.this);
                }
            }
        });
        loadRewardedAd();

        // When connectivity returns, the receiver requests a banner only if the ad view is still
        // GONE. Once an ad has loaded and been made visible, later network changes do nothing.
        networkReceiver = new NetworkChangeReceiver(connected -> {
            if(connected && binding.adView.getVisibility() == View.GONE) showBannerAd();
        });
        // The filter is only built here. The receiver is registered in onResume and unregistered
        // in onPause, so it listens only while the screen is in the foreground.
        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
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

    public final void showBannerAd() {
        // Owners of "full_version" get the banner hidden and no ad request. For everyone else, the
        // view keeps its current visibility until onAdLoaded makes it visible.
        if(BillingHelper.getInstance().hasPurchase("full_version")) {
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

    // Passes a successful result of request 0 on to the caller
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves this activity open and passes nothing back.
        if(resultCode == RESULT_OK && requestCode == 0) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    public final void performSearch(String query) {
        ThumbnailHelper.hideKeyboard(this);
        binding.toolbarSearch.editText.dismissDropDown();
        textWatcher.handler.removeCallbacksAndMessages(null);

        // Page 0 is the video tab and page 1 the channel tab, matching getItem. The query goes to
        // whichever page is currently visible.
        if(binding.viewPager.getCurrentItem() == 0) {
            searchFragment.submitQuery(query);
        } else {
            channelFragment.submitQuery(query);
        }
    }

    public interface SearchListener {
    }

    public class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem reuses a fragment the FragmentManager already holds and calls
            // getItem only when none exists. Capturing the reference here, rather than in getItem,
            // therefore also covers pages restored after the activity is recreated.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    searchFragment = (SearchFragment) fragment;
                    break;
                case 1:
                    channelFragment = (ChannelSearchFragment) fragment;
                    break;
            }

            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page searches the query the screen was opened with, read from its arguments.
            Fragment fragment = position == 0 ? new SearchFragment() : new ChannelSearchFragment();
            Bundle args = new Bundle();
            args.putString(position == 0 ? "video_query" : "channel_query", query);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // There are exactly two pages. In getItem, any position other than 0 yields a channel
            // page.
            return 2;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both ad objects when the activity goes away.
        binding.adView.destroy();
        rewardedVideoAd.destroy(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adView.pause();
        rewardedVideoAd.pause(this);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // The exception is caught and logged so that pausing carries on.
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
        rewardedVideoAd.resume(this);
        // Registration here is paired with the unregistration in onPause.
        registerReceiver(networkReceiver, intentFilter);
    }

    public final void loadRewardedAd() {
        rewardedVideoAd.loadAd(getString(R.string.rewarded_video_search), new AdRequest.Builder().build());
    }

    /**
     * Offers a rewarded video through a dialog. OK plays the video if one is loaded; otherwise it
     * shows an error dialog and starts loading another. The negative button only closes the
     * dialog.
     */
    public void showLimitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_limit_title);
        builder.setMessage(R.string.alert_limit_text);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if(rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            } else {
                ThumbnailHelper.showErrorDialog(this);
                loadRewardedAd();
            }
        });
        builder.setNegativeButton(R.string.dialog_rate_feedback_cancel, null);
        builder.create().show();
    }

    /**
     * Stores the query under the "query" extra that onCreate reads.
     */
    public static Intent createIntent(Context context, String query) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("query", query);
        return intent;
    }
}
