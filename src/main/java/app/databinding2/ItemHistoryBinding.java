/*
 * Binds a history entry to a card row. The constructor casts the mapped views, tags the root with
 * this binding and calls e(), which resets the flags to 0x2. setPresenter stores the entry and
 * sets bit 0x1. a() swaps the flags out under the lock and, when either bit is set, does three
 * things: it loads the image URL into the thumbnail, writes the formatted entry time into the
 * title view and writes the video URL into the description view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cache.entity.HistoryEntry;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingAdapters;

import java.text.DateFormat;
import java.util.Date;

public class ItemHistoryBinding extends HistoryItemBinding {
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
  public ItemHistoryBinding(DataBindingComponent bindingComponent, View root) {
    // There are four slots: 0 is the card, and 1 to 3 are the views handed to the base
    // constructor. No included layouts or id-only views are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout
  private ItemHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.thumbnail.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    e();
  }

  @Override
  public void e() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public void setPresenter(HistoryEntry Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    a(1);
    super.f();
  }

  @Override
  public void a() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    HistoryEntry presenter = this.presenter;
    java.lang.String presenterImageUrl = null;
    java.lang.String presenterVideoUrl = null;
    java.lang.String presenterTimeText = null;
    long presenterTime = 0;

    // Mask 0x3 matches a presenter change or a full refresh. With a null presenter the time stays
    // 0, so the title shows the date and time of epoch millisecond 0 in the default locale and
    // time zone, and the thumbnail and description receive null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (presenter != null) {
            presenterImageUrl = presenter.imageUrl;
            presenterTime = presenter.time;
            presenterVideoUrl = presenter.videoUrl;
        }
        Date presenterDate = new Date(presenterTime);
        presenterTimeText = DateFormat.getDateTimeInstance().format(presenterDate);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.loadImage(this.thumbnail, presenterImageUrl);
      TextViewBindingAdapter.setText(this.titleText, presenterTimeText);
      TextViewBindingAdapter.setText(this.descriptionText, presenterVideoUrl);
    }
  }
}
