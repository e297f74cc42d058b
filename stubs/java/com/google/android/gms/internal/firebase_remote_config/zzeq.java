// A plain stand-in for a Firebase Remote Config internal, not the real library, under the name the
// app reads: zzkv is the default fetch timeout in seconds.
package com.google.android.gms.internal.firebase_remote_config;

public final class zzeq {

    public static final long zzkv = 60L;

    private zzeq() {
    }
}
