// A plain stand-in for the Google Mobile Ads RewardedVideoAdListener, not the real library: only
// the callbacks the stand-in RewardedVideoAd reports.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
