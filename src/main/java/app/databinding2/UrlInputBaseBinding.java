/*
 * Abstract binding for a URL entry bar that exposes its button, its ClearableEditText and its
 * toolbar as final fields, set once by the subclass constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galvotec.youtubethumbnailgrabber.ui.custom.ClearableEditText;

public abstract class UrlInputBaseBinding extends ViewDataBinding {
    public final Button button;
    public final ClearableEditText editText;
    public final Toolbar toolbar;

    public UrlInputBaseBinding(Object obj, View view, int i, Button button2, ClearableEditText clearableEditText, Toolbar toolbar2) {
        super(obj, view, i);
        this.button = button2;
        this.editText = clearableEditText;
        this.toolbar = toolbar2;
    }
}
