/*
 * Abstract holder for the products screen views. A concrete binding passes in the retry button,
 * empty-view group, product list, progress bar, empty message and toolbar, and the constructor
 * keeps them in final fields for callers to use directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ProductsLayoutBinding extends ViewDataBinding {
  // views
  public final Button tryAgainButton;
  public final Group emptyViewGroup;
  public final androidx.recyclerview.widget.RecyclerView productsList;
  public final ProgressBar progressBar;
  public final TextView emptyMessage;
  public final Toolbar toolbar;

  /**
   * The parameter order must match the casts in ProductsActivityBinding: app bar, retry button,
   * group, list, progress bar, empty message, toolbar.
   */
  public ProductsLayoutBinding(java.lang.Object bindingComponent, View root,
                                  int localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout,
                                  Button tryAgainButton, Group emptyViewGroup,
                                  androidx.recyclerview.widget.RecyclerView productsList, ProgressBar progressBar,
                                  TextView emptyMessage, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.tryAgainButton = tryAgainButton;
    this.emptyViewGroup = emptyViewGroup;
    this.productsList = productsList;
    this.progressBar = progressBar;
    this.emptyMessage = emptyMessage;
    this.toolbar = toolbar;
  }

}
