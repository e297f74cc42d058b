// A plain stand-in for the Play Billing library (not the real one): the billing client, with the
// fields and members BillingHelper drives. No store runs here, so the client binds to an in-process
// stand-in store: the connection succeeds at once, products come from a small local list (d_2), a
// purchase flow ends without a purchase, and the purchases list stays empty unless a test records one.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class f_2 extends b_2 {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<o> RECORDED = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the store. */
    public final String b = "stand-in";
    /** Purchase-update broadcasts and the purchases listener. */
    public final a_2 d;
    /** The store the client binds to. */
    public final LocalStore e = new LocalStore();
    /** Child-directed and under-age-of-consent settings. */
    public int f;
    public int g;
    /** The service connection. */
    public c_2 i;
    /** Store features: subscriptions, subscription update, extra buy params. */
    public boolean j;
    public boolean k;
    public boolean l;
    /** Pending purchases enabled for one-time products and for subscriptions. */
    public boolean n_2;
    public boolean p;
    /** Receives the result of the purchase screen. */
    public final ResultReceiver r = new ResultReceiver(mainHandler);

    public f_2(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, p listener) {
        this.d = new a_2(context, listener);
        this.f = childDirected;
        this.g = underAgeOfConsent;
        this.n_2 = enablePendingPurchases;
    }

    /**
     * For tests only: records a purchase of productId in the given purchaseState (0 purchased,
     * 4 pending) for the purchases query to report; a null productId clears the record. Nothing in
     * the app calls this.
     */
    public static void recordPurchase(String productId, int purchaseState) {
        synchronized (RECORDED) {
            if (productId == null) {
                RECORDED.clear();
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("productId", productId);
                json.put("purchaseState", purchaseState);
                json.put("purchaseToken", "test-" + productId);
                RECORDED.add(new o(json.toString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    static List<o> recordedPurchases() {
        synchronized (RECORDED) {
            return new ArrayList<>(RECORDED);
        }
    }

    /** The store's answer to every buy-intent request: nothing can be bought here. */
    static Bundle noPurchase() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "No store on this device: nothing can be bought.");
        return bundle;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /** Runs callable in the background; onTimeout runs on the main thread if it isn't done in time. */
    public <T> Future<T> a(Callable<T> callable, long timeoutMillis, Runnable onTimeout) {
        Future<T> future = EXECUTOR.submit(callable);
        if (onTimeout != null) {
            mainHandler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }

    /** The result when no background call could be made. */
    public m b() {
        return a() ? n.g : n.k;
    }

    /** Hands a failed purchase flow's result to the purchases listener. */
    public void a(m result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            d.a().a(result, null);
        } else {
            mainHandler.post(() -> d.a().a(result, null));
        }
    }

    /** The connection to the store. */
    public class c_2 implements ServiceConnection {

        private final k listener;

        public c_2(k listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            f_2.this.j = true;
            f_2.this.k = true;
            f_2.this.l = true;
            f_2.this.p = true;
            listener.a(n.j);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
            listener.a();
        }
    }

    /** The in-process store that stands in for a store app: it answers as the package asked for. */
    public class LocalStore {

        public LocalStore getPackageManager() {
            return this;
        }

        public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.serviceInfo = new ServiceInfo();
            resolveInfo.serviceInfo.packageName = intent.getPackage();
            resolveInfo.serviceInfo.name = LocalStore.class.getName();
            return Collections.singletonList(resolveInfo);
        }

        /** Connects at once. */
        public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            connection.onServiceConnected(intent.getComponent(), null);
            return true;
        }
    }
}
