/*
 * Declares the shared views of the item_frame card and a static inflate that builds it. Subclasses
 * map the views and hand them to the constructor, which stores them without checks. inflate
 * returns whichever binding the library creates for item_frame, cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvotec.youtubethumbnailgrabber.R;

/**
 * Shared fields for the item_frame card, extended by FrameItemBinding and FrameItemLandBinding.
 */
public abstract class FrameItemBindingBase extends ViewDataBinding {
    public final CardView cardView;
    public final Button saveButton;
    public final Button shareButton;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;

    /**
     * Argument order is save, share, card, image, progress; both subclasses pass slots 1, 2, 0, 3,
     * 4 in that order.
     */
    public FrameItemBindingBase(Object bindingComponent, View root, int localFieldCount, Button saveButton, Button shareButton, CardView cardView, ImageView thumbnail, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
    }

    public static FrameItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through unchanged, so with true the new card is also added to
        // parent.
        return (FrameItemBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.item_frame, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
