/*
 * Maps a two-slot layout into PhotoViewBaseBinding: slot 0 is the root constraint layout and slot
 * 1 the photo view found by id. It then tags the root with this binding. There are no variables or
 * expressions: e() assigns bit 0x1, d() reports whether any flag is set, and a() only clears the
 * flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.galvotec.youtubethumbnailgrabber.R;

public class ShowThumbnailActivityBinding extends PhotoViewBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photoView, 1);
  }
  // dirty flag
  public long mDirtyFlags = -1;
  public ShowThumbnailActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout
  private ShowThumbnailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 comes from the id table entry for photoView, and slot 0 is the constraint layout
    // passed as rootLayout.
    super(bindingComponent, root, 0
        , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
