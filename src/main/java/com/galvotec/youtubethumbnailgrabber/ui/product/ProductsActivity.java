/*
 * Lists the purchasable products and lets the user buy one. Each time the screen resumes, it asks
 * BillingHelper for the "full_version" product, shows a progress bar while it waits and fills the
 * list with a ProductAdapter when results arrive. If the query fails, it shows a retry view.
 * Tapping a row calls back into this activity, which starts the purchase flow for that product.
 */
package com.galvotec.youtubethumbnailgrabber.ui.product;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.SkuDetails;

import app.databinding2.ProductsLayoutBinding;
import app.favorites.list.ProductAdapter;
import app.billing.BillingHelper;

import com.galvotec.youtubethumbnailgrabber.R;

import java.util.List;

public class ProductsActivity extends AppCompatActivity implements ProductAdapter.FavoriteClickListener {

    public ProductsLayoutBinding binding;

    @Override
    public void finish() {
        super.finish();
        // Swaps in the slide-out exit animation on every call to finish, including the one from
        // the up button below. It comes after super.finish() so that it applies to this exit.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_products);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The retry button repeats the same query that onResume starts, so a failed load can be
        // retried without leaving the screen.
        binding.tryAgainButton.setOnClickListener(view -> refreshPremiumState());
    }

    /**
     * Shows the progress bar and hides the empty views while "full_version" is queried. The
     * callback hides the progress bar again; only a failure shows the empty views.
     */
    public final void refreshPremiumState() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyViewGroup.setVisibility(View.GONE);
        BillingHelper.getInstance().querySkuDetails(new ProductsListener() {
            @Override
            public void onProductsLoaded(List<SkuDetails> list) {
                binding.progressBar.setVisibility(View.GONE);
                showProducts(list);
            }

            @Override
            public void onLoadFailed() {
                binding.progressBar.setVisibility(View.GONE);
                binding.emptyViewGroup.setVisibility(View.VISIBLE);
            }
        }, "full_version");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs on every resume, not only on creation. The list is therefore reloaded
        // whenever the screen comes back to the foreground, for example after the purchase flow
        // returns.
        refreshPremiumState();
    }

    public final void showProducts(List<SkuDetails> list) {
        // Each load builds a fresh adapter, which replaces whatever list was shown before. This
        // activity is passed as the click listener, so taps on rows arrive in onFavoriteClick.
        ProductAdapter adapter = new ProductAdapter(list, this);
        binding.productsList.setAdapter(adapter);
    }

    @Override
    public void onFavoriteClick(SkuDetails product) {
        // Hands the tapped product and this activity to BillingHelper to start buying it.
        BillingHelper.getInstance().launchPurchaseFlow(this, product);
    }

    /**
     * What BillingHelper answers a product query with, on the main thread.
     */
    public interface ProductsListener extends BillingHelper.ProductsCallback {
        void onProductsLoaded(List<SkuDetails> list);

        void onLoadFailed();
    }
}
