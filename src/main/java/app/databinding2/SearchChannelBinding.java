/*
 * Abstract binding for the channel search screen that holds its constraint layout, frame layout,
 * progress bar and empty-state text, plus a static inflate for the fragment_search_channel layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class SearchChannelBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final TextView textEmpty;

    public SearchChannelBinding(Object obj, View view, int i,
                                ConstraintLayout constraintLayout,
                                FrameLayout frameLayout,
                                ProgressBar progressBar,
                                TextView textView) {
        super(obj, view, i);
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.textEmpty = textView;
    }

    /**
     * Inflates through the library's inflateInternal with the default binding component and casts
     * the result to this type. The binding produced for fragment_search_channel must therefore
     * extend this class, or the cast throws.
     */
    public static SearchChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SearchChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_channel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
