/*
 * Binds a layout that is just a toolbar: one slot holding the root, with no includes and no id
 * table. e() sets dirtyFlags to 1 and calls f(), a() resets it, and d() reports whether it is
 * nonzero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public class ToolbarOnlyBinding extends ToolbarBaseBinding {

    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    public long dirtyFlags;

    public ToolbarOnlyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (Toolbar) mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS)[0]);

        // The -1 start value is replaced by e() at the end of the constructor.
        dirtyFlags = -1L;

        toolbar.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void e() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        f();
    }
}
