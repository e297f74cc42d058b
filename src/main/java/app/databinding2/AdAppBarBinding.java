/*
 * Abstract base for a layout binding that exposes an ad view, an app bar and an included toolbar
 * binding as final fields, which subclasses map and pass in once through the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AdAppBarBinding extends ViewDataBinding {
    public final AdView adView;
    public final AppBarLayout appBar;

    public final ToolbarBaseBinding toolbarBinding;

    public AdAppBarBinding(Object obj, View view, int i, AdView adView2, AppBarLayout appBarLayout, FrameLayout container, ToolbarBaseBinding toolbarBinding2) {
        super(obj, view, i);
        this.adView = adView2;
        this.appBar = appBarLayout;

        this.toolbarBinding = toolbarBinding2;
        // A null include is skipped; otherwise the include's i field is pointed back at this
        // binding.
        if (toolbarBinding2 != null) {
            toolbarBinding2.i = this;
        }
    }


}
