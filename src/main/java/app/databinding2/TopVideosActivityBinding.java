/*
 * Binds the top videos screen: a root LinearLayout holding an app bar with an included toolbar
 * layout, a container and an ad view. The constructor maps five slots and hands the ad view, app
 * bar, container and toolbar binding to AdAppBarBinding. Dirty state spans two bindings. e() sets
 * its own flags to 2 and calls e() on the toolbar binding before f(). d() is true if either
 * binding has pending flags. a() clears its own flags and then calls b() on the toolbar binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.galvotec.youtubethumbnailgrabber.R;

public class TopVideosActivityBinding extends AdAppBarBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot table: 0 the root, 1 appBar, 2 the toolbar include, 3 and 4 found by id. The size
        // 5 is the highest slot plus one.
        INCLUDES = new IncludedLayouts(5);
        // The include named toolbar sits inside the slot 1 app bar, and its binding, built from
        // R.layout.toolbar, goes into slot 2.
        INCLUDES.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.container, 3);
        VIEWS_WITH_IDS.put(R.id.ad_view, 4);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public TopVideosActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views already mapped by the public constructor
    private TopVideosActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds a binding object, not a view, hence the cast to ToolbarBaseBinding.
        super(bindingComponent, root, 1, (AdView) bindings[4], (AppBarLayout) bindings[1],
                (FrameLayout) bindings[3], (ToolbarBaseBinding) bindings[2]);

        dirtyFlags = -1L;

        appBar.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        toolbarBinding.b();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.d()) {
            return true;
        }

        return false;
    }

    @Override
    public void e() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        toolbarBinding.e();
        f();
    }
}
