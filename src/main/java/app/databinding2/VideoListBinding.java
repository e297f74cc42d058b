/*
 * Binds a screen made of a root constraint layout, a video list and a progress container, with no
 * bound variables. The constructor maps three slots, passes the list and the progress container to
 * TopVideosBinding, and keeps slot 0 as rootLayout. Flag handling is a plain one-bit cycle, and
 * a() only clears the flags because nothing is bound from data.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.galvotec.youtubethumbnailgrabber.R;

public class VideoListBinding extends TopVideosBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public VideoListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 1 and 2 come from the IDs in sViewsWithIds, and slot 0 is in neither table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private VideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress container is passed before the list, the reverse of their slot numbers.
        super(bindingComponent, root, 0, (FrameLayout)bindings[2], (RecyclerView)bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flag at 1 and calls f(); since a() binds nothing, this only marks the binding
        // pending.
        this.e();
    }

    @Override
    public void a() {
        synchronized(this) {
            // Clearing is all this pass does; no view is updated.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean d() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void e() {
        synchronized(this) {
            // Any non-zero value makes d() report pending work until a() clears it.
            this.dirtyFlags = 1L;
        }

        this.f();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_videos, 1);
        sViewsWithIds.put(R.id.layout_progress, 2);
    }
}
