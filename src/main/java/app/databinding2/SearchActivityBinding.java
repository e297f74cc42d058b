/*
 * Builds the search screen binding from nine mapped slots: the root linear layout is slot 0, the
 * app bar slot 1, the toolbar_search_video include slot 2, and six id-only views fill slots 3 to
 * 8. It has no expressions of its own. e() assigns bit 0x2 and calls the include's e(), d() also
 * asks the include, and a() just clears the flags before calling the include's b().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.galvotec.youtubethumbnailgrabber.R;

public class SearchActivityBinding extends SearchActivityBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include sits under view 1 and fills slot 2, which is cast to SearchToolbarBaseBinding.
    sIncludes.setIncludes(1, new String[] {"toolbar_search_video"}, new int[] {2}, new int[] {R.layout.toolbar_search_video});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_content, 3);
    sViewsWithIds.put(R.id.tabs, 4);
    sViewsWithIds.put(R.id.tabItem, 5);
    sViewsWithIds.put(R.id.tabItem2, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.ad_view, 8);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // dirty flag
  public long mDirtyFlags = -1;
  public SearchActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout
  private SearchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1, and each cast must follow the base constructor's parameter order.
    super(bindingComponent, root, 1
        , (com.google.android.gms.ads.AdView) bindings[8]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (com.google.android.material.tabs.TabItem) bindings[5]
        , (com.google.android.material.tabs.TabItem) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (app.databinding2.SearchToolbarBaseBinding) bindings[2]
        );
    this.appBar.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding under the library's dataBinding tag on the root before e() marks the
    // first full bind.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    e();
  }

  @Override
  public void e() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbarSearch.e();
    f();
  }

  @Override
  public boolean d() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending here, so a clean parent with a dirty toolbar
    // still returns true.
    if (toolbarSearch.d()) {
        return true;
    }
    return false;
  }

  @Override
  public void a() {
    synchronized(this) {
        // The flags are cleared without being read because no view in this binding depends on
        // them.
        mDirtyFlags = 0;
    }
    toolbarSearch.b();
  }
}
