/*
 * Binds a products screen that has no variables. Eight slots are mapped: the root layout is slot
 * 0, the empty message slot 1, and six id-only views fill slots 2 to 7. The base class keeps the
 * list, progress bar, retry button, empty group and toolbar. e() assigns bit 0x1, and a() then
 * sets a warning drawable above the empty message text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingAdapters;

import com.galvotec.youtubethumbnailgrabber.R;

public class ProductsActivityBinding extends ProductsLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.list_products, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
    sViewsWithIds.put(R.id.button_try_again, 6);
    sViewsWithIds.put(R.id.group_empty_view, 7);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // dirty flag
  public long mDirtyFlags = -1;
  public ProductsActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout
  private ProductsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast slots must match the id table above, and the argument order must follow
    // ProductsLayoutBinding's constructor. localFieldCount is 0 here.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.Button) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyMessage.setTag(null);
    // Stores this binding under the library's dataBinding tag on the root before e() marks the
    // first full bind.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    e();
  }

  @Override
  public void e() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public void a() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // In this class bit 0x1 is set only by e(), so the drawable is reapplied only after a full
    // refresh.
    if ((dirtyFlags & 0x1L) != 0) {
      {
        // Passes the result of ViewDataBinding.a for the warning icon to setDrawableTop, together
        // with the textColorPrimary attribute.
        BindingAdapters.setDrawableTop(this.emptyMessage, ViewDataBinding.a(emptyMessage, R.drawable.ic_warning_black_24dp), android.R.attr.textColorPrimary);
      }
    }
  }
}
