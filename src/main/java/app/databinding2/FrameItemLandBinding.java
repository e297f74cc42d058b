/*
 * Mirrors FrameItemBinding: it maps the same five slots from the same view IDs and sets the same
 * single dirty bit. On the binding pass after construction it gives the save and share buttons
 * start-side drawables tinted by the theme's primary text attribute. The flags are read and
 * cleared under the lock, and the drawables are applied outside it. Both classes extend
 * FrameItemBindingBase but keep their own slot mapping, so a change to the slot order in one does
 * not carry over to the other.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingAdapters;

import com.galvotec.youtubethumbnailgrabber.R;

public class FrameItemLandBinding extends FrameItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public FrameItemLandBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 3 and 4 are found through the IDs below; slots 0 to 2 are not in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private FrameItemLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button)bindings[1], (Button)bindings[2], (CardView)bindings[0], (ImageView)bindings[3], (ProgressBar)bindings[4]);
        // All bits start set; the e() call at the end of the constructor leaves just bit 1.
        this.dirtyFlags = -1L;
        this.saveButton.setTag((Object)null);
        this.shareButton.setTag((Object)null);
        this.cardView.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.e();
    }

    @Override
    public void a() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            // Zeroing under the lock lets an e() that runs during this pass set fresh flags for
            // the next one.
            this.dirtyFlags = 0L;
        }

        // Bit 1 is set only by e(), so the buttons get their icons after construction and again
        // only after another e().
        if ((flags & 1L) != 0L) {
            // The tint passed is the theme attribute android.R.attr.textColorPrimary, not a color
            // value.
            BindingAdapters.setDrawableStart(this.saveButton, ViewDataBinding.a(this.saveButton, R.drawable.ic_save_black_24dp), android.R.attr.textColorPrimary);
            BindingAdapters.setDrawableStart(this.shareButton, ViewDataBinding.a(this.shareButton, R.drawable.ic_share_black_24dp), android.R.attr.textColorPrimary);
        }

    }

    @Override
    public boolean d() {
        synchronized(this) {
            // Any non-zero value means a pass is still pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void e() {
        synchronized(this) {
            // The lock covers only this write; f() runs after it is released.
            this.dirtyFlags = 1L;
        }

        this.f();
    }

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_frame, 3);
        sViewsWithIds.put(R.id.pb_frame_loading, 4);
    }
}
