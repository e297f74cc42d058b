/*
 * Binds a one-view layout whose root is an image button. setClickListener stores the listener,
 * sets bit 0 of dirtyFlags and calls f(), while e() sets the flags to 2 and calls f(). a() takes a
 * copy of the flags and clears them under the lock. It then sets the listener if either bit is
 * set, and tints the button with the theme's primary text color only when bit 1 is set.
 */
package app.databinding2;

import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import com.galvotec.youtubethumbnailgrabber.App;

public class ImageButtonBinding extends ClickableImageButtonBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    public long dirtyFlags;

    public ImageButtonBinding(DataBindingComponent bindingComponent, View root) {
        // There is one slot, slot 0, and the root ImageButton in it is passed straight to the
        // base.
        super(bindingComponent, root, 0, (ImageButton) mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS)[0]);

        dirtyFlags = -1L;

        button.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // The flag is ORed in rather than assigned, so a pending full rebind (bit 1) set by
            // e() survives a listener change.
            dirtyFlags |= 1;
        }
        // notify observers that the click listener property changed
        a(3);
        super.f();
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
            dirtyFlags = 2;
        }
        f();
    }

    @Override
    public void a() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // bit 0: listener changed, bit 1: full rebind
        if ((dirtyFlags & 3L) != 0) {
            button.setOnClickListener(clickListener);
        }
        // Example: right after construction the flags are 2, so 2 & 3 sets the listener and 2 & 2
        // tints. After only setClickListener the flags are 1, so the listener is set and 1 & 2 is
        // 0, which skips the tint.
        if ((dirtyFlags & 2L) != 0) {
            ImageButton imageButton = button;
            int colorPrimary;
            TypedValue typedValue = new TypedValue();
            App.getCurrentActivity().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
            // The resolved attribute's data is passed as the style resource to read
            // textColorPrimary from. getColor falls back to -1 when there is no color, and recycle
            // hands the TypedArray back.
            TypedArray arr = App.getCurrentActivity().obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.textColorPrimary});
            colorPrimary = arr.getColor(0, -1);
            arr.recycle();
            imageButton.setColorFilter(colorPrimary);
        }
    }
}
