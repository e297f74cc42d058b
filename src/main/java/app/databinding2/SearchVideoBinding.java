/*
 * Abstract binding for the video search screen that holds its constraint layout, progress bar,
 * result list and empty-state text, plus a static inflate for the fragment_search_video layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class SearchVideoBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textEmpty;

    public SearchVideoBinding(Object obj, View view, int i,
                              ConstraintLayout constraintLayout,
                              ProgressBar progressBar,
                              RecyclerView recyclerView,
                              TextView textView) {
        super(obj, view, i);
        this.constraintLayout = constraintLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textEmpty = textView;
    }

    /**
     * Inflates through inflateInternal with the default binding component and casts the result to
     * this type. The binding made for fragment_search_video must extend this class for the cast to
     * hold.
     */
    public static SearchVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SearchVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
