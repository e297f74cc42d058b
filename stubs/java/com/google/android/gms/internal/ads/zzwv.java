// A plain stand-in for the Google Mobile Ads SDK's internal initialiser, not the real library, under
// the name the app calls it by. It only remembers the application id; nothing goes over the network.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzwv {

    private static final zzwv INSTANCE = new zzwv();

    private String applicationId;

    private zzwv() {
    }

    public static zzwv zzpd() {
        return INSTANCE;
    }

    /** Initialises the ads SDK for the given application id; the last two arguments are unused. */
    public void zza(Context context, String applicationId, Object settings, Object listener) {
        this.applicationId = applicationId;
    }
}
