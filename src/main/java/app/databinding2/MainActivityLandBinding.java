/*
 * Binds a landscape main screen whose root is a drawer layout. Fifteen slots are mapped:
 * drawer_view is included into slot 9 under the root, toolbar_download into slot 8 under the
 * content layout, and five id-only views fill slots 10 to 14. There are no variables, and the only
 * expressions give six text views a top drawable. e() marks bit 0x4 and calls e() on both
 * includes. d() reports pending work from itself or either include. a() applies the drawables on
 * 0x4 and then calls b() on each include.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingAdapters;

import com.galvotec.youtubethumbnailgrabber.R;

public class MainActivityLandBinding extends MainBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // The size 15 matches the slot count passed to mapBindings. Each setIncludes call gives the
    // parent slot, the include's layout tag, the target slot and the layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, new String[] {"drawer_view"}, new int[] {9}, new int[] {R.layout.drawer_view});
    sIncludes.setIncludes(1, new String[] {"toolbar_download"}, new int[] {8}, new int[] {R.layout.toolbar_download});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_with_result, 10);
    sViewsWithIds.put(R.id.image_thumbnail, 11);
    sViewsWithIds.put(R.id.rv_frames, 12);
    sViewsWithIds.put(R.id.adView, 13);
    sViewsWithIds.put(R.id.pb_loading, 14);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  // dirty flag
  public long mDirtyFlags = -1;
  public MainActivityLandBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout
  private MainActivityLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 2, and five of the base constructor's view arguments are null for this
    // layout. Slots 2 to 7 are the text views that a() decorates, and they have no entries in the
    // id table.
    super(bindingComponent, root, 2
        , (com.google.android.gms.ads.AdView) bindings[13]
        , (app.databinding2.UrlInputBaseBinding) bindings[8]
        , null
        , null
        , null
        , null
        , null
        , (androidx.cardview.widget.CardView) bindings[10]
        , (app.databinding2.NavigationBaseBinding) bindings[9]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ProgressBar) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    this.drawer.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.closeLabel.setTag(null);
    this.openLabel.setTag(null);
    this.saveLabel.setTag(null);
    this.searchLabel.setTag(null);
    this.searchHint.setTag(null);
    this.shareLabel.setTag(null);
    // Stores this binding under the library's dataBinding tag on the root so it can be looked up
    // from the view. e() then marks the first full bind.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    e();
  }

  @Override
  public void e() {
    synchronized(this) {
        // Assigns 0x4 outright, dropping bits 0x1 and 0x2, because a() tests only 0x4.
        mDirtyFlags = 0x4L;
    }
    toolbarDownload.e();
    drawerView.e();
    f();
  }

  @Override
  public boolean d() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The includes are asked only when this binding's own flags are all clear.
    if (toolbarDownload.d()) {
        return true;
    }
    if (drawerView.d()) {
        return true;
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
    // Without bit 0x4 none of the six labels is touched, so later passes reach only the includes.
    if ((dirtyFlags & 0x4L) != 0) {
      {
        // Each label passes the result of ViewDataBinding.a with its view and icon id to
        // setDrawableTop, together with the textColorPrimary attribute.
        BindingAdapters.setDrawableTop(this.closeLabel, ViewDataBinding.a(closeLabel, R.drawable.ic_close_black_24dp), android.R.attr.textColorPrimary);
      }
      {
        BindingAdapters.setDrawableTop(this.openLabel, ViewDataBinding.a(openLabel, R.drawable.ic_collections_black_24dp), android.R.attr.textColorPrimary);
      }
      {
        BindingAdapters.setDrawableTop(this.saveLabel, ViewDataBinding.a(saveLabel, R.drawable.ic_save_black_24dp), android.R.attr.textColorPrimary);
      }
      {
        BindingAdapters.setDrawableTop(this.searchLabel, ViewDataBinding.a(searchLabel, R.drawable.ic_search_black_24dp), android.R.attr.textColorPrimary);
      }
      {
        BindingAdapters.setDrawableTop(this.searchHint, ViewDataBinding.a(searchHint, R.drawable.ic_search_black_114dp), android.R.attr.textColorPrimary);
      }
      {
        BindingAdapters.setDrawableTop(this.shareLabel, ViewDataBinding.a(shareLabel, R.drawable.ic_share_black_24dp), android.R.attr.textColorPrimary);
      }
    }
    // The includes are bound after this binding's own views on every pass, whatever bits were set.
    toolbarDownload.b();
    drawerView.b();
  }
}
