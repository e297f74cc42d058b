// A plain stand-in for the Google Mobile Ads AdRequest, not the real library. Nothing is sent
// anywhere; the request only carries its (empty) parameters.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    /** The request's parameters, as the interstitial's delegate takes them. */
    public final Bundle a = new Bundle();

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
