/*
 * Turns a product and a bought flag into a product card's title, description and buy button.
 * setProduct sets bit 0x1, setBought sets 0x2, and e() assigns 0x4. a() swaps the flags out under
 * the lock and updates only the views whose inputs changed. Bits 0x8 and 0x10 exist only in a()'s
 * local copy and record which button label the bought flag picked.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.galvotec.youtubethumbnailgrabber.R;

public class ProductCardBinding extends ItemProductBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  public final androidx.cardview.widget.CardView cardView;
  // dirty flag
  public long mDirtyFlags = -1;
  public ProductCardBinding(DataBindingComponent bindingComponent, View root) {
    // There are four slots: 0 is the card, 1 the title, 2 the description and 3 the buy button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout
  private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.buyButton.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.descriptionView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    e();
  }

  @Override
  public void e() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    f();
  }

  @Override
  public boolean d() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setBought(boolean Bought) {
    this.mBought = Bought;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    a(6);
    super.f();
  }
  @Override
  public void setProduct(com.android.billingclient.api.SkuDetails Product) {
    this.mProduct = Product;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    a(2);
    super.f();
  }

  @Override
  public void a() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.android.billingclient.api.SkuDetails product = this.mProduct;
    boolean bought = this.mBought;
    boolean buyButtonEnabled = false;
    java.lang.String productTitle;
    java.lang.String productDescription;

    // Mask 0x5 matches a product change or a full refresh. Title and description are read with
    // optString on the product's b field. They stay null when there is no product, and the setText
    // calls at the end then apply that null to both views.
    if ((dirtyFlags & 0x5L) != 0 && product != null) {
        productTitle = product.b.optString("title");
        productDescription = product.b.optString("description");
    } else {
        productTitle = null;
        productDescription = null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // 0x10 selects the "already bought" label, 0x8 the price label
        if (bought) {
            dirtyFlags |= 0x10L;
        } else {
            dirtyFlags |= 0x8L;
        }
        // Mask 0x6 matches a bought change or a full refresh, so a product change alone leaves the
        // button's enabled state untouched. For example, setBought(true) gives dirty 0x2: the
        // button is disabled and labelled already_bought, while the title and description are
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            buyButtonEnabled = !bought;
        }
    }
    java.lang.String buyButtonText;
    // For example, dirty 0x4 with bought false sets 0x8, so the label is the buy string followed
    // directly by the price text.
    if ((dirtyFlags & 0x8L) != 0) {
        java.lang.String productPrice = product != null ? product.b.optString("price") : null;
        buyButtonText = this.buyButton.getResources().getString(R.string.buy) + productPrice;
    } else {
        buyButtonText = null;
    }
    // A true bought flag replaces any price label with the already_bought string. With none of
    // bits 0x1 to 0x4 set, the text stays null and is not applied.
    if ((dirtyFlags & 0x7L) != 0) {
        if (bought) {
            buyButtonText = this.buyButton.getResources().getString(R.string.already_bought);
        }
    } else {
        buyButtonText = null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.buyButton.setEnabled(buyButtonEnabled);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.buyButton, buyButtonText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionView, productDescription);
      TextViewBindingAdapter.setText(this.titleView, productTitle);
    }
  }
}
