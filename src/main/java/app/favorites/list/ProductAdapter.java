/*
 * Lists purchasable SkuDetails in a RecyclerView, with one ItemProductBinding per row held in a
 * ProductHolder. Each bind gives the row its product and a bought flag from the BillingHelper
 * singleton. Its buy button forwards the product to the FavoriteClickListener. The bought flag is
 * read only at bind time, so a later purchase shows only once the row is bound again.
 */
package app.favorites.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import app.billing.BillingHelper;
import app.databinding2.ItemProductBinding;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    public FavoriteClickListener listener;
    public List<SkuDetails> favorites;

    public ProductAdapter(List<SkuDetails> favorites, FavoriteClickListener listener) {
        this.favorites = favorites;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemProductBinding binding = ItemProductBinding.inflate(inflater, parent, false);
        return new ProductHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductHolder itemHolder = (ProductHolder) holder;
        final SkuDetails item = favorites.get(position);
        // The value returned by item.a() is the key that hasPurchase checks.
        boolean bought = BillingHelper.getInstance().hasPurchase(item.a());
        itemHolder.binding.setProduct(item);
        itemHolder.binding.setBought(bought);
        // Only the buy button is wired, not the whole row, and it is rewired on every bind so it
        // reports the product at this position.
        itemHolder.binding.buyButton.setOnClickListener(v -> listener.onFavoriteClick(item));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    public interface FavoriteClickListener {
        void onFavoriteClick(SkuDetails item);
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {

        public final ItemProductBinding binding;

        public ProductHolder(ItemProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
