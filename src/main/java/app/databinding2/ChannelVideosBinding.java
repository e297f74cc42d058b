/*
 * Concrete binding for the channel detail layout. The public constructor maps the view tree into
 * four slots, and the private one casts each slot into the base fields and marks the binding
 * dirty. dirtyFlags is the one mutable field it declares: e() sets it to 1 and calls f(), a()
 * clears it, and d() reports whether it is still set. All three touch it under the binding's own
 * lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotec.youtubethumbnailgrabber.R;

public class ChannelVideosBinding extends ChannelVideosBaseBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 0 is the root ConstraintLayout, and the list, progress bar and empty text sit in
        // slots 1 to 3 by id.
        VIEWS_WITH_IDS.put(R.id.rv_videos, 1);
        VIEWS_WITH_IDS.put(R.id.progressBar, 2);
        VIEWS_WITH_IDS.put(R.id.text_empty, 3);
    }

    public final ConstraintLayout root;
    public long dirtyFlags;

    public ChannelVideosBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views already mapped by the public constructor
    private ChannelVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is progress bar, list, empty text, so the slots go in as 2, 1, 3.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[3]);

        // -1 is only a start value; e() at the end of the constructor overwrites it with 1.
        dirtyFlags = -1L;

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Here root is the constructor's View parameter, not the ConstraintLayout field of the
        // same name, and the binding is stored on it under the dataBinding tag key.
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
