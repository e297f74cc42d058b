/*
 * Abstract binding for a single image button whose click listener sits in a mutable field that
 * subclasses apply through setClickListener.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableImageButtonBinding extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public final ImageButton button;

    public ClickableImageButtonBinding(Object obj, View view, int i, ImageButton imageButton) {
        super(obj, view, i);
        this.button = imageButton;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
}
