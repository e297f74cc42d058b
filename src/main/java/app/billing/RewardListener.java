/*
 * Gives rewarded-video ad handling with overridable hooks, so a subclass overrides only what it
 * needs; being abstract, it leaves the listener's remaining callbacks to subclasses.
 */
package app.billing;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Rewarded-video callbacks with empty bodies. The reward is handed on to onRewardEarned.
 */
public abstract class RewardListener implements RewardedVideoAdListener {

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        onRewardEarned(reward);
    }

    /**
     * The default does nothing, so an earned reward is dropped unless a subclass overrides this.
     */
    public void onRewardEarned(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }
}
