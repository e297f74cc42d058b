// A plain stand-in for the Google Mobile Ads AdListener, not the real library: only the callbacks
// the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
