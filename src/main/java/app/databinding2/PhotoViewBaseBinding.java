/*
 * Abstract holder that keeps a photo view and its root constraint layout in final fields for a
 * concrete binding such as ShowThumbnailActivityBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewBaseBinding extends ViewDataBinding {
  // views
  public final PhotoView photoView;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public PhotoViewBaseBinding(java.lang.Object bindingComponent, View root,
                                 int localFieldCount, com.github.chrisbanes.photoview.PhotoView photoView,
                                 androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.photoView = photoView;
    this.rootLayout = rootLayout;
  }

}
