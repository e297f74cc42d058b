// A plain stand-in for the Google Mobile Ads RewardedVideoAd, not the real library. No network:
// a load succeeds at once; show reports opened, rewarded and closed. Reports run on the main thread.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    /** What a watched video grants. */
    public static final String REWARD_TYPE = "searches";
    public static final int REWARD_AMOUNT = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            RewardedVideoAdListener l = listener;
            if (l == null) return;
            l.onRewardedVideoAdOpened();
            l.onRewarded(new RewardItem(REWARD_TYPE, REWARD_AMOUNT));
            l.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }
}
