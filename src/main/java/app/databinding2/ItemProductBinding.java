/*
 * Abstract binding for a product row. It holds the buy button, the title and description text
 * views, and the bought and product variables. ProductCardBinding supplies the slot mapping and
 * implements both setters, turning their values into text and button state in its a().
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class ItemProductBinding extends ViewDataBinding {
  public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates item_product with the default binding component and casts the result to this type.
    return (ItemProductBinding)inflateInternal(inflater, R.layout.item_product, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  // views
  public final androidx.appcompat.widget.AppCompatButton buyButton;
  public final android.widget.TextView descriptionView;
  public final android.widget.TextView titleView;
  // variables
  public boolean mBought;
  public com.android.billingclient.api.SkuDetails mProduct;

  public ItemProductBinding(java.lang.Object bindingComponent, View root,
                               int localFieldCount, androidx.appcompat.widget.AppCompatButton buyButton,
                               android.widget.TextView descriptionView, android.widget.TextView titleView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.buyButton = buyButton;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }
  public abstract void setBought(boolean bought);
  public abstract void setProduct(com.android.billingclient.api.SkuDetails product);


}
