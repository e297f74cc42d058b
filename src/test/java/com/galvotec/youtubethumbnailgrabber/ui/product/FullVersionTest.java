/*
 * Tests the full-version purchase across three screens. ProductsActivity lists the product with
 * its buy button, and MainActivity shows its banner ad only while no completed purchase exists.
 * SearchActivity's limit dialog leads to a remove-ads dialog with three choices. Purchase state is
 * read back through BillingHelper.getInstance().hasPurchase("full_version"). productRow waits for
 * the asynchronous product query to fill the list before handing back its single row.
 */
package com.galvotec.youtubethumbnailgrabber.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingHelper;
import app.databinding2.ItemProductBinding;
import app.settings.NightModePrefs;

import com.galvotec.youtubethumbnailgrabber.AppTestSupport;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;
import com.galvotec.youtubethumbnailgrabber.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullVersionTest extends AppTestSupport {

    /** The product row of the products screen, once the query has listed it. */
    private static ItemProductBinding productRow(ProductsActivity activity) {
        RecyclerView list = activity.binding.productsList;
        // The product query answers asynchronously, and exactly one product row is expected.
        waitFor(() -> list.getChildCount() == 1);
        return ((app.favorites.list.ProductAdapter.ProductHolder) list.getChildViewHolder(list.getChildAt(0))).binding;
    }

    @Test
    public void productListedAndBuyEndsUnpaid() {
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        ItemProductBinding row = productRow(activity);
        assertEquals("Full version", row.titleView.getText().toString());
        assertEquals("No ads and unlimited searches.", row.descriptionView.getText().toString());
        // The button text ends with the price, so only the suffix is checked.
        assertTrue(row.buyButton.getText().toString().endsWith("$1.99"));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(View.GONE, activity.binding.emptyViewGroup.getVisibility());

        row.buyButton.performClick();
        // The failed purchase is reported by toast, and hasPurchase stays false afterwards.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.alert_error_text), ShadowToast.getTextOfLatestToast());
        assertFalse(BillingHelper.getInstance().hasPurchase("full_version"));
    }

    @Test
    public void mainBannerShownUnpaidAndGoneAfterPurchase() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> activity.binding.adView.getVisibility() == View.VISIBLE);

        // The banner is not updated at once: running the activity through stop and back to resume
        // makes it read the purchase again.
        c.a.a.a.f_2.recordPurchase("full_version", 0);
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, activity.binding.adView.getVisibility());
    }

    /** Shows the remove-ads dialog as a rewarded video's close does on the search screen. */
    private static AlertDialog removeAdsDialog(SearchActivity activity) {
        // Accepting the limit dialog leads to the remove-ads dialog, recognized by its message
        // equal to alert_full_version.
        activity.showLimitDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && activity.getString(R.string.alert_full_version)
                .contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void removeAdsDialogButtons() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        removeAdsDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive click start ProductsActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProductsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A click dismisses the dialog, so each button check opens a fresh one.
        AlertDialog dialog = removeAdsDialog(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        removeAdsDialog(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button sets "full_version" to false in NightModePrefs' prefs; the true
        // default makes a missing key keep the wait going.
        waitFor(() -> !NightModePrefs.getInstance().prefs.getBoolean("full_version", true));
    }

    @Test
    public void pendingPurchaseDoesNotCount() {
        // A purchase recorded with 4 rather than 0 must not count: the banner still shows and
        // hasPurchase stays false.
        c.a.a.a.f_2.recordPurchase("full_version", 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.binding.adView.getVisibility() == View.VISIBLE);
        assertFalse(BillingHelper.getInstance().hasPurchase("full_version"));
    }

    /**
     * The store connection drops (the stand-in store's onServiceDisconnected): the query finds the
     * client not ready, shows the empty view and reconnects; try again then lists the product.
     */
    @Test
    public void failedQueryShowsEmptyViewAndTryAgainReruns() {
        ((c.a.a.a.f_2) BillingHelper.getInstance().billingClient).i.onServiceDisconnected(null);
        // With the connection dropped, the query made during setup fails at once, so the empty
        // view is visible without waiting.
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.emptyViewGroup.getVisibility());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // The rerun query lists the product; productRow waits for it before the empty view is
        // checked again.
        activity.binding.tryAgainButton.performClick();
        productRow(activity);
        assertEquals(View.GONE, activity.binding.emptyViewGroup.getVisibility());
    }
}
