package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for a screen with toolbar, empty message and list; HistoryBinding fills it from its six
 * slots and calls setTag on contentLayout and emptyMessage, so those must not be null there.
 */
public abstract class HistoryBaseBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final RecyclerView recycler;
    public final TextView emptyMessage;
    public final Toolbar toolbar;

    public HistoryBaseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator, ConstraintLayout contentLayout, RecyclerView recycler, TextView emptyMessage, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.recycler = recycler;
        this.emptyMessage = emptyMessage;
        this.toolbar = toolbar;
    }
}
