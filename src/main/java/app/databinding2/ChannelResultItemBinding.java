/*
 * Concrete binding for a channel result card. It maps seven view slots, one of them a nested
 * button binding from an included layout, and it tracks its own dirty flags while also forwarding
 * to that nested binding. Each of a(), d() and e() first works on its own flags and then on
 * buttonMore, so the card counts as dirty while either side is. The static block registers the
 * include and the view IDs that mapBindings reads.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.galvotec.youtubethumbnailgrabber.R;

public class ChannelResultItemBinding extends ChannelResultBinding {
    /**
     * Seven entries, one per binding slot; the static block records which slot holds an include.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public long dirtyFlags;

    public ChannelResultItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private ChannelResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 6 is the progress bar, 5 the description
        // and 4 the title, as sViewsWithIds lists them.
        super(bindingComponent, root, 1, (ClickableImageButtonBinding)bindings[2], (ImageView)bindings[3], (ProgressBar)bindings[6], (TextView)bindings[5], (TextView)bindings[4]);
        this.dirtyFlags = -1L;
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag((Object)null);
        this.contentLayout = (ConstraintLayout)bindings[1];
        this.contentLayout.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // e() replaces the -1 set above with 2 and also invalidates buttonMore.
        this.e();
    }

    @Override
    public void a() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        // After clearing its own flags, this binding calls b() on the nested button binding.
        this.buttonMore.b();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            // Its own flags are checked under the lock, and the nested binding is asked only when
            // they are clear. A dirty card returns true without consulting it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.buttonMore.d()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void e() {
        synchronized(this) {
            // The value set here is 2, not 1; d() treats any non-zero value as pending.
            this.dirtyFlags = 2L;
        }

        // The nested binding is invalidated before f() runs on this one.
        this.buttonMore.e();
        this.f();
    }

    static {
        // The include in slot 1 fills slot 2, which the constructor casts to ClickableImageButtonBinding.
        includedLayouts.setIncludes(1, new String[]{"button_more"}, new int[]{2}, new int[]{R.layout.button_more});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are views found by ID. Slots 0 and 1 are not listed here, and slot 2 comes
        // from the include.
        sViewsWithIds.put(R.id.image_thumbnail, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_description, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
}
