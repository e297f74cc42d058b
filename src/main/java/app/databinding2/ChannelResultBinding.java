/*
 * Holds the views of a channel search result row: a nested clickable-button binding, a thumbnail,
 * a progress bar, and title and description text. Subclasses map the views and pass them in.
 * inflate builds the row from the item_channel_result layout with the default binding component
 * and returns it cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class ChannelResultBinding extends ViewDataBinding {
    public final ClickableImageButtonBinding buttonMore;
    public final TextView descriptionText;
    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    public final TextView titleText;

    public ChannelResultBinding(Object bindingComponent, View root, int localFieldCount, ClickableImageButtonBinding buttonMore, ImageView thumbnail, ProgressBar progressBar, TextView descriptionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.buttonMore = buttonMore;
        // The nested binding may be absent, so its i field is set to this outer binding only when
        // one was supplied.
        if (this.buttonMore != null) {
            this.buttonMore.i = this;
        }

        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static ChannelResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast holds only if the binding the library creates for item_channel_result is a
        // subclass of this type.
        return (ChannelResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_channel_result, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
