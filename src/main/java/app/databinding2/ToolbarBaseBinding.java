/*
 * Abstract binding that exposes a single toolbar as a final field. AdAppBarBinding holds one of
 * these for its included toolbar.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarBaseBinding(Object obj, View view, int i, Toolbar toolbar2) {
        super(obj, view, i);
        this.toolbar = toolbar2;
    }
}
