// A plain stand-in for the Google Mobile Ads interstitial, not the real library, under the short
// names the app calls it by: `a` is the delegate (setAdUnitId, zza = load, show) and a(AdListener)
// sets the listener. No network: a load succeeds at once; show reports the ad closed. Reports run
// on the main thread.
package c.e.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class h_2 {

    public final Delegate a;

    public h_2(Context context) {
        a = new Delegate();
    }

    public void a(AdListener listener) {
        a.listener = listener;
    }

    public static final class Delegate {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private AdListener listener;
        private String adUnitId;
        private boolean loaded;

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Loads an ad for the request's parameters. */
        public void zza(Bundle request) {
            loaded = true;
            handler.post(() -> {
                if (listener != null) listener.onAdLoaded();
            });
        }

        public void show() {
            if (!loaded) return;
            loaded = false;
            handler.post(() -> {
                if (listener != null) listener.onAdClosed();
            });
        }
    }
}
