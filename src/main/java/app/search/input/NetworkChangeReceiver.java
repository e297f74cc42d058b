/*
 * Turns each connectivity broadcast into one yes-or-no call on the listener given at construction.
 */
package app.search.input;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports the current connectivity to its listener on every broadcast it receives. Callers
 * register it for ConnectivityManager.CONNECTIVITY_ACTION.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public final Listener listener;

    public NetworkChangeReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no network at all and counts as disconnected. Otherwise the
        // network must report itself connected, not merely present.
        listener.onNetworkChanged(activeNetwork != null && activeNetwork.isConnected());
    }

    public interface Listener {
        void onNetworkChanged(boolean connected);
    }
}
