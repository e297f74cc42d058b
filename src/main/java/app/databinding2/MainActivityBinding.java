/*
 * Binds the main screen: a drawer, a content layout, five action buttons, a search hint, a result
 * card with a thumbnail, a frames list, an ad view and a progress bar. It also holds two nested
 * bindings from included layouts, toolbarDownload and drawerView. The constructor maps fifteen
 * slots, passes them to MainBinding with null for five label views, then calls e(). Its a(), d()
 * and e() each act on this binding's flags first and then on toolbarDownload and drawerView in
 * that order, so the screen counts as dirty while any of the three is. The static block fills
 * includedLayouts and sViewsWithIds, which mapBindings reads.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingAdapters;

import com.google.android.gms.ads.AdView;
import com.galvotec.youtubethumbnailgrabber.R;

public class MainActivityBinding extends MainBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout contentLayout;
    public long dirtyFlags;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, 0 to 14: 8 and 9 are the included bindings, 10 to 14 come from IDs, and 0
        // to 7 are in neither table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Button slots are 2 save, 3 share, 4 search, 5 open and 6 close, while the parameters run
        // close, open, save, search, share. Only searchHint among the text views gets a view (slot
        // 7); the other five are null.
        super(bindingComponent, root, 2, (AdView)bindings[13], (UrlInputBaseBinding)bindings[8], (Button)bindings[6], (Button)bindings[5], (Button)bindings[2], (Button)bindings[4], (Button)bindings[3], (CardView)bindings[10], (NavigationBaseBinding)bindings[9], (DrawerLayout)bindings[0], (ImageView)bindings[11], (ProgressBar)bindings[14], (RecyclerView)bindings[12], (TextView)null, (TextView)null, (TextView)null, (TextView)null, (TextView)bindings[7], (TextView)null);
        this.dirtyFlags = -1L;
        // Tags are cleared on the views taken from slots 0 to 7; contentLayout is kept here
        // because MainBinding has no field for it.
        this.closeButton.setTag((Object)null);
        this.openButton.setTag((Object)null);
        this.saveButton.setTag((Object)null);
        this.searchButton.setTag((Object)null);
        this.shareButton.setTag((Object)null);
        this.drawer.setTag((Object)null);
        this.contentLayout = (ConstraintLayout)bindings[1];
        this.contentLayout.setTag((Object)null);
        this.searchHint.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // e() replaces the -1 with 4 and invalidates both included bindings.
        this.e();
    }

    @Override
    public void a() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            // Copy and clear happen together under the lock, so flags set during this pass survive
            // to the next one.
            this.dirtyFlags = 0L;
        }

        // Bit 4 is the only bit e() sets, so the six drawables are applied on the first pass after
        // construction and not again until flags are set again.
        if ((flags & 4L) != 0L) {
            BindingAdapters.setDrawableTop(this.closeButton, ViewDataBinding.a(this.closeButton, R.drawable.ic_close_black_24dp), android.R.attr.textColorPrimary);
            BindingAdapters.setDrawableTop(this.openButton, ViewDataBinding.a(this.openButton, R.drawable.ic_collections_black_24dp), android.R.attr.textColorPrimary);
            BindingAdapters.setDrawableTop(this.saveButton, ViewDataBinding.a(this.saveButton, R.drawable.ic_save_black_24dp), android.R.attr.textColorPrimary);
            BindingAdapters.setDrawableTop(this.searchButton, ViewDataBinding.a(this.searchButton, R.drawable.ic_search_black_24dp), android.R.attr.textColorPrimary);
            BindingAdapters.setDrawableTop(this.shareButton, ViewDataBinding.a(this.shareButton, R.drawable.ic_share_black_24dp), android.R.attr.textColorPrimary);
            BindingAdapters.setDrawableTop(this.searchHint, ViewDataBinding.a(this.searchHint, R.drawable.ic_search_black_114dp), android.R.attr.textColorPrimary);
        }

        // The included bindings are handled after this one's drawables, whether or not this
        // binding had any flags set.
        this.toolbarDownload.b();
        this.drawerView.b();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Short-circuits: drawerView is asked only when toolbarDownload reports nothing pending.
        if (this.toolbarDownload.d()) {
            return true;
        } else if (this.drawerView.d()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void e() {
        synchronized(this) {
            // Sets bit 4, the bit a() tests, instead of the 1 used by the single-bit bindings.
            this.dirtyFlags = 4L;
        }

        this.toolbarDownload.e();
        this.drawerView.e();
        this.f();
    }

    static {
        includedLayouts = new IncludedLayouts(15);
        // Slot 0 includes drawer_view into slot 9, and slot 1 includes toolbar_download into slot
        // 8; the constructor casts those two slots to the nested bindings.
        includedLayouts.setIncludes(0, new String[]{"drawer_view"}, new int[]{9}, new int[]{R.layout.drawer_view});
        includedLayouts.setIncludes(1, new String[]{"toolbar_download"}, new int[]{8}, new int[]{R.layout.toolbar_download});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_with_result, 10);
        sViewsWithIds.put(R.id.image_thumbnail, 11);
        sViewsWithIds.put(R.id.rv_frames, 12);
        sViewsWithIds.put(R.id.adView, 13);
        sViewsWithIds.put(R.id.pb_loading, 14);
    }
}
