/*
 * Wraps one billing client for the app. The constructor builds the client with this object as its
 * callback and starts connecting at once, and SetupListener entries are told when that connection
 * reports code 0. querySkuDetails, hasPurchase and launchPurchaseFlow each check bc.a() on the
 * same client and then queue its tasks directly. The last two wait on the returned Future for up
 * to 5000 ms on the calling thread. Results carry an integer code in field a: 0 is treated as
 * success, 5 is handled without a report, and other codes go to a_2.a together with the b text.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import c.a.a.a.d_2;
import c.a.a.a.e_2;
import c.a.a.a.f_2;
import c.a.a.a.g_2;
import c.a.a.a.h_2;
import c.a.a.a.i_2;
import c.a.a.a.j_2;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.n;
import c.a.a.a.o;
import c.a.a.a.p;
import com.android.billingclient.api.SkuDetails;
import c.a.a.a.r;
import c.c.a.a_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.product.ProductsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implements p through a(m, List<o>), which the constructor hands to the client.
 * launchPurchaseFlow also calls it directly on whatever bc.d.a() returns, cast to BillingHelper,
 * when a buy response is nonzero.
 */
public class BillingHelper implements p {

    /**
     * Stays null until the first getInstance call. Because the constructor starts a connection,
     * that first call also starts binding.
     */
    public static BillingHelper instance = null;
    /**
     * Entries are called only from the k listener built in startConnection, and only when it
     * receives code 0.
     */
    public List<SetupListener> listeners = new ArrayList<>();

    public interface SetupListener {
        void onSetupSucceeded();
    }

    /**
     * Declared as b_2, but the methods below cast it to f_2 to reach fields such as a, d, e and i,
     * so it must hold the f_2 created in the constructor.
     */
    public c.a.a.a.b_2 billingClient;

    /**
     * Throws IllegalArgumentException before any client exists if App.getAppContext() is null.
     * Otherwise it passes this, the p implementation, as the last f_2 argument and then connects.
     */
    public BillingHelper() {

        Context context = App.getAppContext();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new c.a.a.a.f_2(context, 0, 0, true, this);
        startConnection();
    }

    /**
     * Static synchronized, so concurrent first calls create only one helper, and every later call
     * returns that same object.
     */
    public static synchronized BillingHelper getInstance() {

        if (instance == null) {
            synchronized (BillingHelper.class) {
                instance = new BillingHelper();
            }
        }

        return instance;
    }

    /**
     * Only responseCode.a drives the outcome. Code 0 shows a long toast and 5 does nothing. Any
     * other code, for example 6 with text "x", is reported as a Throwable with message "6, x".
     */
    public void a(m responseCode, List<o> purchases) {

        int result = responseCode.a;

        switch (result) {
            case 0:
                Toast.makeText(App.getAppContext(), R.string.successfully, Toast.LENGTH_LONG).show();
                break;
            case 5:
                break;
            default:
                a_2.a(new Throwable(result + ", " + responseCode.b));
        }


    }

    /**
     * Runs the connect sequence inline against f_2's fields, with bc.a as the state: 1 is set
     * while a bind is pending, 3 is refused per the log text, and 0 is restored when no bind
     * starts. Early exits report straight to the local listener. A successful bind leaves
     * reporting to the c_2 connection, which holds that listener.
     */
    private void startConnection() {

        c.a.a.a.b_2 billingClient = this.billingClient;
        // Fans code 0 out to every SetupListener in list order. Other codes go to a_2.a as "code,
        // text", and the no-argument a() does nothing.
        k listener = new k() {

            @Override
            public void a(m responseCode) {

                int result = responseCode.a;
                if (result == 0) {
                    for (SetupListener listener : listeners) {
                        listener.onSetupSucceeded();
                    }
                } else {

                    a_2.a(new Throwable(result + ", " + responseCode.b));
                }
            }

            @Override
            public void a() {
            }
        };

        f_2 bc = (f_2) billingClient;
        // An already valid connection reports n.j immediately and does not bind again.
        if (bc.a()) {
            c.a.a.b.a_2.b("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.a(n.j);
            return;
        }

        int i = bc.a;
        // State 1 means a bind is already under way, so a second call reports n.c_4 instead of
        // binding twice.
        if (i == 1) {
            c.a.a.b.a_2.c("BillingClient", "Client is already in the process of connecting to billing service.");
            listener.a(n.c_4);
            return;
        }

        if (i == 3) {
            c.a.a.b.a_2.c("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            listener.a(n.k);
            return;
        }

        // Set before binding so that calls arriving meanwhile take the i == 1 branch.
        bc.a = 1;
        c.a.a.a.a_2 broadcastManager = bc.d;
        c.a.a.a.a_2.b_2 receiver = broadcastManager.b;
        Context context = broadcastManager.a;
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // receiver.b records the registration, so the PURCHASES_UPDATED receiver is registered
        // once even across repeated connection attempts.
        if (!receiver.b) {
            context.registerReceiver(broadcastManager.b, intentFilter);
            receiver.b = true;
        }

        c.a.a.b.a_2.b("BillingClient", "Starting in-app billing setup.");
        // Kept in bc.i so the same object can be passed to bindService. The listener travels with
        // it, so the outcome of a successful bind is delivered from there rather than from this
        // method.
        bc.i = bc.new c_2(listener, null);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> intentServices = bc.e.getPackageManager().queryIntentServices(intent, 0);
        // Only the first resolved service is tried. It must belong to com.android.vending and have
        // a class name; anything else falls through to the failure path.
        if (intentServices != null && !intentServices.isEmpty()) {
            ResolveInfo resolveInfo = intentServices.get(0);
            if (resolveInfo.serviceInfo != null) {
                String packageName = resolveInfo.serviceInfo.packageName;
                String serviceName = resolveInfo.serviceInfo.name;
                if ("com.android.vending".equals(packageName) && serviceName != null) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", bc.b);
                    // Flag 1 is Context.BIND_AUTO_CREATE. When bindService returns true, the
                    // method returns and leaves the result to the connection object.
                    if (bc.e.bindService(intent2, bc.i, 1)) {
                        return;
                    }
                }
            }
        }
        // Reached when no matching service exists or bindService returns false. The state goes
        // back to 0 so a later call can retry, and n.b is reported.
        bc.a = 0;
        listener.a(n.b);
    }

    /**
     * Copies skuIds into a list and queries them as "inapp" items with a 30000 ms task timeout.
     * Every outcome casts callback to ProductsActivity.ProductsListener. If the client is not
     * ready, the method restarts the connection and fails the load at once without queueing the
     * query. A caller that wants the details has to query again, for example from
     * onSetupSucceeded.
     */
    public void querySkuDetails(ProductsCallback callback, String... skuIds) {

        final BillingHelper billingHelper = BillingHelper.this;

        final List<String> skuList = new ArrayList<>(Arrays.asList(skuIds));

        final c.a.a.a.b_2 billingClient = billingHelper.billingClient;

        if (billingClient.a()) {

            List<String> skuList2 = new ArrayList<>(skuList);


            // Code 0 with a non-empty list loads the products. Code 0 with a null or empty list,
            // and any code other than 5, is reported and fails the load. Code 5 fails the load
            // without a report.
            r listener = (BillingResult, skuDetailsList) -> {

                int result = BillingResult.a;
                switch (result) {
                    case 0: {
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            ((ProductsActivity.ProductsListener) callback).onProductsLoaded(skuDetailsList);
                        } else {
                            a_2.a(new Throwable("onSkuDetailsResponse list is null or empty"));
                            ((ProductsActivity.ProductsListener) callback).onLoadFailed();
                        }
                        break;
                    }
                    case 5: {
                        ((ProductsActivity.ProductsListener) callback).onLoadFailed();
                        break;
                    }
                    default: {
                        a_2.a(new Throwable(result + ", " + BillingResult.b));
                        ((ProductsActivity.ProductsListener) callback).onLoadFailed();
                    }
                }
            };

            f_2 bc = (f_2) billingClient;
            // Checks readiness again on the same object; if it now fails, the listener gets n.k
            // and no task is queued.
            if (!bc.a()) {
                listener.a(n.k, null);
            } else {
                if (TextUtils.isEmpty("inapp")) {
                    c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    listener.a(n.e, null);
                } else {
                    // The e_2 object, built with the same listener, is passed alongside the
                    // timeout. A null Future means no task was queued, and the code handed to the
                    // listener then comes from bc.b().
                    Future future = bc.a(new d_2(bc, "inapp", skuList2, listener), 30000L, new e_2(bc, listener));
                    if (future == null) {
                        listener.a(bc.b(), null);
                    }
                }

            }

        } else {
            billingHelper.startConnection();
            ((ProductsActivity.ProductsListener) callback).onLoadFailed();
        }
    }

    /**
     * Blocks the calling thread for up to 5000 ms while the j_2 task fetches "inapp" purchases.
     * Returns true only when some purchase has a matching productId and a purchaseState other than
     * 4, and false when the list is null.
     */
    public boolean hasPurchase(String productId) {

        c.a.a.a.b_2 billingClient = this.billingClient;
        o.a_2 purchasesResponseListener;

        f_2 bc = (f_2) billingClient;
        if (!bc.a()) {
            purchasesResponseListener = new o.a_2(n.k, null);
        } else if (TextUtils.isEmpty("inapp")) {
            c.a.a.b.a_2.c("BillingClient", "Please provide a valid SKU type.");
            purchasesResponseListener = new o.a_2(n.e, null);
        } else {
            Future future = bc.a(new j_2(bc, "inapp"), 5000L, null);
            try {
                purchasesResponseListener = (o.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {

                purchasesResponseListener = new o.a_2(n.l, null);
            } catch (Exception e) {

                purchasesResponseListener = new o.a_2(n.g, null);
            }
        }

        List<o> purchasesList = purchasesResponseListener.a;

        if (purchasesList == null) return false;

        for (o purchase : purchasesList) {
            String id = purchase.c_4.optString("productId");
            // A missing purchaseState defaults to 1, so only an explicit 4 is skipped. For "pro",
            // {productId:"pro", purchaseState:4} is skipped, while {productId:"pro"} matches.
            boolean pending = purchase.c_4.optInt("purchaseState", 1) == 4;

            if (id.equals(productId) && !pending) return true;
        }

        return false;
    }

    /**
     * Builds l with only the SkuDetails set and checks it against the client's capability flags.
     * It then runs a buy task, waiting up to 5000 ms on the calling thread. On code 0 it starts
     * ProxyBillingActivity from activity with the returned BUY_INTENT. A rejected check hands its
     * result to bc.a(result).
     */
    public void launchPurchaseFlow(Activity activity, SkuDetails product) {

        m result;
        String errMsg;

        l purchaseParams = new l();
        purchaseParams.a = product;
        purchaseParams.b = null;
        purchaseParams.c = null;
        purchaseParams.d = false;
        purchaseParams.e = 0;
        purchaseParams.f = null;
        f_2 bc = (f_2) billingClient;
        if (bc.a()) {
            // The type comes from the "type" key of the details JSON b and the sku from a(). A
            // null product leaves both null and is stopped by the first check.
            String skuType = purchaseParams.a == null ? null : purchaseParams.a.b.optString("type");
            String sku = purchaseParams.a == null ? null : purchaseParams.a.a();
            boolean hasRewardToken = purchaseParams.a != null && purchaseParams.a.b.has("rewardToken");
            if (sku == null) {
                c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                result = n.h;
                bc.a(result);
            } else if (skuType == null) {
                c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SkuType can't be null.");
                result = n.i;
                bc.a(result);
            } else if (skuType.equals("subs") && !bc.j) {
                c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                result = n.m_2;
                bc.a(result);
            } else {
                boolean addAdd = purchaseParams.b != null;
                if (!addAdd || bc.k) {
                    // True when any of d, c, f or e is set. All four are cleared above, so with
                    // these params it is false.
                    boolean addAdd2 = (!purchaseParams.d && purchaseParams.c == null && purchaseParams.f == null && purchaseParams.e == 0) ? false : true;
                    if (!addAdd2 || bc.l) {
                        if (!hasRewardToken || bc.l) {
                            c.a.a.b.a_2.b("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
                            Future future = null;
                            // With bc.l the bundle-based g_2 task is used. Otherwise h_2 runs when
                            // replacement skus are set, and i_2 for a plain purchase.
                            if (bc.l) {
                                boolean enablePendingPurchaseForOneTimeProduct = bc.n_2;
                                boolean enablePendingPurchaseForSubscription = bc.p;
                                String str = bc.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", str);
                                if (purchaseParams.c() != 0) {
                                    bundle.putInt("prorationMode", purchaseParams.c());
                                }
                                if (!TextUtils.isEmpty(purchaseParams.a())) {
                                    bundle.putString("accountId", purchaseParams.a());
                                }
                                if (purchaseParams.d()) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(purchaseParams.b)) {
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(purchaseParams.b)));
                                }
                                if (!TextUtils.isEmpty(purchaseParams.b())) {
                                    bundle.putString("developerId", purchaseParams.b());
                                }
                                // The pending-purchases flag is added only when both bc.n_2 and
                                // bc.p are true.
                                if (enablePendingPurchaseForOneTimeProduct && enablePendingPurchaseForSubscription) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (!product.b().isEmpty()) {
                                    bundle.putString("skuDetailsToken", product.b());
                                }
                                if (hasRewardToken) {
                                    bundle.putString("rewardToken", product.b.optString("rewardToken"));
                                    if (bc.f != 0) {
                                        bundle.putInt("childDirected", bc.f);
                                    }
                                    if (bc.g != 0) {
                                        bundle.putInt("underAgeOfConsent", bc.g);
                                    }
                                }

                                // Starts at 6. It becomes 9 when bc.n_2 is set, or else 7 when
                                // purchaseParams.d() is true; with both false it stays 6.
                                int apiVersion = 6;
                                if (bc.n_2) {
                                    apiVersion = 9;
                                } else if (purchaseParams.d()) {
                                    apiVersion = 7;
                                }
                                future = bc.a(new g_2(bc, apiVersion, sku, skuType, bundle), 5000L, null);
                            } else if (addAdd) {
                                future = bc.a(new h_2(bc, purchaseParams, sku), 5000L, null);
                            } else {
                                future = bc.a(new i_2(bc, sku, skuType), 5000L, null);
                            }
                            try {
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                // The code and debug text are read from the returned bundle. A
                                // nonzero code is wrapped in an m and handed to a(m, List<o>) on
                                // the helper from bc.d.a(), so that method's toast or report runs.
                                int responseCode = c.a.a.b.a_2.b(bundle, "BillingClient");
                                String debugMessage = c.a.a.b.a_2.a(bundle, "BillingClient");
                                if (responseCode != 0) {
                                    errMsg = "Unable to buy item, Error response code: " + responseCode;
                                    m.b_2 resultBuilder = m.a();
                                    resultBuilder.a = responseCode;
                                    resultBuilder.b = debugMessage;
                                    result = resultBuilder.a();
                                    // report the failure to the registered purchases listener
                                    ((BillingHelper) bc.d.a()).a(result, null);

                                } else {
                                    // On code 0 the proxy activity gets bc.r under result_receiver
                                    // and the BUY_INTENT pending intent, and result becomes n.j.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", bc.r);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                    result = n.j;
                                }
                            } catch (TimeoutException | CancellationException e) {

                                // Timeout or cancellation gives n.l, and any other failure gives
                                // n.k; both are passed to bc.a(result).
                                errMsg = "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect";
                                result = n.l;
                                bc.a(result);

                            } catch (Exception e) {

                                errMsg = "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect";
                                result = n.k;
                                bc.a(result);
                            }
                        } else {
                            c.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = n.f;
                            bc.a(result);

                        }
                    } else {
                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = n.f;
                        bc.a(result);
                    }
                } else {
                    c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions update.");
                    result = n.n;
                    bc.a(result);
                }
            }

        } else {
            result = n.k;
            bc.a(result);

        }

        // result is assigned on every branch above, so this covers both rejected checks and failed
        // buy responses. The toast uses the activity rather than the app context.
        if (result.a != 0) {
            Toast.makeText(activity, R.string.alert_error_text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Declares no methods. querySkuDetails casts each callback to
     * ProductsActivity.ProductsListener, so any other implementation throws ClassCastException
     * when a result is delivered.
     */
    public interface ProductsCallback {
    }
}
