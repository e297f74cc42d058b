/*
 * Declares the views of a history list row and a presenter field holding the HistoryEntry shown in
 * it. Subclasses supply the views and implement setPresenter. inflate builds the row from
 * item_history with the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cache.entity.HistoryEntry;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class HistoryItemBinding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public HistoryEntry presenter;
    public final ImageView thumbnail;
    public final TextView descriptionText;
    public final TextView titleText;

    public HistoryItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail, TextView titleText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through, so with true the row is also added to parent.
        return (HistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_history, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so each concrete row binding supplies its own handling of the entry.
     */
    public abstract void setPresenter(HistoryEntry presenter);
}
