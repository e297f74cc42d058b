/*
 * Abstract binding for a search toolbar that exposes its button, its ClearableAutoCompleteTextView
 * input and the toolbar itself as final fields, all set once by the subclass constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galvotec.youtubethumbnailgrabber.ui.custom.ClearableAutoCompleteTextView;

public abstract class SearchToolbarBaseBinding extends ViewDataBinding {
    public final Button button;
    public final ClearableAutoCompleteTextView editText;
    public final Toolbar toolbar;

    public SearchToolbarBaseBinding(Object obj, View view, int i, Button button2, ClearableAutoCompleteTextView clearableAutoCompleteTextView, Toolbar toolbar2) {
        super(obj, view, i);
        this.button = button2;
        this.editText = clearableAutoCompleteTextView;
        this.toolbar = toolbar2;
    }
}
