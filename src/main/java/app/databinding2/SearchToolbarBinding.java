/*
 * Binds the search toolbar layout. The public constructor maps three slots, the root toolbar plus
 * the text field and the button by id, and the private one passes them to the base, clears the
 * toolbar's tag and stores the binding on the root. e() sets dirtyFlags to 1 and calls f(), a()
 * clears it, and d() reports whether it is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.custom.ClearableAutoCompleteTextView;

public class SearchToolbarBinding extends SearchToolbarBaseBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.text_search, 1);
        VIEWS_WITH_IDS.put(R.id.button_search, 2);
    }

    public long dirtyFlags;

    public SearchToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the highest slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views already mapped by the public constructor
    private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is button, text field, toolbar, so the slots go in as 2, 1, 0.
        super(bindingComponent, root, 0, (Button) bindings[2], (ClearableAutoCompleteTextView) bindings[1], (Toolbar) bindings[0]);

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
