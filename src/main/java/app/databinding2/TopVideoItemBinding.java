/*
 * Fills a top-video card from a Video and a click listener. Nine slots are mapped: the card and
 * content layout are 0 and 1, the thumbnail and four text views 2 to 6, the button_more include 7,
 * and the barrier (by id) 8. setVideo sets bit 0x2, setClickListener sets 0x4, and e() assigns 0x8
 * and calls the include's e(). a() swaps the flags out under the lock, rebinds only the views
 * whose inputs changed, and finally calls the include's b().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.youtube.model.Video;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingAdapters;

import com.galvotec.youtubethumbnailgrabber.R;

public class TopVideoItemBinding extends ItemTopVideoBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include under view 1 fills slot 7, which the constructor casts to ClickableImageButtonBinding.
    sIncludes.setIncludes(1, new String[] {"button_more"}, new int[] {7}, new int[] {R.layout.button_more});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barrier, 8);
  }
  // views
  public final androidx.cardview.widget.CardView cardView;
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  // dirty flag
  public long mDirtyFlags = -1;
  public TopVideoItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout
  private TopVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The text view slots go to the base constructor in the order channel 5, count 4, video id 6
    // and title 3, matching its parameter list. localFieldCount is 1.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[8]
        , (app.databinding2.ClickableImageButtonBinding) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.thumbnail.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.countText.setTag(null);
    this.channelText.setTag(null);
    this.videoIdText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    e();
  }

  @Override
  public void e() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    buttonMore.e();
    f();
  }

  @Override
  public boolean d() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The include's pending state counts as this binding's, so d() stays true while the more
    // button still has work.
    if (buttonMore.d()) {
        return true;
    }
    return false;
  }

  @Override
  public void setVideo(Video Video) {
    this.mVideo = Video;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    a(4);
    super.f();
  }
  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    a(5);
    super.f();
  }

  @Override
  public void a() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int videoDownloads = 0;
    java.lang.String downloadsText = null;
    android.view.View.OnClickListener clickListener = this.mClickListener;
    java.lang.String videoThumbnail = null;
    java.lang.String videoVideoId = null;
    Video video = this.mVideo;
    java.lang.String videoChannel = null;
    java.lang.String videoName = null;

    // Mask 0xa matches a video change or a full refresh. With a null video the defaults remain:
    // String.valueOf gives the count text "0" and the channel text "null", while the thumbnail, id
    // and title receive null.
    if ((dirtyFlags & 0xaL) != 0) {


        if (video != null) {
            videoDownloads = video.downloads;
            videoVideoId = video.videoId;
            videoName = video.name;
            videoChannel = video.channel;
            videoThumbnail = video.thumbnail;
        }


        downloadsText = String.valueOf(videoDownloads);
        videoChannel = String.valueOf(videoChannel);
    }
    // For example, setVideo alone leaves dirty 0x2. Mask 0xa matches, so all five video views
    // update, while 0xc and 0x8 do not match, so the listener and the icon keep their current
    // state.
    if ((dirtyFlags & 0xaL) != 0) {
      BindingAdapters.loadImage(this.thumbnail, videoThumbnail);
      TextViewBindingAdapter.setText(this.channelText, videoChannel);
      TextViewBindingAdapter.setText(this.countText, downloadsText);
      TextViewBindingAdapter.setText(this.videoIdText, videoVideoId);
      TextViewBindingAdapter.setText(this.titleText, videoName);
    }
    // Mask 0xc matches a listener change or a full refresh. The listener, null or not, is passed
    // straight to the card.
    if ((dirtyFlags & 0xcL) != 0) {
      this.cardView.setOnClickListener(clickListener);
    }
    // The download icon depends on no variable, so it is set only on a full refresh, together with
    // the textColorPrimary attribute.
    if ((dirtyFlags & 0x8L) != 0) {
      BindingAdapters.setDrawableStart(this.countText, ViewDataBinding.a(countText, R.drawable.ic_file_download_black_24dp), android.R.attr.textColorPrimary);
    }
    // The include is bound on every pass, after this card's own views.
    buttonMore.b();
  }
}
