/*
 * Binds the channel detail screen's coordinator, app bar, collapsing toolbar, header image,
 * toolbar, detail container and floating button into one object, and keeps a dirty-flag word that
 * the binding base class checks. The public constructor asks mapBindings for seven slots. The
 * private constructor then casts each slot to its view type, passes six of them up to
 * ChannelDetailBaseBinding and keeps slot 0 as the coordinator. The static block fills
 * sViewsWithIds, the table from view IDs to slot indexes that mapBindings reads. No variables are
 * bound here, so a binding pass only clears the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvotec.youtubethumbnailgrabber.R;

public class ChannelDetailBinding extends ChannelDetailBaseBinding {
    /**
     * Set to null in the static block, so mapBindings handles no included layouts for this screen.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout coordinator;
    public long dirtyFlags;

    public ChannelDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indexes 0 through 6: slots 1 to 6 come from the IDs in sViewsWithIds,
        // and slot 0 is not in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private ChannelDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (FrameLayout)bindings[5], (FloatingActionButton)bindings[6], (ImageView)bindings[3], (Toolbar)bindings[4], (CollapsingToolbarLayout)bindings[2]);
        // -1 marks every bit dirty while the object is being built; the e() call at the end
        // replaces it with 1.
        this.dirtyFlags = -1L;
        this.coordinator = (CoordinatorLayout)bindings[0];
        this.coordinator.setTag((Object)null);
        // The dataBinding tag on the root lets the library find this binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.e();
    }

    @Override
    public void a() {
        synchronized(this) {
            // Nothing in this layout is bound from variables, so this pass only marks the binding
            // clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean d() {
        synchronized(this) {
            // Work is pending while any flag bit is set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void e() {
        synchronized(this) {
            // Only the flag write is under the lock; f() is called after the lock is released.
            this.dirtyFlags = 1L;
        }

        this.f();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.image_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.channel_detail_container, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }
}
