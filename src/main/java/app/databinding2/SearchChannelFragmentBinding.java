/*
 * Concrete binding for the channel search layout. The public constructor maps four view slots, and
 * the private one hands them to the base in its field order, clears the tags of the two layout
 * views and stores the binding on the root. dirtyFlags is set to 1 by e() before f() is called,
 * cleared by a() and tested by d(), each under the binding's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galvotec.youtubethumbnailgrabber.R;

public class SearchChannelFragmentBinding extends SearchChannelBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 0 and 1, the constraint and frame layouts, are not in this id table.
        VIEWS_WITH_IDS.put(R.id.progressBar, 2);
        VIEWS_WITH_IDS.put(R.id.text_empty, 3);
    }

    public long dirtyFlags;

    public SearchChannelFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views already mapped by the public constructor
    private SearchChannelFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the base parameters: 0 constraint layout, 1 frame layout, 2
        // progress bar, 3 empty text.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1],
                (ProgressBar) bindings[2], (TextView) bindings[3]);

        dirtyFlags = -1L;

        constraintLayout.setTag(null);
        frameLayout.setTag(null);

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
