/*
 * Binds a layout whose root is the navigation view itself, with no includes and no views found by
 * id. The one field it adds is dirtyFlags: e() sets it to 1 and calls f(), a() resets it to 0, and
 * d() reports whether it is nonzero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.navigation.NavigationView;

public class NavigationBinding extends NavigationBaseBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    public long dirtyFlags;

    public NavigationBinding(DataBindingComponent bindingComponent, View root) {
        // The single slot, slot 0, holds the root, which is cast to NavigationView.
        super(bindingComponent, root, 0, (NavigationView) mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS)[0]);

        dirtyFlags = -1L;

        navigationView.setTag(null);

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
