/*
 * Binds a history screen made of a content layout, an empty-state message, a coordinator, an app
 * bar, a toolbar and a list. The constructor maps six slots and passes them to HistoryBaseBinding.
 * The first binding pass after construction puts a warning drawable on the empty message, tinted
 * with the theme's primary text attribute. Flags follow a one-bit cycle: e() sets 1, a() takes the
 * flags and clears them, and d() reports whether any are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.galvotec.youtubethumbnailgrabber.R;

public class HistoryBinding extends HistoryBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 2 to 5 come from the IDs below, and 0 and 1 are not in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 are the content layout and the empty message, the two views whose tags are
        // cleared below.
        super(bindingComponent, root, 0, (AppBarLayout)bindings[3], (CoordinatorLayout)bindings[2], (ConstraintLayout)bindings[0], (RecyclerView)bindings[5], (TextView)bindings[1], (Toolbar)bindings[4]);
        this.dirtyFlags = -1L;
        this.contentLayout.setTag((Object)null);
        this.emptyMessage.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.e();
    }

    @Override
    public void a() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            // The flags are copied and zeroed together under the lock, so an e() during this pass
            // stays recorded for the next one.
            this.dirtyFlags = 0L;
        }

        // Example: after construction the flags are 1, so the icon is set once; later calls see 0
        // and skip it until e() runs again.
        if ((flags & 1L) != 0L) {
            // setDrawableTop is used here, where the frame cards use setDrawableStart.
            BindingAdapters.setDrawableTop(this.emptyMessage, ViewDataBinding.a(this.emptyMessage, R.drawable.ic_warning_black_24dp), android.R.attr.textColorPrimary);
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
            // Bit 1 is the only bit set and the only one a() tests.
            this.dirtyFlags = 1L;
        }

        this.f();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        // The list in slot 5 is handed to the base as recycler.
        sViewsWithIds.put(R.id.rv_history, 5);
    }
}
