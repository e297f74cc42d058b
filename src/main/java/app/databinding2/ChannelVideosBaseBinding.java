/*
 * Abstract binding that holds the progress bar, the video list and the empty-state text of the
 * channel detail screen, with a static inflate that builds one from the fragment_channel_detail
 * layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class ChannelVideosBaseBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textEmpty;

    public ChannelVideosBaseBinding(Object obj, View view, int i,
                                 ProgressBar progressBar, RecyclerView recyclerView, TextView textEmpty) {
        super(obj, view, i);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
    }

    /**
     * Delegates to the library's inflateInternal with the default binding component, and
     * attachToRoot decides whether the new view is added to root. The cast succeeds only when the
     * binding created for fragment_channel_detail is this type or a subclass.
     */
    public static ChannelVideosBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ChannelVideosBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_channel_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
