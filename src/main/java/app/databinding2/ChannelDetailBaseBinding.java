/*
 * Holds the views that the screen code reaches as fields, filled once by a subclass constructor
 * from its mapped views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for collapsing-toolbar screens; keeps the fab, thumbnail and toolbar views and passes
 * localFieldCount straight to ViewDataBinding.
 */
public abstract class ChannelDetailBaseBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final ImageView thumbnail;
    public final Toolbar toolbar;

    /**
     * appBar, detailContainer and toolbarLayout are accepted but not stored, so this binding gives
     * no field for them.
     */
    public ChannelDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, FrameLayout detailContainer, FloatingActionButton fab, ImageView thumbnail, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        // There are no null checks: a null view is stored as is and fails only when a caller uses
        // the field.
        this.fab = fab;
        this.thumbnail = thumbnail;
        this.toolbar = toolbar;
    }
}
