/*
 * Abstract binding for a top-video row. It keeps the thumbnail, the title, channel, count and
 * video id text views, and an included more-button binding, along with the click listener and
 * Video variables. The constructor stores the views and, when the include is present, sets its i
 * field to this binding. TopVideoItemBinding supplies the slot mapping and the setters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.youtube.model.Video;
import androidx.databinding.DataBindingUtil;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class ItemTopVideoBinding extends ViewDataBinding {
  public static ItemTopVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates item_top_video with the default binding component and casts the result.
    return (ItemTopVideoBinding)inflateInternal(inflater, R.layout.item_top_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  // views
  public final app.databinding2.ClickableImageButtonBinding buttonMore;
  public final android.widget.TextView channelText;
  public final android.widget.TextView countText;
  public final android.widget.TextView videoIdText;
  public final android.widget.ImageView thumbnail;
  public final android.widget.TextView titleText;
  // variables
  public android.view.View.OnClickListener mClickListener;
  public Video mVideo;

  public ItemTopVideoBinding(java.lang.Object bindingComponent, View root,
                                int localFieldCount, androidx.constraintlayout.widget.Barrier barrier,
                                app.databinding2.ClickableImageButtonBinding buttonMore,
                                android.widget.ImageView thumbnail, android.widget.TextView channelText,
                                android.widget.TextView countText, android.widget.TextView videoIdText,
                                android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.buttonMore = buttonMore;
    // The included binding refers back to this one
    ViewDataBinding buttonMoreBinding = this.buttonMore;
    // The null check lets the constructor run when no include binding is supplied.
    if (buttonMoreBinding != null) {
      buttonMoreBinding.i = this;
    }
    this.thumbnail = thumbnail;
    this.channelText = channelText;
    this.countText = countText;
    this.videoIdText = videoIdText;
    this.titleText = titleText;
  }
  /**
   * In TopVideoItemBinding these setters mark dirty bits 0x4 and 0x2.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
  public abstract void setVideo(Video video);


}
