/*
 * Binds the URL input layout, whose root is an app bar. The public constructor maps four slots.
 * The private one passes the toolbar, save button and URL field to the base, keeps the root as
 * appBar, clears its tag and stores the binding on the root view. e() sets dirtyFlags to 1 and
 * calls f(), a() clears it, and d() reports whether it is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.custom.ClearableEditText;

public class UrlInputBinding extends UrlInputBaseBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 0, the app bar root, is not in this table, and the toolbar, save button and URL
        // field take slots 1 to 3.
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.button_save, 2);
        VIEWS_WITH_IDS.put(R.id.text_url, 3);
    }

    public final AppBarLayout appBar;
    public long dirtyFlags;

    public UrlInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views already mapped by the public constructor
    private UrlInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is button, text field, toolbar, so the slots go in as 2, 3, 1.
        super(bindingComponent, root, 0, (Button) bindings[2], (ClearableEditText) bindings[3], (Toolbar) bindings[1]);

        dirtyFlags = -1L;

        appBar = (AppBarLayout) bindings[0];
        appBar.setTag(null);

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
