/*
 * The constructor stores the thumbnail, progress bar, title and channel views passed in by a
 * concrete subclass. When the more-button include is present, it also sets the include's i field
 * to this binding. inflate builds one from the item_video_result layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.galvotec.youtubethumbnailgrabber.R;

/**
 * Abstract result row with a thumbnail, progress bar, title, channel and an included more button.
 * It declares no variables.
 */
public abstract class ItemVideoResultBinding extends ViewDataBinding {
  public static ItemVideoResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, and callers reach the row's views only through the final
    // fields below.
    return (ItemVideoResultBinding)inflateInternal(inflater, R.layout.item_video_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  // views
  public final app.databinding2.ClickableImageButtonBinding buttonMore;
  public final android.widget.TextView channelText;
  public final android.widget.TextView titleText;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.ImageView thumbnail;

  public ItemVideoResultBinding(java.lang.Object bindingComponent, View root,
                                   int localFieldCount, app.databinding2.ClickableImageButtonBinding buttonMore,
                                   android.widget.ImageView thumbnail, android.widget.ProgressBar progressBar,
                                   android.widget.TextView channelText, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.buttonMore = buttonMore;
    // The included binding refers back to this one
    ViewDataBinding buttonMoreBinding = this.buttonMore;
    // A null include skips the back-link instead of failing.
    if (buttonMoreBinding != null) {
      buttonMoreBinding.i = this;
    }
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.channelText = channelText;
  }

}
